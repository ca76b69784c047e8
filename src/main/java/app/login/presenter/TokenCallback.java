/*
 * Result observer for RegisterPresenter's view. A failure hides loading and passes the code and
 * message to showError. A success hides loading, parses the body as ResponseBean<String> and shows
 * its data as a toast.
 */
package app.login.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

public class TokenCallback extends ResultObserver<ResponseBody> {
    public final RegisterPresenter presenter;

    public TokenCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().showError(code, msg);
    }

    @SuppressWarnings({"ConstantConditions"})
    @Override
    public void onStringSuccess(String rawData) {
        presenter.getView2().hideLoading();
        // The TypeToken carries the String type argument, so the data field is parsed as the token
        // string passed to showToast.
        ResponseBean<String> token = JsonUtils.fromJsonType(rawData, new TypeToken<ResponseBean<String>>() {
        }.getType());
        presenter.getView2().showToast(token.getData());
    }
}
