/*
 * Confirm handler for a vehicle setting option dialog, reached through its owning
 * CarSettingItemListener. It closes the owner's confirm dialog and sends the setting at
 * firstIndex/secondIndex with the item list as JSON.
 */
package app.car.listener;

import android.content.DialogInterface;

import app.common.JsonUtils;

import java.util.List;

public final class SelectOptionsConfirmListener implements DialogInterface.OnClickListener {
	public final int secondIndex;
	public final CarSettingItemListener owner;
	public final int firstIndex;
	public final List items;

	public SelectOptionsConfirmListener(CarSettingItemListener owner, int firstIndex, int secondIndex, List items) {
		this.owner = owner;
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The confirm dialog is dismissed before the setting is sent.
		this.owner.activity.confirmDialog.dismissDialog();
		// The items are serialized at click time, so changes made to the list before the click are
		// included.
		this.owner.activity.sendVehicleSetting(this.firstIndex, this.secondIndex, JsonUtils.toJson(this.items));
	}
}
