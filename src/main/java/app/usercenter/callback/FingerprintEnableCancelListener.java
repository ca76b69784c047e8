/*
 * Dismisses the dialog and checks the activity's mSwFingerprintSwitch again. WeChatSwitchListener
 * uses it as the cancel action of the turn-off dialog, so cancelling puts the switch back on.
 */
package app.usercenter.callback;

import android.content.DialogInterface;

import com.syvato.toc.usercenter.activity.AccountBindingActivity;

import java.util.Objects;

public final class FingerprintEnableCancelListener implements DialogInterface.OnClickListener {
    public final AccountBindingActivity activity;

    public FingerprintEnableCancelListener(final AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final AccountBindingActivity accountBindingActivity = this.activity;
        Objects.requireNonNull(accountBindingActivity);
        dialogInterface.dismiss();
        // The switch is not pressed during this call, so WeChatSwitchListener ignores the change
        // and opens no dialog.
        accountBindingActivity.mSwFingerprintSwitch.setChecked(true);
    }
}
