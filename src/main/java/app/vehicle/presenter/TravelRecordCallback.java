/*
 * Passes a list reply to the CarInfoPresenter2's view along with its status code and error
 * message, so showTodoList sees the envelope too; failures go to onDetailError.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import java.util.List;

public class TravelRecordCallback extends ResultObserver {
    public final CarInfoPresenter2 presenter;

    public TravelRecordCallback(CarInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().onDetailError(code, message);
    }

    @Override
    public void onSuccess(Object t) {
        ResponseBean responseBean = (ResponseBean) t;
        // The data field is cast to a raw List, and a null data field passes through as null.
        List todoBeanList = (List) responseBean.getData();
        presenter.getView2().showTodoList(responseBean.getStatus_code(), responseBean.getError_msg(), todoBeanList);
    }
}
