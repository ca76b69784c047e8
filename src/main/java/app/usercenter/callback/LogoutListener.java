/*
 * Handles the confirm button of the logout dialog. It closes the dialog, shows a toast,
 * unregisters the push id, logs the application out and cancels its push notifications. It then
 * opens the main screen by its class name inside this app's package, passing the caller's simple
 * class name under the key "from", and finishes the settings activity.
 */
package app.usercenter.callback;

import app.common.CommonUtils;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import app.push.PushRegistrar;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.usercenter.activity.UserSettingActivity;

/**
 * 退出事件点击回调
 */
public final class LogoutListener implements DialogInterface.OnClickListener {
    public final UserSettingActivity activity;

    public LogoutListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CommonUtils.showToast(2131821322);
        String tag = PushRegistrar.TAG;
        PushRegistrar.Holder.INSTANCE.unregisterPushId();
        BaseApplication application = BaseApplication.getInstance();
        application.logout();
        application.cancelPushNotifications();
        Intent intent = new Intent();
        intent.putExtra("from", activity.getClass().getSimpleName());
        intent.setComponent(new ComponentName(CommonUtils.getPackageName(activity), "com.syvato.toc.MainActivity"));
        activity.startActivity(intent);
        // Finishing the activity removes the settings screen from the back stack, so Back from the
        // main screen does not return to it.
        activity.finish();
    }
}
