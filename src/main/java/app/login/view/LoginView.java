/*
 * Login callbacks that show text or a toast, or report an error or failure with a code and
 * message.
 */
package app.login.view;

import app.base.IBaseView;

public interface LoginView extends IBaseView{

    void showText(String tag);
    void showToast(String message);
    void showError(int code, String msg);

    void showFailure(int code, String msg);
}
