package support.debug;

import app.common.AppLogger;

/**
 * Debug-level entries of the protocol code, written through the app's logger.
 */
public final class DebugLog {

    public static final String TAG = "DebugLog";

    public static void log(String message) {
        // Every entry goes out at level 0 under the one shared tag.
        AppLogger.log(0, TAG, message);
    }
}
