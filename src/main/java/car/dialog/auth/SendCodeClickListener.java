/*
 * Requests a new verification code on click, handing the dialog's current text to the dialog's
 * handler through sendVerifyCode.
 */
package car.dialog.auth;

import android.view.View;

import com.syvato.toc.car.dialog.AuthenticationDialog;

public final class SendCodeClickListener implements View.OnClickListener {

    public final AuthenticationDialog dialog;

    @Override
    public final void onClick(View view) {
        AuthenticationDialog dialog = this.dialog;
        dialog.handler.sendVerifyCode(dialog.text);
    }

    public SendCodeClickListener(AuthenticationDialog dialog) {
        this.dialog = dialog;
    }
}
