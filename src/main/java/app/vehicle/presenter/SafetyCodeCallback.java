/*
 * Handles a safety code response for a GuardRecordPresenter's view. A failure passes the message
 * to showLongEyeHint and leaves the stored flag alone. On success the message goes to
 * showLongEyeMessage, and only then is safety_code_checked set in the default MMKV instance.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import com.tencent.mmkv.MMKV;

import okhttp3.ResponseBody;

/**
 * Shows the server message and marks the safety code as checked.
 */
public class SafetyCodeCallback extends ResultObserver<ResponseBody> {
    public final GuardRecordPresenter presenter;

    public SafetyCodeCallback(GuardRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().showLongEyeHint(message);
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView2().hideLoading();
        ResponseBean<String> responseBean = (ResponseBean<String>) JsonUtils.fromJsonType(json, new com.google.gson.reflect.TypeToken<ResponseBean<String>>() {
        }.getType());
        // error_msg is shown rather than data, even though the body is parsed with string data.
        presenter.getView2().showLongEyeMessage(responseBean.getError_msg());
        MMKV.defaultMMKV().encode("safety_code_checked", true);
    }
}
