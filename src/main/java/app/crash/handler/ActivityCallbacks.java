/*
 * As lifecycle callbacks, adds each activity to the handler's shared activities collection when it
 * is created and takes it out when it is destroyed. All other lifecycle events are ignored.
 */
package app.crash.handler;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityTrackingHandler's list of live activities, so a crash can finish them all.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final ActivityTrackingHandler handler;

    public ActivityCallbacks(ActivityTrackingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        handler.activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An activity that finishes normally leaves the collection here, so only activities not
        // yet destroyed remain in it.
        handler.activities.remove(activity);
    }
}
