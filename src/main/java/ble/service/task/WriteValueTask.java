/*
 * Writes one value to the service's write characteristic over the current gatt. It acts only when
 * the gatt helper, its gatt and the characteristic are all set; otherwise the value is dropped
 * without a log.
 */
package ble.service.task;

import android.bluetooth.BluetoothGatt;

import com.syvato.toc.bluetooth.service.BleService;

import app.common.AppLogger;
import bluetooth.support.BleUtils;

public final class WriteValueTask implements Runnable {
    public final BleService.ServiceNotifyHandler owner;

    public final byte[] data;

    public WriteValueTask(BleService.ServiceNotifyHandler owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        BleService.ServiceNotifyHandler notifyHandler = this.owner;
        byte[] value = this.data;
        BleService service = notifyHandler.service;
        GattCallback gattCallback = service.gattHelper;
        if (gattCallback != null) {
            BluetoothGatt gatt = service.gattHelper.gatt;
            if (!(gatt == null) && !(service.writeCharacteristic == null)) {
                try {
                    // The watchdog is flushed before each write, and when no watchdog exists the
                    // write goes ahead anyway.
                    TaskQueue watchdogThread = service.watchdog;
                    if (watchdogThread != null) {
                        watchdogThread.flush();
                    }
                    //用于设置 BluetoothGattCharacteristic 对象的值。当你需要写入一个蓝牙特征值时，你可以使用这个方法将数据设置到特征值中
                    service.writeCharacteristic.setValue(value);
                    BleService.dumpBleTestLog(service);
                    //用于将数据写入远程蓝牙设备中的特征值。当你需要向蓝牙设备发送数据或命令时，可以使用这个方法。
                    boolean writeSuccess = service.gattHelper.gatt.writeCharacteristic(service.writeCharacteristic);
                    AppLogger.logWithCaller(1, service.tag, "send value: " + BleUtils.toHexString(value) + " : result is " + writeSuccess + " , BluetoothGattCharacteristic : "+service.writeCharacteristic.toString());
                } catch (Exception e) {
                    AppLogger.logWithCaller(3, service.tag, e.getMessage());
                }
            }
        }
    }
}
