/*
 * Handles a tap on a feature tile outside remove mode and records the tapped position in the main
 * activity's currentIndex. If the activity has no token it shows a TipDialog; otherwise it shows a
 * SafetyCodeDialog whose result goes to CarSettingMainSafetyCodeListener. Both dialogs are built
 * on first need and cached on the activity, so later taps reuse the same instance and listeners.
 */
package app.car.setting.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.car.activity.CarSettingMainActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.dialog.TipDialog;

import app.car.favorite.CarSetting;
import app.car.listener.CarSettingCodeSafetyListener;
import app.car.listener.CarSettingMainSafetyCodeListener;
import app.car.listener.ConfirmDismissListener;

public final class CarSettingMainItemClickListener implements View.OnClickListener {
    public final CarSettingMainAdapter adapter;

    public final CarSetting item;

    public final BaseViewHolder holder;

    public CarSettingMainItemClickListener(CarSettingMainAdapter adapter, CarSetting item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Taps on tiles in remove mode do nothing here; deletion goes through the delete icon
        // instead.
        if (!item.isRemoving) {
            CarSettingMainAdapter.CarSettingMainListener listener = adapter.listener;
            if (listener != null) {
                // currentIndex is set before either branch, so it holds the tapped tile whichever
                // dialog follows.
                int position = holder.getAdapterPosition();
                ((CarSettingMainActivity.FeatureListener) listener).activity.currentIndex = position;
                if (!((CarSettingMainActivity.FeatureListener) listener).activity.hasToken()) {
                    if (((CarSettingMainActivity.FeatureListener) listener).activity.tipDialog == null) {
                        TipDialog tipDialog = new TipDialog(((CarSettingMainActivity.FeatureListener) listener).activity.activityContext);
                        // The tip dialog can be dismissed with back but not by an outside touch.
                        // Cancel goes to the shared ConfirmDismissListener.INSTANCE and confirm to
                        // a CarSettingCodeSafetyListener wrapping this FeatureListener.
                        tipDialog.setCancelable(true);
                        tipDialog.setCanceledOnTouchOutside(false);
                        tipDialog.setContent(((CarSettingMainActivity.FeatureListener) listener).activity.getString(R.string.tip_content));
                        tipDialog.mBtnTipConfirm.setText(((CarSettingMainActivity.FeatureListener) listener).activity.getString(R.string.tip_go));
                        tipDialog.cancelListener = ConfirmDismissListener.INSTANCE;
                        tipDialog.confirmListener = new CarSettingCodeSafetyListener(((CarSettingMainActivity.FeatureListener) listener));
                        ((CarSettingMainActivity.FeatureListener) listener).activity.tipDialog = tipDialog;
                    }
                    // The isDialogShowing check keeps a repeated tap from calling showDialog on a
                    // dialog already on screen.
                    if (!((CarSettingMainActivity.FeatureListener) listener).activity.tipDialog.isDialogShowing()) {
                        ((CarSettingMainActivity.FeatureListener) listener).activity.tipDialog.showDialog();
                    }
                    // Without a token the safety code dialog is never reached.
                    return;
                }
                // resultListener is set only when the dialog is created, so it keeps the
                // FeatureListener from the first tap.
                if (((CarSettingMainActivity.FeatureListener) listener).activity.safetyCodeDialog == null) {
                    SafetyCodeDialog dialog = new SafetyCodeDialog(((CarSettingMainActivity.FeatureListener) listener).activity.activityContext);
                    // Neither back nor an outside touch closes the safety code dialog.
                    dialog.dialog.setCancelable(false);
                    dialog.dialog.setCanceledOnTouchOutside(false);
                    ((CarSettingMainActivity.FeatureListener) listener).activity.safetyCodeDialog = dialog;
                    ((CarSettingMainActivity.FeatureListener) listener).activity.safetyCodeDialog.resultListener = new CarSettingMainSafetyCodeListener(((CarSettingMainActivity.FeatureListener) listener));
                }
                ((CarSettingMainActivity.FeatureListener) listener).activity.safetyCodeDialog.showDialog();
            }
        }
    }
}
