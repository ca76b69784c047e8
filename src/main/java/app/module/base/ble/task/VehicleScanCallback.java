package app.module.base.ble.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;

import ble.service.task.ConnectionListener;

/**
 * Scan without platform filters for the vehicle types that measure distance from the car's
 * advertisements: the scan goes on once connected (onScanChanged(true)) and every advertisement
 * of the car hands its RSSI to the close-to-unlock callback.
 */
public class VehicleScanCallback extends LegacyScanCallback {

    public VehicleScanCallback(BluetoothAdapter adapter, String filterName) {
        super(adapter, filterName);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // The RSSI goes out for every matching advertisement, before the finish check, so it keeps
        // flowing after the car is found.
        ConnectionListener rssiListener = callback;
        if (rssiListener != null && result != null && result.getDevice() != null
                && result.getDevice().getAddress().equalsIgnoreCase(filterName)) {
            rssiListener.onRssiChanged(result.getRssi());
        }
        super.onScanResult(callbackType, result);
    }

    /**
     * Once connected the scan goes on for the car's advertisements (scanFinished stays set, so
     * they only feed the RSSI callback); a reset stops it.
     */
    @Override
    public void onScanChanged(boolean isScanning) {
        // Stopped first, so a restart never leaves two scans on this callback.
        stopScan2();
        // The scanner is null while Bluetooth is off; then no scan starts.
        if (isScanning && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().startScan(filters, scanSettings, this);
        }
    }
}
