/*
 * Stateless button listener that only dismisses its dialog, so the one shared INSTANCE serves
 * every caller.
 */
package car.fragment.action;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
