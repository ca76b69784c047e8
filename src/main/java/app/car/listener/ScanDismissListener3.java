/*
 * When a dialog over the scan screen is dismissed, this listener sets the activity's result to
 * RESULT_OK and resumes continuous scanning on the scan view.
 */
package app.car.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.syvato.toc.car.activity.ScanActivity;

public final class ScanDismissListener3 implements DialogInterface.OnDismissListener {
	public final ScanActivity activity;

	public ScanDismissListener3(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		ScanActivity activity = this.activity;
		activity.setResult(Activity.RESULT_OK);
		dialog.dismiss();
		activity.remoteView.resumeContinuouslyScan();
	}
}
