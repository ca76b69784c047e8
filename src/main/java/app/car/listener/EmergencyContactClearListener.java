/*
 * Confirm handler for the clear-contact dialog. It closes the dialog, shows a loading indicator
 * and asks the server to delete the current user's emergency contact, with ErrorMessageCallback
 * receiving the response.
 */
package app.car.listener;

import android.content.DialogInterface;

import app.http.api.HttpManager;
import vehicle.api.CarApi;
import app.vehicle.presenter.CarInfoPresenter;
import app.vehicle.presenter.ErrorMessageCallback;
import com.syvato.toc.car.activity.EmergencyContactActivity;

public final class EmergencyContactClearListener implements DialogInterface.OnClickListener {
	public final EmergencyContactActivity activity;

	public EmergencyContactClearListener(EmergencyContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EmergencyContactActivity activity = this.activity;
		// The dialog is closed before the request, so it goes away at once whatever the response
		// turns out to be.
		dialog.dismiss();
		CarInfoPresenter presenter = (CarInfoPresenter) activity.presenter;
		String mUserId = activity.getUserInfo().mUserId;
		presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
		presenter.subscribe(HttpManager.createService(CarApi.class).deleteEmergency(mUserId), new ErrorMessageCallback(presenter));
	}
}
