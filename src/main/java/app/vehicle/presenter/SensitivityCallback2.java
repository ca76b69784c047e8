/*
 * Turns a sensitivity check into a yes or no for a ResultCallback: a failure yields false with the
 * message, and success yields the negation of the bean's result with an empty message.
 */
package app.vehicle.presenter;

import com.syvato.toc.common.bean.SensitivityBean;

import app.base.ResultObserver;
import app.http.api.ResultCallback;

public class SensitivityCallback2 extends ResultObserver {

    public final ResultCallback callback;

    public SensitivityCallback2(CarListPresenter2 presenter, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        callback.onResult(false, message);
    }

    @Override
    public void onSuccess(Object data) {
        SensitivityBean bean = (SensitivityBean) data;
        boolean result = bean.isResult();
        // For example, isResult true gives onResult(false, "").
        callback.onResult(!result, "");
    }
}
