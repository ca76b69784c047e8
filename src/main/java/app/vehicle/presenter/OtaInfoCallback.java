/*
 * Parses an OTA info response body with Gson and forwards its status code, error message and data
 * bean to the view of a CarInfoPresenter2, leaving the view to judge whether the status means
 * success. Neither path hides the loading indicator; failures go to onPageFail.
 */
package app.vehicle.presenter;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.car.bean.CarOTAInfoBean;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import okhttp3.ResponseBody;

public class OtaInfoCallback extends ResultObserver<ResponseBody> {

    public final CarInfoPresenter2 presenter;

    public OtaInfoCallback(CarInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().onPageFail(code, msg);
    }

    @Override
    public void onStringSuccess(String result) {
        ResponseBean<CarOTAInfoBean> bs = (ResponseBean<CarOTAInfoBean>) JsonUtils.fromJsonType(result, new TypeToken<ResponseBean<CarOTAInfoBean>>() {
        }.getType());
        int statusCode = bs.getStatus_code();
        String error = bs.getError_msg();
        CarOTAInfoBean otaInfoBean = bs.getData();
        presenter.getView2().showOtaInfo(statusCode, error, otaInfoBean);
    }
}
