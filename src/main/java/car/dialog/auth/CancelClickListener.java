/*
 * Closes the authentication dialog passed to the constructor on any click, by calling that
 * dialog's dismissDialog.
 */
package car.dialog.auth;

import android.view.View;

import com.syvato.toc.car.dialog.AuthenticationDialog;

public final class CancelClickListener implements View.OnClickListener {

    public final AuthenticationDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }

    public CancelClickListener(AuthenticationDialog dialog) {
        this.dialog = dialog;
    }
}
