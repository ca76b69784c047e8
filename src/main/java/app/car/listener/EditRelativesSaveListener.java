/*
 * Save handler for a relative's account. It checks that the start date comes before the end date
 * and builds the request fields. It then submits the entered name to the sensitive-word check,
 * passing the field map to EditRelativesResultCallback through SensitivityCallback2.
 */
package app.car.listener;

import android.view.View;

import app.http.api.HttpManager;
import app.vehicle.presenter.CarListPresenter2;
import app.vehicle.presenter.SensitivityCallback2;
import com.syvato.toc.car.activity.EditRelativesAccountActivity;

import java.util.HashMap;

public final class EditRelativesSaveListener implements View.OnClickListener {
	public final EditRelativesAccountActivity activity;

	public EditRelativesSaveListener(EditRelativesAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		EditRelativesAccountActivity activity = this.activity;
		// The dates are compared in milliseconds. A later start and an equal start each show their
		// own message, and nothing is sent.
		if (activity.startDate.getTime() > activity.endDate.getTime()) {
			activity.showToast2(activity.getString(2131820792));
		} else if (activity.startDate.getTime() == activity.endDate.getTime()) {
			activity.showToast2(activity.getString(2131820791));
		} else {
			HashMap map = new HashMap<>();
			map.put("mainUserid", activity.getUserInfo().mUserId);
			map.put("userid", activity.relativesBean.userid);
			// The name is trimmed once, and the same string is stored in the map and checked, so
			// the checked text is exactly what gets saved.
			String name = activity.mEtSetFriendsName.getText().toString().trim();
			map.put("name", name);
			map.put("vin", activity.carInfo.vin);
			// The period strings come from relativesBean; startDate and endDate are used here only
			// for the ordering check.
			map.put("startDayStr", activity.relativesBean.startDayStr);
			map.put("endDayStr", activity.relativesBean.endDayStr);
			// The three permission flags are always sent as "1"; this screen edits the name and the period.
			map.put("vehicleCondition", "1");
			map.put("remoteControl", "1");
			map.put("fence", "1");
			CarListPresenter2 presenter = (CarListPresenter2) activity.presenter;
			EditRelativesResultCallback callback = new EditRelativesResultCallback(activity, map);
			presenter.subscribe(HttpManager.getAuthApi().checkSensitiveWord(1, name), new SensitivityCallback2(presenter, callback));
		}
	}
}
