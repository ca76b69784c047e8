/*
 * Handles the safety-code result on the startup-password screen. The dialog is dismissed first in
 * every case. A confirm verifies the code through checkControlCode on the CarStatusPresenter, with
 * SafetyCodeCheckCallback handling the reply. A cancel calls showPwdToast with an empty string.
 */
package app.car.listener;

import app.http.api.HttpManager;
import app.vehicle.presenter.CarStatusPresenter;
import app.vehicle.presenter.SafetyCodeCheckCallback;
import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

// 功能: 上电开门密码页安全码输入结果回调.
public final class PwdStartupSafetyCodeListener implements SafetyCodeDialog.ResultListener {
    public final CarSettingPwdStartupActivity activity;
    public PwdStartupSafetyCodeListener(CarSettingPwdStartupActivity a) { activity = a; }

    @Override
    public void onResult(SafetyCodeDialog dialog, String safetyCode, boolean confirm) {
        activity.safetyDialog.dismissDialog();
        if (confirm) {
            CarStatusPresenter presenter = (CarStatusPresenter) activity.presenter;
            String mUserId = activity.getUserInfo().mUserId;
            presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
            presenter.subscribe(HttpManager.createApiService().checkControlCode(mUserId, safetyCode),
                    new SafetyCodeCheckCallback(presenter));
        } else
            activity.showPwdToast("");
    }
}
