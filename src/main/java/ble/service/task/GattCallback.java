/*
 * Runs the car link's setup as a chain of GATT callbacks. A connection leads to service discovery,
 * discovery leads to the descriptor write, and a successful descriptor write posts ScanStopTask on
 * the main thread. The gatt field holds the live connection, and close or disconnect clears it
 * only while it still refers to the same object. Closing, reconnecting and scan-stop steps are
 * posted to the main-looper handler, so they run one after another in the order they were posted,
 * while notified frames go to the service's worker handler.
 */
package ble.service.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.BleStatusBean;
import com.syvato.toc.common.bean.StartBleBean;

import app.ble.control.ByteCrc;
import app.common.AppLogger;
import app.common.CommonUtils;
import ble.protocol.api.ProtocolListener;
import bluetooth.support.BleUtils;

import java.util.Arrays;
import java.util.UUID;

/**
 * GATT client of the car link: on connection it discovers the car's service, takes its write and
 * notify characteristics, enables notifications and then starts authentication; notified frames
 * with a good CRC go to the service's worker thread; RSSI readings go to the connection listener;
 * a drop reports status 12 and starts a new scan for the same car.
 */
public class GattCallback extends BluetoothGattCallback {
    /**
     * Found on the notify characteristic and written with ENABLE_NOTIFICATION_VALUE; when the
     * characteristic has no such descriptor, notifications are enabled only locally,
     * onDescriptorWrite does not fire and ScanStopTask is never posted.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Main-looper handler through which the close, disconnect and reconnect steps run in posting
     * order.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ScanController scanController;
    public ProtocolListener protocolListener;
    public ConnectionListener connectionListener;
    public NotifyHandler notifyHandler;
    /**
     * When true, the connection, discovery and descriptor callbacks return without acting.
     */
    public volatile boolean released;
    /**
     * Set on connect; cleared only by releaseGatt or onGattDisconnected when they are given this
     * same object.
     */
    public volatile BluetoothGatt gatt;

    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        AppLogger.logWithCaller(1, "BleService", "onConnectionStateChange status = " + status + ", newState = " + newState);
        if (released) {
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Stored before discovery so later close calls can compare the connection they get
            // against it.
            gatt = bluetoothGatt;
            bluetoothGatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The close is queued first, so on the main thread it runs before the reconnect posted
            // just below.
            handler.post(new GattCloseTask(this, bluetoothGatt));
            ScanController controller = scanController;
            // Reconnecting needs the BleService, so any other controller gets only the close.
            if (controller instanceof BleService.ServiceScanController) {
                final BleService service = ((BleService.ServiceScanController) controller).service;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // resetState is called before the scan starts again for the saved bleMac
                        // and bleKeyText.
                        CommonUtils.postEvent(new BleStatusBean("", 12));
                        BleService.resetState(service);
                        service.startBleScan(new StartBleBean(service.bleMac, service.bleKeyText));
                    }
                });
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        // The service is reached only through an AuthStarter listener; with any other listener
        // discovery is ignored.
        if (released || !(protocolListener instanceof BleService.AuthStarter)) {
            return;
        }
        BleService service = ((BleService.AuthStarter) protocolListener).service;
        BluetoothGattCharacteristic write = null;
        BluetoothGattCharacteristic notify = null;
        // Takes the first writable characteristic (with or without response) and the first
        // notifying one, across all services in the order the stack lists them; one characteristic
        // can fill both roles.
        for (BluetoothGattService gattService : bluetoothGatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                int properties = characteristic.getProperties();
                if (write == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    write = characteristic;
                }
                if (notify == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    notify = characteristic;
                }
            }
        }
        // Without both characteristics, setup stops here and neither field on the service is
        // changed.
        if (write == null || notify == null) {
            AppLogger.logWithCaller(3, "BleService", "onServicesDiscovered: no write/notify characteristic, status = " + status);
            return;
        }
        service.writeCharacteristic = write;
        service.readCharacteristic = notify;
        // Notifications are turned on locally first and then on the car through the descriptor;
        // the descriptor write's callback continues the sequence.
        bluetoothGatt.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
        AppLogger.logWithCaller(1, "BleService", "onDescriptorWrite status = " + status);
        // Only a successful write moves on; a failed status leaves the link connected with
        // authentication not started.
        if (!released && status == BluetoothGatt.GATT_SUCCESS && protocolListener instanceof BleService.AuthStarter) {
            handler.post(new ScanStopTask((BleService.AuthStarter) protocolListener));
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        // Frames shorter than 20 bytes are dropped; for longer ones only bytes 0 to 19 take part
        // in the check. For example, if bytes 18 and 19 are 0x12 and 0x34, the CRC of bytes 0 to
        // 17 must be 0x1234.
        byte[] value = characteristic.getValue();
        // Every frame ends with the CRC16 of its first 18 bytes, high byte first.
        if (value == null || value.length < 20
                || ByteCrc.crc16(Arrays.copyOf(value, 18)) != (((value[18] & 0xFF) << 8) | (value[19] & 0xFF))) {
            AppLogger.logWithCaller(3, "BleService", "notify CRC error, frame dropped: " + BleUtils.toHexString(value));
            return;
        }
        // Read once into a local so the type check and the use see the same handler.
        NotifyHandler handlerRef = notifyHandler;
        if (handlerRef instanceof BleService.ServiceNotifyHandler) {
            BleService.ServiceNotifyHandler owner = (BleService.ServiceNotifyHandler) handlerRef;
            Handler workHandler = owner.service.workHandler;
            if (workHandler != null) {
                // A copy is posted because the characteristic's value can change with the next
                // notification; with no worker handler the frame is dropped.
                workHandler.post(new NotifyDispatchTask(owner, value.clone()));
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
        AppLogger.logWithCaller(0, "BleService", "onCharacteristicWrite status = " + status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {
        ConnectionListener listener = connectionListener;
        // Failed reads, and reads that arrive while no listener is set, are ignored.
        if (status == BluetoothGatt.GATT_SUCCESS && listener != null) {
            listener.onRssiChanged(rssi);
        }
    }

    /**
     * Disconnects and closes the given GATT on the main thread.
     */
    public void closeGatt(BluetoothGatt bluetoothGatt) {
        // Returns at once; the task runs later, in queue order with the other posted close and
        // reconnect steps.
        handler.post(new GattDisconnectTask(this, bluetoothGatt));
    }

    /**
     * Closes the given GATT and clears the field only when it is the current connection, so
     * closing an old connection leaves a newer one in place; null is ignored.
     */
    public void releaseGatt(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            if (gatt == bluetoothGatt) {
                gatt = null;
            }
        }
    }

    /**
     * Clears the field only for the current connection and does not close it.
     */
    public void onGattDisconnected(BluetoothGatt bluetoothGatt) {
        AppLogger.logWithCaller(1, "BleService", "Gatt disconnected: " + bluetoothGatt.getDevice().getAddress());
        if (gatt == bluetoothGatt) {
            gatt = null;
        }
    }
}
