package ble.service.task;

import android.os.SystemClock;

import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.VehicleControlBean;

import app.common.AppLogger;
import app.common.CommonUtils;

import java.util.concurrent.ExecutorService;

/**
 * Watchdog of an authenticated session: every write flushes it; when nothing has been written
 * for IDLE_MS it queues the car status query (auto command 15), which keeps the link in use and
 * the car's lock, seat bucket and heating state fresh.
 */
public class TaskQueue {
    /**
     * Shares the BLE service's executor, so the watchdog loop holds one of its threads while
     * running.
     */
    public static final ExecutorService EXECUTOR = BleService.executor;
    public static final long IDLE_MS = 30000L;

    public volatile boolean running;
    public volatile long lastWrite;

    public final Runnable worker = new Runnable() {
        @Override
        public void run() {
            while (running) {
                try {
                    // Checks once a second, so a query fires between 30 and 31 s after the last
                    // write.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop even while running is still true.
                    return;
                }
                // Example: lastWrite at 100000 ms and a check at 130500 ms fires. The flush comes
                // first, so the next query is 30 s later, not a second later.
                if (running && SystemClock.uptimeMillis() - lastWrite >= IDLE_MS) {
                    flush();
                    AppLogger.logWithCaller(1, "BleService", "Ble link idle, query car status.");
                    CommonUtils.postEvent(new VehicleControlBean(15));
                }
            }
        }
    };

    /**
     * Call before starting worker; a stale or zero lastWrite would fire a query on the first
     * check.
     */
    public void prepare() {
        flush();
    }

    public void flush() {
        // Uses uptime, not wall time, so clock changes neither trigger nor delay the query.
        lastWrite = SystemClock.uptimeMillis();
    }
}
