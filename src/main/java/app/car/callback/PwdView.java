/*
 * Callback contract for the password flow. Seven int/String callbacks report the action, failure
 * and result stages, and five show methods take plain strings. Two more deliver the control-code
 * bean and the password-startup bean.
 */
package app.car.callback;

import com.syvato.toc.common.bean.CarControlCodeReturnBean;
import com.syvato.toc.common.bean.PwdStartupReturnBean;

import app.base.IBaseView;

public interface PwdView extends IBaseView {
    void onPwdAction(int i, String str);

    void onPwdActionFail(int i, String str);

    void onPwdError(int i, String str);

    void onPwdFail(int i, String str);

    void onPwdLoadFail(int i, String str);

    void onPwdRequestFail(int i, String str);

    void onPwdResult(int i, String str);

    void showPwdAlert(String str);

    void showPwdControlCode(CarControlCodeReturnBean carControlCodeReturnBean);

    void showPwdHint(String str);

    void showPwdMessage(String str);

    void showPwdNotice(String str);

    void showPwdStartup(PwdStartupReturnBean pwdStartupReturnBean);

    void showPwdToast(String str);
}
