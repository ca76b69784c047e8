/*
 * Reports a CarInfoPresenter request to its ModifyView and hides the loading indicator first in
 * both cases.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

/**
 * Shows the message returned by the server as a hint.
 */
public class ErrorMessageCallback extends ResultObserver {
    public final CarInfoPresenter presenter;

    public ErrorMessageCallback(CarInfoPresenter presenter) {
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
        // The hint comes from error_msg, not data, so any data the response carries is ignored.
        presenter.getView2().showModifyHint(((ResponseBean) responseBean).getError_msg());
    }
}
