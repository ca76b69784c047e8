/*
 * Receives the result of the fragment's safety code dialog and always dismisses that dialog first.
 * When checkCode is true and user info exists, it sends the typed text and user id to the
 * control-code check, and SafetyCheckCallback handles the reply. Otherwise it passes
 * handleSafetyCodeConfirm straight to sendControlCommand.
 */
package car.fragment.action;

import app.http.api.HttpManager;
import app.vehicle.presenter.CarInfoPresenter2;
import app.vehicle.presenter.SafetyCheckCallback;

import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

public final class SafetyCodeConfirmListener implements SafetyCodeDialog.ResultListener {
    public final CarFragment fragment;
    public SafetyCodeConfirmListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onResult(SafetyCodeDialog dialog, String text, boolean checkCode) {
        fragment.safetyCodeDialog.dismissDialog();
        if (checkCode) {
            LoginReturnBean.UserInfoBean userInfo = fragment.getUserInfo();
            // Missing user info sends no check, and the dialog is already closed by this point.
            if (userInfo != null) {
                CarInfoPresenter2 presenter = (CarInfoPresenter2) fragment.presenter;
                String userId = userInfo.mUserId;
                presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
                presenter.subscribe(HttpManager.getHttpService().checkControlCode(userId, text), new SafetyCheckCallback(presenter));
            }
        } else {
            // This path skips the server check and does not use text.
            fragment.sendControlCommand(fragment.handleSafetyCodeConfirm);
        }
    }
}
