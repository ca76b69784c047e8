package app.module.base.ble.task;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.BleStatusBean;
import com.syvato.toc.common.bean.StartBleBean;

import app.common.AppLogger;
import app.common.CommonUtils;

/**
 * Follows Bluetooth being switched off and on for BleService: off ends the session and reports
 * status 13; on starts a new one with the car's saved MAC and key.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    public final BleService service;

    public BluetoothStateReceiver(BleService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ERROR is the default, so an intent without the state matches neither branch.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        AppLogger.logWithCaller(1, service.tag, "Bluetooth state changed: " + state);
        if (state == BluetoothAdapter.STATE_OFF) {
            // Reset before the event, so listeners get status 13 with the session already ended.
            service.resetConnection();
            CommonUtils.postEvent(new BleStatusBean("", 13));
        } else if (state == BluetoothAdapter.STATE_ON) {
            // Only the fully-on state restarts the scan, with the MAC and key last kept on the
            // service; the turning states are ignored.
            service.startBleScan(new StartBleBean(service.bleMac, service.bleKeyText));
        }
    }
}
