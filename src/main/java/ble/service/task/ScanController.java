package ble.service.task;

import com.syvato.toc.bluetooth.model.BluetoothLeDevice;

/**
 * Hears what the scan and the authentication come to: the target car found, or authentication
 * refused (the car's result code, or 16 when it never answered).
 */
public abstract class ScanController {

    public abstract void onDeviceFound(BluetoothLeDevice device);

    /**
     * Code 16 means the car never answered; any other value is the car's own result code.
     */
    public abstract void onAuthError(int code);
}
