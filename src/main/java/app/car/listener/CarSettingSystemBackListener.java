/*
 * Back button on the vehicle system settings screen; a click simply finishes the activity, with no
 * onBackPressed handling and no result set.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingSystemActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 车辆系统设置主界面 返回按钮 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class CarSettingSystemBackListener implements View.OnClickListener {

    final CarSettingSystemActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
