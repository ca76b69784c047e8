package app.ui.dialog;

import com.syvato.toc.common.dialog.DatePickerDialog;
import com.syvato.toc.common.time.picker.DatePickerView;

import java.util.Date;

/**
 * Holds the date picker dialog and keeps its selected date in step with the picker's wheels.
 */
public final class DatePickerWrapper implements DatePickerView.OnDateSelectedListener {
    public final DatePickerDialog dialog;

    public DatePickerWrapper(DatePickerDialog datePickerDialog) {
        this.dialog = datePickerDialog;
    }

    @Override
    public void onDateSelected(DatePickerView view, Date date) {
        dialog.selectedDate = date;
    }
}
