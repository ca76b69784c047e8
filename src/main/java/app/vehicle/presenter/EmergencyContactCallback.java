/*
 * Handles the emergency contact response for a CarListPresenter's view by unwrapping the
 * ResponseBean and passing its data on.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import com.syvato.toc.common.bean.EmergencyContactBean;

/**
 * Passes the emergency contact to the view; failures are ignored.
 */
public class EmergencyContactCallback extends ResultObserver {
    public final CarListPresenter presenter;

    public EmergencyContactCallback(CarListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        ResponseBean responseBean = (ResponseBean) data;
        // Both casts are unchecked at compile time; a response whose data is not an
        // EmergencyContactBean throws ClassCastException here.
        presenter.getView2().showEmergencyContact((EmergencyContactBean) ((ResponseBean) responseBean).getData());
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
