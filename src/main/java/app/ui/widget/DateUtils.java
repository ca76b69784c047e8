/*
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a relative label. The same local day gives minutes or
 * hours ago, the previous day gives yesterday, and anything else gives the plain yyyy-MM-dd date.
 * SimpleDateFormat is not thread-safe, so each thread gets its own formatter through a
 * ThreadLocal.
 */
package app.ui.widget;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static String toRelativeTime(String str) {
        Date date = null;
        try {
            date = dateTimeFormat.get().parse(str);
        } catch (ParseException e) {
        }
        // input that cannot be parsed is returned unchanged
        if (null == date) return str;

        Calendar todayCal = Calendar.getInstance();

        // Two times are on the same day when their formatted local dates match as strings.
        if (dateFormat.get().format(todayCal.getTime()).equals(dateFormat.get().format(date))) {
            // Hours are truncated, so 90 minutes gives 1 hour.
            int hours = (int) ((todayCal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
            // Under an hour the label shows minutes, never fewer than 1, so 20 seconds becomes 1
            // minute.
            if (hours == 0) return Math.max(((todayCal.getTimeInMillis() - date.getTime()) / (60 * 1000)), 1) + "分钟前";
            return hours + "小时前";
        } else {
            // Counts whole local calendar days since the epoch, shifting each time by the local
            // zone offset. For example, 23:00 local yesterday and 01:00 local today differ by 1.
            int day = (int) (((todayCal.getTimeInMillis() + todayCal.getTimeZone().getOffset(todayCal.getTimeInMillis())) / (24 * 60 * 60 * 1000))
                    - ((date.getTime() + todayCal.getTimeZone().getOffset(date.getTime())) / (24 * 60 * 60 * 1000)));
            if (day == 0) {
                int hours = (int) ((todayCal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                if (hours == 0) return Math.max(((todayCal.getTimeInMillis() - date.getTime()) / (60 * 1000)), 1) + "分钟前";
                else return hours + "小时前";
            }
            // A day count of 1 means the previous local calendar day, however few hours have
            // passed.
            if (day == 1) return "昨天";
            // Older dates, and future ones with a negative day count, fall back to the plain date.
            return dateFormat.get().format(date);
        }
    }

    /**
     * The current time is formatted with the full date-time pattern. Timestamp is a subclass of
     * Date, so the formatter accepts it.
     */
    public static String currentTimestamp() {
        return dateTimeFormat.get().format(new Timestamp(System.currentTimeMillis()));
    }
}
