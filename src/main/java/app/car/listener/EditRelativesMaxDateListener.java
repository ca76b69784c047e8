/*
 * Opens a cancelable date picker for the relative's start date, preset to startDate. When endDate
 * is set, it becomes the latest selectable day. The confirmed pick goes to
 * EditRelativesDateCallback.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.EditRelativesAccountActivity;
import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Date;
import java.util.Objects;

public final class EditRelativesMaxDateListener implements View.OnClickListener {
    public final EditRelativesAccountActivity activity;

    @Override
    public final void onClick(View view) {
        EditRelativesAccountActivity activity = this.activity;
        Objects.requireNonNull(activity);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity);
        datePickerDialog.setDialogCancelable(true);
        datePickerDialog.setDate(activity.startDate);
        Date date = activity.endDate;
        // If there is no end date yet, no upper bound is applied and any date can be picked;
        // otherwise the start date cannot pass the end date.
        if (date != null) {
            datePickerDialog.mDialogPickDatePicker.setMaxDate(date);
        }
        datePickerDialog.setDialogCanceledOnTouchOutside(true);
        datePickerDialog.dateListener = new EditRelativesDateCallback(activity);
        datePickerDialog.showDialog();
    }

    public EditRelativesMaxDateListener(EditRelativesAccountActivity activity) {
        this.activity = activity;
    }
}
