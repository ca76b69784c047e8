package app.car.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;
import com.syvato.toc.car.activity.CarSettingMainActivity;

/**
 * Dialog confirm handler that opens the safety code screen from the main settings page.
 */
public final class CarSettingCodeSafetyListener implements DialogInterface.OnClickListener {
	public final CarSettingMainActivity.CarSettingMainListener owner;

	public CarSettingCodeSafetyListener(CarSettingMainActivity.CarSettingMainListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the new screen starts so it does not remain over the
		// settings page on return.
		dialog.dismiss();
		Intent intent = new Intent(this.owner.this$0.context, CarSettingCodeSafetyActivity.class);
		this.owner.this$0.startActivity(intent);
	}
}
