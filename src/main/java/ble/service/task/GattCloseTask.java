/*
 * Releases a GATT connection through its callback, then reads two hidden BluetoothGatt fields by
 * reflection and logs them. A null gatt does nothing, and a null callback throws
 * NullPointerException first.
 */
package ble.service.task;

import android.bluetooth.BluetoothGatt;

import app.common.AppLogger;

import java.lang.reflect.Field;
import java.util.Objects;

//GattCloseTask：释放 Gatt，并通过反射打印 BluetoothGatt 的 mClientIf 与 mService。
public final class GattCloseTask implements Runnable {
    public final GattCallback service;

    public final BluetoothGatt gatt;

    public GattCloseTask(GattCallback vGattCallback, BluetoothGatt vBluetoothGatt) {
        this.service = vGattCallback;
        this.gatt = vBluetoothGatt;
    }

    @Override
    public final void run() {
        GattCallback gattCallback = this.service;
        BluetoothGatt bluetoothGatt = this.gatt;
        // Checked before the gatt, so a null callback fails even when there is no gatt to release.
        Objects.requireNonNull(gattCallback);
        if (bluetoothGatt != null) {
            gattCallback.releaseGatt(bluetoothGatt);
            try {
                AppLogger.logWithCaller(0, "BleService", "onConnectionStateChange: Close Gatt.");
                // Reading private framework fields can throw NoSuchFieldException or
                // IllegalAccessException. Both are caught and only logged, after releaseGatt has
                // already run.
                Field field = BluetoothGatt.class.getDeclaredField("mClientIf");
                field.setAccessible(true);
                Object clientIf = field.get(bluetoothGatt);
                AppLogger.logWithCaller(1, "BleService", "onConnectionStateChange Disconnect << BluetoothGatt mClientIf = " + clientIf + " >>");
                Field field1 = BluetoothGatt.class.getDeclaredField("mService");
                field1.setAccessible(true);
                Object gattService = field1.get(bluetoothGatt);
                AppLogger.logWithCaller(1, "BleService", "onConnectionStateChange Disconnect << BluetoothGatt mService = " + gattService + " >>");
                return;
            } catch (Exception exception) {
                AppLogger.logWithCaller(1, "BleService", exception.getMessage());
                return;
            }
        }
    }
}
