package app.car.listener;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.common.ToastCompat;
import app.toast.window.CustomToast;
import com.syvato.toc.car.activity.CarSettingSystemActivity;

/**
 * Click handler for a system setting entry. When the setting is enabled it shows the safety-code
 * dialog; otherwise it shows a centered custom toast explaining why, chosen by settingType, and
 * closes the screen.
 */
public final class CarSettingSystemClickListener implements View.OnClickListener {
	public final CarSettingSystemActivity activity;

	public CarSettingSystemClickListener(CarSettingSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CarSettingSystemActivity activity = this.activity;
		if (activity.settingEnabled) {
			// Checking isDialogShowing keeps repeated taps from showing the dialog twice.
			if (!activity.safetyCodeDialog.isDialogShowing()) {
				activity.safetyCodeDialog.showDialog();
			}
		} else {
			int settingType = activity.settingType;
			// settingType 0 and 1 each have their own message; any other value falls back to the
			// third.
			int messageRes = settingType == 0 ? 2131820922 : settingType == 1 ? 2131820915 : 2131820910;
			CharSequence text = activity.getResources().getText(messageRes);
			ToastCompat toast = ToastCompat.makeText(activity, text, 0);
			View layout = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2131493078, null);
			TextView textView = (TextView) layout.findViewById(2131297779);
			textView.setText(text);
			Drawable drawable = ContextCompat.getDrawable(activity, 2131623938);
			if (drawable != null) {
				// setCompoundDrawables draws only drawables that have bounds; a 50 by 50 pixel
				// icon sits above the text.
				drawable.setBounds(0, 0, 50, 50);
			}
			textView.setCompoundDrawables(null, drawable, null, null);
			// The toast's backing object may be a CustomToast or a platform Toast, and the
			// inflated layout is attached in whichever way matches.
			Object impl = toast.view;
			if (impl instanceof CustomToast) {
				((CustomToast) impl).view = layout;
			} else if (impl instanceof Toast) {
				((Toast) impl).setView(layout);
			}
			toast.setGravity2(17);
			// The toast is stored on the activity before finish(), so it stays reachable after the
			// screen closes.
			activity.toast = toast;
			toast.show2();
			activity.finish();
		}
	}
}
