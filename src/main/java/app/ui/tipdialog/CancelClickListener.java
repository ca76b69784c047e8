/*
 * Cancel-button listener for the tip dialog. It only dismisses the helper's current dialog and
 * never calls a result callback, so the caller gets no notice of a cancel.
 */
package app.ui.tipdialog;

import android.content.DialogInterface;

import app.ui.dialog.base.BaseDialog;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final TipDialogHelper tipHelper;

    public CancelClickListener(TipDialogHelper tipDialogHelper) {
        this.tipHelper = tipDialogHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseDialog baseDialog = this.tipHelper.tipDialog;
        if (baseDialog != null) {
            baseDialog.dismissDialog();
        }
    }
}
