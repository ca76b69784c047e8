/*
 * On a connect timeout, posts a failed-connection status event with code 11 and then calls the
 * scanner's onConnectTimeout. Nothing happens when the service has no scanner.
 */
package ble.service.task;

import app.common.CommonUtils;
import com.syvato.toc.R;
import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.BleStatusBean;

import app.common.AppLogger;

//ConnectTimeoutTask：连接超时时，通过 CommonUtils.postEvent 发布连接失败的状态，并通知扫描器。
public final class ConnectTimeoutTask implements Runnable
{
    public final BleService service;

    public ConnectTimeoutTask(BleService vBleService)
    {
        this.service = vBleService;
    }

    @Override
    public final void run()
    {
        BleService service = this.service;
        if (service.scanner != null)
        {
            AppLogger.logWithCaller(0, service.tag, ">>>> CONNECT TIMEOUT...");
            // The event is posted before onConnectTimeout is called.
            BleStatusBean bleStatusBean = new BleStatusBean(service.getString(R.string.ble_connect_failed), 11);
            CommonUtils.postEvent(bleStatusBean);
            service.scanner.onConnectTimeout();
        }
    }
}
