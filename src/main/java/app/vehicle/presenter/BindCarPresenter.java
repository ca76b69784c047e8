/*
 * Starts a vehicle binding request for a CarListView and reports the result. bindCar chooses
 * between two CarApi calls depending on whether a location is available and subscribes through the
 * BasePresenter. On success it hands the returned list and the server message to the view. The
 * loading indicator shown at the start is hidden on both outcomes.
 */
package app.vehicle.presenter;

import app.common.CommonUtils;
import android.location.Location;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.CarListView;
import app.http.api.HttpManager;
import app.vehicle.account.BindCarModel;
import vehicle.api.CarApi;
import app.common.AppLogger;

import com.amap.api.maps.model.LatLng;

import io.reactivex.Observable;

import java.util.List;

/**
 * 绑定车辆
 */
public class BindCarPresenter extends BasePresenter<CarListView> {
    public final BindCarModel api;

    public BindCarPresenter(BindCarModel api) {
        this.api = api;
    }

    public void bindCar(String vcode, String vin, Location location) {
        getView2().showLoading("加载中...");
        Observable observable;
        // A null location is allowed and selects the request without coordinates.
        if (location != null) {
            // The raw latitude and longitude are passed through CommonUtils.convertLatLng first,
            // so the converted values, not the device's own, are logged and sent.
            LatLng lng = CommonUtils.convertLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            AppLogger.logWithCaller(0, "BindCarModel",
                    "amapLocation longitude =" + lng.longitude + ",amapLocation.latitude=" + lng.latitude);
            // Longitude is passed before latitude here, the reverse of the LatLng constructor
            // order above.
            observable = HttpManager.createService(CarApi.class).bindVehicleWithLocation(vcode, vin, lng.longitude, lng.latitude);
        } else {
            AppLogger.logWithCaller(0, "BindCarModel", "location is null");
            observable = HttpManager.createService(CarApi.class).bindVehicle(vcode, vin);
        }
        // The observable is raw, so the observer receives Object and casts it; a response whose
        // data is not a List fails the cast in onSuccess.
        subscribe(observable, new ResultObserver() {
            @Override
            public void onFailure(int code, String message) {
                getView2().hideLoading();
                getView2().showFailure(code, message);

            }

            @Override
            public void onSuccess(Object data) {
                ResponseBean responseBean = (ResponseBean) data;
                getView2().hideLoading();
                List dataBean = (List) ((ResponseBean) responseBean).getData();
                getView2().showCarList(dataBean, ((ResponseBean) responseBean).getError_msg());
            }
        });
    }
}
