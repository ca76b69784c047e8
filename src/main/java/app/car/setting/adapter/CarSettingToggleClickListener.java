/*
 * Sends taps on selector rows (type 205) of CarSettingSecondAdapter to onToggleClick with the row
 * position at click time. It ignores taps while no listener is set.
 */
package app.car.setting.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class CarSettingToggleClickListener implements View.OnClickListener {
    public final CarSettingSecondAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingToggleClickListener(CarSettingSecondAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CarSettingSecondAdapter.CarSettingSecondListener listener = adapter.listener;
        if (listener != null) {
            // The position is read when the tap happens, not when the row was bound.
            int position = holder.getAdapterPosition();
            listener.onToggleClick(position);
        }
    }
}
