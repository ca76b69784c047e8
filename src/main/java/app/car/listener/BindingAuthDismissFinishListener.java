/*
 * Dialog dismiss listener that finishes the bound BindingAuthenticationActivity whenever the
 * dialog closes, whether by a button, a cancel or a direct dismiss call.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.BindingAuthenticationActivity;

public final class BindingAuthDismissFinishListener implements DialogInterface.OnDismissListener {
    public final BindingAuthenticationActivity target;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        target.finish();
    }

    public BindingAuthDismissFinishListener(BindingAuthenticationActivity activity) {
        target = activity;
    }
}
