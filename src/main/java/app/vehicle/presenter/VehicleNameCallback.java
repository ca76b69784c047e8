/*
 * Passes the string data of a response to a CarInfoPresenter's showModifyResult, or the failure
 * message to showError, hiding the loading indicator first on both paths.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

public class VehicleNameCallback extends ResultObserver {

    public final CarInfoPresenter presenter;

    public VehicleNameCallback(CarInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().showError(msg);
    }

    @Override
    public void onSuccess(Object data) {
        // Null response data is passed on as null.
        ResponseBean<String> response = (ResponseBean<String>) data;
        presenter.getView2().hideLoading();
        presenter.getView2().showModifyResult(response.getData());
    }
}
