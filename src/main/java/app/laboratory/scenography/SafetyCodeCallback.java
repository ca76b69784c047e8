/*
 * Handles the result of a LaboratoryFragment's SafetyCodeDialog, and dismisses the dialog in every
 * case. On success, the entered code and the user's id go to the checkControlCode endpoint through
 * the fragment's SafetyCodePresenter. On failure, the car-setting upgrade activity is opened by
 * its class name. SafetyCodeResultCallback receives the response and hides the loading indicator
 * shown here.
 */
package app.laboratory.scenography;

import android.content.Intent;

import com.syvato.laboratory.fragment.LaboratoryFragment;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import java.util.Objects;

import app.http.api.HttpManager;
import app.laboratory.safety.SafetyCodePresenter;
import app.laboratory.safety.SafetyCodeResultCallback;

public final class SafetyCodeCallback implements SafetyCodeDialog.ResultListener {
  public final LaboratoryFragment fragment;

  public SafetyCodeCallback(LaboratoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResult(SafetyCodeDialog dialog, String result, boolean success) {
    LaboratoryFragment self = fragment;

    self.safetyCodeDialog.dismissDialog();
    if (success) {
      // The cast requires the fragment's presenter to be a SafetyCodePresenter.
      SafetyCodePresenter presenter = (SafetyCodePresenter) self.presenter;
      // The value sent as the car id is the user's mUserId.
      String carId = self.getUserInfo().mUserId;
      presenter.getView2().showLoading("加载中...");
      // Stops with NullPointerException before any request is made if the presenter was built
      // without a config; by then the loading indicator is already showing.
      Objects.requireNonNull(presenter.config);
      presenter.subscribe(HttpManager.getHttpService().checkControlCode(carId, result),
          new SafetyCodeResultCallback(presenter));
    } else {
      Intent intent = new Intent();
      // setClassName finds the activity by its name within this context's package, so no
      // compile-time reference to that class is needed.
      intent.setClassName(self.getContext(),
          "com.syvato.toc.car.activity.CarSettingUpgradeActivity");
      self.startActivity(intent);
    }
  }
}
