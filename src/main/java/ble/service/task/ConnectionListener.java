package ble.service.task;

/**
 * Hears the signal strength of the connected car, read over GATT or seen in its advertisements.
 */
public abstract class ConnectionListener {

    /**
     * rssi is in dBm; GattCallback calls this only for readings that succeeded.
     */
    public abstract void onRssiChanged(int rssi);
}
