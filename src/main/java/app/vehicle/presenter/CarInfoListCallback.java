/*
 * Receives the car-list response for a VehicleInfoPresenter, hides the loading indicator, and
 * passes either the error message or the list to its view. When the list has cars and a login is
 * stored in MMKV, the first car is saved as the active vehicle before the view sees the list.
 */
package app.vehicle.presenter;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.util.List;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.CarInfoView;

public class CarInfoListCallback extends ResultObserver {

    public final VehicleInfoPresenter presenter;

    public CarInfoListCallback(VehicleInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().showError(msg);
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean<List<CarInfo>> response = (ResponseBean<List<CarInfo>>) data;
        presenter.getView2().hideLoading();
        List<CarInfo> list = response.getData();
        // A null or empty list skips storing an active car but still reaches the view.
        if (list != null && !list.isEmpty()) {
            LoginReturnBean info = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
            if (info != null) {
                MMKV.defaultMMKV().encode("extra_car_vin", list.get(0).vin);
                // The active car is stored per user; for user id 42 the key is "42ActVehicleInfo".
                MMKV.defaultMMKV().encode(info.mUserInfo.mUserId + "ActVehicleInfo", list.get(0));
            }
        }
        ((CarInfoView) presenter.getView2()).showCarInfoList(list);
        // Set after the view is updated, on every success, whether or not the list was empty.
        MMKV.defaultMMKV().encode("safety_code_checked", true);
    }
}
