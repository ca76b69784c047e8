/*
 * Handles the confirm tap of the authentication dialog. It reads the typed code from the dialog's
 * password layout and checks its length. It then uses the dialog's callback to reach the
 * BindingAuthenticPresenter, gets a key from the presenter's checkInput on the dialog's text, and
 * sends the code with that key to the verify-code request. The reply goes to a VerifyCodeCallback
 * that also holds the dialog text. Nothing is sent when the callback is null, the key is empty or
 * the code is cleared.
 */
package car.dialog.auth;

import app.common.CommonUtils;
import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.dialog.AuthenticationDialog;
import com.syvato.toc.common.BaseApplication;

import app.car.listener.BindingAuthDialogCallback;
import app.common.AppLogger;
import app.http.api.HttpManager;
import app.vehicle.presenter.BindingAuthenticPresenter;
import app.vehicle.presenter.VerifyCodeCallback;
import io.reactivex.Observable;

public final class ConfirmClickListener implements View.OnClickListener {

    public final AuthenticationDialog dialog;

    @Override
    public final void onClick(View view) {
        String passString = this.dialog.mPasswordLayout.getPassString();
        // Codes shorter than six characters, e.g. "12345", stop here with a toast and make no
        // request.
        if (TextUtils.isEmpty(passString) || passString.length() < 6) {
            CommonUtils.showToast(R.string.please_input_authentication_code);
            return;
        }
        // With no callback set, a code that passes the length check is silently ignored.
        AuthenticationDialog.Callback callback = this.dialog.callback;
        if (callback != null) {
            String text = this.dialog.text;
            BindingAuthenticPresenter presenter =
                    (BindingAuthenticPresenter) ((BindingAuthDialogCallback) callback).target.presenter;
            // An empty key from checkInput leaves observable null, so only the log line below
            // runs.
            String authKey = presenter.api.checkInput(text);
            boolean empty = TextUtils.isEmpty(authKey);
            Observable observable = null;
            if (!empty) {
                // A code equal to this text, as typed or trimmed, counts as no code
                String rejectedText = BaseApplication.appContext.getString(2131821042);
                String code;
                if (app.common.CommonUtils.isEqual(passString, rejectedText)
                        || app.common.CommonUtils.isEqual(code = passString.trim(), rejectedText)) {
                    code = null;
                }
                // When code was cleared above, or the trimmed code is empty, no request is built.
                if (!TextUtils.isEmpty(code)) {
                    observable = HttpManager.createApiService().checkVerifyCode(authKey, code);
                }
            }
            // Null here means either the key was empty or the code was cleared, and both cases
            // only log.
            if (observable == null) {
                AppLogger.log(3, BindingAuthenticPresenter.TAG,
                        "BindingAuthenticPresenter checkVerifyCode: mResponseBodyObservable is null ");
            } else {
                presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
                // Loading is shown before subscribing, so the view shows loading from the moment
                // the request starts.
                presenter.subscribe(observable, new VerifyCodeCallback(presenter, text));
            }
        }
    }

    public ConfirmClickListener(AuthenticationDialog dialog) {
        this.dialog = dialog;
    }
}
