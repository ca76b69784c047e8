/*
 * Shows a text message in a window of its own, added through the activity's WindowManager, and
 * removes it after a fixed delay. The constructor inflates the layout, sets the text and builds
 * the window parameters, choosing the window type from the SDK level and the overlay permission.
 * show() posts showTask to the shared main-thread handler. showTask adds the view, marks the toast
 * as showing and schedules a ToastRunnable, which posts hideTask to remove the view. All of these
 * steps run on the main looper.
 */
package app.toast.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.common.AppLogger;
import app.common.PermissionRequester;

public class CustomToast {

    /**
     * Shared by every toast and bound to the main looper, so the show, timer and hide tasks all
     * run on the UI thread, whichever thread calls show().
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final WindowManager.LayoutParams params;
    public final Activity activity;
    @SuppressLint("StaticFieldLeak")
    public View view;
    public Long duration = 2000L;
    /**
     * Set to true only after addView succeeds in showTask and back to false after removal in
     * hideTask; ToastRunnable hides the view only while this is true.
     */
    public boolean showing;

    @SuppressLint("InflateParams")
    public CustomToast(Activity activityContext, CharSequence message, int durationType) {
        // Type 0 gives 2000 ms and type 1 gives 3500 ms; any other value keeps the 2000 ms
        // default.
        if (durationType == 0) {
            this.duration = 2000L;
        } else if (durationType == 1) {
            this.duration = 3500L;
        }
        this.activity = activityContext;
        // Inflated without a parent, because the view becomes the root of its own window.
        this.view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131493078, null);
        TextView textView = (TextView) this.view.findViewById(2131297779);
        textView.setText(message);
        this.params = new WindowManager.LayoutParams();
        this.params.height = -2;
        this.params.width = -2;
        this.params.format = -3;
        this.params.windowAnimations = -1;
        this.params.setTitle("EToast2");
        this.params.flags = 152;
        this.params.gravity = 81;
        this.params.packageName = this.activity.getPackageName();
        this.params.y = 200;
        // The type depends on SDK level and permission. SDK 30 with the permission gets 2038, SDK
        // 25 with the permission gets 2002, and SDK 23 or lower gets 2005. Above 23 without the
        // permission, the type keeps its LayoutParams default.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 23) {
            boolean canDrawOverlays = true;
            String permissionTag = PermissionRequester.TAG;
            if (sdkInt >= 23) {
                canDrawOverlays = Settings.canDrawOverlays(activityContext);
            } else {
                // Query op 24 (system alert window) through the hidden AppOpsManager.checkOp
                AppOpsManager appOpsManager = (AppOpsManager) activityContext.getSystemService(Context.APP_OPS_SERVICE);
                try {
                    if (((Integer) AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class)
                            .invoke(appOpsManager, Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()),
                                    activityContext.getPackageName())).intValue() != 0) {
                        canDrawOverlays = false;
                    }
                } catch (Exception e) {
                    AppLogger.logWithCaller(Log.DEBUG, PermissionRequester.TAG, Log.getStackTraceString(e));
                }
            }
            if (canDrawOverlays) {
                if (Build.VERSION.SDK_INT >= 26) {
                    this.params.type = 2038;
                } else {
                    this.params.type = 2002;
                }
            }
        } else {
            this.params.type = 2005;
        }
    }

    /**
     * Takes effect only if called before show(), since showTask passes params to addView once and
     * never updates them afterwards.
     */
    public void setGravity(int gravity) {
        params.gravity = gravity;
    }

    /** Shows the toast on the main thread; it hides itself after its duration. */
    public void show() {
        // Posts the task instead of adding the view directly, so this call returns at once.
        mainHandler.post(showTask);
    }

    public final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (activity == null) {
                    AppLogger.logWithCaller(Log.DEBUG, "EToast2", "mContext is null");
                    return;
                }
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager == null) {
                    AppLogger.logWithCaller(Log.DEBUG, "EToast2", "manager is null");
                    return;
                }
                // If addView throws, the catch below logs the error, no hide timer is scheduled
                // and showing stays false.
                windowManager.addView(view, params);
                // The delay is counted from when the view is added, not from the show() call.
                mainHandler.postDelayed(new ToastRunnable(CustomToast.this), duration);
                showing = true;
            } catch (Exception e) {
                AppLogger.logWithCaller(Log.DEBUG, "EToast2", e.getMessage());
                e.printStackTrace();
            }
        }
    };

    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (activity == null) {
                    AppLogger.logWithCaller(Log.DEBUG, "EToast2", "context is null");
                    return;
                }
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager == null) {
                    AppLogger.logWithCaller(Log.DEBUG, "EToast2", "manager is null");
                    return;
                }
                // Removes the view synchronously. Only IllegalArgumentException is caught here, so
                // other exceptions from removal reach the main looper, and showing stays true
                // whenever removal fails.
                windowManager.removeViewImmediate(view);
                showing = false;
            } catch (IllegalArgumentException e) {
                AppLogger.logWithCaller(Log.DEBUG, "EToast2", e.getMessage());
                e.printStackTrace();
            }
        }
    };
}
