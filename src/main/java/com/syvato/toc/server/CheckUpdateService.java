/*
 * A started-only service that sends one asynchronous version request each time it is started. The
 * static debug flag chooses a GET to the release endpoint or a POST to the dev version file, both
 * under the shared web host. Each request goes on the shared OkHttp client with a callback that
 * holds this service, so replies are handled off the main thread.
 */
package com.syvato.toc.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import app.common.AppLogger;
import app.common.CommonUtils;
import app.http.api.HttpManager;
import app.update.AppUpdateCallback;
import app.update.DevAppUpdateCallback;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 检查版本更新: asks the version service for the newest app version (the release service, or the
 * dev version file in debug mode); the callbacks post a newer version as an event and stop the
 * service.
 */
public class CheckUpdateService extends Service {

    public static final String TAG = CheckUpdateService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Null means no client can bind; the service is driven only by start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logWithCaller(1, TAG, "onStartCommand debugMode = " + CommonUtils.debugMode);
        if (CommonUtils.debugMode) {
            requestDevAppUpdateInfoData();
        } else {
            requestReleaseAppUpdateInfoData();
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so a
        // lost check waits for the next start.
        return START_NOT_STICKY;
    }

    public void requestReleaseAppUpdateInfoData() {
        Request request = new Request.Builder().url(CommonUtils.webHost + "appRelease/app/getNewVersion").get().build();
        HttpManager.getOkHttpClient().newCall(request).enqueue(new AppUpdateCallback(this));
    }

    public void requestDevAppUpdateInfoData() {
        // The dev file is fetched by POST with an empty body and no content type.
        Request.Builder builder = new Request.Builder().url(CommonUtils.webHost + "alps/toc/appversion.json")
                .post(RequestBody.create(new byte[0], null));
        LoginReturnBean login = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        // The token comes from the login cached in MMKV under the key that saveOpenId in
        // AccountBindingActivity rewrites. With no cached login or no token, the request goes out
        // without the header instead of failing.
        if (login != null && login.mAccessToken != null) {
            builder.header("Authorization", "Bearer " + login.mAccessToken);
        }
        HttpManager.getOkHttpClient().newCall(builder.build()).enqueue(new DevAppUpdateCallback(this));
    }
}
