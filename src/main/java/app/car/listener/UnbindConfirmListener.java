/*
 * Handles the result of the safety-code dialog for unbinding a car. It shows a loading indicator,
 * then sends an unbind request through the presenter with the current user id, the car's vin and
 * the entered code. Finally it closes the dialog.
 */
package app.car.listener;

import com.syvato.toc.car.activity.UnbindCarActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import vehicle.api.CarApi;
import app.vehicle.presenter.CarInfoListCallback;
import app.vehicle.presenter.VehicleInfoPresenter;
import app.http.api.HttpManager;

public final class UnbindConfirmListener implements SafetyCodeDialog.ResultListener {

    public final UnbindCarActivity activity;

    public UnbindConfirmListener(UnbindCarActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onResult(SafetyCodeDialog safetyCodeDialogIn, String codeStr, boolean codeValidFlag) {
        VehicleInfoPresenter vehicleInfoPresenter = (VehicleInfoPresenter) this.activity.presenter;
        String userID = this.activity.getUserInfo().mUserId;
        String vehicleVin = this.activity.carInfo.vin;
        // The loading indicator is shown before the request is subscribed, so it is already
        // visible while the call runs.
        vehicleInfoPresenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");

        vehicleInfoPresenter.subscribe(
                HttpManager.createService(CarApi.class)
                        .unbindVehicle(userID, vehicleVin, codeStr, null),
                new CarInfoListCallback(vehicleInfoPresenter)
        );
        safetyCodeDialogIn.dismissDialog();
    }
}
