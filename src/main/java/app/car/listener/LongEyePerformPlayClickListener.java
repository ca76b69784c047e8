/*
 * Dialog button handler that dismisses the dialog and then simulates a tap on the LongEye play
 * button, so that button's click handler runs as if the user had pressed it.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.LongEyeActivity;

import java.util.Objects;

public final class LongEyePerformPlayClickListener implements DialogInterface.OnClickListener {
    public final LongEyeActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LongEyeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        activity.mIvPlay.performClick();
    }

    public LongEyePerformPlayClickListener(LongEyeActivity activity) {
        this.activity = activity;
    }
}
