package app.module.base.ble.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;

import com.syvato.toc.bluetooth.model.BluetoothLeDevice;

import app.common.AppLogger;
import ble.service.task.BleScanCallback;
import ble.service.task.ScanController;

/**
 * Scan with the platform filters: the first result from the car's MAC (filterName) ends the scan
 * and is handed to the listener to connect.
 */
public class LegacyScanCallback extends BleScanCallback {

    public LegacyScanCallback(BluetoothAdapter adapter, String filterName) {
        super(adapter, filterName);
    }

    @Override
    public void startScan() {
        // The flag is cleared first, or the first result of a new scan would be dropped.
        setScanFinished(false);
        super.startScan();
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Matching is by MAC address, ignoring case; filterName holds the address.
        if (scanFinished || result == null || result.getDevice() == null
                || !result.getDevice().getAddress().equalsIgnoreCase(filterName)) {
            return;
        }
        // Set before stopping, so results that still arrive after stopScan2 are ignored.
        setScanFinished(true);
        stopScan2();
        device = new BluetoothLeDevice(result.getDevice());
        AppLogger.logWithCaller(1, "BleService", "Found target device: " + filterName + ", rssi = " + result.getRssi());
        // Read once into a local, so a listener cleared in the meantime is never called on null.
        ScanController scanListener = listener;
        if (scanListener != null) {
            scanListener.onDeviceFound(device);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        AppLogger.logWithCaller(3, "BleService", "onScanFailed: " + errorCode);
    }

    /**
     * Ends the scan; the session is being torn down.
     */
    @Override
    public void onDeviceFound() {
        // Both the flag and the scan are stopped, so a late result connects nothing.
        setScanFinished(true);
        stopScan2();
    }

    /**
     * The car was found but did not connect in time: scan for it again.
     */
    @Override
    public void onConnectTimeout() {
        // Stopped before starting again, so only one scan runs.
        stopScan2();
        startScan();
    }
}
