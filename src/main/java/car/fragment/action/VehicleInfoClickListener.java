/*
 * For a logged-in user, reports a VehicleInfo_Entry event and asks the CarInfoPresenter2 to fetch
 * the car list for the user's id. Clicks while logged out do nothing.
 */
package car.fragment.action;

import app.common.CommonUtils;
import android.view.View;

import app.vehicle.presenter.CarInfoPresenter2;

import com.syvato.toc.car.fragment.CarFragment;

public final class VehicleInfoClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public VehicleInfoClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        if (fragment.isLoggedIn()) {
            CommonUtils.reportEvent(fragment.getContext(), "VehicleInfo", "VehicleInfo_Entry", "ON");
            CarInfoPresenter2 presenter = (CarInfoPresenter2) fragment.presenter;
            String userId = fragment.getUserInfo().mUserId;
            // This entry point always asks for the full pattern.
            boolean isFullPattern = true;
            presenter.fetchCarList(userId, isFullPattern);
        }
    }
}
