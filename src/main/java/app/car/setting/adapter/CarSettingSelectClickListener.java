/*
 * Reports taps on picker rows (type 204) of CarSettingSecondAdapter through onToggleClick, the
 * same callback the selector rows use. The callback alone does not tell which kind of row was
 * tapped.
 */
package app.car.setting.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class CarSettingSelectClickListener implements View.OnClickListener {
    public final CarSettingSecondAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingSelectClickListener(CarSettingSecondAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CarSettingSecondAdapter.CarSettingSecondListener listener = adapter.listener;
        if (listener != null) {
            int position = holder.getAdapterPosition();
            // The position is taken at tap time, so it stays correct after earlier rows are
            // inserted or removed.
            listener.onToggleClick(position);
        }
    }
}
