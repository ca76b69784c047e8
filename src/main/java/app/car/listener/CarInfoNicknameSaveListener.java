/*
 * Handles the nickname dialog's save button. When the shared AtomicReference holds non-empty text,
 * it sends that text to the server's sensitive-word check. The result goes through
 * SensitivityCheckCallback to a CarInfoUpdateResultCallback, which does the actual save.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.http.api.HttpManager;
import app.vehicle.presenter.CarListPresenter;
import app.vehicle.presenter.SensitivityCheckCallback;
import com.syvato.toc.car.activity.CarInfoDetailsActivity;

import java.util.concurrent.atomic.AtomicReference;

public final class CarInfoNicknameSaveListener implements DialogInterface.OnClickListener {
	public final CarInfoDetailsActivity activity;
	public final AtomicReference pendingText;

	public CarInfoNicknameSaveListener(CarInfoDetailsActivity activity, AtomicReference pendingText) {
		this.activity = activity;
		this.pendingText = pendingText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The input callback sets empty text for invalid or unchanged input, so in that case the
		// click does nothing and the dialog stays open.
		if (!TextUtils.isEmpty((CharSequence) this.pendingText.get())) {
			CarListPresenter presenter = (CarListPresenter) this.activity.presenter;
			String text = (String) this.pendingText.get();
			// The dialog is passed along so it is closed only after a passing check, not on this
			// click.
			CarInfoUpdateResultCallback callback = new CarInfoUpdateResultCallback(this.activity, this.pendingText, dialog);
			// Check the entered text first, the callback saves it afterwards
			presenter.subscribe(HttpManager.getAuthApi().checkSensitiveWord(1, text), new SensitivityCheckCallback(presenter, callback));
		}
	}
}
