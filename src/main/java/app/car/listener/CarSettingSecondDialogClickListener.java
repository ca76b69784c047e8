/*
 * Dialog button listener for a CarSettingSecondHolder that closes the holder activity's tip
 * dialog. It then posts a CarSettingSecondRunnable carrying the same row, column and item list,
 * and that runnable sends the control command.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.CarSettingSecondActivity.CarSettingSecondHolder;

import java.util.List;

public final class CarSettingSecondDialogClickListener implements DialogInterface.OnClickListener {
    public final CarSettingSecondHolder target;
    public final int rowIndex;
    public final int colIndex;
    public final List items;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CarSettingSecondHolder holder = target;
        int rowIndex = this.rowIndex;
        int colIndex = this.colIndex;
        List items = this.items;
        holder.activity.tipDialog.dismissDialog();
        // The command is queued on mVBack's message queue and runs 50 ms after the dismiss call,
        // not inside this click callback.
        holder.activity.mVBack.postDelayed(new CarSettingSecondRunnable(holder, rowIndex, colIndex, items), 50);
    }

    public CarSettingSecondDialogClickListener(CarSettingSecondHolder holder, int rowIndex, int colIndex, List items) {
        target = holder;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.items = items;
    }
}
