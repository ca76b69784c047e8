/*
 * Wraps either a CustomToast attached to an activity or a system Toast, and suppresses repeats.
 * The constructor chooses CustomToast when notifications are reported disabled and an activity is
 * available. Otherwise it builds a Toast, and on API 25 it swaps that Toast's internal handler for
 * a SafeHandler wrapper via reflection. makeText stores the text and duration in static fields.
 * show2 compares these with the last shown text and time, skipping identical text inside the
 * duration window.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import app.base.ActivityStack;
import app.toast.handler.SafeHandler;
import app.toast.window.CustomToast;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;

public class ToastCompat
{
    /**
     * Holds either a CustomToast or a Toast. setGravity2 and show2 dispatch on its runtime type.
     */
    public final Object view;
    /**
     * These static fields are shared by every instance. Only makeText sets currentText and
     * lastDuration, so building through the constructor directly leaves them at their earlier
     * values.
     */
    public static String currentText;
    public static String lastText;
    public static long lastShowTime;
    public static int lastDuration;


    public ToastCompat(Context context, CharSequence text, int duration)
    {
        // When the context is not an Activity, this falls back to ActivityStack's top activity,
        // which may be null and then forces the system Toast.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity();
        // Stays false if the lookup throws. In that case a CustomToast is chosen whenever an
        // activity exists.
        boolean notifyEnabled = false;
        try {
            //检查通知是否开启
            notifyEnabled =NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!notifyEnabled && activity != null)
        {
            view = new CustomToast(activity, text, duration);
        }
        else
        {
            view = Toast.makeText(context.getApplicationContext(), text, duration);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
            {
                try
                {
                    // Reads Toast's private mTN object and its mHandler field, then installs a
                    // SafeHandler that wraps the original handler. If either field is missing or
                    // inaccessible, the exception is printed and the unmodified Toast is kept.
                    Field tnField = Toast.class.getDeclaredField("mTN");
                    tnField.setAccessible(true);
                    Object tn = tnField.get(view);
                    Field handlerField = tnField.getType().getDeclaredField("mHandler");
                    handlerField.setAccessible(true);
                    Handler handler = (Handler) handlerField.get(tn);
                    handlerField.set(tn, new SafeHandler(handler));
                }
                catch (NoSuchFieldException | IllegalAccessException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 生成一个Toast
     * @param context  context
     * @param resId  文本ID
     * @param duration  显示时长
     * @return ToastCompat
     */
    public static ToastCompat makeTextRes(Context context, int resId, int duration)
    {
        return makeText(context, context.getResources().getText(resId), duration);
    }
    /**
     * 生成一个Toast
     * @param context  context
     * @param text  文本
     * @param duration  显示时长
     * @return ToastCompat
     */
    public static ToastCompat makeText(Context context, CharSequence text, int duration)
    {
        // String.valueOf turns a null text into "null", so the repeat check in show2 compares that
        // literal.
        currentText = String.valueOf(text);
        lastDuration = duration;
        return new ToastCompat(context, text, duration);
    }
    /**
     * 设置位置
     * @param gravity 位置
     * @return 自己
     */
    public ToastCompat setGravity2(int gravity)
    {

        if (view instanceof CustomToast)
        {
            ((CustomToast) view).setGravity(gravity);
        }
        else if (view instanceof Toast)
        {
            ((Toast) view).setGravity(gravity, 0, 0);
        }
        return this;
    }
    /**
     * 显示
     */
    public void show2()
    {
        // The window is 2000 ms for duration 0 and 3500 ms for any other value. With duration 0,
        // the same text requested 1500 ms after it was last shown is skipped. At 2000 ms or later,
        // it is shown.
        long delta = 2000L;
        if (lastDuration != 0)
        {
            delta = 3500L;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.equals(currentText, lastText) || currentTimeMillis - lastShowTime >= delta)
        {
            if (view instanceof CustomToast)
            {
                ((CustomToast) view).show();
            }
            else if (view instanceof Toast)
            {
                ((Toast) view).show();
            }
            // Updated only when something is actually shown, so skipped calls do not extend the
            // suppression window.
            lastText = currentText;
            lastShowTime = currentTimeMillis;
        }
    }
}
