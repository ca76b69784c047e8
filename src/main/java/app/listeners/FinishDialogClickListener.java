/*
 * Dialog button handler that dismisses the dialog and then finishes the verification-code
 * activity, so the dialog is taken down before its owning activity finishes.
 */
package app.listeners;

import android.content.DialogInterface;

import com.syvato.toc.activity.InPutVerifyCodeActivity;
import com.syvato.toc.common.base.BaseActivity;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {

    public final InPutVerifyCodeActivity activity;

    public FinishDialogClickListener(InPutVerifyCodeActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        dialog.dismiss();
        activity.finish();
    }
}
