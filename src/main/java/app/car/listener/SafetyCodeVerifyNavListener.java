/*
 * Opens the code-verification screen for a result from the safety-code screen.
 */
package app.car.listener;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;
import com.syvato.toc.car.activity.CarSettingCodeVerifyActivity;

// 功能: 跳转 CarSettingCodeVerifyActivity.
public final class SafetyCodeVerifyNavListener implements View.OnClickListener {
    public final CarSettingCodeSafetyActivity activity;
    public SafetyCodeVerifyNavListener(CarSettingCodeSafetyActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        // The safety-code screen gets request code 101 back with the result of this launch.
        activity.startActivityForResult(new Intent(activity, CarSettingCodeVerifyActivity.class), 101);
    }
}
