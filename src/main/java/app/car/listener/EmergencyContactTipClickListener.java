/*
 * Opens a non-cancellable tip dialog whose confirm button is wired to
 * EmergencyContactClearListener, so the contact is deleted only after the user confirms.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.EmergencyContactActivity;
import com.syvato.toc.common.dialog.TipDialog;

public final class EmergencyContactTipClickListener implements View.OnClickListener {
	public final EmergencyContactActivity activity;

	public EmergencyContactTipClickListener(EmergencyContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		EmergencyContactActivity activity = this.activity;
		TipDialog dialog = new TipDialog(activity);
		// Neither the back key nor a touch outside closes the dialog, so its buttons are the only
		// way out.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.mTvTipContent.setText(2131820666);
		dialog.confirmListener = new EmergencyContactClearListener(activity);
		dialog.showDialog();
	}
}
