/*
 * Checks a typed verification code against the server for the phone number on the code-verify
 * screen. The presenter's repository normalizes the phone number, and the code is checked for
 * emptiness. Only when both are present is checkVerifyCode sent, with a loading view and a
 * StringTextCallback; otherwise only a log line is written.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.car.activity.CarSettingCodeVerifyActivity;
import com.syvato.toc.common.BaseApplication;

import java.util.Objects;

import app.common.AppLogger;
import app.http.api.HttpManager;
import app.vehicle.presenter.StringTextCallback;
import app.vehicle.presenter.TravelPresenter;

public final class CodeVerifyCheckClickListener implements View.OnClickListener {
    public final CarSettingCodeVerifyActivity target;

    @Override
    public final void onClick(View v) {
        CarSettingCodeVerifyActivity activity = target;
        TravelPresenter presenter = (TravelPresenter) activity.presenter;
        Editable phoneText = activity.mEtSafetyPhone.getText();
        Objects.requireNonNull(phoneText);
        String phone = phoneText.toString();
        Editable codeText = activity.mEtSafetyVerifyCode.getText();
        Objects.requireNonNull(codeText);
        String codeInput = codeText.toString();
        // If validatePhone returns null or empty, the flow stops before the code field is looked
        // at.
        String verifyPhoneNumber = presenter.repository.validatePhone(phone);
        boolean empty = TextUtils.isEmpty(verifyPhoneNumber);
        io.reactivex.Observable obs = null;
        if (!empty) {
            String emptyTip = BaseApplication.instance.getString(2131821042);
            String code;
            // the code must be non-empty both as typed and after trimming
            if (CommonUtils.checkEmpty(codeInput, emptyTip)
                    || CommonUtils.checkEmpty(code = codeInput.trim(), emptyTip)) {
                code = null;
            }
            if (!TextUtils.isEmpty(code)) {
                obs = HttpManager.createApiService().checkVerifyCode(verifyPhoneNumber, code);
            }
        }
        if (obs == null) {
            AppLogger.log(3, presenter.tag, "CarSettingCodeVerifyPresenter checkVerifyCode: mResponseBodyObservable is null ");
        } else {
            presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
            presenter.subscribe(obs, new StringTextCallback(presenter));
        }
    }

    public CodeVerifyCheckClickListener(CarSettingCodeVerifyActivity activity) {
        target = activity;
    }
}
