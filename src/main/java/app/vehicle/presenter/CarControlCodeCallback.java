/*
 * Delivers a control code to the CarStatusPresenter's view: a failure hides the loading indicator
 * and goes to onPwdRequestFail, and a successful body is parsed into a ResponseBean of
 * CarControlCodeReturnBean whose data goes to showPwdControlCode.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.syvato.toc.common.bean.CarControlCodeReturnBean;
import com.google.gson.reflect.TypeToken;

public class CarControlCodeCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final CarStatusPresenter presenter;

    public CarControlCodeCallback(CarStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onPwdRequestFail(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        // Unlike the failure path, success does not call hideLoading here, so the indicator stays
        // visible unless the view hides it.
        ResponseBean<CarControlCodeReturnBean> dataBean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<CarControlCodeReturnBean>>() {
        }.getType());
        presenter.getView2().showPwdControlCode(dataBean.getData());
    }
}
