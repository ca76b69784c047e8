/*
 * When a thread dies, writes a crash report to a daily log file in the app's Crash directory and
 * then ends the process. Call install on the getInstance singleton to record the context and the
 * handler in force before it. install does not make this instance the default handler. Each report
 * holds the stack trace plus every cause, and device and version details are written only when the
 * report creates a new file. Files are named from a day stamp taken when the class loads, not on
 * the crash day.
 */
package app.crash.handler;

import app.common.CommonUtils;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.umeng.umcrash.UMCrash;

import app.common.AppInfo;
import app.common.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static final String tag = CrashReporter.class.getSimpleName();

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    public static final Date startDate = new Date(System.currentTimeMillis());
    public static final String dateStamp = dateFormat.format(startDate);

    public Thread.UncaughtExceptionHandler previousHandler;
    public static CrashReporter instance;
    public final Map<String, String> deviceInfo = new HashMap<>();   //用来存储设备信息
    public Context context;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /** Keeps the handler in force before this one, for the crashes this one does not handle. */
    public void install(Context context) {
        this.context = context;
        // Captures the default handler present at this moment, so call this before making this
        // instance the default, or previousHandler would point back to it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        UMCrash.generateCustomLog(ex, "UmengException");
        AppLogger.logWithCaller(Log.DEBUG, tag, "Fatal uncaughtException: " + Log.getStackTraceString(ex));
        // Flushes buffered log output, because the process is killed at the end of this method.
        AppLogger.flushLogs();
        boolean handled = false;
        if (ex != null) {
            // Log upload starts on its own thread, given this reporter, while the report is
            // written on the crashing thread.
            new LogUploadThread(this).start();
            // The local is an alias of the same map, so all four puts land in this.deviceInfo and
            // a repeat crash overwrites the keys rather than adding them.
            Map<String, String> deviceInfo = this.deviceInfo;
            String appId = AppInfo.appId;
            deviceInfo.put("手机品牌", Build.BRAND);
            this.deviceInfo.put("手机型号", Build.MODEL);
            //获取app版本信息
            this.deviceInfo.put("versionName", AppInfo.getVersionName());
            this.deviceInfo.put("versionCode", AppInfo.getVersionCode());

            //获取异常信息
            StringBuilder saveResult = new StringBuilder();
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);

            // printStackTrace on ex already includes its Caused by chain, and this loop then
            // prints each cause's trace again on its own.
            Throwable cause = ex.getCause();
            // 循环着把所有的异常信息写入字符串器
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            //销毁字符串器
            pw.close();
            //获取异常信息的字符串
            String result = sw.toString();

            FileOutputStream fos = null;
            String crashFileName;
            try {
                String crashFilePath = AppInfo.getDirPath("Crash") + File.separator;
                crashFileName = "log_" + dateStamp + "_1.log";
                File dir = new File(crashFilePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String crashFilePathName = crashFilePath + crashFileName;
                File file = new File(crashFilePathName);
                // When today's _1 file exists and its size, measured in the unit selected by 3,
                // exceeds 10.0, output switches to _2. There is no _3, so _2 keeps growing after
                // that.
                if (file.exists() && CommonUtils.getFileSizeInUnit(crashFilePathName, 3) > 10.0) {
                    crashFileName = "log_" + dateStamp + "_2.log";
                    file = new File(crashFilePath + crashFileName);
                }
                // Device info heads the report only when the file is new, so appends to an
                // existing file carry just the stack text.
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        AppLogger.logWithCaller(1, tag, "createNewFile fail");
                    }
                    for (String key : deviceInfo.keySet()) {//遍历保存设备信息
                        String value = deviceInfo.get(key);
                        saveResult.append(key).append("：[ ").append(value).append(" ] \n");
                    }
                }
                saveResult.append(result);
                // true opens the file in append mode, so several crashes with the same day stamp
                // accumulate in one file.
                fos = new FileOutputStream(file, true);
                // getBytes uses the platform default charset.
                fos.write(saveResult.toString().getBytes(), 0, saveResult.toString().getBytes().length);
                fos.flush();
            } catch (Exception e) {
                AppLogger.logWithCaller(Log.DEBUG, tag, "saveCrashInfo2File: " + e);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    AppLogger.logWithCaller(Log.DEBUG, tag, "saveCrashInfo2File: " + e);
                }
            }
            handled = true;
        }

        // previousHandler is reached only when ex is null; every non-null crash, and a null one
        // with no previous handler, ends in killProcess and exit(1).
        if (!handled && previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            //退出程序
            System.exit(1);
        }

    }
}
