/*
 * Callbacks for a login screen: login result and success as a LoginReturnBean, car info, a notice
 * and the account text, plus warning, login, status, failure and code errors, each given a code
 * and message.
 */
package app.login.view;

import app.base.IBaseView;

import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;

public interface LoginDataView extends IBaseView {

    void showLoginResult(LoginReturnBean loginReturnBean);

    void showNotice(String message);

    void showWarning(int code, String msg);

    void showLoginError(int code, String msg);

    void showStatusError(int code, String msg);

    void showLoginFailure(int code, String msg);


    void showCodeError(int code, String msg);

    void showLoginSuccess(LoginReturnBean loginReturnBean);

    void showCarInfoResult(CarInfo carInfo);

    void setAccount(String account);

}
