/*
 * Turns a tip dialog's status code into a system action. Status 10 opens Bluetooth settings;
 * status 11 seeks background location access, either by a runtime request or through the app's
 * details settings page; any other code does nothing. Both location paths use request code 103, so
 * the activity can handle their results alike.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.ui.tipdialog.TipDialogHelper;
import com.syvato.toc.car.activity.CarSettingMainActivity;
import com.syvato.toc.common.BaseApplication;

public final class CarSettingLocationPermissionCallback implements TipDialogHelper.ResultCallback {
	public final CarSettingMainActivity activity;

	public CarSettingLocationPermissionCallback(CarSettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int statusCode) {
		CarSettingMainActivity activity = this.activity;
		if (statusCode != 10) {
			if (statusCode == 11) {
				if (Build.VERSION.SDK_INT >= 23) {
					// shouldShowRequestPermissionRationale returns false after "don't ask again"
					// or before any request, and in that case the settings page is opened instead.
					if (activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION")) {
						activity.requestPermissions(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 103);
					} else {
						Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
						intent.setData(Uri.fromParts("package", CommonUtils.getPackageName(BaseApplication.instance), null));
						activity.startActivityForResult(intent, 103);
					}
				} else {
					// Below API 23 there are no runtime permission calls, so the settings page is
					// the only route.
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.fromParts("package", CommonUtils.getPackageName(BaseApplication.instance), null));
					activity.startActivityForResult(intent, 103);
				}
			}
		} else {
			activity.startActivityForResult(new Intent("android.settings.BLUETOOTH_SETTINGS"), 100);
		}
	}
}
