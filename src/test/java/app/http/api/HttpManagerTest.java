package app.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.constants.AppConstants;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /** An endpoint that needs a logged-in user; it answers with the user's id. */
    interface WhoAmI {
        @FormUrlEncoded
        @POST("test/whoami")
        Observable<ResponseBean<String>> whoAmI(@Field("purpose") String purpose, @Field("type") String type);
    }

    /** An endpoint open without a log-in; it answers with the province it was asked about. */
    interface Province {
        @FormUrlEncoded
        @POST("test/province")
        Observable<ResponseBean<String>> province(@Field("province") String province);
    }

    /** A short logged body holding "vin" (in "province") and no token is logged without breaking the call. */
    @Test
    public void shortBodyWithVinInItIsLoggedAndTheCallAnswered() throws Exception {
        BackendStandIn standIn = TestBackend.standIn();
        standIn.route("POST", "test/province", call -> BackendStandIn.ok("", call.param("province")));
        // Without a saved log-in the interceptors add no token field, so the form body stays the
        // one short field.
        MMKV.defaultMMKV().remove("LoginReturnBean"); // logged out: the body stays "province=11"

        // blockingFirst waits for the single emission, so the answer can be checked directly
        // after.
        ResponseBean<String> answer = HttpManager.createService(Province.class).province("11").blockingFirst();

        assertEquals("11", answer.getData());
    }

    /** Logs in by SMS code, then lets the access token expire: the next call refreshes it once. */
    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        BackendStandIn standIn = TestBackend.standIn();
        standIn.routeForUser("POST", "test/whoami", (call, user) -> BackendStandIn.ok("", user.userid));
        // Clearing the cached clients and services makes getHttpService build them again for this
        // test.
        HttpManager.okHttpClient = HttpManager.secureOkHttpClient = null;
        HttpManager.retrofit = HttpManager.baseRetrofit = null;
        HttpManager.apiService = null;

        String phone = "13800138000";
        // The response body is closed because only the code's arrival at the backend matters here.
        HttpManager.getHttpService().sendUserVerifyCode(phone).blockingFirst().close();
        // The SMS code is sent in the password slot with the "authorization_code" grant.
        String json = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey,
                "authorization_code", phone, standIn.accounts.verifyCodeSentTo(phone)).blockingFirst().string();
        ResponseBean<LoginReturnBean> login = JsonUtils.fromJsonType(json,
                new TypeToken<ResponseBean<LoginReturnBean>>() { }.getType());
        String oldToken = login.getData().mAccessToken;
        // The interceptors read the token from this key; the refresh writes the new one back to
        // the same key.
        MMKV.defaultMMKV().encode("LoginReturnBean", login.getData());

        // Three hours puts the access token past its life on the backend clock, while the refresh
        // token stays good.
        standIn.advanceClock(TimeUnit.HOURS.toMillis(3));
        // Requests before this index belong to the log-in, so only what follows it is checked.
        int first = standIn.received.size();
        final List<String> answers = new ArrayList<>();
        HttpManager.createService(WhoAmI.class).whoAmI("test", "").subscribe(new ResultObserver<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> bean) {
                answers.add(bean.getData());
            }

            @Override
            public void onFailure(int retCode, String retMsg) {
                answers.add("failure " + retCode + " " + retMsg);
            }
        });

        // These checks run straight after subscribe, so the call, the refresh and the retry have
        // all finished by then; one answer means the observer was told only once.
        assertEquals(1, answers.size());
        assertEquals(login.getData().mUserInfo.mUserId, answers.get(0));
        List<BackendStandIn.Call> calls = standIn.received.subList(first, standIn.received.size());
        // The three requests are the call with the old token, the refresh, and the retry.
        assertEquals(3, calls.size());
        assertEquals("oauth/token", calls.get(1).path);
        assertEquals("refresh_token", calls.get(1).param("grant_type"));
        String newToken = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class).mAccessToken;
        assertNotEquals(oldToken, newToken);
        // the interceptors' form header and token field, before and after the refresh
        assertEquals(oldToken, calls.get(0).param("access_token"));
        assertEquals(newToken, calls.get(2).param("access_token"));
        // only the token field takes the new token; the others, an empty one too, keep their values
        assertEquals("test", calls.get(2).param("purpose"));
        assertEquals("", calls.get(2).param("type"));
        assertEquals("application/x-www-form-urlencoded", calls.get(2).headers.getFirst("Content-Type"));

        // a second request that read the log-in before this refresh refreshes with the same
        // refresh token: it gets a token too, and the first refreshed token still serves
        MMKV.defaultMMKV().encode("LoginReturnBean", login.getData());
        // The refresh reuses the refresh token that is now stored again, and it must still yield a
        // log-in.
        assertNotNull(HttpManager.refreshToken());
        // The earlier refresh must not have cancelled the token it handed out.
        assertNotNull(standIn.accounts.userOfAccessToken(newToken));
    }
}
