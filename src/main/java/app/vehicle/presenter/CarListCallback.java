/*
 * Handles a car list response for a CarListPresenter's view. On success it reads the stored login
 * record from the default MMKV instance. When that record exists and the list is non-empty, it
 * saves the first car's vin and the first car itself as the user's active vehicle, then shows the
 * list.
 */
package app.vehicle.presenter;

import android.os.Parcelable;

import app.base.ResponseBean;
import app.base.ResultObserver;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.util.List;

/**
 * Stores the first car as the active vehicle of the logged-in user and shows the list.
 */
public class CarListCallback extends ResultObserver {
    public final CarListPresenter presenter;

    public CarListCallback(CarListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().showError(message);
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean responseBean = (ResponseBean) data;
        presenter.getView2().hideLoading();
        List<CarInfo> resultInfos = (List<CarInfo>) responseBean.getData();
        MMKV mmkvLogin = MMKV.defaultMMKV();
        LoginReturnBean loginInfo = (LoginReturnBean) mmkvLogin
                .decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        // Nothing is stored when no login record is found or the list is null or empty, but
        // showCarOptions still runs with that list.
        if (loginInfo != null && resultInfos != null && !resultInfos.isEmpty()) {
            MMKV.defaultMMKV().encode("extra_car_vin", resultInfos.get(0).vin);
            // The key is the user id followed by ActVehicleInfo, so user id 42 gives
            // 42ActVehicleInfo; the cast needs CarInfo to be Parcelable at run time.
            MMKV.defaultMMKV().encode(loginInfo.mUserInfo.mUserId + "ActVehicleInfo",
                    (Parcelable) resultInfos.get(0));
        }
        presenter.getView2().showCarOptions(resultInfos);
    }
}
