/*
 * Click handler on the forgot-password screen that validates the form and, if every check passes,
 * sends a reset-password request through the register presenter. Checks run in order: phone,
 * verification code, password, repeated password, then match. The first failure stops the chain
 * and leaves observable null. A null observable is only logged; otherwise loading is shown and the
 * presenter subscribes with a TokenCallback.
 */
package app.listeners;

import io.reactivex.Observable;
import app.common.CommonUtils;
import android.view.View;

import app.http.api.HttpManager;
import app.common.AppLogger;
import app.client.core.common.util.InputUtils;
import app.login.presenter.RegisterPresenter;
import app.login.presenter.TokenCallback;

import com.syvato.toc.activity.ForgotPwdActivity;
import com.syvato.toc.common.BaseApplication;

import java.util.Objects;

public final class ResetPasswordClickListener implements View.OnClickListener {

    public final ForgotPwdActivity activity;

    public ResetPasswordClickListener(ForgotPwdActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        ForgotPwdActivity activity = this.activity;
        RegisterPresenter presenter = (RegisterPresenter) activity.presenter;
        String phone = activity.mEtPhone.getText().toString();
        String verifyCode = activity.mEtVerifyCode.getText().toString();
        String password = activity.mEtPassword.getText().toString();
        String passwordAgain = activity.mEtPasswordAgain.getText().toString();
        // Throws a NullPointerException if the presenter has no model, before any check runs.
        Objects.requireNonNull(presenter.model);
        // All messages are read from app resources up front, whether or not the check that uses
        // them fails.
        String verifyCodeEmptyMsg = BaseApplication.instance.getResources().getString(2131821117);
        String passwordEmptyMsg = BaseApplication.instance.getResources().getString(2131821088);
        String passwordAgainEmptyMsg = BaseApplication.instance.getResources().getString(2131821086);
        String passwordFormatMsg = BaseApplication.instance.getResources().getString(2131821092);
        String passwordInvalidMsg = BaseApplication.instance.getResources().getString(2131821091);
        String phoneEmptyMsg = BaseApplication.instance.getResources().getString(2131821083);
        String phoneInvalidMsg = BaseApplication.instance.getResources().getString(2131821082);
        // The phone is checked for emptiness as typed and again after trimming, so input made only
        // of whitespace also counts as empty.
        boolean phoneEmpty = InputUtils.isEmpty(phone, phoneEmptyMsg);
        Observable observable = null;
        String cleanPhone;
        if (!phoneEmpty) {
            String trimmedPhone = phone.trim();
            if (!InputUtils.isEmpty(trimmedPhone, phoneEmptyMsg)) {
                // Inner spaces are removed as well: "12 34 56" becomes "123456" before the format
                // check.
                cleanPhone = trimmedPhone.replace(" ", "");
                if (!InputUtils.isPhoneValid(cleanPhone)) {
                    CommonUtils.showToastText(phoneInvalidMsg);
                    // A null cleanPhone marks a failed phone check and skips every later check.
                    cleanPhone = null;
                }
            } else {
                cleanPhone = null;
            }
        } else {
            cleanPhone = null;
        }
        // Short-circuit order checks the verification code only after the phone passes, and the
        // password only after the code.
        if (cleanPhone != null && !InputUtils.isEmpty(verifyCode, verifyCodeEmptyMsg)
                && !InputUtils.isEmpty(password, passwordEmptyMsg)) {
            // Only the first password is trimmed. passwordAgain is checked and compared as typed,
            // so "abc123" against "abc123 " fails the match.
            String trimmedPassword = password.trim();
            if (!InputUtils.isEmpty(trimmedPassword, passwordEmptyMsg)) {
                if (!InputUtils.isPasswordValid(trimmedPassword)) {
                    CommonUtils.showToastText(passwordFormatMsg);
                } else if (!InputUtils.isInvalid(trimmedPassword, passwordInvalidMsg)
                        && !InputUtils.isEmpty(passwordAgain, passwordAgainEmptyMsg)) {
                    String newPassword = trimmedPassword.trim();
                    if (!InputUtils.isEmpty(passwordAgain, passwordAgainEmptyMsg)) {
                        if (!InputUtils.isPasswordValid(passwordAgain)) {
                            CommonUtils.showToastText(passwordFormatMsg);
                        } else if (!InputUtils.isInvalid(passwordAgain, passwordInvalidMsg)) {
                            if (!newPassword.equals(passwordAgain)) {
                                // A mismatch shows a message looked up by resource id, and no
                                // request is built.
                                CommonUtils.showToast(2131821094);
                            } else {
                                // Sends the cleaned phone, the verification code as typed and the
                                // trimmed password.
                                observable = HttpManager.getHttpService().resetPassword(cleanPhone, verifyCode, newPassword);
                            }
                        }
                    }
                }
            }
        }
        if (observable == null) {
            AppLogger.logWithCaller(3, presenter.tag, "ForgotPwdPresenter resetPassword: responseBodyObservable is null ");
        } else {
            // Loading is shown only once a request exists, with a fixed literal text.
            presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
            presenter.subscribe(observable, new TokenCallback(presenter));
        }
    }
}
