package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.google.gson.reflect.TypeToken;

/**
 * Result of the first power-on password, sent through the reset endpoint while none is set: failure goes to onPwdResult, success to showPwdMessage.
 */
public class ResetPwdCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final CarStatusPresenter presenter;

    public ResetPwdCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        // Loading is hidden on both paths before the view hears the result.
        presenter.getView2().hideLoading();
        presenter.getView2().onPwdResult(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        ResponseBean<String> result = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
        }.getType());
        // Only the envelope's data string reaches the view; its code and message go unread here.
        presenter.getView2().showPwdMessage(result.getData());
    }
}
