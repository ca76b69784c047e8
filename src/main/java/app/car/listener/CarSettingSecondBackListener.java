/*
 * Back button handler that finishes the CarSettingSecondActivity it was given, returning to the
 * previous screen in the back stack.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingSecondActivity;

public final class CarSettingSecondBackListener implements View.OnClickListener {
	public final CarSettingSecondActivity activity;

	public CarSettingSecondBackListener(CarSettingSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
