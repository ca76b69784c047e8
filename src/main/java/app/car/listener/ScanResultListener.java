/*
 * Handles a scan result on the scan screen. Continuous scanning is paused and the first code's
 * text is taken as the VIN. For a logged-in user, the VIN is stored on the activity and passed to
 * the presenter's bindCar together with the activity's last location. Any exception on that path
 * shows the raw scanned text in a non-cancelable tip dialog instead.
 */
package app.car.listener;

import android.app.Dialog;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.syvato.toc.car.activity.ScanActivity;
import com.syvato.toc.common.dialog.TipDialog;

import app.vehicle.presenter.BindCarPresenter;

public final class ScanResultListener implements OnResultCallback {
    public final ScanActivity activity;

    public ScanResultListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(HmsScan[] hmsScans) {
        ScanActivity activity = this.activity;
        activity.remoteView.pauseContinuouslyScan();
        // Only the first scan result is read.
        HmsScanBase hmsScan = hmsScans[0];
        try {
            String originalValue = hmsScan.originalValue.trim();
            String[] split = originalValue.split("=");
            // The VIN is the text after the last "="; for example "a=b=XYZ" gives "XYZ". Text
            // without "=" is used whole.
            String str = split[split.length - 1];
            if (activity.isLoggedIn()) {
                activity.vin = str;
                ((BindCarPresenter) activity.presenter).bindCar(activity.getUserInfo().mUserId, str, activity.lastLocation);
            }
        } catch (Exception e2) {
            TipDialog tipDialog = new TipDialog(activity);
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setContent(hmsScan.originalValue);
            tipDialog.setButtonStyle(true);
            // ScanDismissListener2 is attached to the dialog's dismiss event before the tip dialog
            // is shown.
            ScanDismissListener2 scanDimissListener2 = new ScanDismissListener2(activity);
            Dialog dialog = tipDialog.dialog;
            if (dialog != null) {
                dialog.setOnDismissListener(scanDimissListener2);
            }
            tipDialog.showDialog();
        }
    }
}
