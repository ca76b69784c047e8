/*
 * Reports a month-travel reply to the CarInfoPresenter2's view, hiding the loading text first on
 * both paths; failures go to onActionFail.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import okhttp3.ResponseBody;
import app.common.JsonUtils;
import com.syvato.toc.common.bean.TravelInfoByMonthReturnBean;
import com.google.gson.reflect.TypeToken;

public class TravelByMonthCallback extends ResultObserver<ResponseBody> {
    public final CarInfoPresenter2 presenter;

    public TravelByMonthCallback(CarInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onActionFail(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        // Although the body is parsed with the TravelInfoByMonthReturnBean type, only the
        // envelope's status code and error message are used, so a success always ends in
        // onPageError with them.
        ResponseBean<TravelInfoByMonthReturnBean> dataBean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<TravelInfoByMonthReturnBean>>() {
        }.getType());
        presenter.getView2().onPageError(dataBean.getStatus_code(), dataBean.getError_msg());
    }
}
