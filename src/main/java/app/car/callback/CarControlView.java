/*
 * Callback contract through which car-control work reports edit, set and reset outcomes, command
 * results, request failures, control messages and control-code results back to a screen.
 */
package app.car.callback;

import com.syvato.toc.common.bean.CarControlCodeReturnBean;

import app.base.IBaseView;

public interface CarControlView extends IBaseView {
    void onEditFailure(int i, String str);

    void onCommandResult(int i, String str);

    void onEditSuccess();

    void onSetFailure(int i, String str);

    void onResetFailure(int i, String str);

    void onSetSuccess();

    void onResetSuccess();

    void onRequestFail(int i, String str);

    void showControlMessage(String str);

    void showControlResult(CarControlCodeReturnBean carControlCodeReturnBean);
}
