/*
 * Ends the bound BindingAuthenticationActivity with finish() as soon as the dialog it is attached
 * to is dismissed, so closing the dialog also closes the screen.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.BindingAuthenticationActivity;

public final class BindingAuthDismissListener implements DialogInterface.OnDismissListener {
    public final BindingAuthenticationActivity target;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        target.finish();
    }

    public BindingAuthDismissListener(BindingAuthenticationActivity activity) {
        target = activity;
    }
}
