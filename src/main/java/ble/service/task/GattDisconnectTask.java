/*
 * Disconnects and then closes a gatt, notifying the callback in between. A null gatt is skipped
 * and a null callback throws.
 */
package ble.service.task;

import android.bluetooth.BluetoothGatt;

import java.util.Objects;

//GattDisconnectTask：断开 Gatt 连接，通知回调后关闭 Gatt。
public final class GattDisconnectTask implements Runnable
{
    public final GattCallback service;
    public final BluetoothGatt gatt;
    public GattDisconnectTask(GattCallback vGattCallback, BluetoothGatt vBluetoothGatt)
    {
        this.service = vGattCallback;
        this.gatt = vBluetoothGatt;
    }
    @Override
    public final void run()
    {
        GattCallback gattCallback = this.service;
        BluetoothGatt bluetoothGatt = this.gatt;
        Objects.requireNonNull(gattCallback);
        if (bluetoothGatt != null)
        {
            bluetoothGatt.disconnect();
            // The callback runs after disconnect but before close, so it still receives a gatt
            // that has not been closed.
            gattCallback.onGattDisconnected(bluetoothGatt);
            bluetoothGatt.close();
        }
    }
}
