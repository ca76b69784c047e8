/*
 * Presenter for a RelativesView that holds an AccountModel; ListLoadCallback and
 * StringDataCallback report through its view.
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.RelativesView;
import app.login.model.AccountModel;

public class AccountPresenter extends BasePresenter<RelativesView> {
    public final AccountModel api;

    public AccountPresenter(AccountModel api) {
        this.api = api;
    }
}
