/*
 * Forwards a tap on an entry row of CarSettingSecondAdapter to onNavigateClick, using the row's
 * position at click time. It does nothing while no listener is set.
 */
package app.car.setting.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class CarSettingNavigateClickListener implements View.OnClickListener {
    public final CarSettingSecondAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingNavigateClickListener(CarSettingSecondAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CarSettingSecondAdapter.CarSettingSecondListener listener = adapter.listener;
        if (listener != null) {
            // While an adapter update is pending, getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
            int position = holder.getAdapterPosition();
            listener.onNavigateClick(position);
        }
    }
}
