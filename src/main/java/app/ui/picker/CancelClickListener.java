/*
 * Reports a cancel tap to the dialog's listener with both wheels' current displayed values, each
 * null if that wheel has none. The dialog stays open unless the listener closes it.
 */
package app.ui.picker;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final WheelPickerDialog dialog;

    public CancelClickListener(WheelPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != dialog.listener) {
            dialog.listener.onCancel(dialog, WheelPickerDialog.getPrimaryValue(dialog), WheelPickerDialog.getSecondaryValue(dialog));
        }
    }
}
