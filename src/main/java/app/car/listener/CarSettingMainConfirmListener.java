/*
 * Confirm handler for the activity's confirmDialog: it closes that dialog, then calls
 * turnOnSetting on the same activity.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.CarSettingMainActivity;

public final class CarSettingMainConfirmListener implements DialogInterface.OnClickListener {
	public final CarSettingMainActivity activity;

	public CarSettingMainConfirmListener(CarSettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CarSettingMainActivity activity = this.activity;
		// The dialog is closed first, so it is gone before the setting change begins.
		activity.confirmDialog.dismissDialog();
		activity.turnOnSetting();
	}
}
