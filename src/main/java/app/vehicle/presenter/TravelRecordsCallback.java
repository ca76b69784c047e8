/*
 * Same as TravelRecordCallback on success, passing status code, error message and the raw list to
 * showTodoList, but failures are ignored and the view hears nothing.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import java.util.List;

public class TravelRecordsCallback extends ResultObserver {
    public final CarInfoPresenter2 presenter;

    public TravelRecordsCallback(CarInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onSuccess(Object t) {
        ResponseBean todoBeanInfo = (ResponseBean) t;
        List todoBeanList = (List) todoBeanInfo.getData();
        presenter.getView2().showTodoList(todoBeanInfo.getStatus_code(), todoBeanInfo.getError_msg(), todoBeanList);
    }
}
