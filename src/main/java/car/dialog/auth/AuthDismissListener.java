/*
 * A shared listener whose onDismiss does nothing, for dialogs that need a dismiss listener but no
 * dismiss handling.
 */
package car.dialog.auth;

import android.content.DialogInterface;

@SuppressWarnings("Convert2Lambda")
public final class AuthDismissListener implements DialogInterface.OnDismissListener {
    public static final AuthDismissListener INSTANCE = new AuthDismissListener();
    @Override public final void onDismiss(DialogInterface dialog) {
    }
}
