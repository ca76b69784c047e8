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
import app.util.CollectionUtils;
import app.network.api.AppVersionApi;
import app.network.api.LogUploadApi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import m.a0;
import m.e0;
import m.g0;
import m.m0;
import m.v;
import m.z;

import p.b0;

public class HttpManager {
    public static b0 retrofit;
    public static b0 baseRetrofit;
    public static e0 okHttpClient;
    public static e0 secureOkHttpClient;
    public static ApiService apiService;
    public static AppVersionApi userApi;
    public static String baseUrl = CommonUtils.imageHost;

    public static final Object tokenLock = new Object();
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public static LogUploadApi authApi;

    /**
     * 添加Authorization头
     */
    public static g0 addAuthorizationHeader(g0 originalRequest, String token) {
        if (originalRequest.e instanceof v) {
            // 表单请求
            ArrayList<String> encodedNames = new ArrayList<>();
            ArrayList<String> encodedValues = new ArrayList<>();
            v formBody = (v) originalRequest.e;
            for (int i = 0; i < formBody.f(); i++) {
                String name = formBody.d(i);
                boolean hasToken = name.equals("access_token");
                String value;
                if (hasToken && !TextUtils.isEmpty(token)) {
                    // 更新access_token
                    value = token;
                } else {
                    // 保持原值
                    value = formBody.e(i);
                }
                encodedNames.add(a0.b.a(a0.l, name, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", true, false, true, false, null, 83));
                encodedValues.add(a0.b.a(a0.l, value, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", true, false, true, false, null, 83));
            }
            v newBody = new v(encodedNames, encodedValues);
            z newHeaders = originalRequest.d_3;
            if (!TextUtils.isEmpty(newHeaders.a("Authorization"))) {
                z.a headerBuilder = new z.a();
                headerBuilder.b(newHeaders);
                headerBuilder.h("Authorization", "Bearer " + token);
                newHeaders = headerBuilder.e();
            }
            // 创建新的请求
            g0.a requestBuilder = new g0.a(originalRequest);
            requestBuilder.e(newBody);
            requestBuilder.c(newHeaders);
            g0 newRequest = requestBuilder.a();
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
        return createServiceWithUrl(serviceClass, CommonUtils.imageHost);
    }

    /**
     * 创建API服务 动态URL
     */
    public static <T> T createServiceWithUrl(Class<T> serviceClass, String baseUrl) {
        // 动态修改 API 基础 URL
        HttpManager.baseUrl = baseUrl;
        b0 serviceRetrofit;
        synchronized (HttpManager.class) {
            if (baseRetrofit == null) {
                b0.b retrofitBuilder = new b0.b();
                retrofitBuilder.a(HttpManager.baseUrl);
                retrofitBuilder.c(buildOkHttpClient(true));
                p.g0.a.g_2 converterFactory = p.g0.a.g_2.b();
                retrofitBuilder.e.add(converterFactory);
                p.h0.a.a adapterFactory = p.h0.a.a.c();
                retrofitBuilder.d_3.add(adapterFactory);
                baseRetrofit = retrofitBuilder.b();
            }
            b0.b urlBuilder = new b0.b(baseRetrofit);
            urlBuilder.a(HttpManager.baseUrl);
            serviceRetrofit = urlBuilder.b();
        }
        return serviceRetrofit.b(serviceClass);
    }

    /**
     * 获取网络请求
     */
    public static ApiService getHttpService() {
        baseUrl = PreferenceKeys.primaryPrefKey;
        AppLogger.logWithCaller(4, "Http", "getHttpServiceNew: BASE_URL=" + baseUrl);
        AppLogger.logWithCaller(4, "Http", "getHttpServiceNew --- !CHANGE_BASE_URL : " + true);
        if (apiService == null) {
            apiService = getRetrofit().b(ApiService.class);
        }

        return apiService;
    }

    public static e0 getOkHttpClient() {
        return buildOkHttpClient(false);
    }

    /**
     * 配置okhttp 实例
     */
    public static e0 buildOkHttpClient(boolean trustAll) {
        if (okHttpClient == null) {
            String cacheDir = AppInfo.getCacheDirPath();
            File cache = new File(cacheDir, "app_" + "cache");
            // 设置缓存大小为10M
            m.d d = new m.d(cache, 10 * 1024 * 1024);
            e0.a builder = new e0.a();
            builder.a(AccessTokenInterceptor.INSTANCE);
            builder.a(FormEncodingInterceptor.INSTANCE);
            // 添加请求和响应日志
            m.q0.a loggingInterceptor = new m.q0.a(ApiLogger.INSTANCE);
            loggingInterceptor.b = m.q0.a.a_2.BODY;
            builder.a(loggingInterceptor);
            TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor();
            builder.g = tokenRefreshInterceptor;
            builder.b(AuthErrorInterceptor.INSTANCE);
            builder.a(PassThroughInterceptor.INSTANCE);
            builder.b(CacheControlInterceptor.INSTANCE);
            // 设置缓存
            builder.k_3 = d;
            // 设置超时时间
            builder.c(20, TimeUnit.SECONDS);
            builder.e(20, TimeUnit.SECONDS);
            builder.A = m.p0.c.b("timeout", 15L, TimeUnit.SECONDS);
            // 初始化okHttpClient
            okHttpClient = new e0(builder);
        }
        if (!trustAll) {
            return okHttpClient;
        }
        if (secureOkHttpClient == null) {
            e0 baseClient = okHttpClient;
            e0.a secureBuilder = new e0.a();
            secureBuilder.a = baseClient.a_4;
            secureBuilder.b = baseClient.b;
            CollectionUtils.addAll(secureBuilder.c_3, baseClient.c_3);
            CollectionUtils.addAll(secureBuilder.d_3, baseClient.d_3);
            secureBuilder.e = baseClient.e;
            secureBuilder.f = baseClient.f;
            secureBuilder.g = baseClient.g;
            secureBuilder.h = baseClient.h;
            secureBuilder.i = baseClient.i_3;
            secureBuilder.j = baseClient.j;
            secureBuilder.k_3 = baseClient.k_3;
            secureBuilder.l = baseClient.l;
            secureBuilder.m_4 = baseClient.m_4;
            secureBuilder.n = baseClient.n;
            secureBuilder.o = baseClient.o;
            secureBuilder.p = baseClient.p;
            secureBuilder.q_2 = baseClient.q_2;
            secureBuilder.r = baseClient.r;
            secureBuilder.s = baseClient.s;
            secureBuilder.t_2 = baseClient.t_2;
            secureBuilder.u_2 = baseClient.u_2;
            secureBuilder.v = baseClient.v;
            secureBuilder.w = baseClient.w;
            secureBuilder.x = baseClient.x;
            secureBuilder.y = baseClient.y;
            secureBuilder.z = baseClient.z;
            secureBuilder.A = baseClient.A;
            secureBuilder.B = baseClient.B;
            secureBuilder.C = baseClient.C;
            secureBuilder.D = baseClient.D;
            secureBuilder.f(CommonUtils.isDebug
                    ? CommonUtils.createSslSocketFactory(BaseApplication.instance, "client.bks",
                    "<CLIENT_KEYSTORE_PASSWORD>", "truststore.bks", "<TRUSTSTORE_PASSWORD>")
                    : CommonUtils.createSslSocketFactory(BaseApplication.instance, "client_release.bks",
                    "<RELEASE_CLIENT_KEYSTORE_PASSWORD>", "truststore_release.bks", "<TRUSTSTORE_PASSWORD>"),
                    new TrustAllManager());
            secureBuilder.d(new TrustAllHostnameVerifier());
            secureOkHttpClient = new e0(secureBuilder);
        }
        return secureOkHttpClient;
    }

    public static synchronized b0 getRetrofit() {
        if (retrofit == null) {
            b0.b retrofitBuilder = new b0.b();
            retrofitBuilder.a(baseUrl);
            retrofitBuilder.c(getOkHttpClient());
            p.g0.a.g_2 converterFactory = p.g0.a.g_2.b();
            retrofitBuilder.e.add(converterFactory);
            p.h0.a.a adapterFactory = p.h0.a.a.c();
            retrofitBuilder.d_3.add(adapterFactory);
            retrofit = retrofitBuilder.b();
        }
        b0.b urlBuilder = new b0.b(retrofit);
        urlBuilder.a(baseUrl);
        return urlBuilder.b();
    }

    public static LogUploadApi getAuthApi() {
        if (authApi == null) {
            b0 build = getRetrofit();
            b0.b retrofitBuilder2 = new b0.b(build);
            retrofitBuilder2.a(CommonUtils.webHost);
            authApi = retrofitBuilder2.b().b(LogUploadApi.class);
        }
        return authApi;
    }

    public static AppVersionApi getUserApi() {
        if (userApi == null) {
            b0 build = getRetrofit();
            b0.b retrofitBuilder2 = new b0.b(build);
            retrofitBuilder2.a(PreferenceKeys.secondaryPrefKey);
            userApi = retrofitBuilder2.b().b(AppVersionApi.class);
        }
        return userApi;
    }

    /**
     * 刷新token
     */
    public static String refreshToken() {
        LoginReturnBean mLoginBean = MMKV.defaultMMKV().decodeParcelable(LoginReturnBean.class.getSimpleName(), LoginReturnBean.class);
        if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.mRefreshToken)) {
            String refreshToken = mLoginBean.mRefreshToken;

            p.d<m0> loginCall = getHttpService().N(refreshToken,
                    AppConstants.primaryKey, AppConstants.secondaryKey, "refresh_token");
            try {
                // 使用同步请求
                synchronized (tokenLock) {
                    p.a0<m0> response = loginCall.U();
                    if (response.a() && response.b != null) {
                        String returnBodyStr = response.b.string();
                        ResponseBean<String> fromBean = (ResponseBean<String>) JsonUtils.fromJsonBean(returnBodyStr, ResponseBean.class);
                        if (fromBean.isSuccess()) {
                            ResponseBean<TokenRefreshReturnBean> listResponseBean
                                    = (ResponseBean<TokenRefreshReturnBean>) JsonUtils.fromJsonType(returnBodyStr,
                                    new i.g.c.b0.a<ResponseBean<TokenRefreshReturnBean>>() {
                                    }.b);
                            TokenRefreshReturnBean data = listResponseBean.getData();
                            AppLogger.logWithCaller(4, "Http", "更新token成功");
                            mLoginBean.mAccessToken = data.mAccessToken;
                            mLoginBean.mRefreshToken = data.mRefreshToken;
                            mLoginBean.mTokenType = data.mTokenType;
                            mLoginBean.mScope = data.mScope;
                            mLoginBean.mExpiresIn = data.mExpiresIn;
                            // 保存新的token
                            MMKV.defaultMMKV().encode(LoginReturnBean.class.getSimpleName(), mLoginBean);
                            AppLogger.init(l.a.a.d.a.a(mLoginBean));

                            return mLoginBean.mAccessToken;
                        } else {
                            AppLogger.logWithCaller(4, "Http", "更新token失败 返回数据: " + returnBodyStr);
                        }
                    } else {
                        AppLogger.logWithCaller(4, "Http", "更新token失败 网络状态: " + response.a.e);
                        MMKV.defaultMMKV().remove(LoginReturnBean.class.getSimpleName());
                    }
                }
            } catch (IOException e) {
                AppLogger.logWithCaller(3, "Http", "更新token失败 " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
