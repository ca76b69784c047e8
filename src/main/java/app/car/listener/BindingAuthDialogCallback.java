/*
 * Holds the BindingAuthenticationActivity passed at construction and serves as its
 * AuthenticationDialog.Callback; it declares no methods of its own.
 */
package app.car.listener;

import com.syvato.toc.car.activity.BindingAuthenticationActivity;
import com.syvato.toc.car.dialog.AuthenticationDialog;

public final class BindingAuthDialogCallback implements AuthenticationDialog.Callback {
    public final BindingAuthenticationActivity target;

    public BindingAuthDialogCallback(BindingAuthenticationActivity activity) {
        target = activity;
    }
}
