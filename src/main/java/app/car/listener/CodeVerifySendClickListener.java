/*
 * Requests a verification code for the phone number typed on the code-verify screen. The
 * presenter's repository normalizes the number. An empty result leaves obs null and only logs,
 * while a usable number starts sendVerifyCode with a loading view and a StringResultCallback.
 */
package app.car.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.car.activity.CarSettingCodeVerifyActivity;

import java.util.Objects;

import app.common.AppLogger;
import app.http.api.HttpManager;
import app.vehicle.presenter.StringResultCallback;
import app.vehicle.presenter.TravelPresenter;

public final class CodeVerifySendClickListener implements View.OnClickListener {
    public final CarSettingCodeVerifyActivity target;

    @Override
    public final void onClick(View v) {
        CarSettingCodeVerifyActivity activity = target;
        TravelPresenter presenter = (TravelPresenter) activity.presenter;
        Editable phoneText = activity.mEtSafetyPhone.getText();
        Objects.requireNonNull(phoneText);
        String phone = phoneText.toString();
        // No code field is read here, so the phone number alone decides whether a request is made.
        String verifyPhoneNumber = presenter.repository.validatePhone(phone);
        io.reactivex.Observable obs;
        if (TextUtils.isEmpty(verifyPhoneNumber)) {
            obs = null;
        } else {
            obs = HttpManager.createApiService().sendVerifyCode(verifyPhoneNumber);
        }
        if (obs == null) {
            AppLogger.log(3, presenter.tag, "CarSettingCodeVerifyPresenter sendVerifyCode: mResponseBodyObservable is null ");
        } else {
            presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
            // StringResultCallback is given the presenter, so the response is handled there and
            // not in this listener.
            presenter.subscribe(obs, new StringResultCallback(presenter));
        }
    }

    public CodeVerifySendClickListener(CarSettingCodeVerifyActivity activity) {
        target = activity;
    }
}
