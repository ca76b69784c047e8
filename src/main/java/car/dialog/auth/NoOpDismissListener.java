/*
 * A shared dismiss listener whose onDismiss is empty, for dialogs that require a dismiss listener
 * but need no handling.
 */
package car.dialog.auth;

import android.content.DialogInterface;

@SuppressWarnings("Convert2Lambda")
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();
    @Override public final void onDismiss(DialogInterface dialog) {
    }
}
