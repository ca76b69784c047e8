/*
 * Drives PermissionRequester against a Robolectric activity, answering each system permission
 * prompt by hand. answer waits for the prompt for a given permission and feeds back a grant or a
 * denial, and settle lets the requester's delayed and background work finish. Each test then
 * checks whether the granted listener ran and whether the settings tip dialog is showing; the
 * group walk test answers two groups in turn, denying the first.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /**
     * A fresh activity for each test, since JUnit builds a new test instance per test method;
     * setup() takes it through create, start and resume.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Waits for the system prompt for the given permission and answers it. */
    private void answer(String permission, boolean grant) throws InterruptedException {
        // Gives up after five seconds, and the asserts below then name the permission that never
        // got a prompt.
        long end = System.currentTimeMillis() + 5000;
        ShadowActivity.PermissionsRequest request = null;
        while (System.currentTimeMillis() < end) {
            // the next group is asked 300 ms after the last answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            request = shadowOf(activity).getLastRequestedPermission();
            // Only the first requested permission is compared, as every group asked in these tests
            // holds a single permission.
            if (request != null && request.requestedPermissions[0].equals(permission)) {
                break;
            }
            Thread.sleep(20);
        }
        assertNotNull("no prompt for " + permission, request);
        assertEquals(permission, request.requestedPermissions[0]);
        Thread.sleep(100); // the requester subscribes on the io scheduler
        // the system's answer also ends the activity's pending request
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        if (grant) {
            // Granting in the shadow application as well makes later permission checks see the
            // permission as held, not just this one answer.
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
    }

    /**
     * Ten rounds of 50 ms real sleep and 100 ms of looper time, so work on the io scheduler and
     * delayed main-thread steps both get to run.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private PermissionRequester requester(String... permissions) {
        return new PermissionRequester().with(activity, permissions, "SYVATO");
    }

    @Test
    public void grantedRequestCallsTheGrantedListener() throws Exception {
        PermissionRequester requester = requester(Manifest.permission.CAMERA);
        AtomicBoolean granted = new AtomicBoolean();
        requester.grantedListener = () -> granted.set(true);
        requester.requestPermissions();
        answer(Manifest.permission.CAMERA, true);
        settle();
        assertTrue(granted.get());
        // A granted request never builds the tip dialog, so the field stays null.
        assertNull(requester.tipDialog);
    }

    @Test
    public void deniedRequestShowsTheSettingsTip() throws Exception {
        PermissionRequester requester = requester(Manifest.permission.CAMERA);
        AtomicBoolean granted = new AtomicBoolean();
        requester.grantedListener = () -> granted.set(true);
        requester.requestPermissions();
        answer(Manifest.permission.CAMERA, false);
        settle();
        assertFalse(granted.get());
        // After a denial the tip is shown and the granted listener is not called.
        assertTrue(requester.tipDialog.isDialogShowing());
    }

    /** The group walk asks one group at a time and ends with the tip when a group was denied. */
    @Test
    public void groupWalkAsksEachGroupInTurnAndTipsAfterADenial() throws Exception {
        PermissionRequester requester = requester();
        String[][] groups = {{Manifest.permission.ACCESS_FINE_LOCATION}, {Manifest.permission.CAMERA}};
        // The key array gives one name per group, and the walk starts at group 0.
        requester.requestFrom(new RxPermissions(activity), groups, new String[]{"asked_location", "asked_camera"}, 0);
        answer(Manifest.permission.ACCESS_FINE_LOCATION, false);
        answer(Manifest.permission.CAMERA, true);
        settle();
        // Index 0 is the location group, the one denied; granting the camera afterwards leaves it
        // recorded and the tip still shows.
        assertEquals(0, requester.lastDeniedIndex);
        assertTrue(requester.tipDialog.isDialogShowing());
    }
}
