/*
 * Presenter for a CarControlView that keeps a static tag and the CodeLengthChecker it is given;
 * CarControlCallback and CarControlSafetyCallback reach its view through getView2().
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.CarControlView;
import vehicle.account.CodeLengthChecker;

public class CarControlPresenter extends BasePresenter<CarControlView> {
    public static final String TAG = "n";

    public final CodeLengthChecker repository;

    public CarControlPresenter(CodeLengthChecker repository) {
        this.repository = repository;
    }
}
