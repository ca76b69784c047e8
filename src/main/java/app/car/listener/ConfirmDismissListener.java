/*
 * Stateless dialog button handler that only dismisses the dialog; the shared INSTANCE serves any
 * dialog.
 */
package app.car.listener;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public static final ConfirmDismissListener INSTANCE = new ConfirmDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
