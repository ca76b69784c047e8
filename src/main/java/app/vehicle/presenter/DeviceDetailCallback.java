/*
 * Reports a device detail request to a CarStatusPresenter's view. Failures go to showDetailError
 * with their code, and a success body is parsed here into a string-valued ResponseBean whose data
 * is shown.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import okhttp3.ResponseBody;

/**
 * Shows the string data returned by the server.
 */
public class DeviceDetailCallback extends ResultObserver<ResponseBody> {
    public final CarStatusPresenter presenter;

    public DeviceDetailCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().showDetailError(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        // The anonymous TypeToken subclass captures ResponseBean<String>, so the data field is
        // read as a String; the loading indicator is hidden before parsing.
        ResponseBean<String> responseBean = (ResponseBean<String>) JsonUtils
                .fromJsonType(responseBody, new com.google.gson.reflect.TypeToken<ResponseBean<String>>() {
                }.getType());
        presenter.getView2().showDeviceDetail(responseBean.getData());
    }
}
