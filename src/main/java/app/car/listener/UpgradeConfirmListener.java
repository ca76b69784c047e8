/*
 * Handles the confirm button of a dialog on the upgrade screen. It closes the dialog and stops the
 * upgrade animation. If OTA info is present, the screen is reset to the ready-to-upgrade view and
 * the submit button is usable again. Otherwise the screen is left and a progress notification
 * helper is built, unless the stored state says one already was.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.umeng.R;
import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

import app.notification.NotificationHelper;

import java.util.Objects;

public final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    public final CarSettingUpgradeActivity activity;

    public UpgradeConfirmListener(CarSettingUpgradeActivity activity) {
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
        if (activity.otaInfo != null) {
            activity.mTvTitle.setText("");
            activity.mOtaUpdateBg.setVisibility(View.GONE);
            activity.mOtaUpdateHeaderBg.setVisibility(View.GONE);
            activity.mUpgradeView.setVisibility(View.GONE);
            activity.showUpgradeReadyView(activity.otaInfo);
            // Re-enabling the submit button lets the upgrade be started again from the ready view.
            activity.mBtnUpgradeSubmit.setClickable(true);
            activity.mBtnUpgradeSubmit.setEnabled(true);
        } else {
            activity.onBackPressed();
            MMKV mMKV = MMKV.defaultMMKV();
            Objects.requireNonNull(mMKV);
            // The "ota_notification_state" key in the default MMKV store is set to 4 after the
            // helper is built. Later calls then skip building another helper for as long as the
            // stored value stays 4.
            if (mMKV.decodeInt("ota_notification_state") != 4) {
                NotificationHelper helper = new NotificationHelper(activity, 111013, "102", R.drawable.ota_download_icon, activity.getString(R.string.app_name), activity.getString(R.string.cs_upgrade_progress_notification_content), 16);
                helper.setContentIntent(activity.createNotificationIntent());
                MMKV mMKV2 = MMKV.defaultMMKV();
                Objects.requireNonNull(mMKV2);
                mMKV2.encode("ota_notification_state", 4);
            }
        }
    }
}
