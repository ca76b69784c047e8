/*
 * Records the end date chosen in the date picker on the add-relatives screen and shows it as
 * year-month-day text.
 */
package app.car.listener;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;
import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Date;

import org.joda.time.DateTime;

// 功能: 结束日期选择结果回调.
public final class EndDatePickedListener implements DatePickerDialog.OnDateConfirmListener {
    public final AddRelativesAccountActivity activity;
    public EndDatePickedListener(AddRelativesAccountActivity a) { activity = a; }

    @Override
    public void onDateConfirmed(Date date, Date selected) {
        // Only the second argument is used and the first Date passed in is ignored. endDate holds
        // the same object that the label shows.
        activity.endDate = selected;
        activity.mTvEndDate.setText(new DateTime(selected).toString("YYYY-MM-dd"));
    }
}
