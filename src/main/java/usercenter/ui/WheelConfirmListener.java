/*
 * On a tap of the confirm control, collects the current text of every wheel column in column order
 * and passes the strings to the dialog's listener. Truncated entries are expanded back to their
 * full strings first.
 */
package usercenter.ui;

import android.view.View;

import com.syvato.framework.widget.WheelView;

/**
 * 确认按钮点击事件
 */
public final class WheelConfirmListener implements View.OnClickListener {
    public final WheelDialog wheelDialog;

    public WheelConfirmListener(WheelDialog wheelDialog) {
        this.wheelDialog = wheelDialog;
    }

    @Override
    public final void onClick(View v) {
        WheelDialog dialog = wheelDialog;
        // Confirming is blocked while any column has a false flag. An empty flag array lets the
        // tap through.
        for (int i = 0; i < dialog.selectedFlags.size(); i++) {
            if (!dialog.selectedFlags.valueAt(i)) {
                return;
            }
        }
        if (dialog.listener != null) {
            String[] values = new String[dialog.wheelViews.size()];
            for (int i = 0; i < dialog.wheelViews.size(); i++) {
                WheelView wheelView = dialog.wheelViews.valueAt(i);
                String[] displayedValues = wheelView.getDisplayedValues();
                // A column without displayed values gives an empty string. Otherwise, value minus
                // minimum is the array index: for example, value 5 with minimum 3 reads entry 2.
                values[i] = dialog.expandTruncated(displayedValues == null ? ""
                        : displayedValues[wheelView.getValue() - wheelView.getMinValue()]);
            }
            dialog.listener.onConfirm(dialog, values);
        }
    }
}
