/*
 * On a dialog button click, dismisses the dialog and opens the system Bluetooth settings screen
 * for a result.
 */
package app.map.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class BluetoothSettingsClick implements DialogInterface.OnClickListener {
    public final CarMapNaviMainActivity activity;

    public BluetoothSettingsClick(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CarMapNaviMainActivity activity = this.activity;
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // Request code 108 lets the main navigation activity's onActivityResult recognize the
        // return from Bluetooth settings.
        activity.startActivityForResult(intent, 108);
    }
}
