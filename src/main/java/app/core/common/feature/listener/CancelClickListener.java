/*
 * Holds the agreement dialog it was built with and, on any click, closes it through dismissDialog.
 */
package app.core.common.feature.listener;

import android.view.View;

import com.syvato.toc.car.agreement.AgreementDialog;

/**
 * The agreement dialog's cancel button: closes the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final AgreementDialog dialog;

    public CancelClickListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissDialog();
    }
}
