/*
 * Handles the confirm button of a dialog on the car-details screen. It closes the dialog and sends
 * the activateVehicle request for the user and the current car's VIN.
 */
package app.car.listener;

import android.content.DialogInterface;

import app.http.api.HttpManager;
import vehicle.api.CarApi;
import app.vehicle.presenter.CarListCallback;
import app.vehicle.presenter.CarListPresenter;
import com.syvato.toc.car.activity.CarInfoDetailsActivity;

// 功能: 车辆详情页确认对话框点击.
public final class UnbindCarConfirmListener implements DialogInterface.OnClickListener {
    public final CarInfoDetailsActivity activity;
    public UnbindCarConfirmListener(CarInfoDetailsActivity a) { activity = a; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CarListPresenter presenter = (CarListPresenter) activity.presenter;
        String mUserId = activity.getUserInfo().mUserId;
        String vin = activity.currentCar.vin;
        // Loading goes through getView2 on the CarListPresenter, and CarListCallback receives the
        // reply. The which argument is not checked.
        presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
        presenter.subscribe(HttpManager.createService(CarApi.class).activateVehicle(mUserId, vin),
                new CarListCallback(presenter));
    }
}
