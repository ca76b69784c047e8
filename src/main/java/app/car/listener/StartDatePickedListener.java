/*
 * Records the start date chosen in the picker on the add-relatives screen and shows it as
 * year-month-day text.
 */
package app.car.listener;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;
import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Date;

import org.joda.time.DateTime;

// 功能: 开始日期选择结果回调.
public final class StartDatePickedListener implements DatePickerDialog.OnDateConfirmListener {
    public final AddRelativesAccountActivity activity;
    public StartDatePickedListener(AddRelativesAccountActivity a) { activity = a; }

    @Override
    public void onDateConfirmed(Date date, Date selected) {
        // Only the second Date argument is kept and the first is ignored, the same as in
        // EndDatePickedListener.
        activity.startDate = selected;
        activity.mTvStartDate.setText(new DateTime(selected).toString("YYYY-MM-dd"));
    }
}
