/*
 * Starts authentication through the service's bleHandlerHolder, and does nothing when that holder
 * is null.
 */
package ble.service.task;

import com.syvato.toc.bluetooth.service.BleService;

import app.ble.vehicle.control.BleAuthHandler;

public final class ScanStopTask implements Runnable
{
    public final BleService.AuthStarter owner;
    public ScanStopTask(BleService.AuthStarter vb)
    {
        this.owner = vb;
    }
    @Override
    public final void run()
    {
        BleAuthHandler authHandler = owner.service.bleHandlerHolder;
        if (authHandler != null)
            authHandler.startAuth();
    }
}
