/*
 * Presenter for a RemoteControlView holding the BaseCarRequestRepository it is given;
 * ResultCallback reports remote control replies to its view through getView2().
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.RemoteControlView;
import vehicle.account.BaseCarRequestRepository;

public class ControlPresenter extends BasePresenter<RemoteControlView> {

    public final BaseCarRequestRepository repository;

    public ControlPresenter(BaseCarRequestRepository repository) {
        this.repository = repository;
    }

}
