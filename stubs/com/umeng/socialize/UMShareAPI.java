package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for Umeng's share and sign-in SDK with WeChat (a sign-in service, not rebuilt): the
 * WeChat account on this device is whatever the caller sets in {@link #weChatAccount} (openid,
 * unionid, name, iconurl, country, province, city), or none, as when WeChat is not installed or
 * the user has no account. Answers arrive on the main thread, as the SDK's do.
 */
public class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    /** The WeChat account the device's WeChat would hand over; null when there is none. */
    public static Map<String, String> weChatAccount;

    private static UMShareAPI instance;
    private static final Handler main = new Handler(Looper.getMainLooper());
    UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Kept but never read, so isNeedAuthOnGetUserInfo(true) asks for no new authorisation here,
     * unlike the SDK.
     */
    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Hands over the WeChat account's profile, or an error when there is no account. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = weChatAccount;
        main.post(() -> {
            listener.onStart(platform);
            if (account == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no WeChat account on this device"));
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, account);
            }
        });
    }

    /** Removes the app's authorisation with WeChat. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean had = weChatAccount != null;
        main.post(() -> {
            listener.onStart(platform);
            if (had) {
                listener.onComplete(platform, ACTION_DELETE, null);
            } else {
                listener.onError(platform, ACTION_DELETE, new IllegalStateException("not authorised"));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
