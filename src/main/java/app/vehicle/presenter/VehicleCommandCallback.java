/*
 * Reports a vehicle command's outcome for a CarInfoPresenter2: loading is hidden first either way,
 * then the raw body string is shown as a hint or the failure code and message go to onLoadFail.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;
import okhttp3.ResponseBody;

public class VehicleCommandCallback extends ResultObserver<ResponseBody> {

    public final CarInfoPresenter2 presenter;

    public VehicleCommandCallback(CarInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().onLoadFail(code, msg);
    }

    @Override
    public void onStringSuccess(String result) {
        presenter.getView2().hideLoading();
        presenter.getView2().showHint(result);
    }
}
