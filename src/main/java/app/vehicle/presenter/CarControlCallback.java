/*
 * Relays a car control request's outcome to the view of the CarControlPresenter it was built with,
 * hiding the loading indicator first on both the failure and the success path.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.syvato.toc.common.bean.CarControlCodeReturnBean;
import com.google.gson.reflect.TypeToken;

public class CarControlCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final CarControlPresenter presenter;

    public CarControlCallback(CarControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onRequestFail(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        // The anonymous TypeToken subclass captures the full generic type
        // ResponseBean<CarControlCodeReturnBean>, which a plain class literal cannot express, so
        // the data field is built as that bean.
        ResponseBean<CarControlCodeReturnBean> bean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<CarControlCodeReturnBean>>() {
        }.getType());
        presenter.getView2().showControlResult(bean.getData());
    }
}
