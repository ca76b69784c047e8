/*
 * Opens a cancelable date picker for the relative's end date on EditRelativesAccountActivity. The
 * picker is preset to endDate and uses startDate as the earliest selectable day. A confirmed pick
 * goes to EndDatePickListener.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.EditRelativesAccountActivity;
import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Objects;

public final class EditRelativesDatePickListener implements View.OnClickListener {
    public final EditRelativesAccountActivity activity;

    @Override
    public final void onClick(View view) {
        EditRelativesAccountActivity activity = this.activity;
        Objects.requireNonNull(activity);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity);
        datePickerDialog.setDialogCancelable(true);
        datePickerDialog.setDate(activity.endDate);
        // The minimum keeps the chosen end date from falling before the start date.
        datePickerDialog.setMinDate(activity.startDate);
        datePickerDialog.setDialogCanceledOnTouchOutside(true);
        datePickerDialog.dateListener = new EndDatePickListener(activity);
        datePickerDialog.showDialog();
    }

    public EditRelativesDatePickListener(EditRelativesAccountActivity activity) {
        this.activity = activity;
    }
}
