/*
 * Click handler on the verification-code screen that clears the entered code and asks the login
 * presenter to send a new code to the stored phone number. The input is cleared before the
 * request, so the new code is typed into an empty field.
 */
package app.listeners;

import android.view.View;

import app.login.presenter.LoginPresenter;

import com.syvato.toc.activity.InPutVerifyCodeActivity;

public final class ResendVerifyCodeClickListener implements View.OnClickListener {

    public final InPutVerifyCodeActivity activity;

    public ResendVerifyCodeClickListener(InPutVerifyCodeActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        InPutVerifyCodeActivity activity = this.activity;
        activity.mPlVerifyCode.clearPass();
        ((LoginPresenter) activity.presenter).sendVerifyCode(activity.phone);
    }
}
