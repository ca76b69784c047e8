package app.car.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.http.api.HttpManager;
import app.vehicle.presenter.CarListPresenter;
import app.vehicle.presenter.SensitivityCheckCallback;
import com.syvato.toc.car.activity.CarInfoDetailsActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Confirm handler for the car info edit dialog; it mirrors the nickname flow but saves through the
 * plate callback.
 */
public final class CarInfoEditConfirmListener implements DialogInterface.OnClickListener {
	public final CarInfoDetailsActivity activity;
	public final AtomicReference pendingText;

	public CarInfoEditConfirmListener(CarInfoDetailsActivity activity, AtomicReference pendingText) {
		this.activity = activity;
		this.pendingText = pendingText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An empty value means the input was rejected, so nothing is sent.
		if (!TextUtils.isEmpty((CharSequence) this.pendingText.get())) {
			CarListPresenter presenter = (CarListPresenter) this.activity.presenter;
			String text = (String) this.pendingText.get();
			CarInfoBindCallback callback = new CarInfoBindCallback(this.activity, this.pendingText, dialog);
			// Check the entered text first, the callback saves it afterwards
			presenter.subscribe(HttpManager.getAuthApi().checkSensitiveWord(1, text), new SensitivityCheckCallback(presenter, callback));
		}
	}
}
