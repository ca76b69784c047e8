/*
 * Shows short toasts through one shared Toast instance, replacing its text on each call so quick
 * messages update a single toast instead of queueing many. On API 25 only, reflection reaches the
 * toast's internal handler and wraps it in SafeToastHandler, which catches and prints exceptions
 * thrown while dispatching.
 */
package app.ui.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvato.toc.common.BaseApplication;

import java.lang.reflect.Field;

public class ToastUtils {
    public static Toast toast;
    // android 7.1.1系统的bug适配
    public static Field tnField;
    public static Field handlerField;
    static {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                // 通过反射拿到mTN的Field
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                // 通过反射拿Field tnField的值的类型，也就是TN类，获取TN类中的属性mHandler
                handlerField = tnField.getType().getDeclaredField("mHandler");
                // 设置mHandler可见
                handlerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showToastText(String msg) {
        showToast(BaseApplication.appContext, msg);
    }

    public static void showToast(Context context, String msg) {
        // The toast is created once with the application context, and the API 25 handler wrap is
        // applied only at that point.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                try {
                    // If the static lookup failed, tnField is null and this throws. The exception
                    // is caught below, and the toast keeps its original handler.
                    Object tn = tnField.get(toast);
                    Handler preHandler = (Handler) handlerField.get(tn);
                    handlerField.set(tn, new SafeToastHandler(preHandler));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Duration and text are reset on every call, so the reused toast always shows the newest
        // message.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static class SafeToastHandler extends Handler {
        public Handler target;

        public SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Handling is delegated to the original handler, so the toast otherwise behaves
            // normally.
            target.handleMessage(msg);
        }
    }
}
