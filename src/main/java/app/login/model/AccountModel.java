/*
 * An empty model type with no fields or methods, held by RegisterPresenter.
 */
package app.login.model;

public class AccountModel {
}
