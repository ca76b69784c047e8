package app.core.framework.util;

import android.app.Activity;
import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar of a screen that draws under it: its height, and dark or light text and icons.
 */
public final class StatusBarHelper {

    public static int getStatusBarHeight(Context context) {
        // Returns the height in pixels, for padding content drawn under the bar.
        return ImmersionBar.getStatusBarHeight(context);
    }

    /** Dark text and icons, for a light bar. */
    public static void setDarkStatusBar(Activity activity) {
        // The settings apply to the activity's window only once init() runs.
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    /** Light text and icons, for a dark bar or picture. */
    public static void setLightStatusBar(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
    }
}
