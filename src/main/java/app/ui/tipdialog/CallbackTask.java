/*
 * Runnable that hands the helper's resultCode to a callback.
 */
package app.ui.tipdialog;

public final class CallbackTask implements Runnable {
    public final TipDialogHelper.ResultCallback callback;
    public final TipDialogHelper tipHelper;

    public CallbackTask(TipDialogHelper tipDialogHelper, TipDialogHelper.ResultCallback resultCallback) {
        this.tipHelper = tipDialogHelper;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        // Read when the task runs, not when it is posted, so it sees the latest code set on the
        // helper.
        int i = this.tipHelper.resultCode;
        this.callback.onResult(i);
    }
}
