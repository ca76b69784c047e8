/*
 * Gives the epoch millis of the start of the current day in the default time zone, using one
 * shared yyyy-MM-dd formatter.
 */
package app.logupload;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static long todayMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        long todayMillis = 0;
        try {
            String today = DATE_FORMAT.format(new Date(currentTimeMillis));
            // Formatting drops the time of day and parsing restores midnight, so 14:30 today
            // yields today's 00:00; on any failure 0 is returned.
            todayMillis = DATE_FORMAT.parse(today).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayMillis;
    }
}
