/*
 * Submits a car binding. On click it reads the trimmed VIN text from the activity and, when the
 * user is logged in, hands it to the activity's BindCarPresenter together with the user id and
 * location.
 */
package app.car.listener;

import android.view.View;

import app.vehicle.presenter.BindCarPresenter;
import com.syvato.toc.car.activity.BindCarActivity;

// 功能: 提交绑定车辆.
public final class BindCarSubmitListener implements View.OnClickListener {
    public final BindCarActivity activity;
    public BindCarSubmitListener(BindCarActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        String vin = activity.mEtBindCarVin.getText().toString().trim();
        // When the user is not logged in nothing happens. An empty VIN is not rejected here and is
        // sent as an empty string.
        if (activity.isLoggedIn()) {
            activity.vin = vin;
            ((BindCarPresenter) activity.presenter)
                    .bindCar(activity.getUserInfo().mUserId, vin, activity.location);
        }
    }
}
