/*
 * Reports a confirm tap to the dialog's listener with both wheels' current displayed values, each
 * null if that wheel has none. Nothing happens when no listener is set.
 */
package app.ui.picker;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final WheelPickerDialog dialog;

    public ConfirmClickListener(WheelPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //点击确认后，通知窗口接口回传数据
        if (null != dialog.listener) {
            dialog.listener.onConfirm(dialog, WheelPickerDialog.getPrimaryValue(dialog), WheelPickerDialog.getSecondaryValue(dialog));
        }
    }
}
