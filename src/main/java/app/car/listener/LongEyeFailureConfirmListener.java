/*
 * Confirm handler for the live-view failure dialog. It dismisses the dialog and then clicks
 * mIvPlay in code, so the play button's own click handler runs again.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.LongEyeActivity;

import java.util.Objects;

public final class LongEyeFailureConfirmListener implements DialogInterface.OnClickListener {
    public final LongEyeActivity activity;

    public LongEyeFailureConfirmListener(LongEyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LongEyeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.mIvPlay.performClick();
    }
}
