package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.ModifyView;
import app.vehicle.account.CarInfoModel;

/**
 * Presenter for modify views; the TAG value "b1" is kept as it stands.
 */
public class CarInfoPresenter extends BasePresenter<ModifyView> {
    public static final String TAG = "b1";
    public final CarInfoModel model;

    public CarInfoPresenter(CarInfoModel model) {
        this.model = model;
    }
}
