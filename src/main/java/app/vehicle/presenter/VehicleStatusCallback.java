/*
 * Reports a vehicle status reply to the VehicleStatusPresenter's view: both paths hide the loading
 * text first, failures go to onVehicleError, and the parsed VehicleStatusReturnBean goes to
 * showVehicleInfo.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.google.gson.reflect.TypeToken;

public class VehicleStatusCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final VehicleStatusPresenter presenter;

    public VehicleStatusCallback(VehicleStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onVehicleError(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        // Only the data field reaches the view; the envelope's status code and message are not
        // read here.
        ResponseBean<VehicleStatusReturnBean> bean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<VehicleStatusReturnBean>>() {
        }.getType());
        presenter.getView2().showVehicleInfo(bean.getData());
    }
}
