/*
 * Flags a call made within 500 ms of the previous call, using one timestamp shared by all callers.
 */
package app.ui.widget;

public class ClickThrottle {
    public static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime) <= 500;
        lastClickTime = time;
        return flag;
    }
}
