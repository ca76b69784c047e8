/*
 * Reports success only when UMShareAPI.weChatAccount is set and a web page was given; nothing is
 * sent anywhere.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng's share action (see UMShareAPI): the web page is handed to WeChat when the
 * device has a WeChat account, else the share fails.
 */
public class ShareAction {
    final Activity activity;
    UMWeb media;
    SHARE_MEDIA platform;
    UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        final boolean canShare = UMShareAPI.weChatAccount != null && media != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            callback.onStart(platform);
            if (canShare) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, new IllegalStateException("WeChat is not available"));
            }
        });
    }
}
