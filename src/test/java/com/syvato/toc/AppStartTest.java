/*
 * Checks app start: the manifest's Application is BaseApplication, the launcher intent targets
 * FlashActivity, and the splash countdown starts MainActivity within five seconds. That
 * MainActivity is then built to check its float window and permission arrays.
 */
package com.syvato.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvato.toc.activity.FlashActivity;
import com.syvato.toc.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's Application and launcher; the splash countdown then starts MainActivity. */
    @Test
    public void launcherShowsSplashThenMainAfterTheCountdown() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(FlashActivity.class.getName(), launch.getComponent().getClassName());

        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        assertEquals("SYVATO", flash.mTvSyvaTo.getText().toString());

        // the countdown ticks on a background scheduler and delivers on the main thread
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
        Intent next = null;
        // Polls every 50 ms until an activity start is seen or five seconds pass; the real sleep
        // lets the countdown run and idle delivers its result.
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Read from the splash activity's shadow, where its startActivity calls are recorded.
            next = shadowOf(flash).getNextStartedActivity();
        }
        assertNotNull("MainActivity was not started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash marks that it has gone on to the main screen.
        assertTrue(flash.entered);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.floatWindow);
        // Each permission tip needs an icon at the same index.
        assertEquals(main.permissionTips.length, main.permissionIcons.length);
    }
}
