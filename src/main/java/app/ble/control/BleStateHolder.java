package app.ble.control;

/**
 * Shared BLE link state: the count of failed attempts, cleared when authentication succeeds.
 */
public class BleStateHolder {
    public static BleStateHolder instance;

    public int failCount;

    /**
     * Created on the first call; synchronized so two threads calling at once share one holder.
     */
    public static synchronized BleStateHolder getInstance() {
        if (instance == null) {
            instance = new BleStateHolder();
        }
        return instance;
    }
}
