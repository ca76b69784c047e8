package app.core.common.feature.listener;

import android.view.View;

import com.syvato.toc.car.agreement.AgreementDialog;

/**
 * The agreement dialog's confirm button: the user agrees, and the dialog closes.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final AgreementDialog dialog;

    public ConfirmClickListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Closes the dialog the same way the cancel button does.
        dialog.dismissDialog();
    }
}
