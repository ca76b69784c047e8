/*
 * Result observer for a login-style response on LoginPresenter's view. A failure hides loading and
 * calls showStatusError with the code and message. A success hides loading, parses the body as
 * ResponseBean<LoginReturnBean> and hands its data to showLoginResult.
 */
package app.login.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.LoginReturnBean;

import okhttp3.ResponseBody;

public class LoginCallback extends ResultObserver<ResponseBody> {

    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {

        presenter.getView2().hideLoading();
        presenter.getView2().showStatusError(code, msg);
    }

    @SuppressWarnings({"ConstantConditions", "unused"})
    @Override
    public void onStringSuccess(String rawData) {
        presenter.getView2().hideLoading();
        // The anonymous TypeToken keeps the LoginReturnBean type argument, so Gson builds that
        // bean for the data field.
        ResponseBean<LoginReturnBean> bla = JsonUtils.fromJsonType(rawData, new TypeToken<ResponseBean<LoginReturnBean>>() {
        }.getType());
        presenter.getView2().showLoginResult(bla.getData());
    }
}
