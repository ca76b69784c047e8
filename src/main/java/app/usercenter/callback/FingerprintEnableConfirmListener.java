/*
 * Confirm action of the dialog that WeChatSwitchListener shows when the switch is turned on. It
 * dismisses the dialog and asks ShareHelper for the user's WeChat info, with a
 * WeChatUserInfoCallback bound to this activity receiving the outcome.
 */
package app.usercenter.callback;

import android.content.DialogInterface;

import com.syvato.toc.usercenter.activity.AccountBindingActivity;

import app.common.ShareHelper;

import java.util.Objects;

public final class FingerprintEnableConfirmListener implements DialogInterface.OnClickListener {
    public final AccountBindingActivity activity;

    public FingerprintEnableConfirmListener(final AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final AccountBindingActivity accountBindingActivity = this.activity;
        Objects.requireNonNull(accountBindingActivity);
        dialogInterface.dismiss();
        // WeChatBindTask and both switch-off tasks read the activity field of the
        // WeChatUserInfoCallback they are given.
        ShareHelper.fetchWeChatInfo(accountBindingActivity, new WeChatUserInfoCallback(accountBindingActivity));
    }
}
