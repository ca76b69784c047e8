/*
 * Handles the NFC screen's safety-code result. The dialog is always dismissed first. A confirm
 * checks the code through checkControlCode on the VehicleStatusPresenter, with
 * SafetyCodeVerifyCallback handling the reply. A cancel reports a failure for the key chosen in
 * NfcKeySelectListener.
 */
package app.car.listener;

import app.http.api.HttpManager;
import app.vehicle.presenter.SafetyCodeVerifyCallback;
import app.vehicle.presenter.VehicleStatusPresenter;
import com.syvato.toc.car.activity.NFCActivity;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

// 功能: NFC 安全码输入结果回调.
public final class NfcSafetyCodeListener implements SafetyCodeDialog.ResultListener {
    public final NFCActivity activity;
    public NfcSafetyCodeListener(NFCActivity a) { activity = a; }

    @Override
    public void onResult(SafetyCodeDialog dialog, String safetyCode, boolean confirm) {
        activity.safetyDialog.dismissDialog();
        if (confirm) {
            LoginReturnBean.UserInfoBean bean = activity.getUserInfo();
            // With no user info, a confirm does nothing beyond closing the dialog: there is no
            // loading view and no request.
            if (bean != null) {
                VehicleStatusPresenter presenter = (VehicleStatusPresenter) activity.presenter;
                String mUserId = bean.mUserId;
                presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
                presenter.subscribe(HttpManager.createApiService().checkControlCode(mUserId, safetyCode),
                        new SafetyCodeVerifyCallback(presenter));
            }
        } else
            activity.handleVerifyFailure(activity.selectedKey);
    }
}
