/*
 * When run, resets the upgrade screen to its start view, passing null. It then reloads vehicle
 * settings, but only if car info is present. This is the same guard the upgrade dialog listener
 * uses.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

public final class CarSettingUpgradeRefreshRunnable implements Runnable {
    public final CarSettingUpgradeActivity activity;

    public CarSettingUpgradeRefreshRunnable(CarSettingUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CarSettingUpgradeActivity activity = this.activity;
        activity.changeToStartUpgradeView(null);
        if (activity.getCarInfo() != null) {
            activity.loadVehicleSettings();
        }
    }
}
