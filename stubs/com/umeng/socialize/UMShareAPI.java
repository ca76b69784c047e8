package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng's share/sign-in API (the Umeng service and the WeChat client it talks to
 * cannot be had here): no platform client is installed, so a sign-in request ends in onError,
 * as the SDK reports it on a device without the app.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    public UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                new Throwable("错误码：2008 错误信息：没有安装应用 (" + platform + ")"));
    }

    /** Results of the platform's screens; none is opened here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
