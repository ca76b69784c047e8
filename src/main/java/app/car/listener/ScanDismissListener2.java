/*
 * When a dialog on ScanActivity is dismissed, posts a ScanResumeDelayedTask on the activity's
 * handler, which resumes continuous scanning 2000 ms later.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.ScanActivity;

import java.util.Objects;

public final class ScanDismissListener2 implements DialogInterface.OnDismissListener {
    public final ScanActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScanActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // The two-second delay means the scanner does not fire again the moment the dialog closes.
        activity.getHandler().postDelayed(new ScanResumeDelayedTask(activity), 2000);
    }

    public ScanDismissListener2(ScanActivity activity) {
        this.activity = activity;
    }
}
