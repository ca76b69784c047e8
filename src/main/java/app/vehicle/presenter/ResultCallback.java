/*
 * Reports a remote control reply to the ControlPresenter's view, hiding the loading text first on
 * both paths.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;
import app.common.JsonUtils;
import app.base.ResponseBean;
import okhttp3.ResponseBody;

public class ResultCallback extends ResultObserver<ResponseBody> {
    public final ControlPresenter presenter;

    public ResultCallback(ControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onRemoteFail(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        // The body is parsed as a raw ResponseBean and only its envelope is used, so even a
        // successful HTTP reply ends in onRemoteError with the server's status code and message,
        // and the view decides the outcome from them.
        ResponseBean baseBean = JsonUtils.fromJsonBean(response, ResponseBean.class);
        presenter.getView2().onRemoteError(baseBean.getStatus_code(), baseBean.getError_msg());
    }
}
