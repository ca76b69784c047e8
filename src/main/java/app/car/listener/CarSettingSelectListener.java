/*
 * Confirm handler for the car settings dialog. It keeps two indices and an item list from
 * construction, closes the activity's confirmDialog, and passes the indices and the list as JSON
 * to sendVehicleSetting.
 */
package app.car.listener;

import android.content.DialogInterface;

import app.common.JsonUtils;
import com.syvato.toc.car.activity.CarSettingMainActivity;

import java.util.List;

public final class CarSettingSelectListener implements DialogInterface.OnClickListener {
    public final CarSettingMainActivity activity;
    public final int firstIndex;
    public final int lastIndex;
    /**
     * Holds a reference to the caller's list, not a copy.
     */
    public final List items;

    public CarSettingSelectListener(
            CarSettingMainActivity activity,
            int firstIndex,
            int lastIndex,
            List items
    ) {
        this.activity = activity;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CarSettingMainActivity activity = this.activity;
        int firstIndex = this.firstIndex;
        int lastIndex = this.lastIndex;
        List items = this.items;
        // Closes the activity's confirmDialog field rather than the DialogInterface passed in.
        activity.confirmDialog.dismissDialog();
        // The list is serialized at click time, so changes made to it after construction are
        // included.
        activity.sendVehicleSetting(firstIndex, lastIndex, JsonUtils.toJson(items));
    }
}
