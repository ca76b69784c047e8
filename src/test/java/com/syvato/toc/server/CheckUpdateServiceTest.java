/*
 * Checks the app-update flow started by the main screen. The helper sets the MMKV flag
 * show_app_update and launches MainActivity. It confirms that MainActivity started
 * CheckUpdateService and cleared the flag, then runs that service by hand until it stops itself
 * and drains the main looper so the result reaches the screen. Each test first publishes a release
 * in the test backend. Tests then check the download dialog, the downloaded file and the installer
 * intent, or that nothing is offered and a stored package path is removed.
 */
package com.syvato.toc.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.broadcaster.NotificationClickReceiver;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the main screen after the splash, and runs the version check it starts. */
    private MainActivity startMainAndCheck() throws Exception {
        // The flag is set before launch; the assertion after launch shows MainActivity resets it
        // when it starts the service.
        MMKV.defaultMMKV().encode("show_app_update", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), started.getComponent().getClassName());
        assertFalse(MMKV.defaultMMKV().decodeBool("show_app_update"));
        // Robolectric records the started service without running it, so the service is built from
        // the recorded intent and onStartCommand is called with flags 0 and start id 1.
        ServiceController<CheckUpdateService> service = Robolectric.buildService(CheckUpdateService.class, started).create().startCommand(0, 1);
        // The check runs off the main thread; the service stopping itself is the sign it has
        // finished.
        AppTestSupport.until(() -> shadowOf(service.get()).isStoppedBySelf());
        // Runs the main-thread work the service posted, such as showing the dialog, before the
        // screen is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** A newer version is offered, downloaded with progress and handed to the installer. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // The bytes are arbitrary; they are compared byte for byte after the download.
        byte[] apk = "package of version 2.0".getBytes(StandardCharsets.UTF_8);
        // Publishes version name 2.0 with version code "2", release notes, a false flag and the
        // package bytes.
        TestBackend.standIn().updates.publish("2.0", "2", "Faster start", false, apk);
        MainActivity main = startMainAndCheck();

        assertTrue(main.downloadDialog.isDialogShowing());
        assertEquals("2.0", main.downloadDialog.mTvVersionName.getText().toString());
        main.downloadDialog.mBtnTipConfirm.performClick();
        // UpgradeFileName is stored only once the download has finished, so the progress must read
        // 100 by then.
        AppTestSupport.until(() -> MMKV.defaultMMKV().decodeString("UpgradeFileName") != null);
        assertEquals(100, main.downloadDialog.mPbLoading.getProgress());
        File file = new File(MMKV.defaultMMKV().decodeString("UpgradeFileName"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // The last broadcast is the one handing the downloaded file to NotificationClickReceiver.
        Intent handed = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(NotificationClickReceiver.class.getName(), handed.getComponent().getClassName());
        // Calls the receiver directly with that broadcast, as the system would deliver it.
        new NotificationClickReceiver().onReceive(app, handed);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer intent uses the package-archive MIME type and a content URI from the app's
        // FileProvider authority, with the file named toc-<version name>.apk.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.syvato.toc.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/toc-2.0.apk"));
    }

    /** Version codes are numbers: release 10 is newer than installed 9 and is offered. */
    @Test
    public void twoDigitVersionCodeIsNewerThanOneDigit() throws Exception {
        // Installed code 9 against published "10": compared as text, "10" would sort before "9",
        // so only a numeric comparison offers this update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 9;
        TestBackend.standIn().updates.publish("1.10", "10", "Tenth build", false, new byte[]{10});
        MainActivity main = startMainAndCheck();

        assertNotNull("no update offered", main.downloadDialog);
        assertTrue(main.downloadDialog.isDialogShowing());
        assertEquals("1.10", main.downloadDialog.mTvVersionName.getText().toString());
    }

    /** The installed version is the newest: nothing is offered and a kept package is forgotten. */
    @Test
    public void upToDateAppIsOfferedNothing() throws Exception {
        TestBackend.standIn().updates.publish("1.0", "1", "First release", false, new byte[]{1});
        // A stale package path is stored so the test can see that the check removes it.
        MMKV.defaultMMKV().encode("UpgradeFileName", "/old/toc-0.9.apk");
        MainActivity main = startMainAndCheck();

        // No dialog is created at all when the published code is not newer than the installed one.
        assertNull(main.downloadDialog);
        assertFalse(MMKV.defaultMMKV().containsKey("UpgradeFileName"));
    }
}
