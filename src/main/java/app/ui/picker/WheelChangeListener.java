/*
 * Forwards value changes of the dialog's primary wheel to its listener as displayed text.
 */
package app.ui.picker;

import com.syvato.framework.widget.WheelView;

public class WheelChangeListener implements WheelView.OnValueChangedListener {

    public final WheelPickerDialog dialog;
    
    public WheelChangeListener(WheelPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(WheelView picker, int oldValue, int newValue) {
        String[] displayedValues = dialog.primaryWheel.getDisplayedValues();
        if (null != dialog.listener && null != displayedValues) {
            // Wheel values start at getMinValue, so the text index is newValue minus that value:
            // min 1 and newValue 3 give displayedValues[2]. The picker argument is ignored in
            // favour of primaryWheel.
            dialog.listener.onValueChanged(dialog, displayedValues[newValue - dialog.primaryWheel.getMinValue()]);
        }
    }
}
