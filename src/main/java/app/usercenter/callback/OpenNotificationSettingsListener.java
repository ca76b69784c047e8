/*
 * Hides MessageActivity's system notification banner and opens the system notification settings
 * page for this app.
 */
package app.usercenter.callback;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.syvato.toc.usercenter.activity.MessageActivity;

public final class OpenNotificationSettingsListener implements View.OnClickListener {
    public final MessageActivity activity;

    public OpenNotificationSettingsListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final MessageActivity activity = this.activity;
        activity.mLlSystemNotification.setVisibility(View.GONE);
        final Intent intent = new Intent();
        // From API 26 the package goes in the "android.provider.extra.APP_PACKAGE" extra; older
        // versions get it as "app_package" together with "app_uid".
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        }
        else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        // setFlags replaces any flags already on the intent with this value.
        intent.setFlags(268435456);
        activity.startActivity(intent);
    }
}
