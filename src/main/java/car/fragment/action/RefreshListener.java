/*
 * Pull-to-refresh handler. Without network it ends the refresh at once and shows a toast. With
 * network it requests this month's travel for vin, then refreshes status and OTA if carInfo is
 * set, or loads the car list otherwise.
 */
package car.fragment.action;

import app.common.CommonUtils;
import app.vehicle.presenter.CarInfoPresenter2;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.map.activity.CarByBikeListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public final CarFragment fragment;

    public RefreshListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        CarFragment f = fragment;
        if (!CommonUtils.isNetworkAvailable(BaseApplication.appContext)) {
            // Finishing here stops the refresh indicator, since this branch makes no request.
            f.refreshLayout.finishRefresh(true);
            f.showToastOnUiThread(BaseApplication.getInstance().getString(2131821435));
        } else {
            ((CarInfoPresenter2) f.presenter).fetchTravelByMonth(f.vin, CarByBikeListActivity.getCurrentYearMonth());
            // The travel request is sent whether or not carInfo is set, and presenter must be a
            // CarInfoPresenter2 or the cast throws.
            if (f.carInfo != null) {
                f.requestVehicleStatus();
                f.requestOtaInfo();
            } else {
                f.loadCarList();
            }
        }
    }
}
