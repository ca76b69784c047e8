/*
 * Dialog button handler that only dismisses the dialog. It keeps no state, so one shared INSTANCE
 * serves all callers.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultState = CarInfoDetailsActivity.DEFAULT_STATE;
        dialog.dismiss();
    }
}
