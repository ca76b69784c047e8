/*
 * Dialog button handler on the upgrade screen. It dismisses the dialog and then reloads vehicle
 * settings, but only when the activity has car info. With no car info, the click only closes the
 * dialog.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

import java.util.Objects;

public final class CarSettingUpgradeDialogListener implements DialogInterface.OnClickListener {
    public final CarSettingUpgradeActivity activity;

    public CarSettingUpgradeDialogListener(CarSettingUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CarSettingUpgradeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        if (activity.getCarInfo() != null) {
            activity.loadVehicleSettings();
        }
    }
}
