package app.module.core.car.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.syvato.toc.car.activity.ScanActivity;

/**
 * When the "bound" dialog closes, the scan screen reports OK and opens the main screen.
 */
public final class ScanBindSuccessDismissListener implements DialogInterface.OnDismissListener {
    public final ScanActivity activity;

    public ScanBindSuccessDismissListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The result is set before leaving, so the screen that opened the scan gets OK.
        activity.setResult(Activity.RESULT_OK);
        dialog.dismiss();
        activity.jumpToMain();
    }
}
