/*
 * Receives the result of the sensitive-word check for a pending vehicle name. Only when there is
 * no error message and access is not denied does it send the name from the shared AtomicReference
 * to the vehicle-name endpoint and close the dialog.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.http.api.HttpManager;
import app.http.api.ResultCallback;
import vehicle.api.CarApi;
import app.vehicle.presenter.CarListPresenter;
import app.vehicle.presenter.RecordListCallback;
import com.syvato.toc.car.activity.CarInfoDetailsActivity;

import java.util.concurrent.atomic.AtomicReference;

public final class CarInfoUpdateResultCallback implements ResultCallback {
	public final DialogInterface dialog;
	public final CarInfoDetailsActivity activity;
	public final AtomicReference pendingText;

	public CarInfoUpdateResultCallback(CarInfoDetailsActivity activity, AtomicReference pendingText, DialogInterface dialog) {
		this.activity = activity;
		this.pendingText = pendingText;
		this.dialog = dialog;
	}

	@Override
	public final void onResult(boolean accessDenied, String errorMessage) {
		CarInfoDetailsActivity activity = this.activity;
		// An error message takes precedence over the accessDenied flag; in both failure cases the
		// dialog stays open so the text can be edited.
		if (!TextUtils.isEmpty(errorMessage)) {
			activity.showToast2(errorMessage);
		} else if (accessDenied) {
			activity.showToastById(2131821374);
		} else {
			CarListPresenter presenter = (CarListPresenter) activity.presenter;
			String mUserId = activity.getUserInfo().mUserId;
			String vin = activity.currentCar.vin;
			String value = (String) this.pendingText.get();
			presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
			// The update response goes to RecordListCallback on the same presenter that showed the
			// loading indicator.
			presenter.subscribe(HttpManager.createService(CarApi.class).editVehicleName(mUserId, vin, value), new RecordListCallback(presenter));
			// The dialog closes as soon as the request is queued, without waiting for its
			// response.
			this.dialog.dismiss();
		}
	}
}
