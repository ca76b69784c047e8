/*
 * Handles the reply to a safety check made for CarControlPresenter: both paths hide the loading
 * indicator, failures go to onCommandResult, and a success shows the returned string message.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.tencent.mmkv.MMKV;
import com.google.gson.reflect.TypeToken;

public class CarControlSafetyCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final CarControlPresenter presenter;

    public CarControlSafetyCallback(CarControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onCommandResult(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        ResponseBean<String> data = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
        }.getType());
        presenter.getView2().showControlMessage(data.getData());
        // Written only on success and after the view has the message, so a failed check never sets
        // the flag; SafetyCheckCallback writes the same key.
        MMKV.defaultMMKV().encode("safety_code_checked", true);
    }
}
