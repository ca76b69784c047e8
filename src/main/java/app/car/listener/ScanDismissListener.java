/*
 * When a dialog on ScanActivity is dismissed, this schedules a ScanResumeDelayRunnable on the
 * activity's handler to run 2000 ms later.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.ScanActivity;

import java.util.Objects;

public final class ScanDismissListener implements DialogInterface.OnDismissListener {
    public final ScanActivity target;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ScanActivity activity = target;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // postDelayed returns at once, and the runnable runs on the handler's thread after 2
        // seconds.
        activity.getHandler().postDelayed(new ScanResumeDelayRunnable(activity), 2000L);
    }

    public ScanDismissListener(ScanActivity activity) {
        target = activity;
    }
}
