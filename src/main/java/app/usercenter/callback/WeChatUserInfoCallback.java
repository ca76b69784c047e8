/*
 * Receives the result of a WeChat user-info request for the account binding screen. Each callback
 * first returns if the activity is already destroyed, then logs the platform and action. A cancel
 * or an error then posts its own task, built from this callback, to the UI thread. A completion
 * stores the openId on the activity and then posts a bind task that carries the received info.
 */
package app.usercenter.callback;

import app.common.AppLogger;
import app.common.ShareHelper;

import com.syvato.toc.common.wechat.WeChatInfo;
import com.syvato.toc.usercenter.activity.AccountBindingActivity;

/**
 * 获取微信用户信息监听回调
 */
public class WeChatUserInfoCallback implements ShareHelper.WeChatInfoCallback {
    public final AccountBindingActivity activity;

    public WeChatUserInfoCallback(AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(String platform, int action) {
        // The result can arrive after the screen has closed, and the activity must not be touched
        // once it is destroyed.
        if (activity.isDestroyed()) {
            return;
        }
        String tag = AccountBindingActivity.TAG;
        AppLogger.logWithCaller(1, AccountBindingActivity.TAG,
                platform + " getUserInfo onCancel name:" + platform + " ,action: " + action);
        // The callback may arrive off the main thread, so any view work is handed to the UI
        // thread.
        activity.runOnUiThread(new FingerprintSwitchOffTask(this));
    }

    @Override
    public void onError(String platform, int action, Throwable t) {
        if (activity.isDestroyed()) {
            return;
        }
        String tag = AccountBindingActivity.TAG;
        AppLogger.logWithCaller(0, AccountBindingActivity.TAG,
                platform + " getUserInfo onError name:" + platform + " ,action: " + action + " ,error: " + t);
        // Errors are logged with level 0 and the throwable appended, while cancel and completion
        // use level 1.
        activity.runOnUiThread(new FingerprintSwitchOffTask2(this));
    }

    @Override
    public void onComplete(String platform, WeChatInfo weChatInfo) {
        if (activity.isDestroyed()) {
            return;
        }
        String tag = AccountBindingActivity.TAG;
        AppLogger.logWithCaller(1, AccountBindingActivity.TAG,
                platform + " getUserInfo onComplete mWeChatInfo:" + weChatInfo.toString());
        // The openId is written before the bind task is posted, so the value is already stored
        // when that task runs on the UI thread.
        activity.weChatAccountId = weChatInfo.openId;
        activity.runOnUiThread(new WeChatBindTask(this, weChatInfo));
    }
}
