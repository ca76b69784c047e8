/*
 * Opens a two-column year and month wheel dialog for the traffic query, preselected on the
 * activity's current year and month, with TrafficQueryPickerListener handling the choice. If no
 * year is loaded yet, it asks the presenter to fetch the travel year for the vehicle instead.
 */
package app.car.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.vehicle.presenter.FlowPresenter;
import com.syvato.toc.car.activity.TrafficQueryActivity;
import usercenter.ui.WheelDialog;

public final class TrafficQueryDatePickerClickListener implements View.OnClickListener {
	public final TrafficQueryActivity activity;

	public TrafficQueryDatePickerClickListener(TrafficQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TrafficQueryActivity activity = this.activity;
		if (!TextUtils.isEmpty(activity.year)) {
			// Years run from travelYear, or 2021 when it is empty, through the current year
			// inclusive, e.g. 2021..2024 gives 4 entries.
			int yearCount = TrafficQueryActivity.currentYear() - (TextUtils.isEmpty(activity.travelYear) ? 2021 : Integer.parseInt(activity.travelYear)) + 1;
			// The array is filled from the end, so the oldest year comes first: with 4 entries and
			// a current year of 2024, index 3 gets 2024 and index 0 gets 2021.
			String[] years = new String[yearCount];
			for (int i = 0; i < yearCount; i++) {
				years[yearCount - 1 - i] = String.valueOf(TrafficQueryActivity.currentYear() - i) + "\u5e74";
			}
			// getMaxMonth for the selected year sets how many month entries there are, numbered
			// from 1 up to that count.
			String[] months = new String[activity.getMaxMonth(activity.year)];
			for (int i = 0; i < activity.getMaxMonth(activity.year); i++) {
				months[i] = String.valueOf(i + 1) + "\u6708";
			}
			WheelDialog.Builder builder = new WheelDialog.Builder(activity);
			builder.wheelDialog.columnCount = 2;
			builder.wheelDialog.title = activity.getString(2131821630);
			builder.wheelDialog.message = activity.getString(2131821278);
			builder.setValues(0, years);
			builder.setValues(1, months);
			builder.setSelectedValue(0, activity.year + "\u5e74");
			builder.setSelectedValue(1, String.valueOf(activity.month) + "\u6708");
			builder.setSelectedColor(0, ContextCompat.getColor(activity, 2131099807));
			builder.setSelectedColor(1, ContextCompat.getColor(activity, 2131099807));
			WheelDialog dialog = builder.create();
			dialog.show();
			int yearIndex = 0;
			// Each entry has its suffix stripped and is compared with the selected year; if none
			// matches, index 0, the oldest year, stays selected.
			for (int i = 0; i < yearCount; i++) {
				if (activity.year.equals(years[i].split("\u5e74")[0])) {
					yearIndex = i;
					break;
				}
			}
			// The year index is also set on the shown dialog, in addition to the selected value
			// given to the builder.
			dialog.setSelectedIndex(0, yearIndex);
			dialog.listener = new TrafficQueryPickerListener(activity);
			return;
		}
		((FlowPresenter) activity.presenter).fetchTravelYear(activity.vin);
	}
}
