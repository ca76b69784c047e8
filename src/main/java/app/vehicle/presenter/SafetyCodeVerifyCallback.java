/*
 * Handles a safety code verify request for a VehicleStatusPresenter's view; success refreshes the
 * view without reading the body.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;

import com.tencent.mmkv.MMKV;

import okhttp3.ResponseBody;

/**
 * Reports success and marks the safety code as checked.
 */
public class SafetyCodeVerifyCallback extends ResultObserver<ResponseBody> {
    public final VehicleStatusPresenter presenter;

    public SafetyCodeVerifyCallback(VehicleStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onVehicleFail(code, message);
    }

    @Override
    public void onStringSuccess(String responseBody) {
        presenter.getView2().hideLoading();
        presenter.getView2().onVehicleRefresh();
        // safety_code_checked is set to true only here on success; a failure reported through
        // onVehicleFail leaves the stored value unchanged.
        MMKV.defaultMMKV().encode("safety_code_checked", true);
    }
}
