/*
 * A shared dismiss listener whose onDismiss only reads BaseDialog.TAG into a local and does
 * nothing else; BaseDialog installs it by default.
 */
package app.ui.dialog.base;

import android.content.DialogInterface;

public final class BaseDialogDismissListener implements DialogInterface.OnDismissListener {

    public static final BaseDialogDismissListener instance = new BaseDialogDismissListener();

    @Override
    public void onDismiss(DialogInterface dialog) {
        String tag = BaseDialog.TAG;
    }
}
