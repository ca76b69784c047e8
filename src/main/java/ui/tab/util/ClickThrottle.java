/*
 * Holds one mutable static long, starting at 0, shared by every caller in the process.
 */
package ui.tab.util;

public class ClickThrottle {
    public static long lastClickTime = 0;
}
