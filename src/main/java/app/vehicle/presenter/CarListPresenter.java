/*
 * Presenter for a ContactsView that holds a RelativesAccountApi; several callbacks in this package
 * report through its view.
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.ContactsView;
import app.vehicle.api.RelativesAccountApi;

public class CarListPresenter extends BasePresenter<ContactsView> {
    public final RelativesAccountApi model;

    public CarListPresenter(RelativesAccountApi model) {
        this.model = model;
    }
}
