/*
 * Reports an OTA request's reply to the OtaPresenter's view through the reply envelope alone,
 * hiding the loading text first on both paths.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

public class StatusMessageCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final OtaPresenter presenter;

    public StatusMessageCallback(OtaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onOtaFail(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        // Only the status code and error message are forwarded, so a successful HTTP reply still
        // ends in onOtaError and the view judges the outcome from the code.
        ResponseBean dataBean = JsonUtils.fromJsonBean(response, ResponseBean.class);
        presenter.getView2().onOtaError(dataBean.getStatus_code(), dataBean.getError_msg());
    }
}
