/*
 * Both paths hide the loading indicator on the presenter's view before reporting, so the indicator
 * clears whatever the outcome. A successful body arrives as a string and is parsed here into a
 * ResponseBean of String. Only its data string reaches the view.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.google.gson.reflect.TypeToken;

/**
 * Result of changing the power-on password with the old one: failure goes to onPwdError, success to showPwdNotice.
 */
public class EditPwdCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final CarStatusPresenter presenter;

    public EditPwdCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onPwdError(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        ResponseBean<String> result = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
        }.getType());
        presenter.getView2().showPwdNotice(result.getData());
    }
}
