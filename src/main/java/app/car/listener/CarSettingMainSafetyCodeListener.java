/*
 * Takes the safety-code dialog's result for CarSettingMainActivity, reached through the
 * FeatureListener owner. The dialog is always dismissed first. When z is true, the entered code
 * goes to SafetyCodePresenter.verifySafetyCode for the logged-in user, or the screen finishes if
 * there is no user. When z is false, the setting dialog reopens at currentIndex.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarSettingMainActivity;
import com.syvato.toc.car.activity.CarSettingMainActivity.FeatureListener;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import app.vehicle.presenter.SafetyCodePresenter;

public final class CarSettingMainSafetyCodeListener implements SafetyCodeDialog.ResultListener {
    public final FeatureListener owner;

    @Override
    public final void onResult(SafetyCodeDialog safetyCodeDialog, String str, boolean z) {
        FeatureListener carSettingMainActivityListener = this.owner;
        carSettingMainActivityListener.activity.safetyCodeDialog.dismissDialog();
        if (z) {
            // Checked before mUserId is read, because a null user info would throw there; with no
            // user, the screen closes instead of verifying.
            if (carSettingMainActivityListener.activity.getUserInfo() == null) {
                carSettingMainActivityListener.activity.finish();
            } else {
                BaseActivity activity = carSettingMainActivityListener.activity;
                ((SafetyCodePresenter) activity.presenter).verifySafetyCode(activity.getUserInfo().mUserId, str);
            }
        } else {
            CarSettingMainActivity carSettingMainActivity = carSettingMainActivityListener.activity;
            carSettingMainActivity.showSettingDialog(carSettingMainActivity.currentIndex);
        }
    }

    public CarSettingMainSafetyCodeListener(FeatureListener carSettingMainActivityListener) {
        this.owner = carSettingMainActivityListener;
    }
}
