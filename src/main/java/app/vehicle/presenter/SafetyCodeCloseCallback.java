/*
 * Handles a safety code close request for a CarControlPresenter's view; the response body itself
 * is never read.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;

import com.tencent.mmkv.MMKV;

import okhttp3.ResponseBody;

/**
 * Reports success and clears the safety code check.
 */
public class SafetyCodeCloseCallback extends ResultObserver<ResponseBody> {
    public final CarControlPresenter presenter;

    public SafetyCodeCloseCallback(CarControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onEditFailure(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        presenter.getView2().onEditSuccess();
        // safety_code_checked is set to false only on success; a failure reported through
        // onEditFailure leaves the stored flag unchanged.
        MMKV.defaultMMKV().encode("safety_code_checked", false);
    }
}
