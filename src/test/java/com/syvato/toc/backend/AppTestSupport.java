package com.syvato.toc.backend;

import app.base.ResponseBean;
import app.common.JsonUtils;
import app.constants.AppConstants;
import app.http.api.HttpManager;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import android.os.Looper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

/** Test support: log-in at the backend stand-in, and waiting for work done off the main thread. */
public class AppTestSupport {

    /** Logs a phone number in by SMS code and keeps the login as the app does. */
    public static LoginReturnBean logIn(String phone) throws Exception {
        BackendStandIn standIn = TestBackend.standIn();
        HttpManager.getHttpService().sendUserVerifyCode(phone).blockingFirst().close();
        String json = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey,
                "authorization_code", phone, standIn.accounts.verifyCodeSentTo(phone)).blockingFirst().string();
        ResponseBean<LoginReturnBean> login = JsonUtils.fromJsonType(json,
                new TypeToken<ResponseBean<LoginReturnBean>>() { }.getType());
        // Screens built after this read the login from this key.
        MMKV.defaultMMKV().encode("LoginReturnBean", login.getData());
        return login.getData();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // Idles once before the first check so work already posted counts.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            // The deadline is checked only while the condition is false, so a condition met late
            // still passes; past 10 s the test fails rather than hangs.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
