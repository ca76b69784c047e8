/*
 * Shows the flashlight hint toast at most once per activity, when the scan kit reports that the
 * light control has become visible. Every change is logged.
 */
package car.ui.listener.vehiclehealth;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.syvato.toc.car.R;
import com.syvato.toc.car.activity.vehiclehealth.BindScanActivity;

import app.common.AppLogger;

public final class HuaweiLightVisibleListener implements OnLightVisibleCallBack {

    public final BindScanActivity activity;

    public HuaweiLightVisibleListener(BindScanActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        AppLogger.logWithCaller(0, this.activity.logTag, "huaWei scan listener visible=" + visible);
        // lightTipShown is set to true here and never cleared in this class, so later true
        // callbacks only log.
        if (visible && !this.activity.lightTipShown) {
            this.activity.lightTipShown = visible;
            this.activity.showToastById(R.string.vehicle_health_scan_flash_tip);
        }
    }
}
