/*
 * Reports a list request to a CarListPresenter's view after hiding the loading indicator: the
 * message on failure, or the response data as a list to showCarSummary on success.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import java.util.List;

/**
 * Passes the loaded list to the view.
 */
public class GuardListCallback extends ResultObserver {
    public final CarListPresenter presenter;

    public GuardListCallback(CarListPresenter presenter) {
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
        // The raw List cast does not check elements, so their types are only tested where the view
        // uses them.
        presenter.getView2().showCarSummary(
                (List) ((ResponseBean) responseBean).getData());
    }
}
