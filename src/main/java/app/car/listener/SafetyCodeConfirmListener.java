/*
 * Receives the safety-code dialog's result on the control-code safety screen. The dialog is always
 * closed first. A positive result sends the entered code to checkControlCode for the current user,
 * with a loading indicator shown and CarControlSafetyCallback handling the reply. A negative
 * result shows an empty control message.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import app.vehicle.presenter.CarControlPresenter;
import app.vehicle.presenter.CarControlSafetyCallback;
import app.http.api.HttpManager;

import java.util.Objects;

public final class SafetyCodeConfirmListener implements SafetyCodeDialog.ResultListener {
    public final CarSettingCodeSafetyActivity activity;

    public SafetyCodeConfirmListener(CarSettingCodeSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(SafetyCodeDialog dialog, String safetyCode, boolean result) {
        CarSettingCodeSafetyActivity activity = this.activity;
        activity.safetyCodeDialog.dismissDialog();
        if (result) {
            // Without user info there is no user id to check the code against, so the screen
            // simply closes.
            if (activity.getUserInfo() == null) {
                activity.finish();
            } else {
                CarControlPresenter carControlPresenter = (CarControlPresenter) activity.presenter;
                String userId = activity.getUserInfo().mUserId;
                carControlPresenter.getView2().showLoading("加载中...");
                Objects.requireNonNull(carControlPresenter.repository);
                carControlPresenter.subscribe(HttpManager.createApiService().checkControlCode(userId, safetyCode), new CarControlSafetyCallback(carControlPresenter));
            }
        } else {
            activity.showControlMessage("");
        }
    }
}
