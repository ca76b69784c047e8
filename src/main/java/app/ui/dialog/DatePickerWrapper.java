package app.ui.dialog;

import com.syvato.toc.common.dialog.DatePickerDialog;

import app.listener.EmptyCallback;

/**
 * Holds the date picker dialog so it can serve as an EmptyCallback.
 */
public final class DatePickerWrapper implements EmptyCallback {
    public final DatePickerDialog dialog;

    public DatePickerWrapper(DatePickerDialog datePickerDialog) {
        this.dialog = datePickerDialog;
    }
}
