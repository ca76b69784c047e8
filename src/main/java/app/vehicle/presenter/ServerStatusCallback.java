/*
 * Handles a vehicle action response body for a VehicleStatusPresenter's view. Failures go to
 * onVehicleAction. A success body is parsed as a raw ResponseBean, and its status_code and
 * error_msg are passed to onVehicleResult.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import okhttp3.ResponseBody;

/**
 * Shows the status code and message returned by the server.
 */
public class ServerStatusCallback extends ResultObserver<ResponseBody> {
    public final VehicleStatusPresenter presenter;

    public ServerStatusCallback(VehicleStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onVehicleAction(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        // Only the envelope fields are read, so the data field is not converted to any particular
        // type here.
        ResponseBean responseBean = (ResponseBean) JsonUtils.fromJsonBean(responseBody, ResponseBean.class);
        presenter.getView2().onVehicleResult(responseBean.getStatus_code(), responseBean.getError_msg());
    }
}
