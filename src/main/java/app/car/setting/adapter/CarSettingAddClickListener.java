/*
 * Handles a tap on the trailing add tile of the main feature grid by opening
 * CarSettingCommonActivity with request code 101. It reaches the main activity by casting the
 * listener to CarSettingMainActivity.FeatureListener. It sends the current feature list as an
 * extra after removing the trailing add entry (type 102) from that shared list.
 */
package app.car.setting.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.car.activity.CarSettingCommonActivity;
import com.syvato.toc.car.activity.CarSettingMainActivity;

import app.car.favorite.CarSetting;

public final class CarSettingAddClickListener implements View.OnClickListener {
    public final CarSettingMainAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingAddClickListener(CarSettingMainAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CarSettingMainAdapter.CarSettingMainListener listener = adapter.listener;
        if (listener != null) {
            holder.getAdapterPosition();
            // The listener must be a CarSettingMainActivity.FeatureListener; any other
            // implementation makes this cast throw ClassCastException.
            Intent intent = new Intent(((CarSettingMainActivity.FeatureListener) listener).activity, CarSettingCommonActivity.class);
            // With an empty list no extra is put, so the started activity receives no selection.
            if (((CarSettingMainActivity.FeatureListener) listener).activity.featureList.size() > 0) {
                final int lastIndex = ((CarSettingMainActivity.FeatureListener) listener).activity.featureList.size() - 1;
                final CarSetting lastItem = ((CarSettingMainActivity.FeatureListener) listener).activity.featureList.get(lastIndex);
                // drop the trailing "add" item before passing the selection on
                if (lastItem.type == 102) {
                    ((CarSettingMainActivity.FeatureListener) listener).activity.featureList.remove(lastIndex);
                }
                // The activity's own featureList is changed in place before it is attached: [A, B,
                // add] becomes [A, B], and that shortened list is what gets sent.
                intent.putExtra("extra_car_setting_feature_selected", ((CarSettingMainActivity.FeatureListener) listener).activity.featureList);
            }
            ((CarSettingMainActivity.FeatureListener) listener).activity.startActivityForResult(intent, 101);
        }
    }
}
