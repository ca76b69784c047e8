/*
 * Handles the submit button of the control-code screen and chooses a request by the activity's
 * currentStep: 103 changes the code using the old one, 102 sets a new code, and 104 resets it with
 * a stored verification code. Each branch reads its text fields and checks each one for emptiness.
 * It also checks that the two new entries match and that the repository checker accepts the new
 * code, and only then builds the HTTP observable. If any check fails, the observable stays null
 * and only a log line is written; otherwise a loading view is shown and the presenter subscribes
 * with a step-specific callback.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.util.Objects;

import app.common.AppLogger;
import app.http.api.HttpManager;
import app.http.api.TipHelper;
import vehicle.account.CodeLengthChecker;
import app.vehicle.presenter.CarControlPresenter;
import app.vehicle.presenter.SafetyCodeCloseCallback;
import app.vehicle.presenter.SafetyCodeResendCallback;
import app.vehicle.presenter.SafetyCodeSendCallback;

public final class CodeSafetyClickListener implements View.OnClickListener {
    public final CarSettingCodeSafetyActivity target;

    @Override
    public final void onClick(View v) {
        CarSettingCodeSafetyActivity activity = target;
        // Without a logged-in user id no request can be built, so the screen is closed instead. A
        // null loginBean or mUserInfo also yields null here.
        String userId = getUserId(activity.loginBean);
        if (TextUtils.isEmpty(userId)) {
            activity.finish();
            return;
        }
        if (activity.currentStep == 103) {
            // 103: change the code, the old code is entered as well
            Editable oldText = activity.mEtCodeSafetyOld.getText();
            Objects.requireNonNull(oldText);
            String currentPassword = oldText.toString();
            Editable newText = activity.mEtCodeSafetyNew.getText();
            Objects.requireNonNull(newText);
            String newPassword = newText.toString();
            Editable againText = activity.mEtCodeSafetyAgain.getText();
            Objects.requireNonNull(againText);
            String confirmPassword = againText.toString();
            CarControlPresenter presenter = (CarControlPresenter) activity.presenter;
            CodeLengthChecker checker = presenter.repository;
            Objects.requireNonNull(checker);
            // Error texts are loaded from resources up front and passed to checkEmpty together
            // with the field they belong to.
            String oldEmptyTip = BaseApplication.instance.getResources().getString(2131821037);
            String newEmptyTip = BaseApplication.instance.getResources().getString(2131821038);
            String againEmptyTip = BaseApplication.instance.getResources().getString(2131821035);
            String mismatchTip = BaseApplication.instance.getResources().getString(2131821039);
            io.reactivex.Observable obs = null;
            // The && chain short-circuits, so once a checkEmpty call returns true the later fields
            // are not checked and obs stays null. For example, old "1111", new "2222" and again
            // "2222" pass; if checker.check accepts "2222", editControlCode is built with both
            // codes.
            if (!CommonUtils.checkEmpty(currentPassword, oldEmptyTip)
                    && !CommonUtils.checkEmpty(newPassword, newEmptyTip)
                    && !CommonUtils.checkEmpty(confirmPassword, againEmptyTip)) {
                if (!newPassword.equals(confirmPassword)) {
                    TipHelper.showTip(mismatchTip);
                } else if (checker.check(newPassword)) {
                    // A new code equal to the old one, such as old "1111" and new "1111", gets a
                    // resource tip and no request.
                    if (currentPassword.equals(newPassword)) {
                        TipHelper.showTipRes(2131821480);
                    } else {
                        obs = HttpManager.createApiService().editControlCode(userId, currentPassword, newPassword);
                    }
                }
            }
            // obs is null whenever any check above failed, so this log line is the only outcome
            // besides any tips already shown.
            if (obs == null) {
                AppLogger.log(3, CarControlPresenter.TAG,
                        "CarCodeSafetyPresenter editControlCode mResponseBodyObservable is null ");
            } else {
                presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
                presenter.subscribe(obs, new SafetyCodeCloseCallback(presenter));
            }
            // Returns so the 103 path never falls into the 102/104 handling below, which reads the
            // same fields again.
            return;
        }
        Editable newText = activity.mEtCodeSafetyNew.getText();
        Objects.requireNonNull(newText);
        // newCode is saved on the activity before the step is tested, so it is updated even for
        // steps other than 102 and 104; those steps do nothing further.
        activity.newCode = newText.toString();
        Editable againText = activity.mEtCodeSafetyAgain.getText();
        Objects.requireNonNull(againText);
        String confirmPassword = againText.toString();
        int step = activity.currentStep;
        if (step == 102) {
            // 102: set a new code
            CarControlPresenter presenter = (CarControlPresenter) activity.presenter;
            String newPassword = activity.newCode;
            CodeLengthChecker checker = presenter.repository;
            Objects.requireNonNull(checker);
            String newEmptyTip = BaseApplication.instance.getResources().getString(2131821036);
            String againEmptyTip = BaseApplication.instance.getResources().getString(2131821035);
            String mismatchTip = BaseApplication.instance.getResources().getString(2131821039);
            io.reactivex.Observable obs = null;
            if (!CommonUtils.checkEmpty(newPassword, newEmptyTip)
                    && !CommonUtils.checkEmpty(confirmPassword, againEmptyTip)) {
                if (!newPassword.equals(confirmPassword)) {
                    TipHelper.showTip(mismatchTip);
                } else if (checker.check(newPassword)) {
                    // Passes null as the old code, so the same editControlCode endpoint serves
                    // both step 102 and step 103.
                    obs = HttpManager.createApiService().editControlCode(userId, null, newPassword);
                }
            }
            if (obs == null) {
                AppLogger.log(3, CarControlPresenter.TAG, "CarCodeSafetyPresenter resetControlCode setControlCode is null ");
            } else {
                presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
                // SafetyCodeSendCallback handles this response, while the 103 and 104 paths use
                // SafetyCodeCloseCallback and SafetyCodeResendCallback.
                presenter.subscribe(obs, new SafetyCodeSendCallback(presenter));
            }
        } else if (step == 104) {
            // 104: reset the code with the verification code
            CarControlPresenter presenter = (CarControlPresenter) activity.presenter;
            // verifyCode is read from an activity field rather than an input box, so it must be
            // set before step 104 is reached; it is not checked for emptiness here.
            String verifyCode = activity.verifyCode;
            String newPassword = activity.newCode;
            CodeLengthChecker checker = presenter.repository;
            Objects.requireNonNull(checker);
            String newEmptyTip = BaseApplication.instance.getResources().getString(2131821038);
            String againEmptyTip = BaseApplication.instance.getResources().getString(2131821035);
            String mismatchTip = BaseApplication.instance.getResources().getString(2131821039);
            io.reactivex.Observable obs = null;
            if (!CommonUtils.checkEmpty(newPassword, newEmptyTip)
                    && !CommonUtils.checkEmpty(confirmPassword, againEmptyTip)) {
                if (!newPassword.equals(confirmPassword)) {
                    TipHelper.showTip(mismatchTip);
                } else if (checker.check(newPassword)) {
                    obs = HttpManager.createApiService().resetControlCode(userId, verifyCode, newPassword);
                }
            }
            if (obs == null) {
                AppLogger.log(3, CarControlPresenter.TAG,
                        "CarCodeSafetyPresenter resetControlCode mResponseBodyObservable is null ");
            } else {
                presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
                presenter.subscribe(obs, new SafetyCodeResendCallback(presenter));
            }
        }
    }

    /**
     * 获取当前登录用户的用户id
     */
    private String getUserId(LoginReturnBean loginBean) {
        String userId = null;
        // Returns null when either the bean or its user info is missing, and TextUtils.isEmpty in
        // onClick treats null and "" alike.
        if (loginBean != null && loginBean.mUserInfo != null) {
            userId = loginBean.mUserInfo.mUserId;
        }
        return userId;
    }

    public CodeSafetyClickListener(CarSettingCodeSafetyActivity activity) {
        target = activity;
    }
}
