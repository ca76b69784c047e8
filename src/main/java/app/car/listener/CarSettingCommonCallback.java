/*
 * Binds a CarSettingCommonActivity as the adapter's CarSettingSelectListener; the activity
 * reference is its only state.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarSettingCommonActivity;

import app.car.setting.adapter.CarSettingCommonAdapter;

public final class CarSettingCommonCallback implements CarSettingCommonAdapter.CarSettingSelectListener {
    public final CarSettingCommonActivity activity;

    public CarSettingCommonCallback(CarSettingCommonActivity activity) {
        this.activity = activity;
    }
}
