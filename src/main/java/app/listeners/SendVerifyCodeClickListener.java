/*
 * Click handler on the forgot-password screen that starts the resend countdown and then requests a
 * verification code for the entered phone number. The countdown's Disposable is kept on the
 * activity, and its ticks drive a VerifyCodeTimerListener. The request goes through the register
 * presenter with a VerifyCodeCallback.
 */
package app.listeners;

import io.reactivex.Observable;
import android.view.View;

import app.http.api.HttpManager;
import app.common.AppLogger;
import app.client.core.common.util.InputUtils;
import app.login.presenter.RegisterPresenter;
import app.login.presenter.VerifyCodeCallback;

import com.syvato.toc.activity.ForgotPwdActivity;
import com.syvato.toc.common.BaseApplication;

import java.util.Objects;

public final class SendVerifyCodeClickListener implements View.OnClickListener {

    public final ForgotPwdActivity activity;

    public SendVerifyCodeClickListener(ForgotPwdActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        ForgotPwdActivity activity = this.activity;
        // The countdown starts before the phone is checked, so it runs even when an empty phone
        // field means no request is sent.
        activity.disposable = InputUtils.getInstance().startCountdown();
        // Replaces any earlier listener on the shared InputUtils instance.
        InputUtils.getInstance().countdownListener = new VerifyCodeTimerListener(activity);
        RegisterPresenter presenter = (RegisterPresenter) activity.presenter;
        String phone = activity.mEtPhone.getText().toString();
        Objects.requireNonNull(presenter.model);
        Observable observable;
        if (InputUtils.isEmpty(phone, BaseApplication.instance.getResources().getString(2131821083))) {
            observable = null;
        } else {
            // Only spaces are removed; this flow does no trim or format check.
            String cleanPhone = phone.replace(" ", "");
            observable = HttpManager.getHttpService().sendVerifyCode(cleanPhone);
        }
        if (observable == null) {
            AppLogger.logWithCaller(3, presenter.tag, "ForgotPwdPresenter sendVerifyCode: responseBodyObservable is null ");
        } else {
            presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
            presenter.subscribe(observable, new VerifyCodeCallback(presenter));
        }
    }
}
