/*
 * Runnable that reloads the relatives list for the car shown in CarInfoDetailsActivity. It reads
 * the user id and the current car's VIN, calls CarApi.getRelatives through HttpManager, and hands
 * the response to a RelativeListCallback bound to the screen's CarListPresenter.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;

import java.util.Objects;

import app.http.api.HttpManager;
import app.vehicle.presenter.CarListPresenter;
import app.vehicle.presenter.RelativeListCallback;
import vehicle.account.RelativesRepository;
import vehicle.api.CarApi;

public final class CarInfoLoadRunnable implements Runnable {
    public final CarInfoDetailsActivity activity;

    @Override
    public final void run() {
        CarInfoDetailsActivity activity = this.activity;
        // Assumes the presenter is a CarListPresenter and that user info and currentCar are set;
        // if not, the cast or the field reads throw.
        CarListPresenter carListPresenter = (CarListPresenter) activity.presenter;
        String userId = activity.getUserInfo().mUserId;
        String vin = activity.currentCar.vin;
        // Only checks that the model is non-null; the request itself comes from a fresh CarApi
        // service, not from the model.
        Objects.requireNonNull((RelativesRepository) carListPresenter.model);
        carListPresenter.subscribe(HttpManager.createService(CarApi.class).getRelatives(userId, vin), new RelativeListCallback(carListPresenter));
    }

    public CarInfoLoadRunnable(CarInfoDetailsActivity activity) {
        this.activity = activity;
    }
}
