/*
 * Relays a user flip of a switch row in CarSettingSecondAdapter to onSwitchChanged with the row
 * position and the requested state. The switch itself is first put back to its previous state.
 */
package app.car.setting.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class CarSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CarSettingSecondAdapter adapter;

    public final BaseViewHolder holder;

    public CarSettingSwitchListener(CarSettingSecondAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Undoing the flip keeps the old value on screen, even when no listener is set. For
        // example, turning the switch on gives isChecked true, the switch returns to off, and
        // onSwitchChanged(position, true) is called.
        buttonView.setChecked(!isChecked);
        CarSettingSecondAdapter.CarSettingSecondListener listener = adapter.listener;
        if (listener != null) {
            int position = holder.getAdapterPosition();
            listener.onSwitchChanged(position, isChecked);
        }
    }
}
