/*
 * Implements CarSettingEntryAdapter.CarSettingEntryListener and keeps the CarSettingMainActivity
 * it was built with; it declares no methods of its own.
 */
package app.car.listener;

import app.car.setting.adapter.CarSettingEntryAdapter;
import com.syvato.toc.car.activity.CarSettingMainActivity;

public final class CarSettingMainCallback implements CarSettingEntryAdapter.CarSettingEntryListener {
    public final CarSettingMainActivity activity;

    public CarSettingMainCallback(CarSettingMainActivity activity) {
        this.activity = activity;
    }
}
