/*
 * Click handler that finishes the upgrade activity and closes the screen. It ignores which view
 * was clicked and does nothing else.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

public final class CarSettingUpgradeCloseListener implements View.OnClickListener {
    public final CarSettingUpgradeActivity activity;

    public CarSettingUpgradeCloseListener(CarSettingUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
