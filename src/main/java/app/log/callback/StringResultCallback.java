package app.log.callback;

import com.google.gson.JsonElement;
import com.syvato.framework.network.model.HttpResult;

import app.base.ResultObserver;

/**
 * The avatar upload's answer: the uploaded file's URL goes to the profile screen, which saves it
 * as the head icon; a refused upload is shown there.
 */
public class StringResultCallback extends ResultObserver<HttpResult<JsonElement>> {

    public final UserInfoPresenter presenter;

    public StringResultCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HttpResult<JsonElement> result) {
        presenter.getView2().hideLoading();
        // Needs code "200" as text and a primitive data value. That value is the uploaded file's
        // URL.
        if ("200".equals(result.code) && result.data != null && result.data.isJsonPrimitive()) {
            presenter.getView2().setStreetName(result.data.getAsString());
        } else {
            // Anything else is shown as a refusal with code -1 and the server's message.
            onFailure(-1, result.message);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().showAreaError(code, msg);
    }
}
