/*
 * Listener for removing the WeChat authorization. Each outcome is logged under ShareHelper.TAG
 * and, when a callback is given, logged again under AccountBindingActivity.TAG; that callback must
 * be an AccountBindingListener. Completion hands a WeChatUnbindTask to the listener's activity on
 * its UI thread. Cancel and error show the same toast by resource id. Starts are ignored.
 */
package app.common;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvato.toc.usercenter.activity.AccountBindingActivity;

import app.usercenter.callback.AccountBindingListener;
import app.usercenter.callback.WeChatUnbindTask;

import java.util.Map;

/**
 * 解绑回调: 授权监听器
 */
public final class UnbindAuthListener implements UMAuthListener {
    public final ShareHelper.UnbindCallback callback;

    public UnbindAuthListener(ShareHelper.UnbindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> wxData) {
        AppLogger.log(1, ShareHelper.TAG, "removeAuthorize onComplete:"
                + ShareHelper.platformName(platform) + ",action:" + action);
        if (null != callback) {
            String name = ShareHelper.platformName(platform);
            // The cast throws ClassCastException for any other UnbindCallback, here and in
            // onCancel and onError.
            AccountBindingListener listener = (AccountBindingListener) callback;
            AppLogger.log(1, AccountBindingActivity.TAG, "Unbind WX Complete:" + name + " ,action: " + action);
            // Posted to the activity's UI thread, where the unbinding task runs with the listener.
            listener.activity.runOnUiThread(new WeChatUnbindTask(listener));
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        AppLogger.log(1, ShareHelper.TAG, "removeAuthorize onCancel platform:"
                + ShareHelper.platformName(platform) + ",action:" + action);
        if (null != callback) {
            String name = ShareHelper.platformName(platform);
            AccountBindingListener listener = (AccountBindingListener) callback;
            AppLogger.log(1, AccountBindingActivity.TAG, "Unbind WX Cancel:" + name + " ,action: " + action);
            // Cancel shows the same string resource as an error, and no unbinding task is started
            // from this listener.
            listener.activity.showToastById(2131821713);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        AppLogger.log(1, ShareHelper.TAG, "removeAuthorize onError:"
                + ShareHelper.platformName(platform) + ",action:" + action);
        if (null != callback) {
            String name = ShareHelper.platformName(platform);
            AccountBindingListener listener = (AccountBindingListener) callback;
            AppLogger.log(1, AccountBindingActivity.TAG,
                    "Unbind WX Error:" + name + " ,action: " + action + " ,error: " + t);
            listener.activity.showToastById(2131821713);
        }
    }
}
