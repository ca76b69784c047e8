/*
 * Click handler that closes the forgot-password screen by calling finish on it, whatever view it
 * is attached to.
 */
package app.listeners;

import android.view.View;

import com.syvato.toc.activity.ForgotPwdActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final ForgotPwdActivity activity;

    public FinishClickListener(ForgotPwdActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
