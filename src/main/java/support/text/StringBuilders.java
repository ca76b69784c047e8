package support.text;

import app.common.AppLogger;

/**
 * Small string-building and logging helpers: a text followed by a value, written to the log or
 * returned.
 */
public class StringBuilders {

    /**
     * Null parts are appended as "null". No parts give an empty string.
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static StringBuilder startBuilder(Object... parts) {
        // The builder is new and belongs to the caller.
        return new StringBuilder(concat(parts));
    }

    /**
     * Appends in place and returns the same builder, so calls can be chained.
     */
    public static StringBuilder appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /** Logs the text followed by the value, at the level and under the tag given. */
    public static void logWithValue(String text, Object value, int level, String tag) {
        AppLogger.logWithCaller(level, tag, text + value);
    }

    public static void logHexDump(String text, String hex, int level, String tag) {
        logWithValue(text, hex, level, tag);
    }

    public static void logCode(String text, int code, int level, String tag) {
        logWithValue(text, code, level, tag);
    }

    /**
     * Unlike logWithValue, the value comes first and the text follows it.
     */
    public static void appendAndLog(String value, String text, int level, String tag) {
        AppLogger.logWithCaller(level, tag, value + text);
    }
}
