/*
 * Shared, stateless dialog button handler that only dismisses the dialog, whichever button was
 * pressed; INSTANCE lets callers reuse one object.
 */
package app.listeners;

import android.content.DialogInterface;

import com.syvato.toc.activity.LoginOrRegisterActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = LoginOrRegisterActivity.PLACEHOLDER_CODE;
        dialog.dismiss();
    }
}
