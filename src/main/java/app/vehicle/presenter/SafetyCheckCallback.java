/*
 * Completes a safety check for the CarInfoPresenter2's view: failures hide the loading text and go
 * to onAction, while a success ignores the body, hides the text, asks the view to refresh and
 * records the check in MMKV.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;
import okhttp3.ResponseBody;
import com.tencent.mmkv.MMKV;

public class SafetyCheckCallback extends ResultObserver<ResponseBody> {
    public final CarInfoPresenter2 presenter;

    public SafetyCheckCallback(CarInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onAction(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        presenter.getView2().onRefresh();
        // Shares the safety_code_checked key with CarControlSafetyCallback.
        MMKV.defaultMMKV().encode("safety_code_checked", true);
    }
}
