/*
 * Stores the confirmed date as the relative's end date. The Date is saved on the activity,
 * formatted as year-month-day, and the text is written to both relativesBean.endDayStr and the
 * end-date label. The startDate argument is ignored.
 */
package app.car.listener;

import com.syvato.toc.car.activity.EditRelativesAccountActivity;
import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Date;

import org.joda.time.DateTime;

public final class EndDatePickListener implements DatePickerDialog.OnDateConfirmListener {
    public final EditRelativesAccountActivity activity;

    @Override
    public final void onDateConfirmed(Date startDate, Date endDate) {
        // endDate is updated here so the next picker opens at this date and the start-date picker
        // uses it as its upper bound.
        activity.endDate = endDate;
        String dateStr = new DateTime(endDate).toString("YYYY-MM-dd");
        activity.relativesBean.endDayStr = dateStr;
        activity.mTvEndDate.setText(dateStr);
    }

    public EndDatePickListener(EditRelativesAccountActivity activity) {
        this.activity = activity;
    }
}
