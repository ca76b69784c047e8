package ble.service.task;

/**
 * Polls the connected car's RSSI (RssiPollTask) while running; readings reach the GATT
 * callback's connection listener. The poll only reads while a listener is set.
 */
public class RssiMonitor {
    public final String tag = RssiMonitor.class.getSimpleName();
    /**
     * Volatile, so a change made on one thread is seen by the poll task.
     */
    public volatile boolean running;
    /**
     * Readings are taken only while this is non-null.
     */
    public volatile ConnectionListener listener;
    public final Runnable pollTask = new RssiPollTask(this);
}
