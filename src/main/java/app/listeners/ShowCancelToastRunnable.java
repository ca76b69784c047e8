/*
 * Posted to the UI thread when the WeChat user-info fetch is cancelled; shows the cancel toast on
 * the login activity held by the owning listener.
 */
package app.listeners;

public final class ShowCancelToastRunnable implements Runnable {

    public final WeChatUserInfoListener owner;

    public ShowCancelToastRunnable(WeChatUserInfoListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.activity.showToastById(2131821767);
    }
}
