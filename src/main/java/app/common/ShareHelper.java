/*
 * Wraps the share SDK for fetching WeChat user info and defines the callback types its listeners
 * use. fetchWeChatInfo hands results to a WeChatAuthListener, and onActivityResult2 passes
 * activity results on to the SDK.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvato.toc.common.wechat.WeChatInfo;

/**
 * 友盟分享
 */
public class ShareHelper {
    public static final String TAG = "h0";

    /**
     * 获取微信用户信息
     */
    public static void fetchWeChatInfo(final Activity activity, WeChatInfoCallback callback) {
        final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

        final UMShareConfig config = new UMShareConfig();
        // Asks for authorization when fetching user info; the config is applied before the
        // request.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new WeChatAuthListener(callback));
    }

    public static void onActivityResult2(Activity activity, int requestCode, int resCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resCode, data);
    }

    public static String platformName(SHARE_MEDIA platform) {
        // A null platform gives an empty name.
        return platform != null ? platform.toString() : "";
    }

    /**
     * No methods; ShareResultListener casts it to VerifyUseCarCallback.
     */
    public interface ShareCallback {
    }

    public interface WeChatInfoCallback {
        void onComplete(String platform, WeChatInfo info);

        void onCancel(String platform, int action);

        void onError(String platform, int action, Throwable error);
    }

    /**
     * No methods; UnbindAuthListener casts it to AccountBindingListener.
     */
    public interface UnbindCallback {

    }
}
