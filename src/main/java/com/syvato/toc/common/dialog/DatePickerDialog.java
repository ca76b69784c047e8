/*
 * Shows a three-wheel year/month/day picker in a dialog and reports the result through
 * OnDateConfirmListener. bindDialog must run first: it styles the wheels, wires the buttons and
 * installs the DatePickerWrapper date listener and the DatePickerDismissListener, both built
 * around this dialog. setDate and setMinDate then push values into the bound picker. On confirm
 * the dialog is dismissed and the listener receives initialDate and selectedDate.
 */
package com.syvato.toc.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.common.time.picker.DatePickerView;

import app.ui.dialog.DatePickerDismissListener;
import app.ui.dialog.DatePickerWrapper;
import app.ui.dialog.base.BaseDialog;
import com.syvato.framework.widget.WheelView;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.dialog_pick_date_cancel)
    public TextView mDialogPickDateCancel;
    @BindView(R.id.dialog_pick_date_confirm)
    public TextView mDialogPickDateConfirm;
    @BindView(R.id.dialog_pick_date_date_picker)
    public DatePickerView mDialogPickDatePicker;

    @BindView(2131297861)
    public View mViewLine;

    /**
     * Both dates start as the construction time, and setDate replaces both with the same Date
     * object.
     */
    public Date selectedDate = new Date();
    public Date initialDate = new Date();
    public OnDateConfirmListener dateListener;

    public DatePickerDialog setDialogCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public DatePickerDialog setDialogCanceledOnTouchOutside(boolean cancelOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOutside);
        }
        return this;
    }

    public DatePickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getThemeResId() {
        // 使用样式资源id来设置dialog样式
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pick_date;
    }

    @Override
    public void bindDialog(Dialog dialog) {
        mDialogPickDateCancel.setOnClickListener(this);
        mDialogPickDateConfirm.setOnClickListener(this);
        DatePickerView picker = mDialogPickDatePicker;
        picker.yearWheelView.setTextSize(24, true);

        picker.monthWheelView.setTextSize(24, true);
        picker.dayWheelView.setTextSize(24, true);

        mDialogPickDatePicker.setShowLabel(false);
        DatePickerView labelPicker = mDialogPickDatePicker;
        labelPicker.yearTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        labelPicker.monthTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        labelPicker.dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        WheelView yearWv = mDialogPickDatePicker.getYearWv();
        WheelView monthWv = mDialogPickDatePicker.getMonthWv();
        WheelView dayWv = mDialogPickDatePicker.getDayWv();

        // The wheels print plain integers through these patterns: year 7 shows as 7年 with no
        // padding, month 3 as 03月 and day 9 as 09日.
        yearWv.setIntegerNeedFormat("%d"+"年");
        monthWv.setIntegerNeedFormat("%02d月");
        dayWv.setIntegerNeedFormat("%02d日");


        // 循环
        mDialogPickDatePicker.setCyclic(true);

        DatePickerView disPicker = mDialogPickDatePicker;
        disPicker.yearWheelView.setLineSpacing(24, true);

        disPicker.monthWheelView.setLineSpacing(24, true);
        disPicker.dayWheelView.setLineSpacing(24, true);


        mDialogPickDatePicker.setShowDivider(true);

        DatePickerView dividerPicker = mDialogPickDatePicker;
        dividerPicker.yearWheelView.setDividerHeight(0.5f, true);

        dividerPicker.monthWheelView.setDividerHeight(0.5f, true);
        dividerPicker.dayWheelView.setDividerHeight(0.5f, true);


        // Seven rows are visible, and the text keeps the size 24 set above rather than shrinking
        // to fit.
        mDialogPickDatePicker.setVisibleItems(7);
        mDialogPickDatePicker.setAutoFitTextSize(false);

        mDialogPickDatePicker.setOnDateSelectedListener(new DatePickerWrapper(this));

        DatePickerDismissListener dismissListener = new DatePickerDismissListener(this);

        this.dialog.setOnDismissListener(dismissListener);
    }

    /**
     * A non-null date is stored in both fields before the wheels move. A null date leaves both
     * fields untouched and only moves the wheels.
     */
    public DatePickerDialog setDate(Date date) {
        if (date != null) {
            selectedDate = date;
            initialDate = date;

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mDialogPickDatePicker.setSelectedYear(calendar.get(Calendar.YEAR), true);
            // Calendar.MONTH counts from 0, so the wheel value is shifted by one: MARCH (2)
            // becomes 3.
            mDialogPickDatePicker.monthWheelView.setSelectedValue(calendar.get(Calendar.MONTH) + 1, true, 0);
            int day = calendar.get(Calendar.DATE);
            mDialogPickDatePicker.dayWheelView.setSelectedValue(day, true, 0);
            // If the day wheel did not land on the requested value, the day is forced by position
            // instead, which counts from 0, so day 31 maps to position 30.
            if (mDialogPickDatePicker.getSelectedDay() != day) {
                mDialogPickDatePicker.setResetDaySelectedPosition(day - 1); // 索引从0开始，减1
            }
        } else {
            Calendar currentTime = Calendar.getInstance();
            // Without a date, the default is today's month and day, 18 years back.
            int y = currentTime.get(Calendar.YEAR) - 18;
            int m = currentTime.get(Calendar.MONTH) + 1;
            int d = currentTime.get(Calendar.DATE);
            mDialogPickDatePicker.setSelectedYear(y, true);
            mDialogPickDatePicker.monthWheelView.setSelectedValue(m, true, 0);
            mDialogPickDatePicker.dayWheelView.setSelectedValue(d, true, 0);
        }
        return this;

    }

    /**
     * A null minimum is ignored, so any bound already set on the picker stays.
     */
    public DatePickerDialog setMinDate(Date date) {
        if (date != null) {
            mDialogPickDatePicker.setMinDate(date);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_pick_date_cancel) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (v.getId() == R.id.dialog_pick_date_confirm) {
            // Confirm dismisses first and then reports, and it reports even when no dialog exists.
            // Cancel only dismisses and never calls the listener.
            if (dialog != null) {
                dialog.dismiss();
            }
            if (dateListener != null) {
                dateListener.onDateConfirmed(initialDate, selectedDate);
            }
        }
    }


    /**
     * Receives the date last given to setDate, or the construction time, together with the current
     * selectedDate.
     */
    public interface OnDateConfirmListener {
        void onDateConfirmed(Date initial, Date selected);
    }

}
