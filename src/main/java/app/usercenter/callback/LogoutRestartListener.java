/*
 * On the dialog's confirm button, signs the user out and restarts at the main screen. The dialog
 * closes, a wait toast shows, the push id is unregistered, and the application logs out and
 * cancels its push notifications. Then MainActivity is started and the current activity is
 * finished.
 */
package app.usercenter.callback;

import app.common.CommonUtils;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.usercenter.activity.UserSettingActivity;

import app.push.PushRegistrar;

import java.util.Objects;

public final class LogoutRestartListener implements DialogInterface.OnClickListener {
    public final UserSettingActivity activity;

    public LogoutRestartListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        CommonUtils.showToast(R.string.please_wait);
        PushRegistrar.Holder.INSTANCE.unregisterPushId();
        final BaseApplication application = BaseApplication.getInstance();
        application.logout();
        application.cancelPushNotifications();
        final Intent intent = new Intent();
        // The "from" extra carries the caller's simple class name, for example
        // "UserSettingActivity".
        intent.putExtra("from", activity.getClass().getSimpleName());
        // The target is named by package and class string, so this code needs no class reference
        // to MainActivity.
        intent.setComponent(new ComponentName(CommonUtils.getPackageName(activity), "com.syvato.toc.MainActivity"));
        activity.startActivity(intent);
        // Finishing after startActivity takes this activity off the back stack.
        activity.finish();
    }

}
