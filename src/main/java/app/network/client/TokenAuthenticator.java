/*
 * Answers a 401 by refreshing the token once through HttpManager.refreshToken and re-sending the
 * request. On the next 401 in the same chain, it posts "token_overdue" to the default EventBus and
 * returns null to give up. For form-encoded bodies, the new token is written into the access_token
 * field, or the stored token is appended when that field is absent. retryCount persists across
 * calls, so authenticate is synchronized.
 */
package app.network.client;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.LoginReturnBean;

import app.http.api.HttpManager;
import app.common.AppLogger;

import okhttp3.Authenticator;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.greenrobot.eventbus.EventBus;

public final class TokenAuthenticator implements Authenticator {

    /**
     * 0 means a refresh may still be tried; 1 means this chain has already refreshed once.
     */
    public int retryCount;

    public TokenAuthenticator() {
        retryCount = 0;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) {

        AppLogger.logWithCaller(Log.DEBUG, "ApiManager", "" + retryCount);
        // a 401 to a request that was not itself a retry starts a new round of refreshing
        if (response.priorResponse() == null) {
            retryCount = 0;
        }
        // Trace: the first 401 resets the count to 0, refreshes, and sets it to 1. If the retry
        // also gets a 401, its priorResponse is set, so this branch is skipped and the code below
        // gives up. An empty refreshed token also ends up there.
        if (retryCount == 0) {
            String token = HttpManager.refreshToken();
            retryCount++;
            AppLogger.logWithCaller(Log.DEBUG, "ApiManager", "" + !TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                Request request = response.request();
                if (request.body() instanceof FormBody) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    FormBody body = (FormBody) request.body();
                    boolean mFinishRefresh = false;
                    for (int i = 0; i < body.size(); i++) {
                        String name = body.encodedName(i);
                        boolean isTokenField = name.equals("access_token");
                        if (isTokenField) {
                            mFinishRefresh = true;
                        }
                        if (isTokenField && !TextUtils.isEmpty(token)) {
                            formBuilder.addEncoded(name, token);
                        } else {
                            formBuilder.addEncoded(name, body.encodedValue(i));
                        }
                    }
                    MMKV mmkv = MMKV.defaultMMKV();
                    LoginReturnBean LoginReturnBean = mmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
                    // The stored login token is appended only when the original form had no
                    // access_token field.
                    if (LoginReturnBean != null && !mFinishRefresh) {
                        formBuilder.addEncoded("access_token", LoginReturnBean.mAccessToken);
                    }
                    body = formBuilder.build();
                    Request.Builder requestBuilder = request.newBuilder();
                    // The rebuilt request is always sent as POST with the new body.
                    requestBuilder.post(body);
                    request = requestBuilder.build();
                }
                // Requests without a FormBody are re-sent unchanged.
                return request;
            }
        }

        retryCount = 0;
        EventBus.getDefault().post("token_overdue");
        return null;
    }

}
