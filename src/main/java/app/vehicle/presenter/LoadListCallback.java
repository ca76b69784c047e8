/*
 * Passes a list response for a CarListPresenter2 to showRelativesSaved after hiding loading. On
 * failure it only hides the loading indicator, so no error message reaches the view.
 */
package app.vehicle.presenter;

import java.util.List;

import app.base.ResponseBean;
import app.base.ResultObserver;

public class LoadListCallback extends ResultObserver {

    public final CarListPresenter2 presenter;

    public LoadListCallback(CarListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean response = (ResponseBean) data;
        presenter.getView2().hideLoading();
        presenter.getView2().showRelativesSaved((List) response.getData());
    }
}
