/*
 * Button handler for a dialog on the LongEye screen. It closes the dialog first and then runs the
 * activity's back action, so the dialog is gone before the screen is left.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.common.base.UI;

import java.util.Objects;

public final class LongEyeExitListener implements DialogInterface.OnClickListener {
    public final LongEyeActivity activity;

    public LongEyeExitListener(LongEyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UI ui = this.activity;
        Objects.requireNonNull(ui);
        dialog.dismiss();
        ui.onBackPressed();
    }
}
