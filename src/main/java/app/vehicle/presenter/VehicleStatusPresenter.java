/*
 * Presenter for a VehicleStatusView holding the ExtendedCarRequestRepository it is given;
 * VehicleStatusCallback reports to its view through getView2().
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.VehicleStatusView;
import vehicle.account.ExtendedCarRequestRepository;

public class VehicleStatusPresenter extends BasePresenter<VehicleStatusView> {

    public final ExtendedCarRequestRepository repository;


    public VehicleStatusPresenter(ExtendedCarRequestRepository repository) {
        this.repository = repository;
    }

}
