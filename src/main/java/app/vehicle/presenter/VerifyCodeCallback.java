/*
 * Handles a verification code response body for a BindingAuthenticPresenter's ContactView and
 * pairs the returned string data with the phone given at construction.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import app.common.JsonUtils;

import okhttp3.ResponseBody;
import com.google.gson.reflect.TypeToken;

/**
 * Shows the returned data together with the phone it was requested for.
 */
public class VerifyCodeCallback extends ResultObserver<ResponseBody> {
    public final BindingAuthenticPresenter presenter;
    /**
     * The phone is fixed per observer, so each request needs its own instance to pair its reply
     * with the right phone.
     */
    public final String phone;

    public VerifyCodeCallback(BindingAuthenticPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onError(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        ResponseBean<String> responseBean = (ResponseBean<String>) JsonUtils
                .fromJsonType(responseBody, new TypeToken<ResponseBean<String>>() {
                }.getType());
        // Failures go to onError without the phone; only success passes it on, after the body is
        // parsed with string data.
        presenter.getView2().showPair(responseBean.getData(), phone);
    }
}
