/*
 * Handles the safety-code dialog's result on CarSettingSecondActivity. The dialog is dismissed
 * first. A true flag sends the code to SafetyCodePresenter.verifySafetyCode for the current user,
 * or finishes the screen when there is no user; a false flag calls applyPendingAction.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarSettingSecondActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import app.vehicle.presenter.SafetyCodePresenter;

public final class CarSettingSecondSafetyCodeListener implements SafetyCodeDialog.ResultListener {
    public final CarSettingSecondActivity activity;

    @Override
    public final void onResult(SafetyCodeDialog safetyCodeDialog, String str, boolean z) {
        CarSettingSecondActivity activity = this.activity;
        activity.safetyCodeDialog.dismissDialog();
        if (z) {
            // Checked before mUserId is read, since a null user info would throw.
            if (activity.getUserInfo() == null) {
                activity.finish();
            } else {
                ((SafetyCodePresenter) activity.presenter).verifySafetyCode(activity.getUserInfo().mUserId, str);
            }
        } else {
            // A code already checked this session comes back with inputting false, so the held
            // action is applied at once.
            activity.applyPendingAction();
        }
    }

    public CarSettingSecondSafetyCodeListener(CarSettingSecondActivity activity) {
        this.activity = activity;
    }
}
