/*
 * Takes a reply and passes nothing to any view: failures are ignored, and a success result is only
 * cast to a ResponseBean.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

public class EmptyCallback extends ResultObserver {
    public EmptyCallback(CarInfoPresenter2 carInfoPresenter2) {
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onSuccess(Object t) {
        ResponseBean emptyDataResponseBean = (ResponseBean) t;
    }
}
