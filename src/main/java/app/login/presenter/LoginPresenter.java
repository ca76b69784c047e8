/*
 * Sits between a LoginDataView and the HTTP service. Each public method first checks its input,
 * using LoginModel for phone numbers. It then builds a request observable from HttpManager and
 * passes it to BasePresenter.subscribe with an anonymous ResultObserver. The observer hides the
 * loading indicator and routes the outcome to a view method. Three flows exist: sending a
 * verification code, logging in, and loading vehicle info, which also writes the vehicle to MMKV.
 */
package app.login.presenter;

import app.common.CommonUtils;
import android.content.res.Resources;
import android.text.TextUtils;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.AppLogger;
import app.common.JsonUtils;
import app.constants.AppConstants;
import app.http.api.ApiService;
import app.http.api.HttpManager;
import app.login.model.LoginModel;
import app.login.view.LoginDataView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.VerifyCodeBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class LoginPresenter extends BasePresenter<LoginDataView> {
    /**
     * Supplies normalizeInput, which turns username and phone input into the form sent to the
     * server.
     */
    public final LoginModel model;

    public LoginPresenter(LoginModel model) {
        this.model = model;
    }

    public void sendVerifyCode(String _phone) {
        String number = model.normalizeInput(_phone);
        Observable<ResponseBody> responseBodyObservable = null;
        if (!TextUtils.isEmpty(number)) {
            responseBodyObservable = HttpManager.getHttpService().sendUserVerifyCode(number);
        }
        // A null observable means the number failed normalization, so nothing is sent and no
        // loading indicator appears.
        if (responseBodyObservable == null) {
            AppLogger.logWithCaller(3, tag, "LoginPresenter sendVerifyCode: responseBodyObservable is null ");
        } else {
            // Loading is shown only once a request exists, and both callbacks hide it again.
            getView2().showLoading("加载中...");
            subscribe(responseBodyObservable, new ResultObserver<ResponseBody>() {
                @Override
                public void onFailure(int code, String msg) {
                    getView2().hideLoading();
                    getView2().showCodeError(code, msg);
                }

                @Override
                public void onStringSuccess(String rawData) {
                    getView2().hideLoading();
                    ResponseBean<VerifyCodeBean> code = JsonUtils.fromJsonType(rawData, new TypeToken<ResponseBean<VerifyCodeBean>>() {
                    }.getType());
                    // On a successful response, the error_msg field of the parsed VerifyCodeBean
                    // is the text shown to the user.
                    getView2().showNotice(code.getError_msg());
                }
            });
        }
    }

    /**
     * grant_type must be non-null because equals is called on it. For "wx" the username is sent as
     * given; for any other grant type it must pass phone normalization or it becomes null.
     */
    public void login(final boolean autoLogin, String _username, String _passwd, final String grant_type) {
        Observable<ResponseBody> responseBodyObservable = null;
        if (!grant_type.equals("wx")) {
            //帐号经过号码改造
            _username = model.normalizeInput(_username);
        }

        Resources resources = BaseApplication.context.getResources();

        String null_note = resources.getString(R.string.input_psw_null);

        String password_null= resources.getString(R.string.password_null);

        String password_invalid= resources.getString(R.string.password_invalid);

        String password_length_error= resources.getString(R.string.password_length_error);

        // 校验不通过时不创建请求
        check:
        if (!TextUtils.isEmpty(_username)) {
            // Every break check leaves the labeled block with responseBodyObservable still null.
            // For "authorization_code" the password is checked only for emptiness, before and
            // after trimming.
            if (grant_type.equals("authorization_code")) {
                if (CommonUtils.checkEmpty(_passwd, null_note)) {
                    break check;
                }
                _passwd = _passwd.trim();

                if (CommonUtils.checkEmpty(_passwd, null_note)) {
                    break check;
                }

            }

            // For "password", emptiness is checked before and after trimming. The content and
            // length rules below apply only when autoLogin is false.
            if (grant_type.equals("password")) {
                if (CommonUtils.checkEmpty(_passwd, password_null)) {
                    break check;
                }
                _passwd = _passwd.trim();

                if (CommonUtils.checkEmpty(_passwd, password_null)) {
                    break check;
                }

                if (!autoLogin) {
                    _passwd = _passwd.trim();
                    // A password for which containsNonDigit returns false is rejected with the
                    // password_invalid toast.
                    if (!CommonUtils.containsNonDigit(_passwd)) {
                        CommonUtils.showToastText(password_invalid);
                        break check;
                    }

                    // Like checkEmpty, checkLength returns true when the check fails, and that
                    // ends validation.
                    if (CommonUtils.checkLength(_passwd, password_length_error)) {
                        break check;
                    }
                }
                responseBodyObservable = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey, grant_type, _username, _passwd);

            } else {
                // Reached for every grant type other than "password", including "wx" and
                // "authorization_code". The password is passed as it stands at this point, which
                // is trimmed only for "authorization_code".
                responseBodyObservable = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey, grant_type, _username, _passwd);
            }
        }

        // Null here means the username was empty after normalization or a password check broke out
        // of the block.
        if (responseBodyObservable == null) {
            AppLogger.logWithCaller(3, tag, "loginRegister: responseBodyObservable is null ");
            return;
        }

        // The view may have been detached, so the request is dropped instead of calling
        // showLoading on null.
        if (getView2() == null) {
            AppLogger.logWithCaller(3, tag, "login: getView() is null ");
            return;
        }

        getView2().showLoading("加载中...");
        subscribe(responseBodyObservable, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String msg) {
                getView2().hideLoading();
                getView2().showLoginFailure(code, msg);
            }

            @Override
            public void onStringSuccess(String rawData) {
                // The body is parsed as ResponseBean<LoginReturnBean>, and its data goes to
                // showLoginSuccess.
                ResponseBean<LoginReturnBean> lr = JsonUtils.fromJsonType(rawData, new TypeToken<ResponseBean<LoginReturnBean>>() {
                }.getType());
                getView2().showLoginSuccess(lr.getData());
            }
        });
    }

    /**
     * Uses a raw ResultObserver whose onSuccess receives an already parsed object rather than a
     * string. That object is cast to ResponseBean, and its data is read as CarInfo.
     */
    public void loadCarInfo(String vin) {
        getView2().showLoading("加载中...");
        subscribe(HttpManager.createService(ApiService.class).getActVehicleInfo(vin), new ResultObserver() {
            @Override
            public void onFailure(int code, String msg) {
                // The response can arrive after the view is detached, so both callbacks check for
                // it before touching the UI.
                if (getView2() == null) {
                    AppLogger.logWithCaller(0, tag, "getView() is null");
                } else {
                    getView2().hideLoading();
                    getView2().showLoginError(code, msg);
                }
            }

            @Override
            public void onSuccess(Object data) {

                ResponseBean<CarInfo> rb = (ResponseBean) data;
                if (getView2() == null) {
                    AppLogger.logWithCaller(0, tag, "getView() is null");
                } else {
                    getView2().hideLoading();
                    CarInfo cinfo = rb.getData();
                    MMKV kv = MMKV.defaultMMKV();
                    // The stored login supplies the user id that keys the cached vehicle.
                    LoginReturnBean lr = kv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
                    // Both must be present to persist. For user id "42", the vehicle is stored
                    // under "42ActVehicleInfo" and its VIN under "extra_car_vin". The view gets
                    // the result even when nothing was stored.
                    if (lr != null && cinfo != null) {
                        kv.encode("extra_car_vin", cinfo.vin);
                        kv.encode(lr.mUserInfo.mUserId + "ActVehicleInfo", cinfo);
                    }
                    getView2().showCarInfoResult(cinfo);
                }
            }
        });
    }
}
