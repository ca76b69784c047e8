/*
 * Presenter for a PwdView that keeps a static tag and the PasswordConfirmChecker it is given;
 * CarControlCodeCallback and SimpleStringCallback report to its view through getView2().
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.PwdView;
import vehicle.account.PasswordConfirmChecker;

public class CarStatusPresenter extends BasePresenter<PwdView> {
    public static final String TAG = "o0";

    public final PasswordConfirmChecker repository;


    public CarStatusPresenter(PasswordConfirmChecker repository) {
        this.repository = repository;
    }


}
