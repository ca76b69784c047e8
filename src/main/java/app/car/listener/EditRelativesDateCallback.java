/*
 * Applies a date picked in DatePickerDialog to the relative being edited. It keeps the Date on the
 * activity, writes its string form into relativesBean and shows it in the start-date view.
 */
package app.car.listener;

import com.syvato.toc.car.activity.EditRelativesAccountActivity;
import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Date;

import org.joda.time.DateTime;

public final class EditRelativesDateCallback implements DatePickerDialog.OnDateConfirmListener {
    public final EditRelativesAccountActivity target;

    @Override
    public final void onDateConfirmed(Date date, Date selected) {
        EditRelativesAccountActivity activity = target;
        activity.startDate = selected;
        // The Joda pattern YYYY-MM-dd gives a four-digit year and a zero-padded month and day
        // joined by hyphens; the first callback argument is not used.
        String dateStr = new DateTime(selected).toString("YYYY-MM-dd");
        activity.relativesBean.startDayStr = dateStr;
        activity.mTvStartDate.setText(dateStr);
    }

    public EditRelativesDateCallback(EditRelativesAccountActivity activity) {
        super();
        target = activity;
    }
}
