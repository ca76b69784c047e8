package app.listeners;

import com.syvato.toc.activity.LoginOrRegisterActivity;

/**
 * Shows the token-expiry tip dialog unless it is already showing, so repeated runs do not stack it.
 */
public final class EnsureRunningRunnable implements Runnable {

    public final LoginOrRegisterActivity activity;

    public EnsureRunningRunnable(LoginOrRegisterActivity act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        LoginOrRegisterActivity activity = this.activity;
        if (!activity.tipDialog.isDialogShowing()) {
            activity.tipDialog.showDialog();
        }
    }
}
