package app.crash.handler;

import com.dianping.logan.Logan;

/**
 * Started when the app crashes: writes the log entries still queued to the log file, so the
 * crash's log lines are kept for the next upload.
 */
public class LogUploadThread extends Thread {

    public final CrashReporter reporter;

    public LogUploadThread(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        // Flushes Logan's in-memory queue to its log file.
        Logan.f();
    }
}
