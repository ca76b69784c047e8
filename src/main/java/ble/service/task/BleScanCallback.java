/*
 * Starts and stops a low-latency scan on the adapter's LE scanner, with this object receiving the
 * results, and leaves onDeviceFound and onConnectTimeout to subclasses. setScanFinished changes
 * scanFinished under the static lock and wakes every thread waiting on that lock. Scanner errors
 * are logged and never rethrown.
 */
package ble.service.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.syvato.toc.bluetooth.model.BluetoothLeDevice;

import app.common.AppLogger;

import java.util.List;

/**
 *
 * 蓝牙扫描的Callback
 */
public abstract class BleScanCallback extends ScanCallback {

    /**
     * Static, so one monitor is shared by every instance, and notifyAll from any instance wakes
     * all threads waiting on it.
     */
    public static final Object lock = new Object();

    //蓝牙适配器
    public final BluetoothAdapter adapter;
    //过滤名称
    public String filterName;
    //蓝牙扫描设置
    public final ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
    //蓝牙扫描过滤器
    public List<ScanFilter> filters;
    //扫描完成标志
    public volatile boolean scanFinished;
    //蓝牙扫描监听器
    public ScanController listener;
    //BluetoothLeDevice
    public BluetoothLeDevice device;
    public ConnectionListener callback;

    public BleScanCallback(BluetoothAdapter adapter, String filterName){
        this.adapter = adapter;
        this.filterName = filterName;
    }

    public abstract void onDeviceFound();

    public abstract void onConnectTimeout();

    /**
     * The flag is written inside the lock before notifyAll, so a thread that wakes and rechecks it
     * sees the new value.
     */
    public void setScanFinished(boolean finished){
        synchronized (lock){
            scanFinished = finished;
            lock.notifyAll();
        }
    }

    public void setCallback(ConnectionListener vl){
        this.callback = vl;
    }

    /**
     * Empty hook that subclasses may override; nothing in this class calls it.
     */
    public void onScanChanged(boolean isScanning){
        // do nothing.
    }

    /**
     * Does nothing when the adapter or its LE scanner is null, for example while Bluetooth is off.
     */
    public void startScan() {
        if(adapter != null){
            try{
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if(scanner != null) {
                    scanner.startScan(filters, scanSettings, this);
                }
            }catch (Exception ex){
                AppLogger.logWithCaller(0, "BleService", ex.getMessage());
            }
        }
    }

    /**
     * Fetches the scanner again for the stop call; a failure is only logged, so callers cannot
     * tell whether scanning ended.
     */
    public void stopScan2() {
        // 停止掃描
        if (adapter != null) {
            if (adapter.getBluetoothLeScanner() != null) {
                try {
                    adapter.getBluetoothLeScanner().stopScan(this);
                } catch (Exception ex) {
                    AppLogger.logWithCaller(0, "BleService", ex.getMessage());
                }

            }
        }
    }
}
