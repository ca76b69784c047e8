/*
 * Sets up process-wide state when the app starts and provides the logout and reset paths that
 * other code calls through the shared instance. onCreate stores itself in the static fields, then
 * starts MMKV, logging, crash reporting, the Rx error handler and the Logan log writer, and
 * finally activity tracking and the remaining app initialisation. The static block gives every
 * SmartRefreshLayout the same defaults and header and footer creators. pushNotifications is shared
 * state: entries are added elsewhere, keyed by notification id, and cancelled and cleared by
 * cancelPushNotifications, which logout and resetApp both call.
 */
package com.syvato.toc.common;

import app.common.CommonUtils;
import app.common.CrashUserIdCallback;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.tencent.mmkv.MMKV;
import com.umeng.umcrash.UMCrash;
import com.syvato.toc.common.bean.LogoutBean;
import com.syvato.toc.common.bean.MessageBean;

import app.common.AppLogger;
import app.crash.handler.ActivityTrackingHandler;
import app.crash.handler.CrashReporter;
import app.core.ActivityLifecycleTracker;
import app.core.AppInitializer;
import app.login.CommandLogger;
import app.login.LoginManager;
import app.login.NoopCallback;
import app.login.NoopHandler;
import app.login.NoopListener;
import app.login.RxErrorLogger;
import app.notification.NotificationHelper;
import app.util.CollectionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseApplication extends MultiDexApplication {

    static {
        // 设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer(NoopHandler.INSTANCE);
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(NoopCallback.INSTANCE);
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(NoopListener.INSTANCE);
    }

    /**
     * Set to this application in onCreate; null until then.
     */
    public static Context appContext;
    /** The same application context, under the name most callers read it by. */
    public static Context context;
    public static BaseApplication instance = null;
    /**
     * Notification id to message, so the matching system notifications can be cancelled together;
     * emptied on every start and after every cancel.
     */
    public static final Map<Integer, MessageBean> pushNotifications = new HashMap<>();

    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    /**
     * Always cancels the fixed id 111013 first, then each id stored in the map. With an empty map
     * it stops after that one cancel.
     */
    public final void cancelPushNotifications() {
        NotificationHelper.cancel2(this, 111013);

        final Set<Integer> keys = pushNotifications.keySet();
        if (keys.isEmpty()) {
            return;
        }

        for (Integer key : keys) {
            AppLogger.i(3, getClass().getSimpleName(), "cancelPushNotification key = " + key);
            NotificationHelper.cancel2(this, key);
        }

        // Cleared only after the loop, because removing keys while iterating the key set would
        // throw ConcurrentModificationException.
        pushNotifications.clear();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Turns the close-to-unlock flag off before anything else, announces the logout through the
     * LogoutBean event, cancels notifications, and only then deletes the stored login, vehicle and
     * user keys.
     */
    public void logout() {
        // 退出登录先将闭合解屏状态置为false
        MMKV.defaultMMKV().encode("close_to_unlock", false);
        CommonUtils.postEvent(new LogoutBean());
        cancelPushNotifications();

        MMKV.defaultMMKV().remove("LoginReturnBean");
        MMKV.defaultMMKV().remove("extra_car_mac");
        MMKV.defaultMMKV().remove("extra_car_bt_key");
        MMKV.defaultMMKV().remove("extra_car_vehicle_type");
        MMKV.defaultMMKV().remove("extra_user_salt");
        MMKV.defaultMMKV().remove("extra_app_register_id_upload");
        MMKV.defaultMMKV().remove("extra_home_car_image");
    }

    /**
     * Runs logout, opens the login screen and cancels notifications a second time. Since logout
     * already emptied the map, that second call cancels 111013 plus any ids added by gotoLogin.
     */
    public void resetApp() {
        logout();
        LoginManager.getInstance().gotoLogin();
        cancelPushNotifications();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static references are assigned before any initialisation, so code run below can
        // already read them.
        instance = this;
        appContext = this;
        context = this;
        // MMKV must be initialised before defaultMMKV() is used, including in logout.
        MMKV.initialize(this);
        AppLogger.init();
        CrashReporter crashReporter = CrashReporter.getInstance();
        crashReporter.install(this);
        UMCrash.registerUMCrashCallback(new CrashUserIdCallback(CommonUtils.debugMode));
        // Replaces the default uncaught-exception handler after the crash reporter has been
        // installed, and passes that reporter to the new handler.
        Thread.setDefaultUncaughtExceptionHandler(new ActivityTrackingHandler(this, crashReporter));
        CollectionUtils.setErrorHandler(new RxErrorLogger(this));

        pushNotifications.clear();

        // Deletes the previous Logan write directory on every launch, so Logan starts with an
        // empty write directory.
        File logFile = new File(getFilesDir().getAbsolutePath(), "logan");
        CommonUtils.deleteRecursively(logFile);
        String cacheDir = getExternalCacheDir().getAbsolutePath() + File.separator + "logan"; // 日志文件缓存路径
        String logDir = logFile.getAbsolutePath(); // 日志文件写入路径
        String key = "LOG_KEY_16_BYTES"; // 日志加密 key
        String iv = "LOG_IV_16_BYTES!"; // 日志加密 iv
        // 10 * 1024 * 1024 = 10,485,760 bytes; dirLength is 52,428,800 bytes (50 MB) and day is
        // 604,800,000 ms, all handed to the builder below.
        long maxFile = 10 * 1024 * 1024; // 10M
        long dirLength = 5 * 10L * 1024L * 1024L; // 设置日志文件的最大值
        long day = 7 * 24 * 60 * 60 * 1000L; // 保留 7 天内的日志
        LoganConfig config = new LoganConfig.Builder()
                .setLogDir(logDir)              // 日志文件的路径
                .setCacheDir(cacheDir)          // 日志文件缓存的路径
                .setMaxDirFileLength(dirLength)
                .setReserveDays(day)
                .setMaxFileListLength(maxFile)
                .setKey(key.getBytes())         // 加密 key
                .setIv(iv.getBytes()).build();  // 加密 iv

        // Logan is initialised with the config first; debug mode and the protocol-status listener
        // are set on it only afterwards.
        Logan.init(config);
        Logan.setDebug(false);
        Logan.setOnLoganProtocolStatus(new CommandLogger(this));

        // Activity tracking and AppInitializer run last, after storage, logging and crash handling
        // are ready.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        new AppInitializer().initialize(this);
    }
}
