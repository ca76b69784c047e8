/*
 * Parses a vehicle-status body with Gson into a ResponseBean of VehicleStatusReturnBean and shows
 * its data as the detection status on an IntelligentDetectionPresenter's view. Loading is hidden
 * before parsing, so it is cleared even when the body carries no data; failures show the message
 * only, dropping the code.
 */
package app.vehicle.presenter;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import okhttp3.ResponseBody;

public class VehicleStatusCallback2 extends ResultObserver<ResponseBody> {

    public final IntelligentDetectionPresenter presenter;

    public VehicleStatusCallback2(IntelligentDetectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().showError(message);
    }

    @Override
    public void onStringSuccess(String result) {
        presenter.getView2().hideLoading();
        ResponseBean<VehicleStatusReturnBean> response = (ResponseBean<VehicleStatusReturnBean>) JsonUtils.fromJsonType(result, new TypeToken<ResponseBean<VehicleStatusReturnBean>>() {
        }.getType());
        presenter.getView2().showDetectionStatus(response.getData());
    }
}
