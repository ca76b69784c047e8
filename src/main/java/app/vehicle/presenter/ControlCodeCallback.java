/*
 * Receives a car control-code response as a raw body string for a CarInfoPresenter2, parses it
 * with Gson into a ResponseBean of CarControlCodeReturnBean, and shows the data part on the view.
 * Failures hide the loading indicator and report code and message through onStatusError.
 */
package app.vehicle.presenter;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.CarControlCodeReturnBean;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import okhttp3.ResponseBody;

public class ControlCodeCallback extends ResultObserver<ResponseBody> {
    public final CarInfoPresenter2 presenter;

    public ControlCodeCallback(CarInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStringSuccess(String result) {
        presenter.getView2().hideLoading();
        // The anonymous TypeToken subclass keeps the full generic type so Gson can build the
        // nested data bean.
        ResponseBean<CarControlCodeReturnBean> bs = (ResponseBean<CarControlCodeReturnBean>) JsonUtils.fromJsonType(result, new TypeToken<ResponseBean<CarControlCodeReturnBean>>() {
        }.getType());
        presenter.getView2().showControlCode(bs.getData());
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().onStatusError(code, msg);
    }
}
