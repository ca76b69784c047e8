/*
 * On an uncaught exception, finishes activities through the shared ActivityStack and through its
 * own activities list, then passes the exception to the handler it wraps. The constructor
 * registers an ActivityCallbacks bound to this handler with the application, and that object is
 * the only visible link between activities and the list.
 */
package app.crash.handler;

import android.app.Activity;
import android.app.Application;

import app.base.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class ActivityTrackingHandler implements Thread.UncaughtExceptionHandler {
    public final List<Activity> activities = new ArrayList<>();
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public ActivityTrackingHandler(Application application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks(this));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        ActivityStack.getInstance().finishAllActivities();
        // 关闭所有跟踪的Activity
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        // With no wrapped handler, the exception stops here and this class does not end the
        // process.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
