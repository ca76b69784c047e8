/*
 * Dialog confirm handler that closes the dialog and opens the safety-code settings screen, using
 * the activity context held by the owning CarSettingMainActivity.FeatureListener.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.syvato.toc.car.activity.CarSettingMainActivity;

public final class CarSettingCodeSafetyListener implements DialogInterface.OnClickListener {
	public final CarSettingMainActivity.FeatureListener owner;

	public CarSettingCodeSafetyListener(CarSettingMainActivity.FeatureListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the new screen starts, so it is already gone when the user
		// comes back.
		dialog.dismiss();
		// The safety-code screen is started by name; it is built with the safety-code screens.
		Intent intent = new Intent().setClassName(this.owner.activity.activityContext, "com.syvato.toc.car.activity.CarSettingCodeSafetyActivity");
		this.owner.activity.startActivity(intent);
	}
}
