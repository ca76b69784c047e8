package ble.service.task;

import com.syvato.toc.bluetooth.service.BleService;

public final class ErrorReportTask implements Runnable
{
    public final BleService service;
    public ErrorReportTask(BleService vBleService)
    {
        this.service = vBleService;
    }
    /**
     * Queues command 14 (away) on the service's command queue; cmdQueue must be non-null by now
     * or this throws.
     */
    @Override
    public final void run()
    {
        this.service.cmdQueue.dispatchCommand(14);
    }
}
