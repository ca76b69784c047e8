/*
 * Handles location fixes for the navigation map screen. Every successful fix is logged and updates
 * cityName. Only the first fix, guarded by the activity's isLocating flag, goes further: it
 * records the position, requests vehicle status for the activity's vin through VehiclePresenter,
 * shows the location marker and stops the location client. A failed fix is only logged, with its
 * error code and text.
 */
package app.map.listener;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.common.AppLogger;
import app.http.api.HttpManager;
import app.map.presenter.VehiclePresenter;
import app.map.presenter.VehicleStatusCallback;

/**
 * 定位回调，处理位置变更结果。
 *
 * <p>首次定位成功后记录位置、发起请求并停止定位。</p>
 */
public final class NaviLocationListener implements AMapLocationListener {
    public final CarMapNaviMainActivity activity;

    public NaviLocationListener(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                AppLogger.logWithCaller(Log.DEBUG, CarMapNaviMainActivity.TAG, "initMap city = " + location.getCity());
                AppLogger.logWithCaller(Log.DEBUG, CarMapNaviMainActivity.TAG, "initMap address = " + location.getAddress());
                AppLogger.logWithCaller(Log.DEBUG, CarMapNaviMainActivity.TAG, "initMap longitude = " + location.getLongitude());
                AppLogger.logWithCaller(Log.DEBUG, CarMapNaviMainActivity.TAG, "initMap latitude = " + location.getLatitude());
                activity.cityName = location.getCity();
                // isLocating is set before any other work, so a fix that arrives again before
                // stopLocation takes effect does not send a second request. A fix with a nonzero
                // error code never sets the flag.
                if (!activity.isLocating) {
                    activity.isLocating = true;
                    // An existing locationPoint is kept as it is, while currentLatLng is replaced
                    // with this fix.
                    if (activity.locationPoint == null) {
                        activity.locationPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    }
                    activity.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    VehiclePresenter presenter = (VehiclePresenter) activity.presenter;
                    int distance = 10000;
                    presenter.getView().showLoading("加载中...");
                    presenter.subscribe(HttpManager.createApiService().getVehicleStatus(activity.vehicleVin, 5, 6, String.valueOf(distance)),
                            new VehicleStatusCallback(presenter));
                    activity.showLocationMarker();
                    // After this stop, later position changes reach the listener only if the
                    // location client is started again.
                    activity.locationClient.stopLocation();
                }
            } else {
                AppLogger.logWithCaller(Log.DEBUG, CarMapNaviMainActivity.TAG, "initMap location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }

}
