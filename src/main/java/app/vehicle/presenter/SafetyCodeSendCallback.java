/*
 * Handles a safety code send request for a CarControlPresenter's view; the response body itself is
 * never read.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;

import com.tencent.mmkv.MMKV;

import okhttp3.ResponseBody;

/**
 * Reports success and clears the safety code check.
 */
public class SafetyCodeSendCallback extends ResultObserver<ResponseBody> {
    public final CarControlPresenter presenter;

    public SafetyCodeSendCallback(CarControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onSetFailure(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        presenter.getView2().onSetSuccess();
        // safety_code_checked is set to false only on success; a failure reported through
        // onSetFailure leaves the flag unchanged.
        MMKV.defaultMMKV().encode("safety_code_checked", false);
    }
}
