/*
 * Forwards a VehiclePresenter response to its view without parsing. After the loading indicator is
 * hidden, a failure goes to showStatusWarning and a success passes the raw JSON string to
 * showStatusMessage.
 */
package app.map.presenter;

import app.base.ResultObserver;
import okhttp3.ResponseBody;

public class VehicleInfoCallback extends ResultObserver<ResponseBody> {

    public final VehiclePresenter presenter;

    public VehicleInfoCallback(VehiclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().showStatusWarning(code, msg);
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView().hideLoading();
        presenter.getView().showStatusMessage(json);
    }
}
