/*
 * Reacts when the user flips the WeChat switch on AccountBindingActivity by opening a TipDialog.
 * Turning it on logs an analytics event and asks to link WeChat; turning it off asks to unlink.
 * Each dialog's cancel button sets the switch back to its state before the flip, and its confirm
 * button starts the link or the unlink.
 */
package app.usercenter.callback;

import app.common.CommonUtils;
import android.widget.CompoundButton;

import com.syvato.toc.R;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.usercenter.activity.AccountBindingActivity;


import java.util.Objects;

public final class WeChatSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AccountBindingActivity activity;

    public WeChatSwitchListener(final AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final AccountBindingActivity accountBindingActivity = this.activity;
        Objects.requireNonNull(accountBindingActivity);
        // setChecked calls made while the switch is not pressed, such as those from the dialog
        // buttons, return here, so resetting the switch opens no new dialog.
        if (!compoundButton.isPressed()) {
            return;
        }
        if (b) {

            // Only the turn-on path reports an event.
            CommonUtils.reportEvent(accountBindingActivity,
                    "AppSettings",
                    "AppSettings_Accounts_WeChat",
                    "ON");

            final TipDialog tipDialog = new TipDialog(accountBindingActivity);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setContent(accountBindingActivity.getString(R.string.account_wechat_set));
            // Confirm fetches the WeChat info; cancel unchecks the switch again.
            tipDialog.confirmListener = new FingerprintEnableConfirmListener(accountBindingActivity);
            tipDialog.cancelListener = new FingerprintDisableListener(accountBindingActivity);
            tipDialog.showDialog();

        }else {
            final TipDialog unsetDialog = new TipDialog(accountBindingActivity);
            unsetDialog.setCanceledOnTouchOutside(false);
            unsetDialog.setContent(accountBindingActivity.getString(R.string.account_wechat_unset));
            // Confirm removes the WeChat authorization; cancel checks the switch again.
            unsetDialog.confirmListener = new WeChatUnbindConfirmListener(accountBindingActivity);
            unsetDialog.cancelListener = new FingerprintEnableCancelListener(accountBindingActivity);
            unsetDialog.showDialog();
        }
    }
}
