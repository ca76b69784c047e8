/*
 * Runnable that dismisses the given activity's loading dialog when run, and does nothing if the
 * activity has no dialog, so it can be posted for later.
 */
package app.base;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.LoadingDialog;

 public final class DismissLoadingTask implements Runnable {
    public final BaseActivity activity;

     public DismissLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }
}
