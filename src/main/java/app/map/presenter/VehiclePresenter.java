/*
 * Sends an address query through the API service's addAddrCollect call and passes the parsed
 * CarFavoriteReturnBean list to a VehicleStatusView. The loading indicator is shown first and
 * hidden on both outcomes. A success goes to showStatusItems, and a failure goes to
 * showStatusError with its code and message.
 */
package app.map.presenter;

import com.google.gson.reflect.TypeToken;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.car.favorite.CarFavoriteReturnBean;
import app.http.api.HttpManager;
import app.map.model.VehicleQueryModel;
import app.map.ui.VehicleStatusView;

import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class VehiclePresenter extends BasePresenter<VehicleStatusView> {
    public final VehicleQueryModel model;

    public VehiclePresenter(VehicleQueryModel model) {
        this.model = model;
    }


    public void queryVehicle(String cityCode, String keywords, String latitude, String longitude, double currentLat, double currentLon, int type, String carUuid) {
        getView().showLoading("加载中...");
        // Throws NullPointerException when the model is null, so no request is built without one.
        Objects.requireNonNull(model);
        // Eight arguments are passed in declared order; unlike the route query, no radius is sent.
        Observable<ResponseBody> flowable = HttpManager.createApiService().addAddrCollect(cityCode, keywords, latitude, longitude, currentLat, currentLon, type, carUuid);
        subscribe(flowable, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String msg) {
                getView().hideLoading();
                getView().showStatusError(code, msg);
            }

            @Override
            public void onStringSuccess(String json) {
                getView().hideLoading();
                // The TypeToken keeps the nested list type so the data field is read as a list of
                // CarFavoriteReturnBean.
                ResponseBean<List<CarFavoriteReturnBean>> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<List<CarFavoriteReturnBean>>>() {
                }.getType());
                getView().showStatusItems(bean.getData());
            }
        });
    }
}
