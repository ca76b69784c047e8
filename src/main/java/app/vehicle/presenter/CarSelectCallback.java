/*
 * Handles the car-list response for a CarInfoPresenter2's detail page: the loading indicator is
 * hidden, and on success the first car is saved to MMKV as the active vehicle when a login is
 * stored. The view then gets the status code, error message and list together, so it can judge the
 * outcome itself; transport failures go to onStatusFail with their code.
 */
package app.vehicle.presenter;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.util.List;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.CarDetailView;

public class CarSelectCallback extends ResultObserver {

    public final CarInfoPresenter2 presenter;

    public CarSelectCallback(CarInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().onStatusFail(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean<List<CarInfo>> response = (ResponseBean<List<CarInfo>>) data;
        presenter.getView2().hideLoading();
        List<CarInfo> list = response.getData();
        LoginReturnBean info = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        // The login is read before the null and empty checks on the list.
        if (info != null && list != null && !list.isEmpty()) {
            MMKV.defaultMMKV().encode("extra_car_vin", list.get(0).vin);
            MMKV.defaultMMKV().encode(info.mUserInfo.mUserId + "ActVehicleInfo", list.get(0));
        }
        ((CarDetailView) presenter.getView2()).showCarPage(response.getStatus_code(), response.getError_msg(), list);
    }
}
