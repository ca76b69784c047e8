/*
 * Handles a tap on the fragment's Bluetooth icon and takes one of three paths: ask the system to
 * enable Bluetooth, show a toast while throttled, or start a BLE check for carInfo. The flags set
 * here live on the fragment, and BluetoothEnableResultCallback reads isEnableFromIcon when the
 * enable request returns.
 */
package car.fragment.action;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import app.common.RateLimiter;
import app.main.core.car.CarFragmentUtils;
import com.syvato.toc.car.fragment.CarFragment;

public final class BluetoothClickListener implements View.OnClickListener {
    public final CarFragment fragment;

    public BluetoothClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CarFragment f = fragment;
        //仅在蓝牙图标未选中时响应
        if (f.bluetoothIcon != null && !f.bluetoothIcon.isSelected()) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            // A phone without Bluetooth has nothing to connect.
            if (btAdapter == null) {
                return;
            }
            if (!btAdapter.isEnabled()) {
                // Both flags are set before launch, because the result callback uses
                // isEnableFromIcon to tell an icon-started request from other ones.
                f.isManualConnect = true;
                f.isEnableFromIcon = true;
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                f.bluetoothEnableLauncher.launch(enableIntent);
            } else if (RateLimiter.isThrottledWithin(-1, 5000L)) {
                // Reached only with Bluetooth already on. While RateLimiter.isThrottledWithin(-1,
                // 5000L) returns true, this toast is shown instead of starting another check.
                f.showToastRes(2131820657);
            } else {
                f.isManualConnect = true;
                CarFragmentUtils.startBleCheck(f.carInfo);
            }
        }
    }
}
