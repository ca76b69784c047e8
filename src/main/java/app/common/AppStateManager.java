/*
 * Runs each download as an OkHttp call whose callback object is its DownloadTask, kept in a
 * URL-keyed map until it ends. The body is streamed to the target file on OkHttp's thread, with
 * percent progress sent to the listener there. Every ending (HTTP error, empty body, I/O failure,
 * success) goes through deliver. deliver posts the result to the main thread, or keeps it in
 * pendingResult while paused is set until resume() posts it. deliver and resume are synchronized
 * on the instance so they cannot interleave.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载管理 (app upgrade downloads): one task per URL, progress reported from the download thread,
 * the result posted to the main thread, or held while the app is paused until resume().
 */
public class AppStateManager {

    public static final String TAG = AppStateManager.class.getSimpleName();

    /**
     * Volatile so that double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    public static volatile AppStateManager instance;

    /**
     * One client is shared by every download.
     */
    public final OkHttpClient client = new OkHttpClient();

    /**
     * Bound to the main looper, so every delivered result runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Running downloads keyed by URL. */
    public final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    /** Set while the screen that shows the download is stopped; results wait for resume(). */
    public volatile boolean paused;

    /**
     * Holds a single result only: a second one delivered while paused replaces the first.
     */
    public Runnable pendingResult;

    public static AppStateManager getInstance() {
        if (instance == null) {
            // The second null check under the lock keeps two threads from both creating an
            // instance.
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads url into dir/fileName.
     */
    public void download(String url, String dir, String fileName, DownloadResultListener listener) {
        File folder = new File(dir);
        // The target folder and any missing parents are created first so the FileOutputStream can
        // open.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        DownloadTask task = new DownloadTask(url, new File(folder, fileName), listener);
        // The call is stored on the task before it is queued so cancelDownload can reach it.
        task.downloadCall = client.newCall(new Request.Builder().url(url).build());
        // A second download of the same URL replaces the map entry, and cancelDownload then
        // reaches only the newer task.
        tasks.put(url, task);
        AppLogger.logWithCaller(1, TAG, "download : " + url + " -> " + task.file);
        task.downloadCall.enqueue(task);
    }

    public void cancelDownload(String url) {
        if (url == null) {
            return;
        }
        // Removal and cancel happen together; OkHttp reports a cancelled call to onFailure, so an
        // error result is still delivered for it.
        DownloadTask task = tasks.remove(url);
        if (task != null && task.downloadCall != null) {
            task.downloadCall.cancel();
        }
    }

    /**
     * Ends the pause and hands over a result that came in meanwhile.
     */
    public synchronized void resume() {
        AppLogger.logWithCaller(1, TAG, "resume_ : ");
        // The flag is cleared and the held result taken under the same lock deliver uses, so a
        // result cannot be held after the pause has ended.
        paused = false;
        Runnable result = pendingResult;
        pendingResult = null;
        if (result != null) {
            handler.post(result);
        }
    }

    /**
     * Forgets a downloaded upgrade that is waiting to be installed.
     */
    public void clearUpdatePending() {
        // Drops both stored upgrade keys so no downloaded package is treated as waiting.
        MMKV.defaultMMKV().remove("UpgradeFileName");
        MMKV.defaultMMKV().remove("UpgradeForceNone");
    }

    public synchronized void deliver(Runnable result) {
        if (paused) {
            pendingResult = result;
        } else {
            handler.post(result);
        }
    }

    public class DownloadTask implements Callback {
        public final String url;
        public final File file;
        public final DownloadResultListener listener;
        public Call downloadCall;

        public DownloadTask(String url, File file, DownloadResultListener listener) {
            this.url = url;
            this.file = file;
            this.listener = listener;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Each ending path removes the task before delivering, so the map lists only running
            // downloads.
            tasks.remove(url);
            deliver(new ErrorNotifier(listener, e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            ResponseBody body = response.body();
            try {
                if (!response.isSuccessful()) {
                    tasks.remove(url);
                    // A non-2xx reply becomes an IOException naming its code and message, e.g.
                    // "HTTP 404 Not Found".
                    deliver(new ErrorNotifier(listener, new IOException("HTTP " + response.code() + " " + response.message())));
                    return;
                }
                // contentLength is -1 when the server gives no length; only 0 or a missing body
                // counts as empty here, and -1 is still read, just without progress.
                long total = body != null ? body.contentLength() : 0;
                if (body == null || total == 0) {
                    tasks.remove(url);
                    deliver(new EmptyResultRunnable(listener));
                    return;
                }
                long done = 0;
                int lastProgress = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Progress is reported only when the whole percent changes, e.g. 4096
                            // of 10000 bytes gives 40, so the listener gets at most 101 calls.
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onProgress(progress);
                            }
                        }
                    }
                }
                tasks.remove(url);
                // Catches a body of unknown length that turned out empty.
                if (done == 0) {
                    deliver(new EmptyResultRunnable(listener));
                } else {
                    deliver(new DownloadSuccessRunnable(listener, file));
                }
            } catch (IOException e) {
                tasks.remove(url);
                deliver(new ErrorNotifier(listener, e));
            } finally {
                // The response is closed on every path, including the early returns.
                response.close();
            }
        }
    }

    /** A download that brought no data. */
    public static class DownloadException extends Exception {
        public DownloadException() {
            super("downloaded file is empty");
        }
    }

    public interface DownloadResultListener {
        /** Percent done, called on the download thread. */
        void onProgress(int progress);

        void onDownloadSuccess(File file);

        void onDownloadError(Exception e);
    }
}
