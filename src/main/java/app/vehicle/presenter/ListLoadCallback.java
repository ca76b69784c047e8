/*
 * Reports the relatives list request to an AccountPresenter's RelativesView and hides the loading
 * indicator before either outcome is shown.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import java.util.List;

/**
 * Passes the loaded relatives list to the view.
 */
public class ListLoadCallback extends ResultObserver {
    public final AccountPresenter presenter;

    public ListLoadCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().showError(message);
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean responseBean = (ResponseBean) data;
        presenter.getView2().hideLoading();
        // The list is passed unchecked from the ResponseBean data; a data value that is not a list
        // throws ClassCastException here.
        presenter.getView2().showRelatives((List) ((ResponseBean) responseBean).getData());
    }
}
