package app.common;

/**
 * Sorting helpers; TAG names them in the log.
 */
public final class SortUtils {
    /**
     * Log filters match this exact text.
     */
    public static final String TAG = "SortUtils";
}
