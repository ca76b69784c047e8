/*
 * Presenter for a CarInfoView holding a VehicleInfoModel; CarInfoListCallback reaches its view
 * through getView2().
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.CarInfoView;
import vehicle.account.VehicleInfoModel;

public class VehicleInfoPresenter extends BasePresenter<CarInfoView> {

    public final VehicleInfoModel model;

    public VehicleInfoPresenter(VehicleInfoModel model){
        this.model = model;
    }
}
