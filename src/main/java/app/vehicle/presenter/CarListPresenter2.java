/*
 * Presenter for a RelativesEditView that only holds a RelativesModel; the list callbacks reach its
 * view through getView2().
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.RelativesEditView;
import vehicle.account.RelativesModel;

public class CarListPresenter2 extends BasePresenter<RelativesEditView> {

    public final RelativesModel model;

    public CarListPresenter2(RelativesModel model) {
        this.model = model;
    }
}
