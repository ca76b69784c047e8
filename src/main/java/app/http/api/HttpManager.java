/*
 * Builds and caches the OkHttp clients, Retrofit instances and service proxies used to reach the
 * app's servers, and refreshes the stored access token. Each shared object lives in a static field
 * and is built on first use. buildOkHttpClient makes one interceptor-laden client with a disk
 * cache, plus a second client derived from it with its own SSL socket factory. getRetrofit and
 * createServiceWithUrl build Retrofit over those clients and return copies carrying the current
 * static baseUrl. Since getHttpService and createServiceWithUrl both rewrite baseUrl, which URL a
 * later copy gets depends on which of them ran last.
 */
package app.http.api;

import app.common.CommonUtils;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.TokenRefreshReturnBean;

import app.base.ResponseBean;
import app.common.AppInfo;
import app.common.AppLogger;
import app.common.JsonUtils;
import app.constants.AppConstants;
import app.constants.PreferenceKeys;
import app.network.api.AppVersionApi;
import app.network.api.LogUploadApi;
import app.client.TrustAllCertificates;
import app.network.client.TokenAuthenticator;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    /**
     * Built once by getRetrofit over the plain client; callers only ever get copies with the base
     * URL current at call time.
     */
    public static Retrofit retrofit;
    /**
     * Built once by createServiceWithUrl over the SSL client; only copies of it create services.
     */
    public static Retrofit baseRetrofit;
    /**
     * Built once; every client handed out either is this one or is derived from it.
     */
    public static OkHttpClient okHttpClient;
    public static OkHttpClient secureOkHttpClient;
    /**
     * Cached by getHttpService, so it keeps the base URL that was current when it was first
     * created.
     */
    public static ApiService apiService;
    public static AppVersionApi userApi;
    /**
     * Shared mutable state: createServiceWithUrl and getHttpService overwrite it, and getRetrofit
     * reads it on every call.
     */
    public static String baseUrl = CommonUtils.imageHost;

    /**
     * Held around the synchronous refresh request, so only one refresh call executes at a time.
     */
    public static final Object tokenLock = new Object();
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public static LogUploadApi authApi;

    /**
     * 添加Authorization头
     */
    public static Request addAuthorizationHeader(Request originalRequest, String token) {
        // Only form-encoded bodies are rewritten; a request with any other body, or none, is
        // returned untouched, Authorization header included.
        if (originalRequest.body() instanceof FormBody) {
            // 表单请求
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) originalRequest.body();
            for (int i = 0; i < formBody.size(); i++) {
                String name = formBody.encodedName(i);
                // Matches the encoded name exactly. With body a=1&access_token=old and token new,
                // the rebuilt body is a=1&access_token=new; with an empty token, old is kept.
                boolean hasToken = name.equals("access_token");
                String value;
                if (hasToken && !TextUtils.isEmpty(token)) {
                    // 更新access_token
                    value = token;
                } else {
                    // 保持原值
                    value = formBody.encodedValue(i);
                }
                // addEncoded keeps the already-encoded name and value, re-encoding only what a form must
                formBuilder.addEncoded(name, value);
            }
            FormBody newBody = formBuilder.build();
            Headers newHeaders = originalRequest.headers();
            // The header is replaced only when the request already carries a non-empty one; a
            // request without it gets none added, and set drops every earlier value.
            if (!TextUtils.isEmpty(newHeaders.get("Authorization"))) {
                Headers.Builder headerBuilder = new Headers.Builder();
                headerBuilder.addAll(newHeaders);
                headerBuilder.set("Authorization", "Bearer " + token);
                newHeaders = headerBuilder.build();
            }
            // 创建新的请求
            Request.Builder requestBuilder = originalRequest.newBuilder();
            // The rebuilt request is always sent as POST, whatever method carried the form.
            requestBuilder.post(newBody);
            // Replaces the whole header set, so the headers built above are the only ones sent.
            requestBuilder.headers(newHeaders);
            Request newRequest = requestBuilder.build();
            return newRequest;
        }

        return originalRequest;
    }

    /**
     * 创建API服务
     */
    public static ApiService createApiService() {
        return createService(ApiService.class);
    }

    /**
     * 创建API服务
     */
    public static <T> T createService(Class<T> serviceClass) {
        // Always targets imageHost, and through createServiceWithUrl also makes imageHost the
        // shared baseUrl.
        return createServiceWithUrl(serviceClass, CommonUtils.imageHost);
    }

    /**
     * 创建API服务 动态URL
     */
    public static <T> T createServiceWithUrl(Class<T> serviceClass, String baseUrl) {
        // 动态修改 API 基础 URL
        HttpManager.baseUrl = baseUrl;
        Retrofit serviceRetrofit;
        // Uses the same class monitor as the static synchronized getRetrofit and getInstance.
        synchronized (HttpManager.class) {
            // Built once with the SSL client. Its own base URL matters little, because every call
            // copies it with the URL passed in.
            if (baseRetrofit == null) {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(HttpManager.baseUrl);
                retrofitBuilder.client(buildOkHttpClient(true));
                GsonConverterFactory converterFactory = GsonConverterFactory.create();
                retrofitBuilder.addConverterFactory(converterFactory);
                RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
                retrofitBuilder.addCallAdapterFactory(adapterFactory);
                baseRetrofit = retrofitBuilder.build();
            }
            // newBuilder keeps the client and the converter and call adapter factories, so only
            // the base URL changes. Retrofit rejects a base URL whose path does not end in a
            // slash.
            Retrofit.Builder urlBuilder = baseRetrofit.newBuilder();
            urlBuilder.baseUrl(HttpManager.baseUrl);
            serviceRetrofit = urlBuilder.build();
        }
        // Creates a new proxy on each call; nothing here caches it.
        return serviceRetrofit.create(serviceClass);
    }

    /**
     * 获取网络请求
     */
    public static ApiService getHttpService() {
        // Runs on every call, so a later getRetrofit copy also targets primaryPrefKey until
        // something else changes baseUrl.
        baseUrl = PreferenceKeys.primaryPrefKey;
        AppLogger.logWithCaller(4, "Http", "getHttpServiceNew: BASE_URL=" + baseUrl);
        AppLogger.logWithCaller(4, "Http", "getHttpServiceNew --- !CHANGE_BASE_URL : " + true);
        // Because baseUrl was set just above, the cached service is fixed to primaryPrefKey the
        // first time this runs.
        if (apiService == null) {
            apiService = getRetrofit().create(ApiService.class);
        }

        return apiService;
    }

    public static OkHttpClient getOkHttpClient() {
        return buildOkHttpClient(false);
    }

    /**
     * 配置okhttp 实例
     */
    public static OkHttpClient buildOkHttpClient(boolean trustAll) {
        // The base client is built once whatever trustAll says; the flag only picks which client
        // is returned.
        if (okHttpClient == null) {
            String cacheDir = AppInfo.getCacheDirPath();
            File cache = new File(cacheDir, "app_" + "cache");
            // 设置缓存大小为10M
            Cache d = new Cache(cache, 10 * 1024 * 1024);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp runs application interceptors in the order added: token, form encoding,
            // logging, pass-through, cache control. The logger therefore sees each request after
            // the first two have changed it.
            builder.addInterceptor(AccessTokenInterceptor.INSTANCE);
            builder.addInterceptor(FormEncodingInterceptor.INSTANCE);
            // 添加请求和响应日志
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(ApiLogger.INSTANCE);
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            TokenAuthenticator tokenRefreshInterceptor = new TokenAuthenticator();
            // OkHttp consults the authenticator when a response comes back 401.
            builder.authenticator(tokenRefreshInterceptor);
            // Network interceptors run nearest the wire. CacheControlInterceptor is registered at
            // both levels, so it runs once as an application interceptor and again for each
            // network request.
            builder.addNetworkInterceptor(AuthErrorInterceptor.INSTANCE);
            builder.addInterceptor(PassThroughInterceptor.INSTANCE);
            builder.addInterceptor(CacheControlInterceptor.INSTANCE);
            builder.addNetworkInterceptor(CacheControlInterceptor.INSTANCE);
            // 设置缓存
            builder.cache(d);
            // 设置超时时间
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(15L, TimeUnit.SECONDS);
            // 初始化okHttpClient
            okHttpClient = builder.build();
        }
        if (!trustAll) {
            return okHttpClient;
        }
        // Derived only once, so the debug or release choice below holds for the life of the
        // process.
        if (secureOkHttpClient == null) {
            OkHttpClient baseClient = okHttpClient;
            // a builder holding every setting of the base client (interceptors, authenticator,
            // cache, timeouts, ...)
            OkHttpClient.Builder secureBuilder = baseClient.newBuilder();
            // CommonUtils.isDebug picks the debug or release keystore and truststore pair. The
            // TrustAllCertificates instance is the X509TrustManager OkHttp pairs with that
            // factory.
            secureBuilder.sslSocketFactory(CommonUtils.isDebug
                    ? CommonUtils.createSslSocketFactory(BaseApplication.instance, "client.bks",
                    "<CLIENT_KEYSTORE_PASSWORD>", "truststore.bks", "<TRUSTSTORE_PASSWORD>")
                    : CommonUtils.createSslSocketFactory(BaseApplication.instance, "client_release.bks",
                    "<RELEASE_CLIENT_KEYSTORE_PASSWORD>", "truststore_release.bks", "<TRUSTSTORE_PASSWORD>"),
                    new TrustAllCertificates());
            // The base client never sets a verifier, so this keeps OkHttp's default one.
            secureBuilder.hostnameVerifier(baseClient.hostnameVerifier());
            secureOkHttpClient = secureBuilder.build();
        }
        return secureOkHttpClient;
    }

    /**
     * Static synchronized, sharing the class monitor with the block in createServiceWithUrl.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.client(getOkHttpClient());
            GsonConverterFactory converterFactory = GsonConverterFactory.create();
            retrofitBuilder.addConverterFactory(converterFactory);
            RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(adapterFactory);
            retrofit = retrofitBuilder.build();
        }
        // Each call returns a fresh copy with the current baseUrl. After getHttpService runs, for
        // example, copies target primaryPrefKey.
        Retrofit.Builder urlBuilder = retrofit.newBuilder();
        urlBuilder.baseUrl(baseUrl);
        return urlBuilder.build();
    }

    public static LogUploadApi getAuthApi() {
        // Cached on first use with webHost as base, reusing getRetrofit's plain client and
        // factories.
        if (authApi == null) {
            Retrofit build = getRetrofit();
            Retrofit.Builder retrofitBuilder2 = build.newBuilder();
            retrofitBuilder2.baseUrl(CommonUtils.webHost);
            authApi = retrofitBuilder2.build().create(LogUploadApi.class);
        }
        return authApi;
    }

    public static AppVersionApi getUserApi() {
        // Same pattern as getAuthApi, fixed to secondaryPrefKey.
        if (userApi == null) {
            Retrofit build = getRetrofit();
            Retrofit.Builder retrofitBuilder2 = build.newBuilder();
            retrofitBuilder2.baseUrl(PreferenceKeys.secondaryPrefKey);
            userApi = retrofitBuilder2.build().create(AppVersionApi.class);
        }
        return userApi;
    }

    /**
     * 刷新token
     */
    public static String refreshToken() {
        // The saved login is keyed by the class's simple name, LoginReturnBean; with none, or an
        // empty refresh token, the method returns null without a request.
        LoginReturnBean mLoginBean = MMKV.defaultMMKV().decodeParcelable(LoginReturnBean.class.getSimpleName(), LoginReturnBean.class);
        if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.mRefreshToken)) {
            String refreshToken = mLoginBean.mRefreshToken;

            // Sends the stored refresh token, two app constants and the grant type refresh_token
            // through the cached ApiService.
            Call<ResponseBody> loginCall = getHttpService().refreshAccessToken(refreshToken,
                    AppConstants.primaryKey, AppConstants.secondaryKey, "refresh_token");
            try {
                // 使用同步请求
                synchronized (tokenLock) {
                    // The lock is held across the blocking network call, so concurrent callers
                    // wait here in turn.
                    Response<ResponseBody> response = loginCall.execute();
                    if (response.isSuccessful() && response.body() != null) {
                        String returnBodyStr = response.body().string();
                        // Parsed twice: the raw ResponseBean.class read only checks success,
                        // because a class literal cannot carry the generic type; the TypeToken
                        // read then yields typed data.
                        ResponseBean<String> fromBean = (ResponseBean<String>) JsonUtils.fromJsonBean(returnBodyStr, ResponseBean.class);
                        if (fromBean.isSuccess()) {
                            ResponseBean<TokenRefreshReturnBean> listResponseBean
                                    = (ResponseBean<TokenRefreshReturnBean>) JsonUtils.fromJsonType(returnBodyStr,
                                    new TypeToken<ResponseBean<TokenRefreshReturnBean>>() {
                                    }.getType());
                            TokenRefreshReturnBean data = listResponseBean.getData();
                            AppLogger.logWithCaller(4, "Http", "更新token成功");
                            // Copies the five token fields into the stored bean, keeping its other
                            // fields.
                            mLoginBean.mAccessToken = data.mAccessToken;
                            mLoginBean.mRefreshToken = data.mRefreshToken;
                            mLoginBean.mTokenType = data.mTokenType;
                            mLoginBean.mScope = data.mScope;
                            mLoginBean.mExpiresIn = data.mExpiresIn;
                            // 保存新的token
                            MMKV.defaultMMKV().encode(LoginReturnBean.class.getSimpleName(), mLoginBean);
                            AppLogger.init(l.a.a.d.a.a(mLoginBean));

                            // The caller receives the new access token.
                            return mLoginBean.mAccessToken;
                        } else {
                            // A server-reported failure leaves the stored login in place and the
                            // method returns null.
                            AppLogger.logWithCaller(4, "Http", "更新token失败 返回数据: " + returnBodyStr);
                        }
                    } else {
                        // A non-2xx status or empty body deletes the stored login, so later
                        // refreshes return null at once until a login is saved again.
                        AppLogger.logWithCaller(4, "Http", "更新token失败 网络状态: " + response.code());
                        MMKV.defaultMMKV().remove(LoginReturnBean.class.getSimpleName());
                    }
                }
            } catch (IOException e) {
                // An IOException from the request or from reading the body keeps the stored login
                // and returns null.
                AppLogger.logWithCaller(3, "Http", "更新token失败 " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    public static HttpManager instance;

    /**
     * Lazily creates one instance; the instance methods below only forward to the ApiService from
     * getHttpService.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * 微信账号绑定手机号: registers the WeChat account (open id, nickname) under the verified phone
     * through user/registByWx; the answer is the log-in of that user.
     */
    public Observable<ResponseBody> bindWeChatPhone(String openId, String phone, String unionId, String nickname) {
        // Retrofit's RxJava2 adapter returns a cold Observable, so no request goes out until it is
        // subscribed.
        return getHttpService().registByWx(openId, phone, nickname, null);
    }

    /** 校验短信验证码 */
    public Observable<ResponseBody> checkVerifyCode(String phone, String verifyCode) {
        return getHttpService().checkVerifyCode(phone, verifyCode);
    }

    /** 车辆状态: the car's status items named in tlvList (comma separated codes). */
    public Observable<ResponseBody> getVehicleStatus(String vin, int sid, int mid, String tlvList) {
        return getHttpService().getVehicleStatus(vin, sid, mid, tlvList);
    }

    /** 车辆设置: sends settings (JSON [{type, value}]) to the car through device/control. */
    public Observable<ResponseBody> sendVehicleSetting(String userId, String vin, String controlCode, int sid, int mid, String token, String params) {
        // The token travels as a call parameter, separate from any Authorization header the
        // interceptors manage.
        return getHttpService().controlDevice(userId, vin, controlCode, sid, mid, token, params);
    }

    /**
     * verify returns true for every host name and session.
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
