/*
 * Handles a password startup response body for a CarStatusPresenter's view. Failures go to
 * onPwdActionFail with their code and message. A success body is parsed here with a full generic
 * type, so showPwdStartup receives a PwdStartupReturnBean directly.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;

import com.syvato.toc.common.bean.PwdStartupReturnBean;

import app.base.ResponseBean;
import app.common.JsonUtils;

import okhttp3.ResponseBody;
import com.google.gson.reflect.TypeToken;

/**
 * Passes the {@link PwdStartupReturnBean} to the view.
 */
public class PwdStartupCallback extends ResultObserver<ResponseBody> {
    public final CarStatusPresenter presenter;

    public PwdStartupCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onPwdActionFail(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        // Unlike the two-step parse in LongEyeOpenCallback, the TypeToken lets a single parse
        // produce typed data.
        ResponseBean<PwdStartupReturnBean> responseBean = (ResponseBean<PwdStartupReturnBean>) JsonUtils
                .fromJsonType(responseBody, new TypeToken<ResponseBean<PwdStartupReturnBean>>() {
                }.getType());
        presenter.getView2().showPwdStartup(responseBean.getData());
    }
}
