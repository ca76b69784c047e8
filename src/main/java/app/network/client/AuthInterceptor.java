package app.network.client;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.io.IOException;

import m.b0;
import m.g0;
import m.l0;

public final class AuthInterceptor implements b0 {
    public final BaseClient apiClient;

    public AuthInterceptor(BaseClient client) {
        this.apiClient = client;
    }

    @Override
    public final l0 intercept(b0.a chain) throws IOException {
        g0 request = chain.S();

        g0.a requestBuilder = new g0.a(request);
        MMKV mmkv = MMKV.defaultMMKV();
        LoginReturnBean LoginReturnBean = null;
        String authHeader = "";
        if (mmkv != null) {
            LoginReturnBean = mmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        }

        if (LoginReturnBean != null && !TextUtils.isEmpty(LoginReturnBean.mAccessToken)) {
            authHeader = LoginReturnBean.mTokenType + " " + LoginReturnBean.mAccessToken;
        }

        requestBuilder.b("Authorization", authHeader);
        requestBuilder.d(request.c_3, request.e);

        return chain.a(requestBuilder.a());
    }
}
