package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.google.gson.reflect.TypeToken;

/**
 * Result of a new power-on password after the SMS check of a forgotten one: failure goes to onPwdFail, success to showPwdHint.
 */
public class OpenPwdCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final CarStatusPresenter presenter;

    public OpenPwdCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        // Loading is hidden on both paths before the view hears the result.
        presenter.getView2().hideLoading();
        presenter.getView2().onPwdFail(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        ResponseBean<String> result = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
        }.getType());
        // Only the envelope's data string reaches the view; its code and message are not read
        // here.
        presenter.getView2().showPwdHint(result.getData());
    }
}
