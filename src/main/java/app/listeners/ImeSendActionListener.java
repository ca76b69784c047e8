/*
 * Keyboard action handler for the login screen. The IME action value 2 (EditorInfo.IME_ACTION_GO)
 * clicks the get-verification-code button, but only while that button is enabled.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.syvato.toc.activity.LoginOrRegisterActivity;

public final class ImeSendActionListener implements TextView.OnEditorActionListener {

    public final LoginOrRegisterActivity activity;

    public ImeSendActionListener(LoginOrRegisterActivity act) {
        this.activity = act;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LoginOrRegisterActivity activity = this.activity;
        boolean handled;
        if (actionId == 2 && activity.mBtnGetVerifyCode.isEnabled()) {
            activity.mBtnGetVerifyCode.performClick();
            // Returning true consumes the action; false lets the editor apply its default
            // handling.
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
