/*
 * Receives the results of StationPresenter's loaders; showSites and showDealers also get the
 * refreshTitle flag the load was started with.
 */
package app.station.view;

import com.syvato.toc.battery.http.bean.BatterySitesList;
import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.IBaseView;

/**
 * 换电站和经销商相关视图接口。
 */
public interface StationView extends IBaseView {
    void showSites(BatterySitesList sites,boolean refreshTitle);
    /**
     * Called with null when the vehicle status request fails.
     */
    void showVehicleStatus(VehicleStatusReturnBean vehicleStatusReturnBean);
    void showDealers(DealerStoresBean dealers,boolean refreshTitle);
}
