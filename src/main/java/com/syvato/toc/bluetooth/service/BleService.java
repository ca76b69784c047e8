/*
 * Runs a background Android service that finds one BLE vehicle by MAC address, connects over GATT
 * and passes vehicle, navigation and proximity commands to it, driven by EventBus events that are
 * all handled on the main thread. A StartBleBean stores the MAC and hex key, tears down any
 * earlier session, builds a scanner, a GATT callback and three handlers that share one worker
 * thread, then arms a 15 s scan timeout and starts scanning. The int state gates the flow: it is
 * 12 once setup starts, 11 after any reset, and 10 is the only value in which vehicle commands are
 * dispatched. mainHandler carries the timeouts, the delayed connect and the proximity resend
 * tasks, so resetConnection clears them with one call. While the close-to-unlock flag is on, RSSI
 * readings become a near or away trend that posts vehicle commands, and a companion
 * BleRemoteService is kept started and bound.
 */
package com.syvato.toc.bluetooth.service;

import app.common.CommonUtils;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.R;
import com.syvato.toc.bluetooth.model.BluetoothLeDevice;
import com.syvato.toc.common.bean.BleCloseToUnlockBean;
import com.syvato.toc.common.bean.BleForegroundBean;
import com.syvato.toc.common.bean.BleStatusBean;
import com.syvato.toc.common.bean.CmdResultBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.LogoutBean;
import com.syvato.toc.common.bean.NavigationBleBean;
import com.syvato.toc.common.bean.QuitAppBean;
import com.syvato.toc.common.bean.StartBleBean;
import com.syvato.toc.common.bean.VehicleControlBean;

import app.bluetooth.ipc.ProcessConnectionAidl;
import app.ble.control.BleResendManager;
import app.ble.control.BleThreadPool;
import ble.protocol.api.ProtocolListener;
import ble.service.task.BleScanCallback;
import app.module.base.ble.task.BluetoothStateReceiver;
import ble.service.task.ConnectTimeoutTask;
import ble.service.task.ConnectionListener;
import ble.service.task.ErrorReportTask;
import ble.service.task.GattCallback;
import ble.service.task.GattConnectTask;
import app.module.base.ble.task.LegacyScanCallback;
import ble.service.task.NotifyHandler;
import ble.service.task.RssiMonitor;
import ble.service.task.ScanController;
import ble.service.task.ScanTimeoutTask;
import ble.service.task.TaskQueue;
import app.module.base.ble.task.VehicleScanCallback;
import app.ble.vehicle.control.BleAuthHandler;
import app.ble.vehicle.control.BleCommandQueue;
import app.ble.vehicle.control.BleHandlerSet;
import app.ble.vehicle.control.NavigationSender;
import app.ble.vehicle.control.VehicleCommandHandler;
import app.common.AppLogger;
import app.common.PhoneNumberRules;
import bluetooth.support.BleUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleService extends Service {

    public static final byte[] emptyKey = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0};
    public final String tag = BleService.class.getSimpleName();

    /**
     * MAC of the target vehicle, set by saveBleParams; it is compared case-insensitively in
     * startBleScan to spot a repeated request.
     */
    public String bleMac = "";
    /**
     * Raw key text exactly as received, kept next to the decoded aesKey.
     */
    public String bleKeyText = "";
    /**
     * Static, so the decoded key is shared by every instance and outlives one service object;
     * startBleScan re-encodes it to hex to compare it with an incoming key.
     */
    public static byte[] aesKey;

    /**
     * Shared pool, built with 5, that runs the RSSI monitor's poll task; it is static, so it lives
     * as long as the class.
     */
    public static final ExecutorService executor = new BleThreadPool(5);

    /**
     * Returned by onBind, so in-process clients get the same ServiceBinder each time.
     */
    public final IBinder binder = new ServiceBinder();

    /**
     * Connection to BleRemoteService; it is only bound while close-to-unlock is on.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Wraps the raw binder in the AIDL proxy; the getConnectionInfo call below is a remote
            // call, which is why RemoteException is caught.
            remoteService = ProcessConnectionAidl.ProcessConnectionStub.asInterface(iBinder);
            try {
                AppLogger.logWithCaller(0, tag, "BleService Connected With " + remoteService.getConnectionInfo());
            } catch (RemoteException e) {
                AppLogger.logWithCaller(3, tag, e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // An unexpected drop of the remote process restarts and rebinds it at once, so the
            // companion process stays up while this connection object is in use.
            AppLogger.logWithCaller(0, tag, "BleRemoteService Disconnected，Restart BleRemoteService...");
            try {
                startService(new Intent(BleService.this, BleRemoteService.class));
                bindService(new Intent(BleService.this, BleRemoteService.class), serviceConnection, Context.BIND_IMPORTANT);
            } catch (Exception e) {
                AppLogger.logWithCaller(3, tag, e.getMessage());
            }
        }
    };

    /**
     * Remote proxy; it is null before binding and after disconnectRemote, so callers null-check
     * it.
     */
    public ProcessConnectionAidl remoteService;


    // === 蓝牙扫描相关 ===

    public BluetoothAdapter bluetoothAdapter;
    /**
     * Reused between scans: startBleScan clears it and refills it only when custom scanning is
     * off.
     */
    public final List<ScanFilter> scanFilters = new ArrayList<>();
    /**
     * Both characteristics are cleared in resetConnection; dumpBleTestLog reads the write one.
     */
    public BluetoothGattCharacteristic writeCharacteristic = null;
    public BluetoothGattCharacteristic readCharacteristic = null;

    // === 基础组件 ===

    public GattCallback gattHelper;
    /**
     * Created fresh in each startBleScan and nulled in resetConnection, so most users null-check
     * it.
     */
    public BleScanCallback scanner;
    /**
     * Polls RSSI only while its running flag is true; enableCloseToUnlock starts it and both reset
     * paths stop it.
     */
    public RssiMonitor closeToUnlockChecker;


    /**
     * Groups the auth, command and navigation handlers built for one session.
     */
    public BleHandlerSet bleController;

    public BleAuthHandler bleHandlerHolder;
    public VehicleCommandHandler cmdQueue;
    public NavigationSender navQueue;

    // === 线程与处理器 ===

    public HandlerThread workThread;
    public Handler workHandler;

    // === 蓝牙扫描超时 ===

    public TaskQueue watchdog;
    /**
     * Starts at 11, the same value both reset methods restore; 12 marks a session being set up and
     * 10 is the only state that accepts vehicle commands.
     */
    public int state = 11;

    /**
     * Connect timeout, rearmed 10.5 s after each device found.
     */
    public final Runnable timeoutRunnable = new ConnectTimeoutTask(this);

    /**
     * Scan timeout, armed for 15 s by startTimeout and cancelled when a device is found.
     */
    public final Runnable scanTimeoutTask = new ScanTimeoutTask(this);

    // === 广播接收器 ===

    public BroadcastReceiver stateReceiver;


    /**
     * Given to each new GattCallback as its protocol listener.
     */
    public final ProtocolListener bleStateListener = new AuthStarter();


    // === 远近解锁监听 ===

    public final ConnectionListener closeToUnlockListener = new ServiceConnectionListener() {

        @Override
        public void onRssiChanged(int rssi) {
            BleResendManager resender = BleResendManager.getInstance();

            // Locks on the resend manager singleton, so the trend update, the resend counters and
            // the posted tasks change as one step even if readings come from different threads.
            synchronized (resender) {
                if (!resender.resendEnabled) {
                    return;
                }

                // rssi → 距离
                int cleanRssi = Math.abs(rssi);
                // Log-distance estimate 10^((|rssi| - threshold) / (scale * 10)); with threshold
                // 60 and scale 2.0, a reading of -80 gives 10^1 = 10, and -60 gives 10^0 = 1.
                double distance = Math.pow(10.0,
                        (float) ((cleanRssi - resender.signalThreshold) /
                                (resender.scaleFactor * 10.0)));

                // The switch below acts only on trends 1 and 2; any other value just replaces
                // lastTrend, so no event is posted.
                int trend = resender.classifyTrend(distance);

                // 仅在状态变化时触发回调
                if (resender.lastTrend != trend) {

                    AppLogger.logWithCaller(
                            3, BleResendManager.TAG,
                            "状态改变，发送数据" +
                                    " >> 距离：" + distance +
                                    " >> 上次状态值：" + resender.lastTrend +
                                    " >> 当前状态值：" + trend
                    );

                    switch (trend) {
                        case 1: // 接近
                            if (resender.handler != null) {
                                // Cancels any pending away resend first, so the two directions
                                // never both retry.
                                resender.handler.removeCallbacks(resender.awayResendTask);
                            }

                            AppLogger.logWithCaller(3, BleResendManager.TAG, "接近");

                            // Control id 13 goes through onVehicleControl, which only dispatches
                            // it in state 10.
                            CommonUtils.postEvent(new VehicleControlBean(13));

                            if (resender.handler != null) {
                                resender.handler.removeCallbacks(resender.nearResendTask);
                                // The counter is zeroed before the retry task is posted again, so
                                // every new near event begins a fresh resend series 3 s later.
                                resender.nearResendCount = 0;

                                // 3000ms 后开始重发
                                resender.handler.postDelayed(
                                        resender.nearResendTask,
                                        3000L
                                );
                            }
                            break;

                        case 2: // 远离
                            if (resender.handler != null) {
                                resender.handler.removeCallbacks(resender.nearResendTask);
                            }

                            AppLogger.logWithCaller(3, BleResendManager.TAG, "远离");

                            // Control id 14 is the away command and mirrors the near branch with
                            // the other task and counter.
                            CommonUtils.postEvent(new VehicleControlBean(14));

                            if (resender.handler != null) {
                                resender.handler.removeCallbacks(resender.awayResendTask);
                                resender.awayResendCount = 0;

                                resender.handler.postDelayed(
                                        resender.awayResendTask,
                                        3000L
                                );
                            }
                            break;
                    }
                }

                // 更新状态
                resender.lastTrend = trend;
            }
        }
    };

    // === GATT 扫描 ===

    public final ScanController gattCallback = new ServiceScanController() {

        @Override
        public void onAuthError(int code) {
            // An authentication error drops the service back to state 11 and tears the whole session down
            // before reporting, so a later StartBleBean with the same MAC and key is not swallowed
            // by the "already scanning" check.
            BleService.resetState(BleService.this);
            resetConnection();
            String template = getString(R.string.ble_baby_scan_err);
            // Maps the error code to a status: 2 gives 21, 4 gives 22, 5 gives 23, 6 gives 24, and
            // any other code, for example 3, gives 25 with the unknown-error text.
            CommonUtils.postEvent(code != 2
                    ? code != 4
                    ? code != 5
                    ? code != 6
                    ? new BleStatusBean(String.format(template, getString(R.string.scan_bluetooth_err_unknow)), 25)
                    : new BleStatusBean(String.format(template, getString(R.string.scan_bluetooth_err_internal)), 24)
                    : new BleStatusBean(String.format(template, getString(R.string.scan_bluetooth_err_disabled)), 23)
                    : new BleStatusBean(String.format(template, getString(R.string.scan_bluetooth_err_apps_scan)), 22)
                    : new BleStatusBean(String.format(template, getString(R.string.scan_bluetooth_err_apps_register)), 21));
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice data) {
            // The scan timeout is no longer needed once a device answers; the connect attempt runs
            // 500 ms later, and the connect timeout is restarted so it expires 10 s after that
            // attempt.
            BleService.this.mainHandler.removeCallbacks(BleService.this.scanTimeoutTask);
            // Here this is the scan controller, not the service; GattConnectTask reaches the
            // service through its service field.
            BleService.this.mainHandler.postDelayed(new GattConnectTask(this, data), 500L);
            BleService.this.mainHandler.removeCallbacks(BleService.this.timeoutRunnable);
            BleService.this.mainHandler.postDelayed(BleService.this.timeoutRunnable, 10500L);
        }
    };

    // 通知事件回调
    public final NotifyHandler commandCallback = new ServiceNotifyHandler();

    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 10 marks the current scanner's scan as finished; a missing scanner is
            // ignored.
            if (msg.what == 10) {
                BleScanCallback scanCallback = BleService.this.scanner;
                if (scanCallback != null) {
                    scanCallback.setScanFinished(true);
                }
            }
        }
    };

    // == Common Functions ==

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopBleService(LogoutBean event) {
        try {
            if (remoteService != null) {
                remoteService.stopConnection();
            }
            disconnectRemote();
        } catch (Exception e) {
            AppLogger.logWithCaller(0, tag, e.getMessage());
        }
        stopSelf();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showForegroundNotify(BleForegroundBean event) {
        if (event.isForeground()) {
            BleUtils.startForegroundNotification(BleService.this);
        } else {
            stopForeground(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBleNavigation(NavigationBleBean event) {
        if (event.isRequest()) {
            sendNavigationStatus();
        } else if (event.isExecuteCmd()) {
            if (BleService.this.navQueue == null) {
                return;
            }
            byte cmd = event.getCmdValue1();
            int value = event.getCmdValue2();
            switch (event.getControlId()) {
                case 10:
                    // Control 10 sends a type 1 navigation command; a cmd of 2 sends its plan at
                    // once and drops every queued command, including any not yet sent.
                    NavigationSender.NavigationCommand wrapper = new NavigationSender.NavigationCommand(1, cmd, (byte) value);
                    if (cmd == 2) {
                        navQueue.sendStatusPlan(wrapper);
                        navQueue.queue.clear();
                        if (navQueue.handler != null) {
                            // Stopping the processor here lets the startQueue call below begin
                            // again from an empty queue.
                            navQueue.running = false;
                            navQueue.handler.removeCallbacks(navQueue.processor);
                        }
                        AppLogger.logWithCaller(1, "BleService", "Quit Navigation, Clear Msg Queue, Msg Queue Size:" + navQueue.queue.size());
                    } else {
                        navQueue.queue.add(wrapper);
                    }

                    navQueue.startQueue();
                    break;
                case 11:
                    // Control 11 queues a type 2 command carrying the full int value instead of a
                    // byte, and any other control id is ignored.
                    NavigationSender.NavigationCommand voice = new NavigationSender.NavigationCommand(2, cmd, value);
                    navQueue.queue.add(voice);
                    navQueue.startQueue();
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering only if absent keeps the sticky StartBleBean from being delivered twice.
        CommonUtils.registerIfAbsent(this);
        if (stateReceiver == null) {
            // The null check stops a second registration of the adapter-state receiver.
            stateReceiver = new BluetoothStateReceiver(this);
            registerReceiver(stateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logWithCaller(1, tag, ">>> BleService onDestroy...");
        CommonUtils.unregisterEvent(this);
        // Releases the whole BLE session before the receiver goes, so no callback outlives the
        // service.
        resetConnection();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100);
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
            AppLogger.logWithCaller(1, tag, ">>> BleService UnRegister Receiver...");
        }
        stateReceiver = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logWithCaller(1, tag, "BleService Start...");
        // START_STICKY asks the system to recreate the service after it is killed; the session
        // itself is rebuilt only by a later StartBleBean.
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehicleControl(VehicleControlBean event) {
        if (state != 10) {
            CmdResultBean result = new CmdResultBean(event.getControlId());
            result.setExecuteResult(state == 12 ? -1 : 0);
            CommonUtils.postEvent(result);
            return;
        }
        if (BleService.this.cmdQueue != null) {
            BleService.this.cmdQueue.dispatchCommand(event.getControlId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseToUnlockChange(BleCloseToUnlockBean event) {
        switchCloseToUnLock();
    }

    /**
     * Reads the stored flag and attaches or detaches the proximity listener on both the RSSI
     * monitor and the scanner.
     */
    public final void enableCloseToUnlock() {
        boolean enabled = MMKV.defaultMMKV().decodeBool("close_to_unlock", false);
        if (closeToUnlockChecker != null) {
            closeToUnlockChecker.listener = enabled ? closeToUnlockListener : null;
            // The running flag stops a second poll task from being queued on the executor when
            // this is called again.
            if (!closeToUnlockChecker.running) {
                closeToUnlockChecker.running = true;
                executor.execute(closeToUnlockChecker.pollTask);
            }
        }
        if (scanner != null) {
            scanner.setCallback(enabled ? closeToUnlockListener : null);
        }
    }

    /**
     * 设置解解锁开关
     */
    public final void switchCloseToUnLock() {
        // The stored flag is the single source of truth; the event that triggers this method
        // carries no value.
        boolean permission = MMKV.defaultMMKV().decodeBool("close_to_unlock", false);
        AppLogger.logWithCaller(0, BleResendManager.TAG, "Close To Unlock Switch Is : " + permission);

        BleResendManager.getInstance().resendEnabled = permission;

        // Any pending resend is dropped first, so a switch-off never leaves a near or away retry
        // running.
        BleResendManager.getInstance().cancelResend();

        if (BleService.this.cmdQueue != null) {
            // 清除队列中的接近/远离指令
            BleCommandQueue commandQueue = (BleCommandQueue) BleService.this.cmdQueue;
            // Walking backwards lets remove(i) drop entries without skipping the element that
            // moves into the freed index.
            for (int i = commandQueue.pendingCommands.size() - 1; i >= 0; i--) {
                int controlId = commandQueue.pendingCommands.get(i);
                if (controlId == 13 || controlId == 14) {
                    commandQueue.pendingCommands.remove(i);
                }
            }
            AppLogger.logWithCaller(0, "BleService", "OptimizeUtils clearNearOrAwayCmdMsgList.");
        }
        BleResendManager.getInstance().lastTrend = 0;

        if (permission) {
            BleUtils.startForegroundNotification(this);
            // Resend tasks are posted on the main handler, so resetConnection's
            // removeCallbacksAndMessages also clears them.
            BleResendManager.getInstance().handler = mainHandler;

            //获取车辆类型
            String str = MMKV.defaultMMKV().decodeString("extra_car_vehicle_type", "");

            // The custom-scan test path sets a threshold of 80 and creates no RSSI monitor, so its
            // readings come through the scanner callback only.
            if (BleUtils.isCustomScanEnabled() && PhoneNumberRules.getInstance().isTestNumber(str)) {
                BleResendManager.getInstance().signalThreshold = 80;
                BleResendManager.getInstance().scaleFactor = 2.0;
                BleResendManager.getInstance().highThreshold = 1.5;
            } else {
                if (closeToUnlockChecker == null) {
                    closeToUnlockChecker = new RssiMonitor();
                }

                BleResendManager.getInstance().highThreshold = 1.5;
                if (PhoneNumberRules.getInstance().isTestNumber(str)) {
                    BleResendManager.getInstance().signalThreshold = 70;
                    BleResendManager.getInstance().scaleFactor = 2.0;
                } else {
                    // Default tuning: threshold 60 with scale 2.0, so a reading of -70 maps to
                    // 10^0.5, about 3.16.
                    BleResendManager.getInstance().signalThreshold = 60;
                    BleResendManager.getInstance().scaleFactor = 2.0;
                }
            }

            // The listeners are attached only in state 10; when called from startBleScan the state
            // is 12, so nothing is attached yet.
            if (state == 10) {
                enableCloseToUnlock();
            }

            // Starting the service before binding keeps BleRemoteService alive after an unbind.
            startService(new Intent(this, BleRemoteService.class));

            try {
                bindService(new Intent(this, BleRemoteService.class),
                        serviceConnection, Context.BIND_IMPORTANT);
            } catch (Exception e) {
                AppLogger.logWithCaller(0, tag, e.getMessage());
            }
        } else {
            // Turning the feature off unbinds and stops the remote service and detaches both RSSI
            // sources.
            disconnectRemote();

            stopForeground(true);
            BleResendManager.getInstance().handler = null;
            if (closeToUnlockChecker != null) {
                closeToUnlockChecker.listener = null;
                closeToUnlockChecker.running = false;
            }

            if (scanner != null) {
                scanner.setCallback(null);
            }

            if (BleService.this.state == 10 && cmdQueue != null) {
                // When a session is in state 10, an error report is posted 500 ms later through
                // ErrorReportTask.
                mainHandler.postDelayed(new ErrorReportTask(this), 500L);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startBleScan(StartBleBean event) {
        // Nothing starts until a login result is stored.
        if (MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class) == null) {
            return;
        }
        if (event == null) {
            return;
        }
        if (!BleUtils.isBluetoothEnabled(getApplicationContext())) {
            AppLogger.logWithCaller(3, tag, "Start Ble Scan,Bluetooth Not Enable,RETURN");
            // With Bluetooth off, the MAC and key are still stored, so the next request with the
            // same values can be recognised.
            saveBleParams(event);
            return;
        }
        // An empty MAC or key means no vehicle: the whole session and the remote service are torn
        // down and status 24 is posted.
        if (TextUtils.isEmpty(event.getBleMac()) || TextUtils.isEmpty(event.getBleKey())) {
            disconnectRemote();
            resetConnection();
            bleMac = "";
            aesKey = null;
            bleKeyText = "";
            CommonUtils.postEvent(new BleStatusBean("", 24));
            return;
        }

        // A repeat request has the same MAC and a key equal to the hex of the stored aesKey, both
        // compared ignoring case.
        if (event.getBleMac().equalsIgnoreCase(bleMac) && event.getBleKey().equalsIgnoreCase(BleUtils.toHexString(aesKey))) {
            // A check request while a session exists either restarts the 15 s timeout in state 12
            // or reports status 20 in state 10.
            if (event.isCheckBleStart() && state != 11) {
                AppLogger.logWithCaller(3, tag, "CHECK BLE START,STATUS IS NOT STATUS_CHALLENGE_FAILURE,RETURN");
                if (state != 10) {
                    startTimeout();
                } else {
                    CommonUtils.postEvent(new BleStatusBean("", 20));
                }

                return;
            }

            if (state == 12) {
                AppLogger.logWithCaller(3, tag, "Start Ble Scan,Scan Runnable is Running,Return.");
                return;
            }

            // Only state 11 falls through, so a repeated request after a reset builds a new
            // session.
            if (state == 10) {
                CommonUtils.postEvent(new BleStatusBean(getString(R.string.ble_success_resend), 20));
                return;
            }
        }

        // Any previous session is torn down before the new parameters replace the old ones.
        resetConnection();
        saveBleParams(event);

        AppLogger.logWithCaller(3, tag, "后台获取到的MAC地址为: " + bleMac);
        // The key is masked in the log.
        AppLogger.logWithCaller(3, tag, "后台获取到的AES KEY为: ******");

        // Set before building anything, so a repeated StartBleBean that arrives during setup
        // returns early at the state 12 check.
        state = 12;


        bluetoothAdapter = ((BluetoothManager)
                getSystemService(Context.BLUETOOTH_SERVICE))
                        .getAdapter();

        gattHelper = new GattCallback();
        String carType = MMKV.defaultMMKV().decodeString("extra_car_vehicle_type", "");
        // Test numbers on the custom-scan path get the vehicle scanner; every other case uses the
        // legacy scanner, both bound to bleMac.
        scanner = BleUtils.isCustomScanEnabled() && PhoneNumberRules.getInstance().isTestNumber(carType) ? new VehicleScanCallback(bluetoothAdapter, bleMac) : new LegacyScanCallback(bluetoothAdapter, bleMac);
        scanner.setScanFinished(true);
        scanner.listener = gattCallback;

        // Wires the GATT callback to this service's listeners; resetConnection nulls the same four
        // fields.
        gattHelper.scanController = gattCallback;
        gattHelper.protocolListener = bleStateListener;
        gattHelper.connectionListener = closeToUnlockListener;
        gattHelper.notifyHandler = commandCallback;
        scanFilters.clear();

        // Filters are added only when custom scanning is off: one by address and two by service
        // UUID; otherwise the list stays empty.
        if (!BleUtils.isCustomScanEnabled()) {
            ScanFilter byAddress = new ScanFilter.Builder().setDeviceAddress(bleMac).build();
            scanFilters.add(byAddress);

            ScanFilter bySvc0 = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000fffe-0000-1000-8000-00805f9b34fb")).build();
            scanFilters.add(bySvc0);
            ScanFilter bySvc1 = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("00008910-0000-1000-8000-00805f9b34fb")).build();
            scanFilters.add(bySvc1);
        }

        scanner.filters = scanFilters;

        // One worker thread is shared by the auth, command and navigation handlers and is quit in
        // resetConnection.
        workThread = new HandlerThread("bluetoothCommon");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());

        bleHandlerHolder = new BleAuthHandler();
        // reset() clears any earlier auth state before the callbacks are attached.
        bleHandlerHolder.reset();
        bleHandlerHolder.callback = commandCallback;
        bleHandlerHolder.listener = gattCallback;
        bleHandlerHolder.initHandler(workThread);

        cmdQueue = new BleCommandQueue();
        cmdQueue.callback = commandCallback;
        cmdQueue.initHandler(workThread);

        navQueue = new NavigationSender();
        navQueue.callback = commandCallback;
        navQueue.initHandler( workThread);

        bleController = new BleHandlerSet();
        bleController.auth = bleHandlerHolder;
        bleController.commandQueue = cmdQueue;
        bleController.navigation = navQueue;

        // Applies the stored close-to-unlock setting to the new session before scanning starts.
        switchCloseToUnLock();
        // The timeout is armed before startScan, so a scan that never finds the device still ends
        // in the timeout task.
        startTimeout();
        scanner.startScan();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quitApp(QuitAppBean event) {
        if (cmdQueue != null) {
            cmdQueue.resetSession();
        }
    }

    public final void startTimeout() {
        // Removing first makes each call restart the full 15 s window rather than adding a second
        // timeout.
        mainHandler.removeCallbacks(scanTimeoutTask);
        mainHandler.postDelayed(scanTimeoutTask, 15000L);
        CommonUtils.postEvent(new BleStatusBean(getString(R.string.ble_baby_scan_ing), 9));
    }

    public final void sendNavigationStatus() {
        NavigationBleBean result = new NavigationBleBean(2);
        // Reports the raw state value: 10, 11 or 12.
        result.setStatus(state);
        CommonUtils.postEvent(result);
    }

    public final void disconnectRemote() {
        try {
            // unbindService throws when nothing is bound; the exception is logged and the remote
            // service is stopped anyway.
            unbindService(serviceConnection);
        } catch (Exception e) {
            AppLogger.logWithCaller(0, tag, e.getMessage());
        }
        remoteService = null;
        stopService(new Intent(this, BleRemoteService.class));
    }

    public final void saveBleParams(StartBleBean event) {
        bleMac = event.getBleMac();
        String keyStr = event.getBleKey();
        // A null or empty key clears aesKey; any other text is decoded as hex, two characters per
        // byte.
        if (!(keyStr == null) && !(keyStr.equals(""))) {
            // 十六进制字符串转字节数组
            String upper = keyStr.toUpperCase();
            // An odd-length string drops its last character, since keyLen rounds down.
            int keyLen = upper.length() / 2;
            char[] chars = upper.toCharArray();
            byte[] key = new byte[keyLen];
            for (int i = 0; i < keyLen; ++i) {
                int pos = i * 2;
                // The first character gives the high nibble and the second the low one: "A1" gives
                // 10 << 4 | 1 = 161, stored as the byte -95.
                key[i] = (byte) ("0123456789ABCDEF".indexOf(chars[pos]) << 4 | "0123456789ABCDEF".indexOf(chars[pos + 1]) & 0xff);
            }
            aesKey = key;
        } else {
            aesKey = null;
        }
        bleKeyText = event.getBleKey();
    }

    /**
     * Full teardown: it returns to state 11 and releases every per-session object, so startBleScan
     * must rebuild them all before the next scan.
     */
    public final void resetConnection() {
        state = 11;
        BleResendManager.getInstance().cancelResend();
        BleResendManager.getInstance().handler = null;
        if (scanner != null) {
            // Detaches the listener and callback and stops scanning before dropping the scanner,
            // so no late result reaches this service.
            scanner.onDeviceFound();
            scanner.listener = null;
            scanner.setCallback(null);
            scanner.onScanChanged(false);
            scanner = null;
        }
        if (closeToUnlockChecker != null) {
            closeToUnlockChecker.running = false;
            closeToUnlockChecker.listener = null;
            closeToUnlockChecker = null;
        }

        if (gattHelper != null) {
            gattHelper.scanController = null;
            gattHelper.notifyHandler = null;
            gattHelper.protocolListener = null;
            gattHelper.connectionListener = null;
            // The released flag and null listeners are set before closing the GATT, so callbacks
            // raised by the close do not reach the service.
            gattHelper.released = true;
            gattHelper.closeGatt(gattHelper.gatt);
            gattHelper = null;
        }
        if (bleHandlerHolder != null) {
            if (bleHandlerHolder.handler != null) {
                // Drops the auth handler's queued messages 10 and 11 before its reset, so no auth
                // step runs on a released session.
                bleHandlerHolder.handler.removeMessages(10);
                bleHandlerHolder.handler.removeMessages(11);
            }
            bleHandlerHolder.reset();
            bleHandlerHolder.callback = null;
            bleHandlerHolder = null;
        }
        if (cmdQueue != null) {
            cmdQueue.resetSession();
            cmdQueue.callback = null;
            cmdQueue = null;
        }
        if (navQueue != null) {
            navQueue.callback = null;
            navQueue = null;
        }

        workHandler = null;
        if (workThread != null) {
            // The worker thread quits only after every handler has lost its callback.
            workThread.quit();
            workThread = null;
        }

        if (watchdog != null) {
            watchdog.running = false;
        }

        // A null token removes every pending task and message on the main handler: both timeouts,
        // a pending connect and any resend task.
        mainHandler.removeCallbacksAndMessages(null);
        writeCharacteristic = null;
        readCharacteristic = null;
        stopForeground(true);
    }

    /**
     * Lighter reset used on auth errors: it stops timers, RSSI listeners, auth messages and
     * resends and returns to state 11, but keeps the scanner, GATT, handlers and worker thread.
     */
    public static void resetState(BleService svc) {
        svc.mainHandler.removeCallbacks(svc.scanTimeoutTask);
        svc.mainHandler.removeCallbacks(svc.timeoutRunnable);

        svc.state = 11;

        if (svc.closeToUnlockChecker != null) {
            svc.closeToUnlockChecker.listener = null;
            svc.closeToUnlockChecker.running = false;
        }

        if (svc.scanner != null) {
            svc.scanner.setCallback(null);
        }

        if (svc.scanner != null) {
            svc.scanner.onScanChanged(false);
        }

        if (svc.bleHandlerHolder != null) {
            BleAuthHandler h = svc.bleHandlerHolder;

            if (h.handler != null) {
                h.handler.removeMessages(10);
                h.handler.removeMessages(11);
            }

            h.reset();
        }

        BleResendManager.getInstance().cancelResend();
        // Pushes the new state 11 to navigation listeners straight away.
        svc.sendNavigationStatus();

        TaskQueue watchdog = svc.watchdog;
        if (watchdog != null) {
            watchdog.running = false;
        }

        // The command session is reset while cmdQueue itself is kept.
        if (svc.cmdQueue != null) {
            svc.cmdQueue.resetSession();
        }
    }

    /**
     * Debug-only dump of the write characteristic and the GATT object's hidden fields; it expects
     * writeCharacteristic and gattHelper to be set.
     */
    public static void dumpBleTestLog(BleService svc) {

        if (CommonUtils.debugMode) {
            AppLogger.logWithCaller(0, svc.tag , ":::  =========================Start Ble Test Log============================");
            AppLogger.logWithCaller(1, svc.tag, "::: << mCharacteristicWrite.getProperties() = " + svc.writeCharacteristic.getProperties() + " >>");
            // Bits 8 and 4 are the write and write-without-response properties; a line is logged
            // when neither is set.
            if ((svc.writeCharacteristic.getProperties() & 8) == 0 && (svc.writeCharacteristic.getProperties() & 4) == 0) {
                AppLogger.logWithCaller(1, svc.tag, "::: << mCharacteristicWrite.getProperties() = false");
            }

            BluetoothGatt mGatt = svc.gattHelper.gatt;

            // 通过反射读取 BluetoothGatt 的内部状态
            try {
                // Private BluetoothGatt fields are read through reflection; a missing field ends
                // the dump in the NoSuchFieldException branch.
                Field fieldService = BluetoothGatt.class.getDeclaredField("mService");
                fieldService.setAccessible(true);
                if (fieldService.get(mGatt) == null) {
                    AppLogger.logWithCaller(1, svc.tag, ":::  << BluetoothGatt mService = null >>");
                }

                Field fieldClientIf = BluetoothGatt.class.getDeclaredField("mClientIf");
                fieldClientIf.setAccessible(true);
                AppLogger.logWithCaller(1, svc.tag, "::: << BluetoothGatt mClientIf = " + fieldClientIf.get(mGatt) + " >>");

                Field fBusy = BluetoothGatt.class.getDeclaredField("mDeviceBusy");
                fBusy.setAccessible(true);
                AppLogger.logWithCaller(1, svc.tag, "::: << BluetoothGatt mDeviceBusy = " + fBusy.get(mGatt) + " >>");


                if (svc.writeCharacteristic.getValue() == null) {
                    AppLogger.logWithCaller(1, svc.tag, "::: << mCharacteristicWrite.getValue() = null >>");
                }

                if (svc.writeCharacteristic.getService() == null) {
                    AppLogger.logWithCaller(1, svc.tag, "::: << mCharacteristicWrite.getService() = null >>");
                } else {
                    // The device field is looked up on the service object's runtime class.
                    Field fieldDevice = svc.writeCharacteristic.getService().getClass().getDeclaredField("mDevice");
                    fieldDevice.setAccessible(true);
                    AppLogger.logWithCaller(1, svc.tag, "::: << device = " + fieldDevice.get(svc.writeCharacteristic.getService()) + " >>");
                }
            } catch (NoSuchFieldException e) {
                AppLogger.logWithCaller(0, svc.tag, "NoSuchFieldException:" + e.getMessage());
            } catch (Exception e) {
                AppLogger.logWithCaller(0, svc.tag, "Exception:" + e.getMessage());
            }

            AppLogger.logWithCaller(0, svc.tag, ":::  =========================End Ble Test Log============================");
        }
    }

    /**
     * Starts authentication once the car's notifications are on (ScanStopTask).
     */
    public class AuthStarter implements ProtocolListener {
        public final BleService service = BleService.this;
    }

    /**
     * Abstract base that gives the proximity listener a reference to its service.
     */
    public abstract class ServiceConnectionListener extends ConnectionListener {
        public final BleService service = BleService.this;
    }

    /**
     * Abstract base that gives the scan controller a reference to its service, which
     * GattConnectTask uses.
     */
    public abstract class ServiceScanController extends ScanController {
        public final BleService service = BleService.this;
    }

    /**
     * Writes the handlers' frames (WriteValueTask) and dispatches the car's notified frames
     * (NotifyDispatchTask) for this service.
     */
    public class ServiceNotifyHandler extends NotifyHandler {
        public final BleService service = BleService.this;
    }

    /**
     * Ble服务类的内部binder
     */
    public class ServiceBinder extends ProcessConnectionAidl.ProcessConnectionStub {

        @Override
        public String getConnectionInfo() {
            // Returns the class simple name, which onServiceConnected logs as the connection info.
            return BleService.class.getSimpleName();
        }

        @Override
        public void stopConnection() {

        }
    }
}
