/*
 * UI tests for MainActivity's laboratory tab and the scene screens, run under Robolectric. Before
 * each test the rate limiter's recorded call times are cleared, the safety-code flag is reset and
 * a fresh phone number is logged in. openTab builds MainActivity and returns its
 * LaboratoryFragment. nextStarted reads the class of the next activity the application started.
 * type feeds key presses to the safety-code dialog after letting the main looper run, and click
 * lays out a RecyclerView so its rows exist before one is clicked.
 */
package com.syvato.laboratory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvato.laboratory.activity.ComingSoonActivity;
import com.syvato.laboratory.activity.ScenographyActivity;
import com.syvato.laboratory.activity.ScenographyDetailsActivity;
import com.syvato.laboratory.fragment.LaboratoryFragment;
import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.car.activity.CarInfoTestSupport;
import com.syvato.toc.car.activity.CarSettingSecondActivity;
import com.syvato.toc.car.activity.RelativesAccountListActivity;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.RateLimiter;
import app.common.ToastCompat;
import app.laboratory.scenography.dialog.CarSetupDialog;

/** The laboratory tab's entries and building a car scene. */
@RunWith(RobolectricTestRunner.class)
public class LaboratoryTest {
    /**
     * Static so the count survives JUnit's new instance per test; the first test logs in
     * "13770001000", the next "13770001001", and so on.
     */
    static int phones;
    final Application app = RuntimeEnvironment.getApplication();
    LoginReturnBean login;

    @Before
    public void logIn() throws Exception {
        // Cleared so call times recorded by earlier tests don't carry into this one.
        RateLimiter.lastCallTimes.clear();
        // Reset so the OTA entry asks for the safety code in this test; the correct code sets it
        // to true again.
        MMKV.defaultMMKV().encode("safety_code_checked", false);
        login = CarInfoTestSupport.login("1377000" + (1000 + phones++));
    }

    LaboratoryFragment openTab() {
        for (Fragment f : Robolectric.buildActivity(MainActivity.class).setup().get().fragments) {
            if (f instanceof LaboratoryFragment) {
                return (LaboratoryFragment) f;
            }
        }
        // Reached only when none of MainActivity's fragments is a LaboratoryFragment.
        throw new AssertionError("no laboratory tab");
    }

    /**
     * Robolectric removes the intent it returns, so each call sees the next start; with nothing
     * started this throws a NullPointerException.
     */
    String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** With an own car: near unlock (type 1), the shared car list, NFC coming soon, OTA behind the safety code. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        CarInfoTestSupport.bindCar(login, "LAB0000000000001A", true);
        // The code the typed keys are compared against: 135791 below is refused and 135790 is
        // accepted.
        TestBackend.standIn().carRoutes.setControlCode(login.mUserInfo.mUserId, "135790");
        LaboratoryFragment lab = openTab();
        lab.cv_near_unlock.performClick();
        Intent near = shadowOf(app).getNextStartedActivity();
        assertEquals(CarSettingSecondActivity.class.getName(), near.getComponent().getClassName());
        assertEquals(1, near.getIntExtra("extra_car_setting_second_type", 0));
        lab.cv_shared_car.performClick();
        assertEquals(RelativesAccountListActivity.class.getName(), nextStarted());
        lab.cv_nfc.performClick();
        ComingSoonActivity soon = Robolectric.buildActivity(ComingSoonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.laboratory_nfc_title), soon.tv_title.getText().toString());

        lab.cv_ota.performClick();
        type(lab, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_1);
        AppTestSupport.until(() -> "安全码错误".equals(ToastCompat.currentText));
        // The wrong code leaves nothing started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        lab.cv_ota.performClick();
        type(lab, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0);
        AppTestSupport.until(() -> MMKV.defaultMMKV().decodeBool("safety_code_checked"));
        // The right code sets the checked flag and opens the upgrade screen.
        assertEquals("com.syvato.toc.car.activity.CarSettingUpgradeActivity", nextStarted());
    }

    void type(LaboratoryFragment lab, int... keys) {
        // Cleared again before each code entry, as in the @Before setup.
        RateLimiter.lastCallTimes.clear();
        // Runs 600 ms of main-looper time so the dialog opened by the click is in place before
        // keys arrive.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        for (int key : keys) {
            lab.safetyCodeDialog.mPasswordLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }

    /** Without a car of one's own the entries that need one offer to bind a car by scanning. */
    @Test
    public void withoutACarTheHubOffersTheScanner() {
        LaboratoryFragment lab = openTab();
        lab.cv_ota.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first child fragment is taken as the dialog the OTA click opened; tv_contact is its
        // confirm button.
        TextView confirm = ((androidx.fragment.app.DialogFragment) lab.getChildFragmentManager().getFragments().get(0))
                .getDialog().findViewById(com.syvato.toc.R.id.tv_contact);
        assertEquals("去扫码绑车", confirm.getText().toString());
        confirm.performClick();
        assertEquals("com.syvato.toc.car.activity.ScanActivity", nextStarted());
    }

    /** A scene: battery level above 60% on its wheel, then a command, is handed to the details screen and listed. */
    @Test
    public void sceneIsBuiltFromAConditionAndACommand() {
        ScenographyActivity scenes = Robolectric.buildActivity(ScenographyActivity.class).setup().get();
        // The scene screen's pager holds three pages.
        assertEquals(3, scenes.vp_content.getAdapter().getCount());
        scenes.iv_add_scenography.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CarSetupDialog setup = (CarSetupDialog) scenes.getSupportFragmentManager().findFragmentByTag(CarSetupDialog.class.getSimpleName());
        // The first primary entry leads to the battery condition, whose wheel is set next.
        click(setup.primaryFragment.primaryList, 0);
        setup.electricityFragment.unitWheel.setValue(2);
        setup.titleView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Wheel value 2 gives this condition title, the first selected item.
        assertEquals("电量高于60%", setup.commandFragment.selectedItems.get(0).title);
        // Picking the first command finishes the scene and starts the details screen.
        click(setup.commandFragment.commandList, 0);

        Intent details = shadowOf(app).getNextStartedActivity();
        ScenographyDetailsActivity scene = Robolectric.buildActivity(ScenographyDetailsActivity.class, details).setup().get();
        assertEquals("车辆电量电量高于60%;", scene.tv_name.getText().toString());
        // Two rows: the condition and the command.
        assertEquals(2, scene.rv_content.getAdapter().getItemCount());
    }

    /** The details screen closes when it is handed no scene. */
    @Test
    public void detailsWithoutASceneClose() {
        ScenographyDetailsActivity scene = Robolectric.buildActivity(ScenographyDetailsActivity.class).setup().get();
        // Built with no intent extras, so it has no scene and finishes in setup.
        assertTrue(scene.isFinishing());
    }

    public static void click(RecyclerView list, int position) {
        // Measuring and laying out at 1080x1920 creates the view holders; without layout,
        // findViewHolderForAdapterPosition returns null. Idling afterwards runs the work the click
        // posted.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
