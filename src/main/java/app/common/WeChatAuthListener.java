/*
 * Adapts UMeng's auth callback to ShareHelper.WeChatInfoCallback. Each event is logged with the
 * platform name and action code, then forwarded only if a callback was given. On completion, the
 * returned user-info map is copied into a new WeChatInfo. That object is passed on even when the
 * map is null, with its fields left at their defaults. onStart does nothing.
 */
package app.common;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvato.toc.common.wechat.WeChatInfo;

import java.util.Map;

public final class WeChatAuthListener implements UMAuthListener
{

    public final ShareHelper.WeChatInfoCallback callback;

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i)
    {
        AppLogger.logWithCaller(1,ShareHelper.TAG,"getUserInfo onCancel:" + ShareHelper.platformName(share_media) + ",action:" + i);
        if (callback != null)
        {
            callback.onCancel(ShareHelper.platformName(share_media), i);
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map)
    {
        AppLogger.logWithCaller(1,ShareHelper.TAG,"getUserInfo onComplete:" + ShareHelper.platformName(share_media) + ",action:" + i);
        if (callback != null)
        {
            String mediaName = ShareHelper.platformName(share_media);
            WeChatInfo weChatInfo = new WeChatInfo();
            if (map != null)
            {
                // Each field takes map.get for its key, so a key absent from the map leaves that
                // field null. The "name" key fills nickname and "iconurl" fills iconUrl.
                weChatInfo.unionId = map.get("unionid");
                weChatInfo.openId = map.get("openid");
                weChatInfo.nickname = map.get("name");
                weChatInfo.iconUrl = map.get("iconurl");
                weChatInfo.country = map.get("country");
                weChatInfo.province = map.get("province");
                String city = map.get("city");
            }
            callback.onComplete(mediaName, weChatInfo);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable)
    {
        AppLogger.logWithCaller(1,ShareHelper.TAG,"getUserInfo onError:" + ShareHelper.platformName(share_media) + ",action:" + i);
        if (callback != null)
        {
            callback.onError(ShareHelper.platformName(share_media), i, throwable);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media)
    {
    }

    public WeChatAuthListener(ShareHelper.WeChatInfoCallback callback)
    {
        this.callback = callback;
    }
}
