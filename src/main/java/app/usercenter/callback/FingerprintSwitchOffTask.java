/*
 * When run, unchecks the switch on the activity of the given WeChatUserInfoCallback and shows the
 * wechat_loading_failed toast; because it touches views, it has to run on the main thread.
 */
package app.usercenter.callback;

import com.syvato.toc.R;

public final class FingerprintSwitchOffTask implements Runnable {
    public final WeChatUserInfoCallback target;

    public FingerprintSwitchOffTask(WeChatUserInfoCallback target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final WeChatUserInfoCallback weChatUserInfoCallback = this.target;
        weChatUserInfoCallback.activity.mSwFingerprintSwitch.setChecked(false);
        weChatUserInfoCallback.activity.showToastById(R.string.wechat_loading_failed);
    }
}
