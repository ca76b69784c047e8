/*
 * Runnable that writes a log line and asks the OtaPresenter for OTA info, using the stored access
 * token and activity.vin.
 */
package app.car.listener;

import app.common.AppLogger;
import app.vehicle.presenter.OtaPresenter;
import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

// 功能: OTA 状态轮询 Runnable.
public final class OtaStatePollRunnable implements Runnable {
    public final CarSettingUpgradeActivity activity;
    public OtaStatePollRunnable(CarSettingUpgradeActivity a) { activity = a; }

    @Override
    public void run() {
        // run does not post itself again. It passes false as the last flag, where the manual
        // refresh passes true.
        AppLogger.log(0, CarSettingUpgradeActivity.TAG, "mStartGetOTAState is running");
        ((OtaPresenter) activity.presenter).fetchOtaInfo(activity.getLoginReturnBean().mAccessToken, activity.vin, false);
    }
}
