/*
 * Receives the result of the Bluetooth enable request launched from the fragment. Success only
 * logs, while a refusal either clears the icon flag or resumes the pending control.
 */
package car.fragment.action;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.common.AppLogger;
import com.syvato.toc.car.fragment.CarFragment;

public final class BluetoothEnableResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final CarFragment fragment;

    public BluetoothEnableResultCallback(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult value) {
        CarFragment f = fragment;
        ActivityResult result = (ActivityResult) value;
        if (result.getResultCode() == Activity.RESULT_OK) {
            AppLogger.logWithCaller(1, CarFragment.TAG, "蓝牙已经开启: resultCode = " + result.getResultCode());
        } else if (f.isEnableFromIcon) {
            //直接点击蓝牙图标，取消请求蓝牙开启
            f.isEnableFromIcon = false;
        } else {
            // A refusal of a request not started from the icon still goes on to
            // checkSafetyCodeAndControl for the item at controlItemPosition.
            f.checkSafetyCodeAndControl(f.controlItemPosition);
        }
    }
}
