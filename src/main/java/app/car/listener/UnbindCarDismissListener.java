/*
 * Finishes the unbind screen whenever the dialog is dismissed, whatever closed it: a button, back,
 * or code.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.UnbindCarActivity;

public final class UnbindCarDismissListener implements DialogInterface.OnDismissListener {
    public final UnbindCarActivity activity;

    public UnbindCarDismissListener(UnbindCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
