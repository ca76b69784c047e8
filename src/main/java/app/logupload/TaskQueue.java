package app.logupload;

import com.dianping.logan.Logan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logan's sending worker: each asked day waits in pendingTasks and is handed, one at a time, to
 * its LogUploadTask with the path of that day's log file (today's is flushed and sent as a
 * ".copy"). While one is sending (state 10001), newly asked days wait in runningTasks; the task's
 * FinishListener puts them back and schedules the next.
 */
public class TaskQueue {

    public static final int SENDING = 10001;
    public static final int FINISH = 10002;

    public final Object lock = new Object();
    public int state = FINISH;
    public final List<UploadTask> pendingTasks = new ArrayList<>();
    public final List<UploadTask> runningTasks = new ArrayList<>();
    public final String logDir;
    public final String cacheDir;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TaskQueue(String logDir, String cacheDir) {
        this.logDir = logDir;
        this.cacheDir = cacheDir;
    }

    /** Asks for the log of each day ("yyyy-MM-dd") to be sent with the task. */
    public void send(String[] dates, LogUploadTask task) {
        for (String date : dates) {
            long time;
            try {
                // A date that does not parse is skipped silently; the other days are still queued.
                time = DateUtils.DATE_FORMAT.parse(date).getTime();
            } catch (ParseException e) {
                continue;
            }
            UploadTask upload = new UploadTask();
            // The day is kept as its start in milliseconds, which is both the file name in logDir
            // and what todayMillis is compared with.
            upload.date = String.valueOf(time);
            upload.next = task;
            // While a day is sending, new days go to runningTasks, which scheduleNext never takes
            // from.
            synchronized (lock) {
                (state == SENDING ? runningTasks : pendingTasks).add(upload);
            }
        }
        // Called even when nothing was queued; the run then does nothing.
        scheduleNext();
    }

    public void scheduleNext() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UploadTask upload;
                synchronized (lock) {
                    // Only one upload at a time: a run while SENDING or with nothing pending
                    // returns.
                    if (state == SENDING || pendingTasks.isEmpty()) {
                        return;
                    }
                    upload = pendingTasks.remove(0);
                    // Set under the lock before the file work, so a send() in the meantime queues
                    // into runningTasks.
                    state = SENDING;
                }
                // Copying and uploading run on the single executor thread, outside the lock.
                upload.filePath = prepareLogFile(upload.date);
                upload.next.params = upload;
                upload.next.listener = new FinishListener(TaskQueue.this);
                upload.next.run();
            }
        });
    }

    /** The file to send for a day: today's is flushed and copied first, so writing can go on. */
    public String prepareLogFile(String date) {
        File file = new File(logDir, date);
        // Only today's file is still being written; earlier days are sent in place.
        if (!date.equals(String.valueOf(DateUtils.todayMillis()))) {
            return file.getPath();
        }
        // Logan's buffer is flushed first so the copy holds today's latest lines.
        Logan.f();
        File copy = new File(cacheDir, date + ".copy");
        copy.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; a 0 also ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            // If the copy fails, the live file is sent instead.
            return file.getPath();
        }
    }

    /** Told by a task when it is done. */
    public static class FinishListener implements LogUploadTask.TaskListener {
        public final TaskQueue queue;

        public FinishListener(TaskQueue queue) {
            this.queue = queue;
        }
    }
}
