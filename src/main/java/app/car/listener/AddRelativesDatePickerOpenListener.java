/*
 * Opens a date picker for the start date on the add-relative screen. The dialog shows the
 * activity's current startDate and blocks dates before the moment of the click. The picked date
 * goes to StartDatePickedListener, which is built with the same activity.
 * AddRelativesDatePickerSetListener uses this startDate as its own lower bound.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;
import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Date;
import java.util.Objects;

import org.joda.time.DateTime;

public final class AddRelativesDatePickerOpenListener implements View.OnClickListener {
    public final AddRelativesAccountActivity activity;

    public AddRelativesDatePickerOpenListener(AddRelativesAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddRelativesAccountActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity);
        /* 是否可以取消*/
        datePickerDialog.setDialogCancelable(true);
        /* 设置日期的最小值*/
        Date minDate = new DateTime().toDate();
        // The lower bound is computed on each click, so it always reflects the current time rather
        // than when the listener was created.
        datePickerDialog.setMinDate(minDate);
        /* 设置当前日期*/
        datePickerDialog.setDate(activity.startDate);
        /* 是否可以点击外部消失*/
        datePickerDialog.setDialogCanceledOnTouchOutside(true);
        /* 设置选择日期回调*/
        datePickerDialog.dateListener = new StartDatePickedListener(activity);
        datePickerDialog.showDialog();
    }
}
