/*
 * On a scan timeout, logs the timeout and posts a scan-failed status event with code 10 and the
 * scan-failure text.
 */
package ble.service.task;

import app.common.CommonUtils;
import com.syvato.toc.R;
import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.BleStatusBean;

import app.common.AppLogger;

//ScanTimeoutTask：扫描超时时，发布扫描失败的蓝牙状态事件。
public final class ScanTimeoutTask implements Runnable
{
    public final BleService service;

    public ScanTimeoutTask(BleService vBleService)
    {
        this.service = vBleService;
    }
    @Override
    public final void run()
    {
        // Unlike ConnectTimeoutTask, this runs with no scanner check and notifies no scanner.
        BleService service = this.service;
        AppLogger.logWithCaller(0, service.tag, ">>>> SCAN TIMEOUT...");
        BleStatusBean bleStatusBean = new BleStatusBean(service.getString(R.string.ble_scan_fail), 10);
        CommonUtils.postEvent(bleStatusBean);
    }
}
