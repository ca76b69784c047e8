/*
 * Presenter bound to a LoginView that only keeps the AccountModel it is given; it sends no
 * requests itself.
 */
package app.login.presenter;

import app.base.BasePresenter;
import app.login.model.AccountModel;
import app.login.view.LoginView;

public class RegisterPresenter extends BasePresenter<LoginView> {

    public final AccountModel model;

    public RegisterPresenter(AccountModel model) {
        this.model = model;
    }
}
