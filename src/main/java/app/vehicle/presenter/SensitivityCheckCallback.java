/*
 * Turns a sensitivity check into a boolean and a message for a ResultCallback and never touches a
 * view.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;
import app.http.api.ResultCallback;

import com.syvato.toc.common.bean.SensitivityBean;

/**
 * Reports the sensitivity check to the callback; a passing check is reported as {@code false}.
 */
public class SensitivityCheckCallback extends ResultObserver {
    public final ResultCallback callback;

    /**
     * The presenter argument is not stored.
     */
    public SensitivityCheckCallback(CarListPresenter presenter, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        callback.onResult(false, message);
    }

    @Override
    public void onSuccess(Object data) {
        SensitivityBean sensitivityBean = (SensitivityBean) data;
        // If isResult is false the callback gets true with an empty message, and if it is true the
        // callback gets false. A failure also gives false but carries the server message.
        if (!sensitivityBean.isResult()) {
            callback.onResult(true, "");
        } else {
            callback.onResult(false, "");
        }
    }
}
