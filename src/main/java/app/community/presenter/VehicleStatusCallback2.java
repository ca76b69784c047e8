/*
 * Reads the vehicle's parking position from a vehicle status response, stores it on the presenter,
 * and then requests nearby stores with the same params. A failed status request first clears
 * vehicleLocation, so the store query goes out without coordinates.
 */
package app.community.presenter;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.CarParkReturnBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import java.util.Map;

import okhttp3.ResponseBody;

public class VehicleStatusCallback2 extends ResultObserver<ResponseBody> {

    public final DealerStorePresenter presenter;
    public final Map params;

    public VehicleStatusCallback2(DealerStorePresenter presenter, Map params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void onFailure(int status, String codeType) {
        presenter.vehicleLocation = null;
        presenter.loadNearbyStores(params);
    }

    @Override
    public void onStringSuccess(String json) {
        ResponseBean<VehicleStatusReturnBean> response = JsonUtils.fromJsonType(json,
                new TypeToken<ResponseBean<VehicleStatusReturnBean>>() {
                }.getType());
        VehicleStatusReturnBean mVehicleStatus = response.getData();
        // statusCode10000 holds the parking data as an escaped JSON string; backslashes are
        // stripped before parsing, and an empty value leaves vehicleLocation as it was.
        String parkJson = mVehicleStatus.statusCode10000;
        if (!TextUtils.isEmpty(parkJson)) {
            parkJson = parkJson.replace("\\", "");
            // Checked again because stripping backslashes can leave nothing to parse.
            if (!TextUtils.isEmpty(parkJson)) {
                CarParkReturnBean mVehicleParking = JsonUtils.fromJsonBean(parkJson, CarParkReturnBean.class);
                // LatLng takes latitude first, then longitude, matching mLat and mLng.
                presenter.vehicleLocation = new LatLng(mVehicleParking.mLat, mVehicleParking.mLng);
            }
        }
        presenter.loadNearbyStores(params);
    }
}
