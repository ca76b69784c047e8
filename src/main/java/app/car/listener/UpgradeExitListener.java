/*
 * Exit button handler for a dialog on the upgrade screen. It closes the dialog, stops the upgrade
 * animation and leaves the screen. It then builds the upgrade progress notification helper, unless
 * the stored state already equals 4.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.tencent.mmkv.MMKV;
import com.umeng.R;
import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

import app.notification.NotificationHelper;

import java.util.Objects;

public final class UpgradeExitListener implements DialogInterface.OnClickListener {
    public final CarSettingUpgradeActivity activity;

    public UpgradeExitListener(CarSettingUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CarSettingUpgradeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        if (activity.mUpgradeAnimImg.getAnimation() != null) {
            activity.mUpgradeAnimImg.clearAnimation();
        }
        activity.onBackPressed();
        MMKV mMKV = MMKV.defaultMMKV();
        Objects.requireNonNull(mMKV);
        // Writing 4 to "ota_notification_state" afterwards means the helper is built once across
        // this and later exits, for as long as the stored value stays 4.
        if (mMKV.decodeInt("ota_notification_state") != 4) {
            NotificationHelper notificationHelper = new NotificationHelper(activity, 111013, "102", R.drawable.ota_download_icon, activity.getString(R.string.app_name), activity.getString(R.string.cs_upgrade_progress_notification_content), 16);
            notificationHelper.setContentIntent(activity.createNotificationIntent());
            MMKV mMKV2 = MMKV.defaultMMKV();
            Objects.requireNonNull(mMKV2);
            mMKV2.encode("ota_notification_state", 4);
        }
    }
}
