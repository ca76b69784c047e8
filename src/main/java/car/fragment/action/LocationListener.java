/*
 * Receives location fixes for RecommendFragment and hides loading on every callback, even a null
 * one. With error code 0 it stops further updates, stores the coordinates on the fragment, and
 * asks DealerPresenter for dealer info, with DealerInfoCallback handling the reply. Code 12 shows
 * location-permission hints, and other codes change only the loading state.
 */
package car.fragment.action;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.syvato.toc.car.fragment.RecommendFragment;

import app.http.api.HttpManager;
import vehicle.api.CarApi;
import app.vehicle.presenter.DealerInfoCallback;
import app.vehicle.presenter.DealerPresenter;

//定位回调监听器
public class LocationListener  implements AMapLocationListener {
    public final RecommendFragment fragment;
    public LocationListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        RecommendFragment f = fragment;
        //隐藏正在定位View
        f.hideLoading();
        if (aMapLocation != null) {
            //定位成功
            if (aMapLocation.getErrorCode() == 0) {
                //获取当前定位结果
                fragment.locationClient.stopLocation();
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                fragment.latitude = latitude;
                fragment.longitude = longitude;
                //根据经纬度查询附近门店
                DealerPresenter presenter = (DealerPresenter) fragment.presenter;
                // Longitude is passed before latitude, after the fixed "1" argument.
                presenter.subscribe(HttpManager.createService(CarApi.class).getDealerInfo("1", fragment.longitude, fragment.latitude), new DealerInfoCallback(presenter));
            } else if (aMapLocation.getErrorCode() == 12){
                fragment.tv_change_address.setText("请开启定位权限");
                fragment.tv_null_store_hint.setText("开启定位权限后，可查看附近的门店");
            }
        }
    }
}
