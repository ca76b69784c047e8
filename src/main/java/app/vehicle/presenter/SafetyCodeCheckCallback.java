package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import com.tencent.mmkv.MMKV;

import m.m0;

/**
 * 验证安全码
 */
public class SafetyCodeCheckCallback extends ResultObserver<m0> {
    public final CarStatusPresenter presenter;

    public SafetyCodeCheckCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onFailure(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        // The body is parsed as a ResponseBean carrying a String.
        ResponseBean<String> responseBean = (ResponseBean<String>) JsonUtils
                .fromJsonType(responseBody, new i.g.c.b0.a<ResponseBean<String>>() {
                }.b);
        presenter.getView2().showMessage(responseBean.getData());
        // Marks the safety code as checked once the data has been shown.
        MMKV.defaultMMKV().encode("safety_code_checked", true);
    }
}
