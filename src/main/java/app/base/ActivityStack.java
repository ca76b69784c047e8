/*
 * Keeps a process-wide list of activities in a static Stack and finishes them by class or all at
 * once. The single instance is created lazily under a class lock, and the stack itself is created
 * lazily only in getTopActivity.
 */
package app.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用页面的堆栈
 */
public class ActivityStack {
    public static ActivityStack instance;
    public static Stack<Activity> activityStack;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public Activity getTopActivity() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        // An empty stack yields null rather than letting lastElement throw.
        if (activityStack.size() == 0) {
            return null;
        }

        return activityStack.lastElement();
    }

    /**
     * 关闭指定的Activity
     */
    public void finishActivity(Class<?> clazz) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(clazz)) {
                    // Every instance of the matching class is finished, but none is removed from
                    // the stack here.
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭所有activity
     */
    public void finishAllActivities() {
        if (activityStack != null) {
            for (int i = 0, size = activityStack.size(); i < size; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }
}
