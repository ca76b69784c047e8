/*
 * Countdown listener for the verify-code button on the forgot-password screen. While ticking, it
 * marks the activity as counting and shows the remaining value in a formatted resource string.
 * Finishing or cancelling clears the flag and restores the fixed label. Each event refreshes the
 * button through updateVerifyButton.
 */
package app.listeners;

import app.client.core.common.util.InputUtils;

import com.syvato.toc.activity.ForgotPwdActivity;

public class VerifyCodeTimerListener implements InputUtils.CountdownListener {

    public final ForgotPwdActivity activity;

    public VerifyCodeTimerListener(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The flag is set before updateVerifyButton so the refresh sees the new state.
        activity.counting = false;
        activity.updateVerifyButton();
        activity.mTvVerifyCode.setText(2131821116);
    }

    @Override
    public void onCancel() {
        activity.counting = false;
        activity.updateVerifyButton();
        activity.mTvVerifyCode.setText(2131821116);
    }

    @Override
    public void onTick(Long p) {
        activity.counting = true;
        activity.updateVerifyButton();
        // Single digits get a leading zero: 7 becomes "07", while 12 stays "12".
        activity.mTvVerifyCode.setText(
                String.format(
                        activity.getResources().getString(2131821106),
                        ((p < 10L ? "0" : "") + p)));
    }
}
