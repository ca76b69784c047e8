/*
 * Confirm handler for a setting option dialog. It records the chosen switch value on the activity,
 * then sends the control command for the setting at firstIndex/secondIndex with the option list
 * serialized to JSON.
 */
package app.car.listener;

import android.content.DialogInterface;

import app.common.JsonUtils;
import com.syvato.toc.car.activity.CarSettingSecondActivity;

import java.util.List;

public final class CarSettingSecondSelectListener implements DialogInterface.OnClickListener {
	public final List list;
	public final int secondIndex;
	public final int firstIndex;
	public final int value;
	public final CarSettingSecondActivity activity;

	public CarSettingSecondSelectListener(CarSettingSecondActivity activity, int value, int firstIndex, int secondIndex, List list) {
		this.activity = activity;
		this.value = value;
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
		this.list = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CarSettingSecondActivity activity = this.activity;
		activity.tipDialog.dismissDialog();
		// switchPosition is set before sendControlCommand runs, so the new value is already in
		// place during that call.
		activity.switchPosition = this.value;
		activity.sendControlCommand(this.firstIndex, this.secondIndex, JsonUtils.toJson(this.list));
	}
}
