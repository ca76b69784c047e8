/*
 * Handles the safety-code dialog on the system settings screen. On confirm it sends one setting
 * with value "1" and the typed code through SafetyCodePresenter; on cancel it drops the pending
 * switch and re-runs init.
 */
package app.car.listener;

import app.vehicle.presenter.SafetyCodePresenter;
import app.common.AppLogger;
import app.common.JsonUtils;

import com.syvato.toc.car.activity.CarSettingSystemActivity;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import java.util.ArrayList;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 校验安全码 点击事件  ResultListener */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class SafetyCodeResultListener implements SafetyCodeDialog.ResultListener {

    final CarSettingSystemActivity activity;

    @Override
    public void onResult(SafetyCodeDialog dialog, String code, boolean confirmed) {
        if (confirmed) {
            // The typed code is sent with the request, so the dialog closes as the sibling screens' do.
            dialog.dismissDialog();
            ArrayList<VehicleSettingBean> vehicleSettingItems = new ArrayList<>();
            VehicleSettingBean vehicleSettingBean = new VehicleSettingBean();
            vehicleSettingBean.mValue = String.valueOf(1);
            int settingIndex = activity.settingType;
            // settingType 0 maps to type 6065, 1 to 6066, and any other value, such as 2 or -1, to
            // 6067.
            vehicleSettingBean.mType = String.valueOf(settingIndex == 0 ? 6065 : settingIndex == 1 ? 6066 : 6067);
            // The request carries the code typed in the dialog plus this one-item list as JSON.
            vehicleSettingItems.add(vehicleSettingBean);
            ((SafetyCodePresenter) activity.presenter).submitVehicleRequest(activity.loginReturnBean.mUserInfo.mUserId, activity.vin, code, 1, 11, JsonUtils.toJson(vehicleSettingItems));
        } else {
            AppLogger.logWithCaller(3, CarSettingSystemActivity.TAG, "vehicleStatusSettingSuccess: ");
            // Cancel path: pendingSwitch is cleared before init runs.
            activity.pendingSwitch = false;
            activity.init();
        }
    }
}
