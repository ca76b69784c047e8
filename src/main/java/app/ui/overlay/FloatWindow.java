/*
 * Holds a view of full screen width in an application-type window from the activity's
 * WindowManager, placed at top centre. The constructor only builds the view and its layout
 * parameters. hide() removes the view only when showing is true, and logs any exception instead of
 * throwing it.
 */
package app.ui.overlay;

import app.common.CommonUtils;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.common.AppLogger;

public class FloatWindow {

    public final static String TAG = "b";
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params;
    public final View view;
    public boolean showing;

    public FloatWindow(Activity activity) {
        this.windowManager = activity.getWindowManager();
        // Inflated with the application context rather than the activity itself.
        this.view = View.inflate(activity.getApplicationContext(), 2131493163, null);
        Context applicationContext = activity.getApplicationContext();
        this.params = new WindowManager.LayoutParams();
        this.params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.params.width = CommonUtils.getScreenWidth(applicationContext);
        this.params.height = -2;
        this.params.format = 1;
        this.params.flags = 288;
        this.params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The vertical offset equals the status bar height, so the window starts just below the
        // status bar.
        this.params.y = CommonUtils.getStatusBarHeight(applicationContext);
    }

    public final void hide() {
        if (this.showing) {
            try {
                if (this.windowManager != null && this.view != null) {
                    this.windowManager.removeView(this.view);
                }
            } catch (Exception e) {
                AppLogger.logWithCaller(Log.DEBUG, TAG, e.getMessage());
            }
        }
    }
}
