/*
 * Share listener that logs each outcome under ShareHelper.TAG and, when a callback is given, logs
 * it again at level 3 under the tag of that callback's target. Starts are ignored.
 */
package app.common;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.car.listener.VerifyUseCarCallback;

/**
 * 微信分享回调
 */
public final class ShareResultListener implements UMShareListener {
    public final ShareHelper.ShareCallback callback;

    public ShareResultListener(ShareHelper.ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppLogger.log(1, ShareHelper.TAG, "shareUrl onResult:" + ShareHelper.platformName(platform));
        if (null != callback) {
            // The callback must be a VerifyUseCarCallback; any other ShareCallback throws
            // ClassCastException here, and in onError and onCancel too.
            AppLogger.log(3, ((VerifyUseCarCallback) callback).target.logTag,
                    ShareHelper.platformName(platform) + " share onComplete ");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppLogger.log(1, ShareHelper.TAG, "shareUrl onError:" + ShareHelper.platformName(platform));
        if (null != callback) {
            String name = ShareHelper.platformName(platform);
            AppLogger.log(3, ((VerifyUseCarCallback) callback).target.logTag, name + " share onError : " + t);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppLogger.log(1, ShareHelper.TAG, "shareUrl onCancel:" + ShareHelper.platformName(platform));
        if (null != callback) {
            AppLogger.log(3, ((VerifyUseCarCallback) callback).target.logTag,
                    ShareHelper.platformName(platform) + " share onCancel");
        }
    }
}
