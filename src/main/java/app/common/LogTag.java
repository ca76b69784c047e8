/*
 * Holds a single log tag as a shared static string constant.
 */
package app.common;

public class LogTag {
    public static final String TAG = "b0";

}
