/*
 * Holds a CarSettingSecondActivity as a CarSettingSystemDialog callback; it adds no methods of its
 * own.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarSettingSecondActivity;
import com.syvato.toc.car.dialog.CarSettingSystemDialog;

public final class CarSettingSystemDialogListener implements CarSettingSystemDialog.Callback {
	public final CarSettingSecondActivity activity;

	public CarSettingSystemDialogListener(CarSettingSecondActivity activity) {
		this.activity = activity;
	}
}
