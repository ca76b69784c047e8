/*
 * Presenter for a DealerView that builds its own DealerRepository when constructed;
 * DealerInfoCallback and RecommendListCallback report to its view.
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.DealerView;
import vehicle.account.DealerRepository;

public class DealerPresenter extends BasePresenter<DealerView> {
    public final DealerRepository repository = new DealerRepository();

}
