/*
 * Drives the year/month wheel picker of the traffic query screen. onConfirm turns the chosen
 * labels into a year and a month and ignores a choice equal to the current one. Otherwise it
 * stores the choice on the activity and asks FlowPresenter to fetch flow data for the vehicle with
 * a "year-MM" string. onValueSelected keeps the month column consistent with the chosen year by
 * rebuilding its labels from getMaxMonth.
 */
package app.car.listener;

import android.text.TextUtils;

import com.umeng.R;
import com.syvato.toc.car.activity.TrafficQueryActivity;

import app.vehicle.presenter.FlowPresenter;
import usercenter.ui.WheelDialog;

import java.util.Arrays;

public class TrafficQueryPickerListener implements WheelDialog.Listener {
    public final TrafficQueryActivity activity;

    public TrafficQueryPickerListener(TrafficQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(WheelDialog dialog, String[] selectedValues) {
        dialog.dialog.dismiss();
        // The wheel labels are passed through splitFirst with their year and month suffix
        // characters. The month result has to be a plain number for the parseInt below.
        String year = TrafficQueryActivity.splitFirst(this.activity, selectedValues[0], "年");
        String month = TrafficQueryActivity.splitFirst(this.activity, selectedValues[1], "月");

        // Picking the month already shown only shows a hint. activity.month is an int, so it is
        // compared as text.
        if (year.equals(this.activity.year) && month.equals(String.valueOf(this.activity.month))) {
            this.activity.showToastById(R.string.fbrain_cs_flow_date_notsel);
            return;
        }

        TrafficQueryActivity activity = this.activity;
        activity.year = year;
        // parseInt throws if the month text from splitFirst is not a plain number.
        activity.month = Integer.parseInt(month);
        activity.monthText = month;

        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.year);
        sb.append("-");
        StringBuilder sb2 = new StringBuilder();
        // Months below 10 get a leading zero, so month 3 yields "<year>-03".
        if (this.activity.month < 10) {
            sb2.append("0");
        }
        sb2.append(this.activity.month);
        sb.append(sb2.toString());

        String time = sb.toString();
        FlowPresenter flowPresenter = (FlowPresenter) this.activity.presenter;
        String vin = this.activity.vin;
        flowPresenter.fetchFlow(vin, time);
    }

    @Override
    public void onCancel(WheelDialog dialog) {
        dialog.dialog.dismiss();
    }

    @Override
    public void onValueSelected(WheelDialog dialog, int columnIndex, String selectedValue) {
        String yearValue = "";
        String monthValue = "";
        if (columnIndex == 0) {
            yearValue = selectedValue;
            monthValue = dialog.getSelectedValue(1);
        } else if (columnIndex == 1) {
            yearValue = dialog.getSelectedValue(0);
            monthValue = selectedValue;
        }

        // Only a change in the year column rebuilds the months. Month changes and empty values
        // return early.
        if (columnIndex != 0 || TextUtils.isEmpty(yearValue) || TextUtils.isEmpty(monthValue)) {
            return;
        }

        String year = TrafficQueryActivity.splitFirst(this.activity, yearValue, "年");
        int monthCount = this.activity.getMaxMonth(year);
        // Labels run from "1月" up to "N月", where N comes from getMaxMonth.
        String[] monthArray = new String[monthCount];

        int i = 0;
        while (i < this.activity.getMaxMonth(TrafficQueryActivity.splitFirst(this.activity, yearValue, "年"))) {
            int num = i + 1;
            monthArray[i] = String.valueOf(num) + "月";
            i = num;
        }

        dialog.setValues(1, monthArray);
        int monthIndex = Arrays.asList(monthArray).indexOf(monthValue);
        if (monthIndex < 0) {
            // If the previous month label is not in the new list, for example "9月" when only six
            // months exist, the last month is selected instead.
            monthIndex = monthCount - 1;
        }
        dialog.setSelectedIndex(1, monthIndex);
    }
}
