/*
 * Runnable that uploads one log file as a multipart request with app and device metadata,
 * delivering the result on the main thread through a callback. It expects to be a
 * LogUploader.TaskCanceller, whose context, date and ids it reads, and a listener that is a
 * TaskQueue.FinishListener. When the task has no date or file path, finishTask hands control back
 * to the queue, which moves running tasks to pending and schedules the next one.
 */
package app.logupload;

import android.text.TextUtils;

import com.syvato.toc.common.bean.UploadBean;

import app.base.util.collect.Maps;
import app.http.api.HttpManager;
import app.common.AppInfo;
import app.common.AppLogger;
import app.log.upload.LogUploader;
import app.log.upload.UploadHolder;
import app.log.upload.UploadResultCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class LogUploadTask implements Runnable {
    public UploadTask params;
    public TaskListener listener;

    public interface TaskListener {
    }

    /**
     * The listener must be a TaskQueue.FinishListener or the cast throws; with no listener nothing
     * happens and the queue is not advanced.
     */
    public void finishTask() {
        TaskListener listener = this.listener;
        if (listener != null) {
            TaskQueue.FinishListener finishListener = (TaskQueue.FinishListener) listener;
            // Move the running tasks back to the pending list and schedule the next one
            synchronized (finishListener.queue.lock) {
                TaskQueue queue = finishListener.queue;
                queue.state = 10002;
                // Running tasks are re-added to pending rather than dropped, all under the queue's
                // lock, so no other lock holder sees them in neither list.
                queue.pendingTasks.addAll(queue.runningTasks);
                finishListener.queue.runningTasks.clear();
                finishListener.queue.scheduleNext();
            }
        }
    }

    @Override
    public void run() {
        // A missing date or file path ends the task without a request, and finishTask still runs
        // so the queue moves on.
        if (params == null || TextUtils.isEmpty(params.date)) {
            finishTask();
            return;
        }
        if (TextUtils.isEmpty(params.filePath)) {
            finishTask();
            return;
        }

        File file = new File(params.filePath);
        // Only the log uploader's task subclass is run here
        LogUploader.TaskCanceller task = (LogUploader.TaskCanceller) this;
        WeakReference reference = task.contextRef;
        String fileDate = task.fileDate;
        String unionId = task.unionId;
        String deviceId = task.deviceId;
        UploadHolder callback = new UploadHolder(task);
        AppLogger.log(1, LogUploader.logTag, "uploadLogFile_file : " + file + ", exists = " + file.exists());
        // A missing file is reported as a failed upload through LogUploader's finish path instead
        // of sending a request.
        if (!file.exists()) {
            LogUploader.onUploadFinished(reference, false, file, callback);
        } else {
            String buildVersion = AppInfo.getVersionCode();
            String appVersion = AppInfo.getVersionName();
            // Form fields sent with the file: the task's date and ids plus the app's version code
            // and version name.
            HashMap map = Maps.newHashMap("fileDate", fileDate, "appId", "toc");
            map.put("unionId", unionId);
            map.put("deviceId", deviceId);
            map.put("buildVersion", buildVersion);
            map.put("appVersion", appVersion);
            map.put("platform", "1");
            MediaType mediaType = MediaType.get("multipart/form-data");
            RequestBody body = RequestBody.create(file, mediaType);
            // The whole file becomes the body of a single part named "file", carrying the file's
            // own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            // The callback is stored in a static LogUploader field, so each new upload replaces
            // the one kept before.
            LogUploader.uploadCallback = new UploadResultCallback(reference, file, callback);
            Observable<UploadBean> request = HttpManager.getAuthApi().uploadLog(map, part);
            Scheduler scheduler = Schedulers.io();
            // The request is subscribed and run on the same scheduler, and results are delivered
            // on the main thread.
            request.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(LogUploader.uploadCallback);
        }
    }
}
