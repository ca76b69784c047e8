package app.network.client;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.LoginReturnBean;

import app.http.api.HttpManager;
import app.common.AppLogger;

import m.g0;
import m.l0;
import m.n0;
import m.v;

public final class TokenAuthenticator implements m.c {

    public int retryCount;

    public TokenAuthenticator() {
        retryCount = 0;
    }

    @Override
    public g0 a(n0 route, l0 response) {

        AppLogger.logWithCaller(Log.DEBUG, "ApiManager", "" + retryCount);
        if (retryCount == 0) {
            String token = HttpManager.refreshToken();
            retryCount++;
            AppLogger.logWithCaller(Log.DEBUG, "ApiManager", "" + !TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                g0 request = response.b;
                if (request.e instanceof v) {
                    v.a formBuilder = new v.a();
                    v body = (v) request.e;
                    boolean mFinishRefresh = false;
                    for (int i = 0; i < body.f(); i++) {
                        String name = body.d(i);
                        if (name.equals("access_token") || TextUtils.isEmpty(body.e(i))) {
                            mFinishRefresh = true;
                        }
                        if (mFinishRefresh && !TextUtils.isEmpty(token)) {
                            formBuilder.b(name, token);
                        } else {
                            formBuilder.b(name, body.e(i));
                        }
                    }
                    MMKV mmkv = MMKV.defaultMMKV();
                    LoginReturnBean LoginReturnBean = mmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
                    if (LoginReturnBean != null && !mFinishRefresh) {
                        formBuilder.b("access_token", LoginReturnBean.mAccessToken);
                    }
                    body = formBuilder.c();
                    g0.a requestBuilder = new g0.a(request);
                    requestBuilder.e(body);
                    request = requestBuilder.a();
                }
                return request;
            }
        }

        retryCount = 0;
        o.a.a.c.c().f("token_overdue");
        return null;
    }

}
