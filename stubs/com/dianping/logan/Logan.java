package com.dianping.logan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Meituan-Dianping's Logan log library (not served): entries are queued in memory
 * and appended, one per line, to a file a day under the configured log folder when flushed. No
 * encryption or compression. {@link #s} hands the file of each asked day to the app's
 * {@link SendLogRunnable}, through Logan's sending worker, which the app keeps as
 * app.logupload.TaskQueue. Only the members the app calls.
 */
public class Logan {

    private static LoganConfig config;
    private static final List<String> queue = new ArrayList<>();
    private static boolean debug;
    private static OnLoganProtocolStatus statusListener;
    private static app.logupload.TaskQueue sender;

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        sender = null;
        // Day files are never removed here, unlike Logan, which deletes those older than the
        // configured reserve days.
        new File(loganConfig.logDir).mkdirs();
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        statusListener = listener;
    }

    /** Queues one entry of the given type; dropped once the queue holds maxQueue entries. */
    public static void w(String log, int type) {
        if (config == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        synchronized (queue) {
            if (queue.size() < config.maxQueue) {
                queue.add(System.currentTimeMillis() + "\t" + type + "\t" + log);
            }
        }
        if (debug) {
            System.out.println(log);
        }
    }

    /** Writes the queued entries to today's file. */
    public static void f() {
        if (config == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        List<String> lines;
        synchronized (queue) {
            lines = new ArrayList<>(queue);
            queue.clear();
        }
        if (lines.isEmpty()) {
            return;
        }
        File file = fileOfDay(System.currentTimeMillis());
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                out.write(line);
                out.write('\n');
            }
        } catch (IOException e) {
            if (statusListener != null) {
                statusListener.loganProtocolStatus("clogan_write", -1);
            }
        }
    }

    /** Sends the log file of each day ("yyyy-MM-dd") with the runnable, one day after another. */
    public static void s(String[] dates, SendLogRunnable runnable) {
        if (config == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        synchronized (Logan.class) {
            if (sender == null) {
                sender = new app.logupload.TaskQueue(config.logDir, config.cacheDir);
            }
        }
        sender.send(dates, runnable);
    }

    /** The log file of the day that holds the given time, named by that day's start. */
    static File fileOfDay(long time) {
        long day = 24L * 60 * 60 * 1000;
        long offset = java.util.TimeZone.getDefault().getOffset(time);
        return new File(config.logDir, String.valueOf((time + offset) / day * day - offset));
    }
}
