/*
 * Tells the dialog's listener which full string a wheel moved to, tagged with that wheel's column
 * position.
 */
package usercenter.ui;

import com.syvato.framework.widget.WheelView;

/**
 * 选择变化时响应事件
 */
public final class WheelValueChangedListener implements WheelView.OnValueChangedListener {
    public final WheelDialog wheelDialog;
    public final int position;

    public WheelValueChangedListener(WheelDialog wheelDialog, int position) {
        this.wheelDialog = wheelDialog;
        this.position = position;
    }

    @Override
    public final void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        String[] displayedValues = wheelView.getDisplayedValues();
        // Nothing is reported when the wheel has no displayed values or when no listener is set.
        if (displayedValues != null && wheelDialog.listener != null) {
            // newValue minus the wheel's minimum gives the array index, and a shortened entry is
            // expanded back to its full string before it is passed on.
            String value = wheelDialog.expandTruncated(displayedValues[newValue - wheelView.getMinValue()]);
            wheelDialog.listener.onValueSelected(wheelDialog, position, value);
        }
    }
}
