/*
 * Callback for a two-column year/month wheel dialog on the bike travel list page. While the user
 * scrolls, it rebuilds the month column whenever the year column changes, sized by the activity's
 * maximum month for that year. On confirm it strips the 年 and 月 suffixes, rejects a choice equal
 * to the current year and month with a toast, and otherwise stores the new year, month and today's
 * day on the activity and asks the TravelPresenter for that month's travels.
 */
package app.map.listener;

import android.text.TextUtils;

import com.syvato.toc.R;
import com.syvato.toc.map.activity.CarByBikeListActivity;

import app.map.presenter.TravelPresenter;
import usercenter.ui.WheelDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 年月选择器回调.
 */
public class FavoriteDatePickerListener implements WheelDialog.Listener {

    private final CarByBikeListActivity activity;

    public FavoriteDatePickerListener(CarByBikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(WheelDialog dialog, int index, String value) {
        // index tells which column changed; the other column's current value is read from the
        // dialog so both year and month are known.
        String year = value, month = "";
        if (index == 0) {
            month = dialog.getSelectedValue(1);
        } else if (index == 1) {
            year = dialog.getSelectedValue(0);
            month = value;
        } else {
            // Any other column index clears year, which skips the rebuild below.
            year = "";
        }
        // 年份变化时重建月份列表
        if (index == 0 && !TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
            // Example: if getMaxMonth returns 3 for the chosen year, the column becomes 1月, 2月,
            // 3月.
            String[] maxDays = new String[activity.getMaxMonth(CarByBikeListActivity.takeBeforeSeparator(activity, year, "年"))];
            for (int i = 0; i < activity.getMaxMonth(CarByBikeListActivity.takeBeforeSeparator(activity, year, "年")); i++) {
                maxDays[i] = String.valueOf(i + 1) + "月";
            }
            dialog.setValues(1, maxDays);
            List<String> asList = Arrays.asList(maxDays);
            int index1 = asList.indexOf(month);
            // If the previous month no longer exists, e.g. 12月 when only 3 months are listed, the
            // last listed month is selected instead.
            if (index1 < 0) {
                index1 = maxDays.length - 1;
            }
            dialog.setSelectedIndex(1, index1);
        }
    }

    @Override
    public void onConfirm(WheelDialog dialog, String[] selected) {
        // The wheel's underlying dialog is dismissed by hand here and in onCancel.
        dialog.dialog.dismiss();
        String year = selected[0];
        String month = selected[1];
        year = CarByBikeListActivity.takeBeforeSeparator(activity, year, "年");
        month = CarByBikeListActivity.takeBeforeSeparator(activity, month, "月");
        // Picking the year and month already shown gives a toast and no reload.
        if (year.equals(activity.mYear) && month.equals(String.valueOf(activity.mMonth))) {
            activity.showToastById(R.string.car_by_bike_year_choose);
        } else {
            activity.mYear = year;
            activity.mMonth = Integer.parseInt(month);
            SimpleDateFormat format = new SimpleDateFormat("dd");
            Date dDate = new Date();
            activity.mDay = Integer.parseInt(format.format(dDate));
            // monthfix is the year followed by a two-digit month: month 4 adds 04, month 11 adds
            // 11.
            String monthfix = activity.mYear + (activity.mMonth < 10 ? "0" : "") + activity.mMonth;

            activity.isYearLoaded = true;
            ((TravelPresenter) activity.presenter).getTravelByMonth(activity.mCarVin, monthfix);
        }
    }

    @Override
    public void onCancel(WheelDialog dialog) {
        dialog.dialog.dismiss();
    }
}
