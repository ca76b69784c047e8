/*
 * Posted to the UI thread when the WeChat user-info fetch fails; shows the error toast on the
 * login activity held by the owning listener.
 */
package app.listeners;

public final class ShowErrorToastRunnable implements Runnable {

    public final WeChatUserInfoListener owner;

    public ShowErrorToastRunnable(WeChatUserInfoListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.activity.showToastById(2131821766);
    }
}
