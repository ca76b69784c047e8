/*
 * Reports the guard record request to a GuardRecordPresenter's view, sending failures to
 * onLoadFailure and a successful list to showEmergencyList.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import app.common.AppLogger;

import java.util.List;

/**
 * Logs the guard record response and passes its list to the view.
 */
public class GuardRecordCallback extends ResultObserver {
    public final GuardRecordPresenter presenter;

    public GuardRecordCallback(GuardRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onLoadFailure(message);
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean responseBean = (ResponseBean) data;
        // The response is logged at level 1 under GuardRecordPresenter's tag before the loading
        // indicator is hidden; the log text uses ResponseBean's string form.
        AppLogger.logWithCaller(1, GuardRecordPresenter.TAG, "getGuardRecord:" + responseBean);
        presenter.getView2().hideLoading();
        presenter.getView2().showEmergencyList((List) ((ResponseBean) responseBean).getData());
    }
}
