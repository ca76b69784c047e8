/*
 * Shares one MM/dd date formatter through a static instance.
 */
package app.common;

import java.text.SimpleDateFormat;

/**
 * 时间格式化为 MM/dd
 */
public class MonthDayFormat {
    public static MonthDayFormat INSTANCE = new MonthDayFormat();
    public final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
}
