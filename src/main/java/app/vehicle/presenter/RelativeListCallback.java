/*
 * Reports a relatives list request to a CarListPresenter's view: it hides the loading indicator,
 * then shows the error message or the list.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import java.util.List;

/**
 * Passes the loaded list to the view.
 */
public class RelativeListCallback extends ResultObserver {
    public final CarListPresenter presenter;

    public RelativeListCallback(CarListPresenter presenter) {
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
        // The data is cast to a raw List without checking its elements; a data value that is not a
        // list throws ClassCastException.
        presenter.getView2().showRelativesList((List) ((ResponseBean) responseBean).getData());
    }
}
