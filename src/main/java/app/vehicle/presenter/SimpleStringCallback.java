/*
 * Delivers a string reply to the CarStatusPresenter's view: both paths hide the loading text
 * first, failures go to onPwdLoadFail and the parsed data string goes to showPwdAlert.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.google.gson.reflect.TypeToken;

public class SimpleStringCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final CarStatusPresenter presenter;

    public SimpleStringCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onPwdLoadFail(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        // Only the data field is shown; the envelope's status code and message are not read here.
        ResponseBean<String> lockData = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
        }.getType());
        presenter.getView2().showPwdAlert(lockData.getData());
    }
}
