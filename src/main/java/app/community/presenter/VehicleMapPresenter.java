/*
 * Loads city lists and nearby dealer stores for a store map view. vehicleLocation is shared with
 * VehicleStatusCallback, which sets or clears it and then calls loadNearbyStores. loadNearbyStores
 * adds that location to the request parameters when one is present. Both requests use the base
 * presenter's subscribe with a ResultObserver, on a StoreService created by HttpManager.
 */
package app.community.presenter;

import com.amap.api.maps.model.LatLng;
import com.syvato.toc.common.bean.DealerStoresBean;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.http.api.HttpManager;
import app.community.callback.ForumSource;
import app.network.service.StoreService;
import app.community.DealerStoreView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VehicleMapPresenter extends BasePresenter<DealerStoreView> {
    /**
     * Null until a vehicle position is parsed; onDetach and a failed status request both reset it
     * to null.
     */
    public LatLng vehicleLocation;
    public final ForumSource repository = new ForumSource();

    @Override
    public void onDetach() {
        vehicleLocation = null;
    }

    public void loadVehicles(boolean showLoading) {
        if (showLoading) {
            // showLoading decides both whether the indicator appears here and whether the
            // callbacks hide it later.
            getView().showLoading("加载中...");
        }
        Objects.requireNonNull(repository);
        subscribe(HttpManager.createService(StoreService.class).getCityList(), new ResultObserver() {
            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    if (showLoading) {
                        getView().hideLoading();
                    }
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(Object data) {
                ResponseBean response = (ResponseBean) data;
                if (getView() != null) {
                    if (showLoading) {
                        getView().hideLoading();
                    }
                    getView().showCities((List) response.getData());
                }
            }
        });
    }

    public final void loadNearbyStores(Map<String, Object> params) {
        // Writes into the caller's map, so vehicleLng and vehicleLat stay in params after the
        // call; with no location the map is left unchanged.
        if (vehicleLocation != null) {
            params.put("vehicleLng", vehicleLocation.longitude);
            params.put("vehicleLat", vehicleLocation.latitude);
        }
        Objects.requireNonNull(repository);
        subscribe(HttpManager.createService(StoreService.class).getDealerList(params), new ResultObserver() {
            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    // The indicator is hidden in both outcomes even though this method never shows
                    // it.
                    getView().hideLoading();
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(Object data) {
                ResponseBean response = (ResponseBean) data;
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showDealerStores((DealerStoresBean) response.getData());
                }
            }
        });
    }
}
