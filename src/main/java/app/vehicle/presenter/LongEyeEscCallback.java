/*
 * Handles an escape result for a GuardRecordPresenter's view: it hides the loading indicator, then
 * shows either the failure message or the result bean.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import com.syvato.toc.car.bean.LongEyeEscResultBean;

/**
 * Passes the {@link LongEyeEscResultBean} to the view.
 */
public class LongEyeEscCallback extends ResultObserver {
    public final GuardRecordPresenter presenter;

    public LongEyeEscCallback(GuardRecordPresenter presenter) {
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
        // The data is cast directly, so a data value of any other type throws ClassCastException
        // here.
        presenter.getView2().showEscResult((LongEyeEscResultBean) ((ResponseBean) responseBean).getData());
    }
}
