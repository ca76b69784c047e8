/*
 * Back icon on the car-settings main screen: clears the shared data manager's callback, then
 * finishes the activity.
 */
package app.car.listener;

import android.view.View;

import app.car.favorite.CarSettingDataManager;

import com.syvato.toc.car.activity.CarSettingMainActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 车辆设置主界面  返回上一界面  图标 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class CarSettingMainBackListener implements View.OnClickListener {

    final CarSettingMainActivity activity;

    @Override
    public void onClick(View v) {
        // Cleared first so the singleton stops holding a callback tied to the closing screen.
        CarSettingDataManager.getInstance().dataCallback = null;
        activity.finish();
    }
}
