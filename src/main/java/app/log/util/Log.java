package app.log.util;

import app.common.AppLogger;

/**
 * Debug log lines for code that logs without a tag.
 */
public class Log {

    /**
     * Every line from this class is logged under this one tag.
     */
    public static final String TAG = "Log";

    public static void debug(String message) {
        AppLogger.d(android.util.Log.DEBUG, TAG, message);
    }
}
