/*
 * Refreshes vehicle status and then OTA info, and skips both when the fragment's context reports
 * no network.
 */
package car.fragment.action;

import app.common.CommonUtils;
import com.syvato.toc.car.fragment.CarFragment;

public final class LocationRefreshRunnable implements Runnable {
    public final CarFragment fragment;

    public LocationRefreshRunnable(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CarFragment f = fragment;
        //无网络时不刷新
        if (!CommonUtils.isNetworkAvailable(f.getContext())) {
            return;
        }
        f.requestVehicleStatus();
        f.requestOtaInfo();
    }
}
