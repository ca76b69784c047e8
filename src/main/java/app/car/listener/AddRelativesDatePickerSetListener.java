/*
 * Opens a date picker for the end date on the add-relative screen. Its lower bound is the
 * activity's startDate, so the end can't be picked before the start; for example, a start on the
 * 10th blocks the 9th and earlier. The dialog opens on the current endDate, and the pick goes to
 * EndDatePickedListener.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;
import com.syvato.toc.common.dialog.DatePickerDialog;

import java.util.Objects;

public final class AddRelativesDatePickerSetListener implements View.OnClickListener {
    public final AddRelativesAccountActivity activity;

    public AddRelativesDatePickerSetListener(AddRelativesAccountActivity activity) {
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
        datePickerDialog.setMinDate(activity.startDate);
        /* 设置当前日期*/
        datePickerDialog.setDate(activity.endDate);
        /* 是否可以点击外部消失*/
        datePickerDialog.setDialogCanceledOnTouchOutside(true);
        /* 设置选择日期回调*/
        datePickerDialog.dateListener = new EndDatePickedListener(activity);
        datePickerDialog.showDialog();
    }
}
