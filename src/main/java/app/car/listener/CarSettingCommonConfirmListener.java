/*
 * Confirms the common car-setting screen. It collects every item flagged isShortCut, saves each
 * entry of selectedItems through the CarSettingDataManager singleton, then returns RESULT_OK and
 * finishes. The shortcut list is sent back under "extra_car_setting_feature_selected" only when it
 * is non-empty, so callers must handle that extra being absent.
 */
package app.car.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.CarSettingCommonActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.car.favorite.CarSetting;
import app.car.favorite.CarSettingDataManager;

public final class CarSettingCommonConfirmListener implements View.OnClickListener {
    public final CarSettingCommonActivity activity;

    @Override
    public final void onClick(View view) {
        CarSettingCommonActivity activity = this.activity;
        Objects.requireNonNull(activity);
        ArrayList arrayList = new ArrayList();
        // Items are scanned in order, so the returned list follows the screen's list order. For
        // example, if items 0 and 2 are shortcuts, the list is [item0, item2].
        for (int i = 0; i < activity.items.size(); i++) {
            if (activity.items.get(i).isShortCut) {
                arrayList.add(activity.items.get(i));
            }
        }
        ArrayList<CarSetting> selectedItems = activity.selectedItems;
        // A null or empty selectedItems list skips saving; otherwise each selected setting is
        // written one call at a time.
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < activity.selectedItems.size(); i++) {
                CarSettingDataManager.getInstance().updateCarSettings(activity.selectedItems.get(i));
            }
        }
        Intent intent = new Intent();
        if (arrayList.size() > 0) {
            intent.putExtra("extra_car_setting_feature_selected", arrayList);
        }
        // The intent is always returned, even without the extra.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public CarSettingCommonConfirmListener(CarSettingCommonActivity activity) {
        this.activity = activity;
    }
}
