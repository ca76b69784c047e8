/*
 * Deferred step that sends one setting change: it serializes the item list to JSON with JsonUtils
 * and passes the result, with the row and column indexes, to the activity's sendControlCommand.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarSettingSecondActivity;
import com.syvato.toc.car.activity.CarSettingSecondActivity.CarSettingSecondHolder;

import java.util.List;

import app.common.JsonUtils;

public final class CarSettingSecondRunnable implements Runnable {
    public final CarSettingSecondHolder target;
    public final int rowIndex;
    public final int colIndex;
    public final List items;

    @Override
    public final void run() {
        CarSettingSecondHolder holder = target;
        int rowIndex = this.rowIndex;
        int colIndex = this.colIndex;
        List items = this.items;
        CarSettingSecondActivity activity = holder.activity;
        // The whole list is serialized, so the command carries every item, while rowIndex and
        // colIndex go along as separate arguments.
        String json = JsonUtils.toJson(items);
        String tag = CarSettingSecondActivity.TAG;
        activity.sendControlCommand(rowIndex, colIndex, json);
    }

    public CarSettingSecondRunnable(CarSettingSecondHolder holder, int rowIndex, int colIndex, List items) {
        target = holder;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.items = items;
    }
}
