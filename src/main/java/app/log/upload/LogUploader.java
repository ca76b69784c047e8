/*
 * Runs a log upload and handles its completion. upload writes device and channel details to the
 * app log, flushes it and shows loading on the view. It then hands Logan.s a task that carries a
 * weak view reference, today's date, the user id and the phone; the same task is kept in a static
 * field. onUploadFinished reports the result back to the view, finishes the holder's task and
 * deletes a '.copy' log file. release finishes the static task and disposes the static observer.
 */
package app.log.upload;

import android.os.Build;

import app.base.IBaseView;
import app.base.ResultObserver;
import app.common.AppLogger;
import app.log.task.AbstractLogTask;
import app.log.view.UserView;
import app.util.ChannelUtils;

import com.dianping.logan.Logan;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.UploadBean;

import app.logupload.DateUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;

public class LogUploader {

    public static final String logTag = "b";

    /**
     * Static state shared across calls: each upload replaces logTask, and release acts on whatever
     * is stored at that moment.
     */
    public static ResultObserver<UploadBean> uploadCallback;
    public static AbstractLogTask logTask;

    /**
     * The null checks let release run before any upload has started.
     */
    public static void release() {
        AppLogger.log(2, logTag, "destroy_ : ");
        if (uploadCallback != null) {
            uploadCallback.dispose();
        }
        if (logTask != null) {
            logTask.finishTask();
        }
    }

    public static <T extends IBaseView> void upload(final T view, String userId, String phone) {
        // Held weakly so a pending upload does not keep the view alive; every use checks get() for
        // null again.
        final WeakReference<T> context = new WeakReference<>(view);

        AppLogger.log(0, "系统参数：", "手机厂商：" + Build.BRAND);
        AppLogger.log(0, "系统参数：", "手机型号：" + Build.MODEL);
        AppLogger.log(0, "系统参数：", "手机当前系统语言：" + Locale.getDefault().getLanguage());
        AppLogger.log(0, "系统参数：", "Android系统版本号：" + Build.VERSION.RELEASE);
        AppLogger.log(0, "系统参数：", "手机设备名：" + Build.DEVICE);
        AppLogger.log(0, "系统参数：", "主板名：" + Build.BOARD);
        AppLogger.log(0, "系统参数：", "手机厂商名：" + Build.MANUFACTURER);
        AppLogger.log(0, "系统参数：", "渠道号：" + ChannelUtils.getChannel(BaseApplication.context));
        // Placed after the device lines and before the upload starts, so those lines are flushed
        // before today's log is sent.
        AppLogger.flushLogs();

        if (context.get() != null) {
            context.get().showLoading("");
        }

        long date = System.currentTimeMillis();
        // The same formatted date becomes the task's fileDate and the only element of the array
        // passed on, so only today's log is requested.
        String today = DateUtils.DATE_FORMAT.format(new Date(date));

        TaskCanceller task = new TaskCanceller();
        task.contextRef = context;
        task.fileDate = today;
        task.unionId = userId;
        task.deviceId = phone;
        logTask = task;
        String dates[] = {today,};

        // throws a RuntimeException if Logan has not been initialized
        Logan.s(dates, logTask);

    }

    public static <T extends IBaseView> void onUploadFinished(WeakReference<T> context, boolean result, File logFile, final UploadHolder holder) {
        AppLogger.log(2, logTag, "uploadOver_reference : " + context);
        if (context.get() instanceof UserView) {
            ((UserView) context.get()).setUploadSuccess(result);
        }
        if (context.get() != null) {
            context.get().hideLoading();
        }

        // Runs before the file checks, so the task is finished even when the log file no longer
        // exists.
        holder.callback.finishTask();

        if (!logFile.exists()) {
            return;
        }
        // Only files whose name contains ".copy" are deleted; the boolean returned by delete() is
        // logged.
        if (logFile.getName().contains(".copy")) {
            AppLogger.log(1, logTag, "deleteCopyFile delete log file = " + logFile.delete());
        }
    }


    public static class TaskCanceller extends AbstractLogTask {
        public WeakReference contextRef;
        public String fileDate;
        public String unionId;
        public String deviceId;

        @Override
        public void sendLog(File logFile) {

        }
    }
}
