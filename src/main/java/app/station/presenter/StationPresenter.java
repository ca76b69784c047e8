/*
 * Loads swap stations, dealer stores and vehicle status for a StationView, each through subscribe
 * with a ResultObserver that hides the loading indicator and passes the outcome to the view.
 * refreshTitle decides whether a loading indicator is shown first, and it is forwarded unchanged
 * to showSites and showDealers. The callbacks check getView() for null because a response can
 * arrive after the view is gone. showLoading is called on getView() directly, so a view must be
 * attached when a load starts.
 */
package app.station.presenter;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.battery.http.bean.BatterySitesList;
import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.http.api.HttpManager;
import app.station.api.StationApi;
import app.station.repository.StationRepository;
import app.station.view.StationView;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 换电站和经销商 Presenter。
 */
public class StationPresenter extends BasePresenter<StationView> {

    public final StationRepository repository = new StationRepository();

    public StationPresenter() {
    }

    public void loadSites(double longitude, double latitude, double distance, boolean refreshTitle) {
        if (refreshTitle) getView().showLoading("\u52a0\u8f7d\u4e2d...");

        subscribe(
                HttpManager.createService(StationApi.class).getNearbyStations(longitude,latitude,distance),
                new ResultObserver() {
                    @Override
                    public void onFailure(int code, String error) {
                        // As in the other loaders, failure here hides the loading
                        // indicator before the error is shown.
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().showError(error);
                    }

                    @Override
                    public void onSuccess(Object body) {
                        // The body is cast before the null-view check, and its data is then
                        // treated as a BatterySitesList.
                        ResponseBean responseBean = (ResponseBean) body;
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().showSites((BatterySitesList) responseBean.getData(), refreshTitle);
                    }
                });
    }

    public void loadDealers(Map<String, Object> params, boolean refreshTitle) {
        if (refreshTitle) getView().showLoading("\u52a0\u8f7d\u4e2d...");
        subscribe(
                HttpManager.createService(StationApi.class).getDealerList(params),
                new ResultObserver() {
                    @Override
                    public void onFailure(int code, String error) {
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().showError(error);
                    }

                    @Override
                    public void onSuccess(Object body) {
                        ResponseBean responseBean = (ResponseBean) body;
                        if (getView() == null) return;
                        getView().hideLoading();
                        // getData is cast to DealerStoresBean to match the getDealerList response
                        // type.
                        getView().showDealers((DealerStoresBean) responseBean.getData(), refreshTitle);
                    }
                });
    }

    public void loadVehicleStatus(String keyword, int pageNum, int pageSize, String status, boolean refreshTitle) {
        if (refreshTitle) getView().showLoading("\u52a0\u8f7d\u4e2d...");
        // This uses the general API service rather than StationApi, and it takes the body as a raw
        // string through onStringSuccess instead of an already parsed ResponseBean.
        subscribe(
                HttpManager.createApiService().getVehicleStatus(keyword, pageNum, pageSize, status),
                new ResultObserver<ResponseBody>() {
                    @Override
                    public void onFailure(int code, String error) {
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().showError(error);
                        // The view receives null after a failure, so showVehicleStatus must accept
                        // null.
                        getView().showVehicleStatus(null);
                    }

                    @Override
                    public void onStringSuccess(String body) {
                        if (getView() == null) return;
                        getView().hideLoading();
                        // The TypeToken keeps the generic argument through erasure, so getData
                        // yields a VehicleStatusReturnBean rather than a generic map.
                        ResponseBean<VehicleStatusReturnBean> responseBean = JsonUtils.fromJsonType(body, new TypeToken<ResponseBean<VehicleStatusReturnBean>>() {
                        }.getType());
                        getView().showVehicleStatus(responseBean.getData());
                    }
                });
    }
}
