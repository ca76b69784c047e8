/*
 * Sends the activity's selected favourite destination to the vehicle as a control request. After
 * reporting an analytics event, it checks that the activity has a VIN and that a vehicle type is
 * stored in MMKV. It then packs latitude, longitude, vehicle type, place name and address into
 * code/value beans, serialises them to JSON and subscribes the controlDevice call through the
 * activity's VehiclePresenter with a VehicleInfoCallback.
 */
package app.map.ui;

import app.common.CommonUtils;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.view.CarMapRouteSelectView;

import app.common.JsonUtils;
import app.http.api.HttpManager;
import app.map.presenter.VehicleInfoCallback;
import app.map.presenter.VehiclePresenter;

import java.util.ArrayList;
import java.util.Objects;

public final class SendToCarClickListener implements View.OnClickListener {
    public final CarMapRouteSelectView view;

    @Override
    public final void onClick(View view) {
        CarMapRouteSelectView carMapRouteSelectView = this.view;
        // Reported before any check, so it counts clicks that end in a toast as well.
        CommonUtils.reportEvent(carMapRouteSelectView.mContext, "Map", "Map_SendToCar", "ON");
        CarMapRouteSelectView.OnCarMapRouteViewClickListener onCarMapRouteViewClickListener = carMapRouteSelectView.mListener;
        if (onCarMapRouteViewClickListener != null) {
            CarMapNaviMainActivity carMapNaviMainActivity = (CarMapNaviMainActivity) onCarMapRouteViewClickListener;
            // The vehicle type comes from the default MMKV store under extra_car_vehicle_type, not
            // from the activity.
            MMKV mmkv = MMKV.defaultMMKV();
            Objects.requireNonNull(mmkv);
            String vehicleType = mmkv.decodeString("extra_car_vehicle_type");
            // The VIN is checked first, so when both values are missing only the VIN toast
            // appears.
            if (TextUtils.isEmpty(carMapNaviMainActivity.vehicleVin)) {
                carMapNaviMainActivity.showToastById(2131820952);
            } else if (TextUtils.isEmpty(vehicleType)) {
                carMapNaviMainActivity.showToastById(2131821017);
            } else {
                ArrayList arrayList = new ArrayList();
                // Codes are sent as decimal strings and coordinates are joined with "" to make
                // text; for example, a lat of 31.2 becomes "31.2".
                arrayList.add(new VehicleSettingBean(String.valueOf(6031), carMapNaviMainActivity.selectedFavorite.lat + ""));
                arrayList.add(new VehicleSettingBean(String.valueOf(6030), carMapNaviMainActivity.selectedFavorite.lon + ""));
                arrayList.add(new VehicleSettingBean(String.valueOf(6032), vehicleType));
                // An empty place name is sent as null, while the address detail is passed as it
                // is.
                arrayList.add(new VehicleSettingBean(String.valueOf(6034), TextUtils.isEmpty(carMapNaviMainActivity.selectedFavorite.addrName) ? null : carMapNaviMainActivity.selectedFavorite.addrName));
                arrayList.add(new VehicleSettingBean(String.valueOf(6035), carMapNaviMainActivity.selectedFavorite.addrDetail));
                // The cast needs the activity's presenter to be a VehiclePresenter.
                VehiclePresenter vehiclePresenter = (VehiclePresenter) carMapNaviMainActivity.presenter;
                String userId = carMapNaviMainActivity.getUserInfo().mUserId;
                String vin = carMapNaviMainActivity.vehicleVin;
                String json = JsonUtils.toJson(arrayList);
                // The loading indicator is shown before the request is subscribed.
                vehiclePresenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
                Objects.requireNonNull(vehiclePresenter.model);
                // Passes the user id, VIN, the JSON payload and the fixed arguments 1 and 9, with
                // the remaining arguments null.
                vehiclePresenter.subscribe(HttpManager.createApiService().controlDevice(userId, vin, null, 1, 9, null, json), new VehicleInfoCallback(vehiclePresenter));
            }
        }
    }

    public SendToCarClickListener(CarMapRouteSelectView carMapRouteSelectView) {
        this.view = carMapRouteSelectView;
    }
}
