/*
 * Click handler that asks the upgrade screen's OtaPresenter to fetch OTA info, using the login
 * access token and the activity's VIN.
 */
package app.car.listener;

import android.view.View;

import app.vehicle.presenter.OtaPresenter;
import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

public final class CarSettingUpgradeReloadListener implements View.OnClickListener {
    public final CarSettingUpgradeActivity activity;

    public CarSettingUpgradeReloadListener(CarSettingUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CarSettingUpgradeActivity activity = this.activity;
        // The cast assumes the activity's presenter is an OtaPresenter; any other type throws
        // ClassCastException.
        OtaPresenter presenter = (OtaPresenter) activity.presenter;
        presenter.fetchOtaInfo(activity.getLoginReturnBean().mAccessToken, activity.vin, true);
    }
}
