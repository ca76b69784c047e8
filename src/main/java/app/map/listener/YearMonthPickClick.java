/*
 * Opens a two-column year and month wheel dialog for the bike list, or asks the presenter for the
 * car's travel years when mYear is empty. Year choices run from mTravelYear, or 2021 when it is
 * empty, up to the current year. Month choices run from 1 to getMaxMonth of the selected year. The
 * dialog preselects mYear and mMonth and reports picks to a FavoriteDatePickerListener.
 */
package app.map.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.map.presenter.TravelPresenter;
import usercenter.ui.WheelDialog;
import com.syvato.toc.R;
import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class YearMonthPickClick implements View.OnClickListener {
    public final CarByBikeListActivity activity;

    public YearMonthPickClick(CarByBikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CarByBikeListActivity activity = this.activity;
        if (!TextUtils.isEmpty(activity.mYear)) {
            int currentYear = CarByBikeListActivity.getCurrentYear();
            int temp;
            if (TextUtils.isEmpty(activity.mTravelYear)) {
                temp = 2021;
            } else {
                // mTravelYear must parse as an int, or parseInt throws NumberFormatException; a
                // year later than the current one gives a length of zero or less.
                temp = Integer.parseInt(activity.mTravelYear);
            }

            int length = currentYear - temp + 1;
            String[] yearArr = new String[length];
            // The array is filled from the end: with current year 2024 and start 2022, length is
            // 3, and i = 0, 1, 2 writes "2024年", "2023年" and "2022年" into indexes 2, 1 and 0, so
            // the years ascend.
            for (int i = 0; i < length; i++) {
                yearArr[length - 1 - i] = (CarByBikeListActivity.getCurrentYear() - i) + "年";
            }
            int maxMonth = activity.getMaxMonth(activity.mYear);
            String[] month = new String[maxMonth];
            for (int i = 0, index = 0; i < activity.getMaxMonth(activity.mYear); i++) {
                // index is incremented before use, so the labels run from "1月" up to the maximum
                // month, for example "1月" to "6月" when it is 6.
                month[i] = (++index) + "月";
            }

            WheelDialog.Builder builder = new WheelDialog.Builder(activity);
            builder.wheelDialog.columnCount = 2;
            builder.wheelDialog.title = activity.getString(R.string.car_fav_mapfve_date);
            builder.wheelDialog.message = activity.getString(R.string.car_map_confirm);
            builder.setValues(0, yearArr);
            builder.setValues(1, month);

            builder.setSelectedValue(0, activity.mYear + "年");
            builder.setSelectedValue(1, activity.mMonth + "月");
            builder.setSelectedColor(0, ContextCompat.getColor(activity, R.color.main_black));
            builder.setSelectedColor(1, ContextCompat.getColor(activity, R.color.main_black));

            WheelDialog wheelDialog = builder.create();
            wheelDialog.show();

            // mYear's index is found by the text before "年"; if no year matches, the wheel stays
            // on index 0, the earliest year.
            int yearOffset = 0;
            for (int i = 0; i < length; i++) {
                if (activity.mYear.equals(yearArr[i].split("年")[0])) {
                    yearOffset = i;
                    break;
                }
            }
            wheelDialog.setSelectedIndex(0, yearOffset);
            wheelDialog.listener = new FavoriteDatePickerListener(activity);
        } else {
            ((TravelPresenter) activity.presenter).getTravelYear(activity.mCarVin);
        }
    }
}
