/*
 * Opens CarSettingSecondActivity for the tapped entry row with request code 102, started from the
 * activity held by CarSettingMainCallback. The row position goes along as the extra
 * "extra_car_setting_second_type".
 */
package app.car.setting.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.car.activity.CarSettingSecondActivity;
import com.syvato.toc.common.base.BaseActivity;

import app.car.listener.CarSettingMainCallback;

public final class CarSettingEntryClickListener implements View.OnClickListener {
    public final CarSettingEntryAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingEntryClickListener(CarSettingEntryAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CarSettingEntryAdapter.CarSettingEntryListener listener = adapter.listener;
        if (listener != null) {
            int position = holder.getAdapterPosition();
            // The listener must be a CarSettingMainCallback; the cast fails for any other
            // implementation.
            BaseActivity activity = ((CarSettingMainCallback)listener).activity;
            Intent intent = new Intent(activity, CarSettingSecondActivity.class);
            // The position itself is the type, so the order of entries decides which screen opens:
            // the first row sends 0, the third sends 2.
            intent.putExtra("extra_car_setting_second_type", position);
            activity.startActivityForResult(intent, 102);
        }
    }
}
