/*
 * Manual refresh of OTA state: on click it fetches OTA info for activity.vin with the stored
 * access token.
 */
package app.car.listener;

import android.view.View;

import app.vehicle.presenter.OtaPresenter;
import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

// 功能: OTA 状态手动刷新.
public final class OtaStateRefreshClickListener implements View.OnClickListener {
    public final CarSettingUpgradeActivity activity;
    public OtaStateRefreshClickListener(CarSettingUpgradeActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        OtaPresenter presenter = (OtaPresenter) activity.presenter;
        String accessToken = activity.getLoginReturnBean().mAccessToken;
        // The last flag is true here, unlike the polling runnable, which passes false.
        presenter.fetchOtaInfo(accessToken, activity.vin, true);
    }
}
