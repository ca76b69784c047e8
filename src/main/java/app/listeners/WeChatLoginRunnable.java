/*
 * Runs on the UI thread after WeChat user info arrives. It stores the info on the login activity
 * and starts a login through its presenter with the openId, passing false, null and "wx" as the
 * other arguments.
 */
package app.listeners;

import app.login.presenter.LoginPresenter;

import com.syvato.toc.activity.LoginOrRegisterActivity;
import com.syvato.toc.common.wechat.WeChatInfo;

public final class WeChatLoginRunnable implements Runnable {

    public final WeChatUserInfoListener owner;

    public final WeChatInfo weChatInfo;

    public WeChatLoginRunnable(WeChatUserInfoListener listener, WeChatInfo info) {
        this.owner = listener;
        this.weChatInfo = info;
    }

    @Override
    public final void run() {
        LoginOrRegisterActivity activity = this.owner.activity;
        WeChatInfo weChatInfo = this.weChatInfo;
        // Stored before the login call, so the activity already holds the info while the login
        // runs.
        activity.weChatInfo = weChatInfo;
        ((LoginPresenter) activity.presenter).login(false, weChatInfo.openId, null, "wx");
    }
}
