/*
 * Requests dealer stores for a StoreCityView and adds the vehicle's parking position to the query
 * when one is known. VehicleStatusCallback2 fills vehicleLocation from a vehicle status response,
 * or clears it on failure, before it calls loadNearbyStores, so the position is settled before the
 * store request is built.
 */
package app.community.presenter;

import com.amap.api.maps.model.LatLng;
import com.syvato.toc.common.bean.DealerStoresBean;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.community.StoreCityView;
import app.community.callback.NewsSource;
import app.http.api.HttpManager;
import app.network.service.StoreService;

import java.util.Map;

/**
 * 门店信息
 */
public class DealerStorePresenter extends BasePresenter<StoreCityView> {

    // 车辆停放位置，存在时随门店请求一起提交
    public LatLng vehicleLocation;

    public final NewsSource model = new NewsSource();

    @Override
    public void onDetach() {
        // Cleared on detach so a later attach starts without a stored position.
        vehicleLocation = null;
    }

    /**
     * params is changed in place: the vehicle coordinates are added to the caller's own map before
     * it is sent.
     */
    public final void loadNearbyStores(Map<String, Object> params) {
        if (vehicleLocation != null) {
            params.put("vehicleLng", vehicleLocation.longitude);
            params.put("vehicleLat", vehicleLocation.latitude);
        }
        subscribe(HttpManager.createService(StoreService.class).getDealerList(params), new ResultObserver<ResponseBean<DealerStoresBean>>() {
            @Override
            public void onFailure(int status, String codeType) {
                // Each outcome checks for a view first; with no view attached the result is
                // dropped and no loading state is touched.
                if (getView2() != null) {
                    getView2().hideLoading();
                    getView2().showError(codeType);
                }
            }

            @Override
            public void onSuccess(ResponseBean<DealerStoresBean> json) {
                if (getView2() != null) {
                    getView2().hideLoading();
                    getView2().showDealerStores(json.getData());
                }
            }
        });
    }

}
