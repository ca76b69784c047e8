/*
 * Reports an AccountPresenter request to its RelativesView, passing the failure code and message
 * to showError or the response data to showMessage.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

/**
 * Shows the string data returned by the server.
 */
public class StringDataCallback extends ResultObserver {
    public final AccountPresenter presenter;

    public StringDataCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().showError(code, message);
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean responseBean = (ResponseBean) data;
        presenter.getView2().hideLoading();
        // The data is cast to String; any other data type throws ClassCastException here.
        presenter.getView2().showMessage((String) ((ResponseBean) responseBean).getData());
    }
}
