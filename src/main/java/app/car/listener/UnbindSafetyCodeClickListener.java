/*
 * Confirm handler that closes the current dialog and opens a non-cancellable safety-code dialog
 * whose result goes to UnbindConfirmListener. The new dialog is stored in
 * activity.safetyCodeDialog so the activity can reach it later.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.UnbindCarActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

public final class UnbindSafetyCodeClickListener implements DialogInterface.OnClickListener {
	public final UnbindCarActivity activity;

	public UnbindSafetyCodeClickListener(UnbindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UnbindCarActivity activity = this.activity;
		dialog.dismiss();
		// A new dialog is built on each click, replacing any earlier one the activity held.
		SafetyCodeDialog safetyCodeDialog = new SafetyCodeDialog(activity);
		safetyCodeDialog.dialog.setCanceledOnTouchOutside(false);
		safetyCodeDialog.resultListener = new UnbindConfirmListener(activity);
		safetyCodeDialog.dialog.setCancelable(false);
		safetyCodeDialog.dialog.setCanceledOnTouchOutside(false);
		activity.safetyCodeDialog = safetyCodeDialog;
		safetyCodeDialog.showDialog();
	}
}
