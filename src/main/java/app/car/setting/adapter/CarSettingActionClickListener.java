/*
 * Click handler for action rows of CarSettingSecondAdapter. It reports the row's current adapter
 * position to the adapter's listener and does nothing while no listener is set.
 */
package app.car.setting.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class CarSettingActionClickListener implements View.OnClickListener {
    public final CarSettingSecondAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingActionClickListener(CarSettingSecondAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CarSettingSecondAdapter.CarSettingSecondListener listener = adapter.listener;
        if (listener != null) {
            // The position is read at click time, not bind time, so it reflects inserts or
            // removals made since the row was bound.
            int position = holder.getAdapterPosition();
            listener.onActionClick(position);
        }
    }
}
