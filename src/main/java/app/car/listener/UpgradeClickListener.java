/*
 * Check-for-update button on CarSettingUpgradeActivity that asks the OtaPresenter to fetch OTA
 * info. The request uses the logged-in user's access token and the car's vin, with the flag set to
 * true.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

import app.vehicle.presenter.OtaPresenter;

public final class UpgradeClickListener implements View.OnClickListener {
    public final CarSettingUpgradeActivity target;

    @Override
    public final void onClick(View v) {
        CarSettingUpgradeActivity activity = target;
        ((OtaPresenter) activity.presenter).fetchOtaInfo(activity.getLoginReturnBean().mAccessToken,
                activity.vin, true);
    }

    public UpgradeClickListener(CarSettingUpgradeActivity activity) {
        target = activity;
    }
}
