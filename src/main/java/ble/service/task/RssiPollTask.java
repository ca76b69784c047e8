/*
 * Requests the remote signal strength every 200 ms while the owner's running flag is true,
 * reaching the gatt through the monitor's listener. readRemoteRssi only requests a reading, and
 * the value arrives later at the gatt callback.
 */
package ble.service.task;

import android.bluetooth.BluetoothGatt;

import com.syvato.toc.bluetooth.service.BleService;

import app.common.AppLogger;

//RssiPollTask：在 running 为 true 期间，每 200 毫秒读取一次远端设备的 RSSI。
public final class RssiPollTask implements Runnable
{
    public final RssiMonitor owner;

    @Override
    public final void run()
    {
        RssiMonitor rssiMonitor = this.owner;
        // The flag is re-read on each pass, so setting it false ends the loop after the current
        // sleep.
        while (rssiMonitor.running)
        {
            ConnectionListener bleConnectCallback = rssiMonitor.listener;
            if (bleConnectCallback != null)
            {
                // The listener must be a BleService.ServiceConnectionListener, or this cast throws
                // ClassCastException.
                GattCallback gattCallback = ((BleService.ServiceConnectionListener)bleConnectCallback).service.gattHelper;
                if (gattCallback != null)
                {
                    BluetoothGatt bluetoothGatt = gattCallback.gatt;
                    if (bluetoothGatt != null)
                        bluetoothGatt.readRemoteRssi();
                }
            }
            try
            {
                Thread.sleep(200L);
            }
            catch (InterruptedException interruptedException)
            {
                AppLogger.logWithCaller(0, rssiMonitor.tag, interruptedException.getMessage());
                Thread.currentThread().interrupt();
            }
        }
    }

    public RssiPollTask(RssiMonitor vRssiMonitor)
    {
        this.owner = vRssiMonitor;
    }
}
