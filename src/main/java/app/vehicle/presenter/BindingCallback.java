/*
 * Ends the loading state on a BindingAuthenticPresenter's view, then passes the code and message
 * to onCodeError on failure, or the response's error_msg to showInfo on success.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

/**
 * Shows the message returned by the server.
 */
public class BindingCallback extends ResultObserver {
    public final BindingAuthenticPresenter presenter;

    public BindingCallback(BindingAuthenticPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onCodeError(code, message);
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean responseBean = (ResponseBean) data;
        presenter.getView2().hideLoading();
        presenter.getView2().showInfo(((ResponseBean) responseBean).getError_msg());
    }
}
