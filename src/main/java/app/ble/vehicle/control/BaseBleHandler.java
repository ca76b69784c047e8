package app.ble.vehicle.control;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.syvato.toc.bluetooth.service.BleService;

import ble.service.task.NotifyHandler;
import ble.service.task.WriteValueTask;

/**
 * Subclasses get a looper-bound handler through initHandler and write frames through the shared
 * callback; both stay null until set.
 */
public abstract class BaseBleHandler {
    public NotifyHandler callback;
    public Handler handler;

    public void initHandler(HandlerThread thread) {
        // Without a thread the handler stays null, so every caller below must check it before
        // posting.
        if (thread == null) return;
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        };
    }

    public void sendFrame(byte[] data) {
        // Read once into a local so a concurrent reassignment cannot change it between the null
        // check and the cast.
        NotifyHandler callback = this.callback;
        if (callback != null) {
            // The cast assumes the callback is a BleService.ServiceNotifyHandler; any other NotifyHandler
            // throws ClassCastException here.
            BleService.ServiceNotifyHandler writer = (BleService.ServiceNotifyHandler) callback;
            Handler writeHandler = writer.service.workHandler;
            if (writeHandler != null) {
                // Frames are written on the service's write thread after a short delay
                writeHandler.postDelayed(new WriteValueTask(writer, data), 100L);
            }
        }
    }

    public void onMessage(Message msg) {}
}
