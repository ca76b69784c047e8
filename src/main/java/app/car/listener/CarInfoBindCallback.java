/*
 * Handles the result of a preliminary call on the car details screen and, if it passed, sends the
 * plate update. An error message or error flag ends the flow with a toast. Otherwise,
 * CarListPresenter sends updatePlateNumber with the user id, the car's VIN and the text in
 * inputRef, and GuardListCallback receives the reply. inputRef is shared with
 * CarPlateInputCallback, which fills it.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import vehicle.api.CarApi;
import vehicle.account.RelativesRepository;
import app.vehicle.presenter.CarListPresenter;
import app.vehicle.presenter.GuardListCallback;
import app.http.api.HttpManager;
import app.http.api.ResultCallback;
import com.syvato.toc.car.activity.CarInfoDetailsActivity;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class CarInfoBindCallback implements ResultCallback {
    public final CarInfoDetailsActivity activity;
    public final AtomicReference inputRef;
    public final DialogInterface dialog;

    public CarInfoBindCallback(
            CarInfoDetailsActivity activity,
            AtomicReference inputRef,
            DialogInterface dialog
    ) {
        this.activity = activity;
        this.inputRef = inputRef;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean hasError, String message) {
        CarInfoDetailsActivity activity = this.activity;
        AtomicReference inputRef = this.inputRef;
        DialogInterface dialog = this.dialog;
        Objects.requireNonNull(activity);
        // A non-empty message takes priority: it is shown as-is and ends the flow, even when
        // hasError is false.
        if (!TextUtils.isEmpty(message)) {
            activity.showToast2(message);
            return;
        }
        // An error with no message falls back to a fixed string resource.
        if (hasError) {
            activity.showToastById(2131821374);
            return;
        }
        CarListPresenter presenter = (CarListPresenter) activity.presenter;
        String uid = activity.getUserInfo().mUserId;
        String vin = activity.currentCar.vin;
        // Holds the last text CarPlateInputCallback accepted; an empty or unchanged entry doesn't
        // overwrite it.
        String name = (String) inputRef.get();
        presenter.getView2().showLoading("加载中...");
        RelativesRepository model = (RelativesRepository) presenter.model;
        Objects.requireNonNull(model);
        presenter.subscribe(HttpManager.createService(CarApi.class).updatePlateNumber(uid, vin, name),
                new GuardListCallback(presenter));
        // Reached only on success; both error branches return first, so the dialog stays open
        // after a failure.
        dialog.dismiss();
    }
}
