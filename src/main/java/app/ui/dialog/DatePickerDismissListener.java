/*
 * On dismissal it only checks that the stored DatePickerDialog reference is non-null, which throws
 * NullPointerException if it is null; the DialogInterface argument is ignored.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Objects;

public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    public final DatePickerDialog dialog;

    public DatePickerDismissListener(DatePickerDialog datePickerDialog) {
        this.dialog = datePickerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Objects.requireNonNull(this.dialog);
    }
}
