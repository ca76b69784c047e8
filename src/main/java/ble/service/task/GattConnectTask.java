/*
 * Reconnects a device by releasing the helper's current gatt and opening a new GATT connection
 * with the same helper as its callback. Nothing happens when the service has no gattHelper.
 */
package ble.service.task;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Build;

import com.syvato.toc.bluetooth.model.BluetoothLeDevice;
import com.syvato.toc.bluetooth.service.BleService;

import java.util.Objects;

//GattConnectTask：释放当前 Gatt 后重新连接设备。
public final class GattConnectTask implements Runnable {
    public final BleService.ServiceScanController owner;
    public final BluetoothLeDevice device;

    public GattConnectTask(BleService.ServiceScanController owner, BluetoothLeDevice bluetoothLeDevice) {
        this.owner = owner;
        this.device = bluetoothLeDevice;
    }

    @Override
    public final void run() {
        BleService.ServiceScanController owner = this.owner;
        BluetoothLeDevice device = this.device;
        GattCallback gattCallback = owner.service.gattHelper;
        if (gattCallback != null) {
            BluetoothGatt bluetoothGatt = gattCallback.gatt;
            // The old gatt is released before the new connection is opened; the gatt returned by
            // connectGatt is not kept here.
            gattCallback.releaseGatt(bluetoothGatt);
            BleService service = owner.service;
            // The helper is read again after releasing, and requireNonNull throws if it became
            // null in between.
            GattCallback currentCallback = service.gattHelper;
            Context context = service.getApplicationContext();
            Objects.requireNonNull(currentCallback);
            // From API 23 on, the transport argument 2 is BluetoothDevice.TRANSPORT_LE, which
            // requests an LE connection. autoConnect is false in both branches.
            if (Build.VERSION.SDK_INT < 23) {
                device.bluetoothDevice.connectGatt(context, false, currentCallback);
            } else {
                device.bluetoothDevice.connectGatt(context, false, currentCallback, 2);
            }
        }
    }
}
