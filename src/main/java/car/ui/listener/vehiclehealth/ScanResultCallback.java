/*
 * Handles a finished scan. It pauses scanning, trims the first result's text and drops its first
 * 11 characters when it has at least 19. The value is returned as scan_tire_pressure_id with
 * RESULT_OK and the scanner closes. If any step throws, a non-cancelable dialog shows the raw
 * text, and dismissing it resumes scanning after a delay.
 */
package car.ui.listener.vehiclehealth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.syvato.toc.car.activity.vehiclehealth.BindScanActivity;
import com.syvato.toc.common.dialog.TipDialog;

import app.common.AppLogger;

public final class ScanResultCallback implements OnResultCallback {

    public final BindScanActivity activity;

    public ScanResultCallback(BindScanActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onResult(HmsScan[] result) {
        // Pausing first stops further results from arriving while this one is handled.
        this.activity.remoteView.pauseContinuouslyScan();
        // Only the first scan result is used.
        HmsScanBase obj = result[0];
        try {
            String value = obj.originalValue.trim();
            // Example: a 19-character value keeps its last 8 characters (19 − 11), while an
            // 18-character value is passed on whole.
            if (value != null && value.toCharArray().length >= 19) {
                value = value.substring(11);
            }
            AppLogger.logWithCaller(0, this.activity.logTag, "onScanResult=" + value);

            // The activity's own launching intent is reused as the result data.
            Intent intent = this.activity.getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("scan_tire_pressure_id", value);
            intent.putExtras(bundle);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();

        } catch (Exception ignored) {
            TipDialog tipDialog = new TipDialog(this.activity);
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);

            tipDialog.setContent(obj.originalValue);
            tipDialog.setButtonStyle(true);

            ScanDialogDismissListener scanDialogDismissListener =
                    new ScanDialogDismissListener(this.activity);


            Dialog instance = tipDialog.dialog;
            if (instance != null) {
                instance.setOnDismissListener(scanDialogDismissListener);
            }
            tipDialog.showDialog();
        }
    }

}
