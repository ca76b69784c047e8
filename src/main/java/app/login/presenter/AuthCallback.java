/*
 * Result observer that reports an outcome to LoginPresenter's view. On failure it hides the
 * loading indicator and shows a warning with the code and message. On success it hides loading,
 * parses the raw body as a ResponseBean<String> and passes its data to setAccount.
 */
package app.login.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

public class AuthCallback extends ResultObserver<ResponseBody> {

    public final LoginPresenter presenter;

    public AuthCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().showWarning(code, msg);
    }

    @SuppressWarnings("unused")
    @Override
    public void onStringSuccess(String rawData) {
        presenter.getView2().hideLoading();
        // The anonymous TypeToken subclass keeps the generic String argument at runtime, so Gson
        // parses the data field as a string.
        ResponseBean<String> str = JsonUtils.fromJsonType(rawData, new TypeToken<ResponseBean<String>>() {
        }.getType());

        presenter.getView2().setAccount(str.getData());
    }
}
