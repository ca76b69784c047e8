/*
 * Confirm button of the car-settings dialog: closes it and sends the chosen setting, with the
 * whole list as JSON, through the activity.
 */
package app.car.listener;

import android.content.DialogInterface;

import app.common.JsonUtils;

import com.syvato.toc.car.activity.CarSettingMainActivity;

import java.util.List;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 车辆设置主界面 确认弹窗 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class CarSettingSaveListener implements DialogInterface.OnClickListener {

    final CarSettingMainActivity activity;
    /**
     * selectedIndex and selectedValue are fixed when the listener is built; settingList is read
     * only when clicked.
     */
    final int selectedIndex;
    final int selectedValue;
    final List settingList;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses activity.confirmDialog, not the dialog argument.
        activity.confirmDialog.dismissDialog();
        activity.sendVehicleSetting(selectedIndex, selectedValue, JsonUtils.toJson(settingList));
    }

}
