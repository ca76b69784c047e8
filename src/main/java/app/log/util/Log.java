package app.log.util;

import app.common.AppLogger;

/**
 * Debug log lines of the BLE code, written through the app's logger.
 */
public class Log {

    public static void debug(String message) {
        AppLogger.logWithCaller(0, "BleService", message);
    }
}
