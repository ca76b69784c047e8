/*
 * Handles a vehicle status response for VehicleMapPresenter. It tries to read the vehicle's
 * position, stores it on the presenter, and then requests nearby stores. Stores are requested on a
 * failed request too, just without a position.
 */
package app.community.presenter;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.CarParkReturnBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import java.lang.reflect.Type;
import java.util.Map;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import okhttp3.ResponseBody;

public class VehicleStatusCallback extends ResultObserver<ResponseBody> {
    public final VehicleMapPresenter presenter;
    public final Map params;

    public VehicleStatusCallback(VehicleMapPresenter presenter, Map params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Clears any earlier position, so the store request goes out without vehicle coordinates.
        presenter.vehicleLocation = null;
        presenter.loadNearbyStores(params);
    }

    @Override
    public void onStringSuccess(String json) {
        Type type = new TypeToken<ResponseBean<VehicleStatusReturnBean>>() {
        }.getType();
        ResponseBean<VehicleStatusReturnBean> response = (ResponseBean<VehicleStatusReturnBean>) JsonUtils.fromJsonType(json, type);
        VehicleStatusReturnBean status = response.getData();
        String statusCode = status.statusCode10000;
        // If the field is empty, vehicleLocation keeps whatever value it had before.
        if (!TextUtils.isEmpty(statusCode)) {
            // Removes backslashes so the escaped JSON inside the field can be parsed; for example,
            // {\"mLat\":1.5} becomes {"mLat":1.5}.
            statusCode = statusCode.replace("\\", "");
            if (!TextUtils.isEmpty(statusCode)) {
                CarParkReturnBean bean = (CarParkReturnBean) JsonUtils.fromJsonBean(statusCode, CarParkReturnBean.class);
                presenter.vehicleLocation = new LatLng(bean.mLat, bean.mLng);
            }
        }
        presenter.loadNearbyStores(params);
    }
}
