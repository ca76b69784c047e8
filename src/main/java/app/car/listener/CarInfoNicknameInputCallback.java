/*
 * Checks the text confirmed in the nickname input dialog and stores it in the shared
 * AtomicReference, which the dialog's save listener reads later. Rejected input is stored as an
 * empty string, so that listener sends nothing.
 */
package app.car.listener;

import android.text.TextUtils;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;
import com.syvato.toc.common.dialog.InPutDialog;

import java.util.concurrent.atomic.AtomicReference;

public final class CarInfoNicknameInputCallback implements InPutDialog.OnTextConfirmListener {
	public final CarInfoDetailsActivity activity;
	public final AtomicReference pendingText;

	public CarInfoNicknameInputCallback(CarInfoDetailsActivity activity, AtomicReference pendingText) {
		this.activity = activity;
		this.pendingText = pendingText;
	}

	@Override
	public final void onTextConfirmed(String text) {
		CarInfoDetailsActivity activity = this.activity;
		// Empty input and an unchanged nickname each show their own toast and clear the pending
		// text.
		if (TextUtils.isEmpty(text)) {
			activity.showToastById(2131821219);
			this.pendingText.set("");
		} else if (TextUtils.equals(text, activity.currentCar.nickname)) {
			activity.showToastById(2131821221);
			// Clearing it here also drops any earlier valid entry, so an old value cannot be saved
			// by mistake.
			this.pendingText.set("");
		} else {
			this.pendingText.set(text);
		}
	}
}
