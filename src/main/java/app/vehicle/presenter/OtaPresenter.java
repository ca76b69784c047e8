/*
 * Fetches the OTA state for a user and a VIN and reports it to an OtaView. The final showLoading
 * flag is captured by the anonymous observer, so a reply hides the loading text only when this
 * call showed it.
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.OtaView;
import app.common.JsonUtils;
import app.http.api.HttpManager;
import com.syvato.toc.car.bean.CarOTAInfoBean;
import com.google.gson.reflect.TypeToken;

public class OtaPresenter extends BasePresenter<OtaView> {

    public void fetchOtaInfo(String usrId, String vin, final boolean showLoading) {
        if (showLoading) {
            getView2().showLoading("加载中...");
        }
        subscribe(HttpManager.createApiService().getOtaState(usrId, vin), new ResultObserver<okhttp3.ResponseBody>() {
            @Override
            public void onFailure(int code, String message) {
                if (showLoading) {
                    getView2().hideLoading();
                }
                getView2().onOtaResult(code, message);
            }

            @Override
            public void onStringSuccess(String response) {
                if (showLoading) {
                    getView2().hideLoading();
                }
                ResponseBean<CarOTAInfoBean> otaBean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<CarOTAInfoBean>>() {
                }.getType());
                // Success passes the reply's status code and error message along with the data, so
                // the view sees the envelope as well as the OTA info.
                getView2().showOtaDetail(otaBean.getStatus_code(), otaBean.getError_msg(), otaBean.getData());
            }
        });
    }
}
