package com.syvato.toc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from its launcher under Robolectric and prints each screen it reaches (the
 * activity and the texts it shows), following the activities each screen starts. The backend
 * stand-in (stubs/) runs in-process and the app's "app.host" setting points at it (started by
 * com.syvato.toc.backend.TestBackend, a Robolectric plugin, before the Application is created).
 * Run: mvn -q test-compile exec:java (see README).
 */
public class RunApp {
    public static void main(String[] args) {
        // Running Session through JUnit lets the Robolectric runner set up the Android
        // environment.
        Result r = JUnitCore.runClasses(Session.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        // The exit code is 0 only when the session passed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("Backend stand-in: " + System.getProperty("app.host"));
            // The walk stops after five screens, or when a screen starts nothing.
            for (int screen = 0; intent != null && screen < 5; screen++) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // visible() attaches the window, so the decor view has laid-out children to print.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
                Activity activity = controller.get();
                System.out.println("== " + cls.getName());
                dump(activity.getWindow().getDecorView());
                intent = null;
                // A screen has 100 passes of 50 ms (about 5 s) to start the next one.
                for (int i = 0; i < 100 && intent == null; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    intent = shadowOf(activity).getNextStartedActivity();
                }
            }
        }

        private static void dump(View v) {
            // A view that is not VISIBLE is skipped with all its children.
            if (v.getVisibility() != View.VISIBLE) return;
            // Empty texts are left out of the dump.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                System.out.println("   " + ((TextView) v).getText());
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
            }
        }
    }
}
