/*
 * Relays a relatives-list response to a CarListPresenter2's view: loading is hidden first on both
 * paths, then the error message or the raw list goes to the view.
 */
package app.vehicle.presenter;

import java.util.List;

import app.base.ResponseBean;
import app.base.ResultObserver;

/**
 * 获取亲友列表
 */
public class CarListRefreshCallback extends ResultObserver {

    public final CarListPresenter2 presenter;

    public CarListRefreshCallback(CarListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().showError(msg);
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean response = (ResponseBean) data;
        presenter.getView2().hideLoading();
        // The data is cast without checks, so null data reaches showRelativesEdit as null.
        presenter.getView2().showRelativesEdit((List) response.getData());
    }
}
