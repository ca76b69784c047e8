/*
 * Toggles whether a CarSetting is picked as a shortcut when its row is tapped, with a cap of six
 * picks. It works directly on the activity held by CarSettingCommonCallback, using its items,
 * selectedCount, selectedItems and adapter. It keeps selectedCount in step with the number of
 * flips made through it.
 */
package app.car.setting.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;

import app.car.listener.CarSettingCommonCallback;

public final class CarSettingCommonClickListener implements View.OnClickListener {
    public final CarSettingCommonAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingCommonClickListener(CarSettingCommonAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CarSettingCommonAdapter.CarSettingSelectListener listener = adapter.listener;
        if (listener != null) {
            int position = holder.getAdapterPosition();
            final boolean isShortCut = ((CarSettingCommonCallback)listener).activity.items.get(position).isShortCut;
            // At six or more picks only unpicking is allowed; trying to pick a seventh shows the
            // car_setting_max_item toast and changes nothing.
            if (((CarSettingCommonCallback)listener).activity.selectedCount >=6 && !isShortCut) {
                ((CarSettingCommonCallback)listener).activity.showToastById(R.string.car_setting_max_item);
                return;
            }
            // The count moves first, then the flag flips: with selectedCount 3 and an unpicked
            // item, the count becomes 4 and isShortCut becomes true.
            if (isShortCut) {
                ((CarSettingCommonCallback)listener).activity.selectedCount--;
            } else {
                ((CarSettingCommonCallback)listener).activity.selectedCount++;
            }
            ((CarSettingCommonCallback)listener).activity.items.get(position).isShortCut = !isShortCut;
            ((CarSettingCommonCallback)listener).activity.adapter.notifyItemChanged(position);
            // Membership uses contains, which relies on CarSetting.equals, so an item absent from
            // selectedItems is added and one already present is removed.
            if (!((CarSettingCommonCallback)listener).activity.selectedItems.contains(((CarSettingCommonCallback)listener).activity.items.get(position))) {
                ((CarSettingCommonCallback)listener).activity.selectedItems.add(((CarSettingCommonCallback)listener).activity.items.get(position));
            } else {
                ((CarSettingCommonCallback)listener).activity.selectedItems.remove(((CarSettingCommonCallback)listener).activity.items.get(position));
            }
        }
    }
}
