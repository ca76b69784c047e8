/*
 * Click handler on LongEyeActivity whose action depends on isOpened. With the channel open, it
 * sends a start request for the current car with the chosen camera mode and openBean's app token,
 * handled by LongEyeStartCallback. With the channel closed, it toggles the static cameraMode and
 * updates the camera label.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.common.bean.VehicleSettingBean;

import java.util.ArrayList;
import java.util.Objects;

import app.common.AppLogger;
import app.common.JsonUtils;
import app.vehicle.presenter.GuardRecordPresenter;
import app.vehicle.presenter.LongEyeStartCallback;

public final class LongEyeRecordClickListener implements View.OnClickListener {
    public final LongEyeActivity activity;

    @Override
    public final void onClick(View view) {
        LongEyeActivity activity = this.activity;
        if (activity.isOpened) {
            GuardRecordPresenter guardRecordPresenter = (GuardRecordPresenter) activity.presenter;
            // Also assumes user info and car info are set while the channel is open; a null here
            // throws.
            String userId = activity.getUserInfo().mUserId;
            String vin = activity.getCarInfo().vin;
            String deviceCode = activity.safetyCode;
            int cameraMode = LongEyeActivity.cameraMode;
            String appToken = activity.openBean.appToken;
            Objects.requireNonNull(guardRecordPresenter);
            AppLogger.logWithCaller(3, GuardRecordPresenter.TAG, "getGuardRecord");
            ArrayList arrayList = new ArrayList();
            VehicleSettingBean vehicleSettingBean = new VehicleSettingBean();
            // Same one-item setting as the open request: type 6053 carrying cameraMode.
            vehicleSettingBean.mType = String.valueOf(6053);
            vehicleSettingBean.mValue = String.valueOf(cameraMode);
            arrayList.add(vehicleSettingBean);
            guardRecordPresenter.getView2().showLoading("加载中...");
            // Unlike the play toggle, this request sends the login app token. It therefore assumes
            // openBean is non-null while isOpened is true.
            guardRecordPresenter.subscribe(guardRecordPresenter.model.submitRequest(userId, vin, deviceCode, 1, 8, appToken, JsonUtils.toJson(arrayList)), new LongEyeStartCallback(guardRecordPresenter));
        } else if (LongEyeActivity.cameraMode == 1) {
            // cameraMode is static, so the choice is shared by every LongEyeActivity instance and
            // outlives a recreated screen within the same process.
            LongEyeActivity.cameraMode = 2;
            activity.mTvLongEyeCamera.setText(R.string.long_eye_camera_anti);
        } else {
            LongEyeActivity.cameraMode = 1;
            activity.mTvLongEyeCamera.setText(R.string.long_eye_camera_normal);
        }
    }

    public LongEyeRecordClickListener(LongEyeActivity activity) {
        this.activity = activity;
    }
}
