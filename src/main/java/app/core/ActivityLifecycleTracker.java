/*
 * Tracks how many activities are started and resumed, and turns those counts into app-wide
 * background and foreground events. When the last started activity stops, it posts a background
 * event, flushes logs and re-arms pendingForeground. The next resume of an activity whose toString
 * contains "MainActivity" then posts one foreground event and disarms the flag. The counters and
 * the flag are static, so every instance and every reader shares them.
 */
package app.core;

import app.common.CommonUtils;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.AppLogger;

import com.syvato.toc.common.bean.ChangeToBackgroundBean;
import com.syvato.toc.common.bean.ChangeToForegroundBean;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Raised in onActivityResumed and lowered in onActivityPaused; no method here reads it.
     */
    public static int resumedCount;

    public static int startedCount;

    /**
     * Starts true so the first matching resume after launch posts a foreground event.
     */
    public static boolean pendingForeground = true;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        AppLogger.logWithCaller(1, "MyLifecycleHandler", "onActivityStopped" + activity + " started:" + startedCount);
        // Zero means no activity is visible. Moving from A to B starts B before A stops, so the
        // count goes 1, 2, 1 and never hits zero during the switch.
        if (startedCount == 0) {
            pendingForeground = true;
            ChangeToBackgroundBean bean = new ChangeToBackgroundBean();
            CommonUtils.postEvent(bean);
            AppLogger.flushLogs();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        // A resume of any other activity posts nothing and leaves the flag armed for a later
        // MainActivity resume.
        if (activity.toString().contains("MainActivity") && pendingForeground) {
            pendingForeground = false;
            ChangeToForegroundBean bean = new ChangeToForegroundBean();
            CommonUtils.postEvent(bean);
        }
        AppLogger.logWithCaller(1, "MyLifecycleHandler", "onActivityResumed" + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppLogger.logWithCaller(1, "MyLifecycleHandler", "onActivityDestroyed" + activity + " started:" + startedCount);
        // Flushes again when an activity is destroyed with none started, because its log line
        // above was written after the last stop's flush.
        if (startedCount == 0) {
            AppLogger.flushLogs();
        }
    }
}
