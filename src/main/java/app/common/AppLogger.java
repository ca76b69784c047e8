package app.common;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.logan.Logan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志显示框架
 */
public class AppLogger {

    public static boolean enabled;

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    public static void flushLogs() {
        Logan.f();
    }

    /** Turns console output on beside the log file. */
    public static void init() {
        enabled = true;
    }

    public static void log(int logLevel, String tag, String message) {
        logWithCaller(logLevel, tag, message);
    }

    public static void i(int logLevel, String tag, String message) {
        logWithCaller(logLevel, tag, message);
    }

    public static void d(int logLevel, String tag, String message) {
        logWithCaller(logLevel, tag, message);
    }

    public static void v(int logLevel, String tag, String message) {
        logWithCaller(logLevel, tag, message);
    }

    public static void info(int logLevel, String tag, String message) {
        logWithCaller(logLevel, tag, message);
    }

    /** Turns console output on and records whose session the following entries belong to. */
    public static void init(String userInfo) {
        init();
        logWithCaller(1, "AppLogger", "user: " + userInfo);
    }

    public static void logWithCaller(int logLevel, String tag, String message) {
        // Index 5 skips getStackTrace, the logging frames and this method to reach the code that
        // called the logger; calling this through a different depth reports the wrong file and
        // method. A JVM's trace has no VM frame under getStackTrace, so a call from the top of a
        // thread (a Runnable's run calling the logger) takes the outermost frame there.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StackTraceElement ste = trace[Math.min(5, trace.length - 1)];
        String fileName = ste.getClassName();
        // 分割
        String[] fileNameSplit = fileName.split("\\.");
        if (fileNameSplit.length > 0) {
            fileName = fileNameSplit[fileNameSplit.length - 1] + ".java";
        }
        // Inner and anonymous classes are reported under their outer class file.
        if (fileName.contains("$")) {
            fileName = fileName.split("\\$")[0] + ".java";
        }
        String methodName = ste.getMethodName();
        // Lambda method names look like lambda$name$0; only the enclosing method name is kept.
        if (methodName.contains("lambda$")) {
            methodName = methodName.split("\\$")[1];
        }
        tag = (tag == null) ? fileName : tag;

        appendLog(logLevel, tag, message, fileName, methodName);
    }

    private static void appendLog(int logLevel, String tag, String msg, String file, String method) {
        String tagDefault = "NIMBUS";
        String tagN = TextUtils.isEmpty(tag) ? tagDefault : tag;
        String msgN = (msg == null) ? "NULL" : msg.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(file);
        sb.append("#");
        sb.append(method);
        sb.append(" ] ");
        sb.append(msgN);
        String logContent = sb.toString();
        int len = logContent.length();
        // Equivalent to len > MAXIMUM_LOG_LENGTH. A 4500-character entry is written as pieces of
        // 2000, 2000 and 500, each a separate log line with the same tag.
        if (1 + MAXIMUM_LOG_LENGTH < len + 1) {
            for (int j = 0; j < len; j += MAXIMUM_LOG_LENGTH) {
                if (j + MAXIMUM_LOG_LENGTH < len) {
                    writeLog(logLevel, tagN, logContent.substring(j, j + MAXIMUM_LOG_LENGTH));
                    continue;
                }
                writeLog(logLevel, tagN, logContent.substring(j));
            }
        } else {
            writeLog(logLevel, tagN, logContent);
        }
    }

    public static void writeLog(int priority, String tag, String msg) {
        // Priority 3 is stored as type 1, priority 4 as type 3, and every other priority as type
        // 2.
        int type = 2;
        if (priority == 3) {
            type = 1;
        } else if (priority == 4) {
            type = 3;
        }
        // SimpleDateFormat is not thread-safe, and this single shared instance is used from every
        // thread that logs.
        SimpleDateFormat sortTimeFormat = timeFormat;
        StringBuilder sb = new StringBuilder();
        sb.append(sortTimeFormat.format(new Date()));
        sb.append(TAB);
        sb.append(tag);
        sb.append(": ");
        sb.append(msg);
        String logInfo = sb.toString();

        // Throws unless Logan was set up first, even when console logging is disabled; entries are
        // dropped once Logan's queue is full.
        if (!TextUtils.isEmpty(logInfo)) {
            Logan.w(logInfo, type);
        }

        // Entries are always queued for the log file; enabled only controls console output.
        if (!enabled)
            return;

        switch (priority) {
            case 0:
                Log.d(tag, msg);
                break;
            case 1:
                Log.i(tag, msg);
                break;
            case 2:
                Log.w(tag, msg);
                break;
            case 3:
                Log.e(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            default:
                Log.v(tag, msg);
                break;
        }
    }

    public static void report(String message) {
        l.a.a.a.a();
    }

    public static final int MAXIMUM_LOG_LENGTH = 2000;
    public static final String TAB = "   ";
}
