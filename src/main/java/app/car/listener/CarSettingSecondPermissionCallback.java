/*
 * Handles the choice made in a tip dialog on CarSettingSecondActivity. Result 10 opens the system
 * Bluetooth settings with request code 100. Result 11 handles background location with request
 * code 101. Any other result is ignored. The activity's result handlers tell the two flows apart
 * by these codes.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvato.toc.car.activity.CarSettingSecondActivity;
import com.syvato.toc.common.BaseApplication;

import java.util.Objects;

import app.ui.tipdialog.TipDialogHelper;

public final class CarSettingSecondPermissionCallback implements TipDialogHelper.ResultCallback {
    public final CarSettingSecondActivity activity;

    @Override
    public final void onResult(int i) {
        CarSettingSecondActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (i != 10) {
            if (i != 11) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and up, if the system says a rationale should be shown, the permission
                // is requested again in the app. Otherwise the app's details page in system
                // settings opens so the user can grant it there.
                if (activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                    activity.requestPermissions(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 101);
                    return;
                }
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" URI with this app's package name points the settings screen at
                // this app's own details page.
                intent.setData(Uri.fromParts("package", CommonUtils.getPackageName(BaseApplication.context), null));
                activity.startActivityForResult(intent, 101);
                return;
            }
            // Below API 23 there is no runtime permission request, so only the settings page is
            // offered.
            Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent2.setData(Uri.fromParts("package", CommonUtils.getPackageName(BaseApplication.context), null));
            activity.startActivityForResult(intent2, 101);
        } else {
            activity.startActivityForResult(new Intent("android.settings.BLUETOOTH_SETTINGS"), 100);
        }
    }

    public CarSettingSecondPermissionCallback(CarSettingSecondActivity activity) {
        this.activity = activity;
    }
}
