package com.syvato.toc.bluetooth.model;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by the BLE scan.
 */
public class BluetoothLeDevice {
    /**
     * The platform device the scan reported. It is fixed for this object's lifetime.
     */
    public final BluetoothDevice bluetoothDevice;

    public BluetoothLeDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }
}
