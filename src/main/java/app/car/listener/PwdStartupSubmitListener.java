/*
 * Submits a startup-password change chosen by activity.step. Steps 0 and 2 both send
 * resetPowerOnPwd with the new password, and step 1 sends editPowerOnPwd with the old and new
 * passwords. Each branch builds a request only when its checks pass; when none is built, it writes
 * an error log instead of showing loading. Any other step value, such as 3, does nothing. Every
 * request passes activity.carVin as its second argument and goes through the CarStatusPresenter
 * with a callback specific to its branch.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.text.TextUtils;
import android.view.View;

import app.common.AppLogger;
import app.http.api.HttpManager;
import vehicle.account.PasswordConfirmChecker;
import app.vehicle.presenter.CarStatusPresenter;
import app.vehicle.presenter.EditPwdCallback;
import app.vehicle.presenter.OpenPwdCallback;
import app.vehicle.presenter.ResetPwdCallback;
import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;
import com.syvato.toc.common.BaseApplication;

// 功能: 提交上电开门密码修改.
public final class PwdStartupSubmitListener implements View.OnClickListener {
    public final CarSettingPwdStartupActivity activity;
    public PwdStartupSubmitListener(CarSettingPwdStartupActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        int mode = activity.step;
        io.reactivex.Observable observable = null;
        if (mode == 0) {
            CarStatusPresenter presenter = (CarStatusPresenter) activity.presenter;
            String mUserId = activity.getUserInfo().mUserId;
            String currentPassword = activity.carVin;
            String newPass = activity.mEtPwdStartupNew.getText().toString();
            String newPass2 = activity.mEtPwdStartupAgain.getText().toString();
            // A request is built only when getValidPassword returns a non-empty string. Step 0
            // passes true as the third argument, while step 2 passes false.
            if (!TextUtils.isEmpty(presenter.repository.getValidPassword(newPass, newPass2, true)))
                observable = HttpManager.createApiService().resetPowerOnPwd(mUserId, currentPassword, newPass);
            if (observable == null)
                AppLogger.log(3, CarStatusPresenter.TAG,
                        "CarPwdStartupPresenter resetPowerOnPwd: mResponseBodyObservable is null ");
            else {
                presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
                presenter.subscribe(observable, new ResetPwdCallback(presenter));
            }
        } else if (mode == 1) {
            // Unlike steps 0 and 2, this branch trims all three fields before checking them.
            String oldPass = activity.mEtPwdStartupOld.getText().toString().trim();
            String newPass = activity.mEtPwdStartupNew.getText().toString().trim();
            String newPass2 = activity.mEtPwdStartupAgain.getText().toString().trim();
            CarStatusPresenter presenter = (CarStatusPresenter) activity.presenter;
            String mUserId = activity.getUserInfo().mUserId;
            String currentPassword = activity.carVin;
            PasswordConfirmChecker model = presenter.repository;
            // The branch continues only when checkEmpty returns false for the old password and the
            // new pair passes getValidPassword.
            if (!CommonUtils.checkEmpty(oldPass,
                    BaseApplication.instance.getResources().getString(2131821030))
                    && !TextUtils.isEmpty(model.getValidPassword(newPass, newPass2, false))) {
                // 新旧密码相同时仅提示, 不提交
                if (oldPass.equals(newPass))
                    CommonUtils.showToast(2131821479);
                else
                    observable = HttpManager.createApiService().editPowerOnPwd(mUserId, currentPassword, oldPass, newPass);
            }
            // When a check fails, or the old and new passwords match, observable stays null and
            // this log line is written. For example, old "abc123" with new "abc123" shows the
            // toast and ends up here.
            if (observable == null)
                AppLogger.log(3, CarStatusPresenter.TAG,
                        "CarPwdStartupPresenter editPowerOnPwd: mResponseBodyObservable is null ");
            else {
                presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
                presenter.subscribe(observable, new EditPwdCallback(presenter));
            }
        } else if (mode == 2) {
            CarStatusPresenter presenter = (CarStatusPresenter) activity.presenter;
            String mUserId = activity.getUserInfo().mUserId;
            String currentPassword = activity.carVin;
            String newPass = activity.mEtPwdStartupNew.getText().toString();
            String newPass2 = activity.mEtPwdStartupAgain.getText().toString();
            // This is the same check as step 0 but with false, and the reply goes to
            // OpenPwdCallback instead of ResetPwdCallback.
            if (!TextUtils.isEmpty(presenter.repository.getValidPassword(newPass, newPass2, false)))
                observable = HttpManager.createApiService().resetPowerOnPwd(mUserId, currentPassword, newPass);
            if (observable == null)
                AppLogger.log(3, CarStatusPresenter.TAG,
                        "CarPwdStartupPresenter resetPowerOnPwd: mResponseBodyObservable is null ");
            else {
                presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
                presenter.subscribe(observable, new OpenPwdCallback(presenter));
            }
        }
    }
}
