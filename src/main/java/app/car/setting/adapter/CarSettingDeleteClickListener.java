/*
 * Removes a feature from the main grid when its delete icon is tapped. The item at the tapped
 * position is marked as no longer a shortcut and passed to
 * CarSettingDataManager.updateCarSettings, then dropped from the main activity's featureList. The
 * activity's featureAdapter is then refreshed according to how many entries remain.
 */
package app.car.setting.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.syvato.toc.car.activity.CarSettingMainActivity;

import app.car.favorite.CarSetting;
import app.car.favorite.CarSettingDataManager;

public final class CarSettingDeleteClickListener implements View.OnClickListener {
    public final CarSettingMainAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingDeleteClickListener(CarSettingMainAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            // A tap that DoubleUtils reports as a fast repeat is dropped before the list is
            // touched.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            CarSettingMainAdapter.CarSettingMainListener listener = adapter.listener;
            int position = holder.getAdapterPosition();
            CarSetting carSetting = ((CarSettingMainActivity.FeatureListener) listener).activity.featureList.get(position);
            // The flag is cleared on the shared object itself before it is saved, so the stored
            // record and the list entry both show isShortCut false.
            carSetting.isShortCut = false;
            CarSettingDataManager.getInstance().updateCarSettings(((CarSettingMainActivity.FeatureListener) listener).activity.featureList.get(position));
            ((CarSettingMainActivity.FeatureListener) listener).activity.featureList.remove(position);
            // There are three outcomes by remaining size. At 0, isInitialized is reset, the edit
            // toggle is deselected and hidden (size is still 0 when checked), and addFeatureItem
            // is put back as the only entry. At 1, the whole grid is redrawn. Otherwise only the
            // removed slot is notified; for example, deleting index 2 of 5 notifies removal and
            // change at 2.
            if (((CarSettingMainActivity.FeatureListener) listener).activity.featureList.size() == 0) {
                ((CarSettingMainActivity.FeatureListener) listener).activity.featureAdapter.notifyDataSetChanged();
                ((CarSettingMainActivity.FeatureListener) listener).activity.isInitialized = false;
                ((CarSettingMainActivity.FeatureListener) listener).activity.mIvEditCommon.setSelected(false);
                ((CarSettingMainActivity.FeatureListener) listener).activity.mIvEditCommon.setVisibility(((CarSettingMainActivity.FeatureListener) listener).activity.featureList.size() == 0 ? View.GONE : View.VISIBLE);
                ((CarSettingMainActivity.FeatureListener) listener).activity.featureList.add(((CarSettingMainActivity.FeatureListener) listener).activity.addFeatureItem);
                ((CarSettingMainActivity.FeatureListener) listener).activity.featureAdapter.notifyDataSetChanged();
            } else if (((CarSettingMainActivity.FeatureListener) listener).activity.featureList.size() == 1) {
                ((CarSettingMainActivity.FeatureListener) listener).activity.featureAdapter.notifyDataSetChanged();
            } else {
                ((CarSettingMainActivity.FeatureListener) listener).activity.featureAdapter.notifyItemRangeRemoved(position, 1);
                ((CarSettingMainActivity.FeatureListener) listener).activity.featureAdapter.notifyItemRangeChanged(position, 1);
            }
        }
    }
}
