/*
 * Dismisses the dialog and unchecks the activity's mSwFingerprintSwitch. WeChatSwitchListener uses
 * it as the cancel action of the turn-on dialog, so cancelling puts the switch back off.
 */
package app.usercenter.callback;

import android.content.DialogInterface;

import com.syvato.toc.usercenter.activity.AccountBindingActivity;

import java.util.Objects;

public final class FingerprintDisableListener implements DialogInterface.OnClickListener {
    public final AccountBindingActivity activity;

    public FingerprintDisableListener(final AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final AccountBindingActivity accountBindingActivity = this.activity;
        Objects.requireNonNull(accountBindingActivity);
        dialogInterface.dismiss();
        // This setChecked runs while the switch is not pressed, so WeChatSwitchListener returns
        // early and no new dialog opens.
        accountBindingActivity.mSwFingerprintSwitch.setChecked(false);
    }
}
