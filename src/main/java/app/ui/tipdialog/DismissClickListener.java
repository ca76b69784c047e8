/*
 * Confirm-button listener that TipDialogHelper.bindCallbacks installs on its shared TipDialog,
 * linking the button to the helper's result flow.
 */
package app.ui.tipdialog;

import android.content.DialogInterface;

import app.ui.dialog.base.BaseDialog;

/**
 * Dismisses the tip dialog, then hands the helper's result code to the callback after a short delay.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final TipDialogHelper.ResultCallback callback;
    public final TipDialogHelper tipHelper;

    public DismissClickListener(TipDialogHelper tipDialogHelper, TipDialogHelper.ResultCallback resultCallback) {
        this.tipHelper = tipDialogHelper;
        this.callback = resultCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseDialog baseDialog = this.tipHelper.tipDialog;
        if (baseDialog != null) {
            baseDialog.dismissDialog();
        }
        if (this.callback != null) {
            // The delay lets dismissal finish before the callback, which may relabel and reshow
            // the same dialog, as NetworkCheckCallback does. A null callback means dismiss only.
            this.tipHelper.mainHandler.postDelayed(new CallbackTask(this.tipHelper, this.callback), 150L);
        }
    }
}
