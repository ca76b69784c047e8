/*
 * Receives the outcome of the control-code check request. Both paths first hide the loading
 * indicator shown by SafetyCodeCallback and then report to the presenter's view, but only success
 * writes a flag to the default MMKV store.
 */
package app.laboratory.safety;

import com.tencent.mmkv.MMKV;

import app.base.ResultObserver;

import okhttp3.ResponseBody;

public class SafetyCodeResultCallback extends ResultObserver<ResponseBody> {

  public final SafetyCodePresenter presenter;

  public SafetyCodeResultCallback(SafetyCodePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onFailure(int code, String message) {
    presenter.getView2().hideLoading();
    presenter.getView2().onSafetyCodeError(code, message);
  }

  @Override
  public void onStringSuccess(String response) {
    presenter.getView2().hideLoading();
    presenter.getView2().onSafetyCodeSuccess();
    // The flag is written only after a successful response, so a failure leaves any stored value
    // as it was.
    MMKV.defaultMMKV().encode("safety_code_checked", true);
  }
}
