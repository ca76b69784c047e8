/*
 * Reports a response to a VehiclePresenter's VehicleStatusView. Both paths first clear the loading
 * indicator. A failure goes to showStatusFailure with its code and message, and a success parses a
 * single VehicleStatusReturnBean and passes it to showVehicleStatus.
 */
package app.map.presenter;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import okhttp3.ResponseBody;

public class VehicleStatusCallback extends ResultObserver<ResponseBody> {

    public final VehiclePresenter presenter;

    public VehicleStatusCallback(VehiclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().showStatusFailure(code, msg);
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView().hideLoading();
        // The payload here is one object, not a list, so the TypeToken names
        // VehicleStatusReturnBean directly.
        ResponseBean<VehicleStatusReturnBean> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<VehicleStatusReturnBean>>() {
        }.getType());
        presenter.getView().showVehicleStatus(bean.getData());
    }
}
