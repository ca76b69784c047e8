/*
 * Handles a safety code check response for a CarStatusPresenter's view. A failure passes its code
 * and message to onPwdAction. On success the parsed string data goes to showPwdToast and
 * safety_code_checked is set to true in the default MMKV instance.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import com.tencent.mmkv.MMKV;

import okhttp3.ResponseBody;

/**
 * 验证安全码
 */
public class SafetyCodeCheckCallback extends ResultObserver<ResponseBody> {
    public final CarStatusPresenter presenter;

    public SafetyCodeCheckCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onPwdAction(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        ResponseBean<String> responseBean = (ResponseBean<String>) JsonUtils
                .fromJsonType(responseBody, new com.google.gson.reflect.TypeToken<ResponseBean<String>>() {
                }.getType());
        presenter.getView2().showPwdToast(responseBean.getData());
        // The flag is written only after the view is updated and never on failure, so a failed
        // check keeps the earlier value.
        MMKV.defaultMMKV().encode("safety_code_checked", true);
    }
}
