/*
 * Requests a verification code for a binding check and shows the server's reply on a ContactView.
 * sendVerifyCode first runs the input through the SpacelessInputValidator and sends the request
 * only when a non-empty value comes back. The raw response body is parsed here into a
 * string-valued ResponseBean.
 */
package app.vehicle.presenter;

import android.text.TextUtils;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.ContactView;
import app.common.AppLogger;
import app.common.JsonUtils;
import com.google.gson.reflect.TypeToken;
import app.http.api.HttpManager;
import vehicle.account.SpacelessInputValidator;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 绑车认证
 */
public class BindingAuthenticPresenter extends BasePresenter<ContactView> {
    public static final String TAG = "g";
    public final SpacelessInputValidator api;

    public BindingAuthenticPresenter(SpacelessInputValidator api) {
        this.api = api;
    }

    public void sendVerifyCode(String tankParams) {
        // The result of checkInput is used as the vin; a null or empty result means no request is
        // made.
        String vin = api.checkInput(tankParams);
        Observable<ResponseBody> responseBody = TextUtils.isEmpty(vin) ? null : HttpManager.createApiService().sendVerifyCode(vin);

        // On that path the method only logs and returns, so the loading indicator is never shown
        // and the view gets no failure callback.
        if (responseBody == null) {
            AppLogger.logWithCaller(3, TAG, "BindingAuthenticPresenter sendVerifyCode: mResponseBodyObservable is null ");
            return;
        }
        getView2().showLoading("加载中...");
        subscribe(responseBody, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String message) {
                getView2().hideLoading();
                getView2().onFailure(code, message);
            }

            @Override
            public void onStringSuccess(String responseBody) {
                getView2().hideLoading();
                // The TypeToken keeps the generic type, so the data field is read as a String
                // before the cast.
                ResponseBean responseBean = (ResponseBean) JsonUtils
                        .fromJsonType(responseBody, new TypeToken<ResponseBean<String>>() {
                        }.getType());
                getView2().showNotice((String) responseBean.getData());
            }
        });
    }
}
