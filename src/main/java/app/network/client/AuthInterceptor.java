/*
 * Adds an Authorization header to each outgoing request from the login data stored in the default
 * MMKV instance. The data is read again on every request, so a newly saved token is used without
 * rebuilding the client. The value is the token type and access token joined by a space: a type of
 * "Bearer" and a token of "abc" give "Bearer abc".
 */
package app.network.client;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final BaseClient apiClient;

    public AuthInterceptor(BaseClient client) {
        this.apiClient = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();
        MMKV mmkv = MMKV.defaultMMKV();
        LoginReturnBean LoginReturnBean = null;
        String authHeader = "";
        if (mmkv != null) {
            LoginReturnBean = mmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        }

        if (LoginReturnBean != null && !TextUtils.isEmpty(LoginReturnBean.mAccessToken)) {
            authHeader = LoginReturnBean.mTokenType + " " + LoginReturnBean.mAccessToken;
        }

        // header() replaces any Authorization header the caller set; with no stored token, the
        // header is sent with an empty value.
        requestBuilder.header("Authorization", authHeader);
        requestBuilder.method(request.method(), request.body());

        return chain.proceed(requestBuilder.build());
    }
}
