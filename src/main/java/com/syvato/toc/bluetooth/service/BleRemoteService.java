/*
 * Keeps BleService running from a second foreground service. Each start command binds BleService.
 * When that binding drops, this service starts and rebinds BleService, unless a client has called
 * stopConnection through the exposed binder; in that case it stops itself. The same connection
 * object is passed to every rebind, so onServiceDisconnected runs again on each later loss. One
 * lazily created binder answers every client.
 */
package com.syvato.toc.bluetooth.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.bluetooth.ipc.ProcessConnectionAidl;
import app.common.AppLogger;
import bluetooth.support.BleUtils;

/**
 * 守护 BleService 的远程服务: 与 BleService 互相绑定, BleService 断开时重新启动并绑定它,
 * 除非已通过 stopConnection 关闭守护。
 */
public class BleRemoteService extends Service {

    /**
     * Created on the first onBind and returned to every later bind, so all clients share one stub
     * instance.
     */
    public RemoteBinder binder;
    /**
     * Set by RemoteBinder.stopConnection. When true, the next disconnect of BleService stops this
     * service instead of restarting BleService.
     */
    public boolean stopDefend;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // getConnectionInfo is a cross-process call that may throw RemoteException. That
            // exception is only logged, and the binding stays in place.
            ProcessConnectionAidl aidl = ProcessConnectionAidl.ProcessConnectionStub.asInterface(service);
            try {
                AppLogger.logWithCaller(0, "BleService", "BleRemoteService Connected With " + aidl.getConnectionInfo());
            } catch (RemoteException e) {
                AppLogger.logWithCaller(3, "BleService", e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (stopDefend) {
                AppLogger.logWithCaller(0, "BleService", "BleService Disconnected，mIsStopDefend = true, Don't Start BleService，BleRemoteService StopSelf... ");
                stopSelf();
                return;
            }

            AppLogger.logWithCaller(0, "BleService", "BleService Disconnected，Restart BleService...");
            try {
                // BleService is started before it is bound so that it runs on its own lifecycle
                // and not only while this binding exists. BIND_IMPORTANT raises its priority while
                // bound.
                startService(new Intent(BleRemoteService.this, BleService.class));
                bindService(new Intent(BleRemoteService.this, BleService.class), connection, Context.BIND_IMPORTANT);
            } catch (Exception e) {
                AppLogger.logWithCaller(3, "BleService", e.getMessage());
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new RemoteBinder();
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the foreground notification posted from onStartCommand.
        stopForeground(true);
        AppLogger.logWithCaller(0, "BleService", "BleRemoteService onDestroy...");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logWithCaller(0, "BleService", "BleRemoteService Start...");

        // 启动前台通知
        BleUtils.startForegroundNotification(this);


        try {
            bindService(new Intent(this, BleService.class), connection, Context.BIND_IMPORTANT);
        } catch (Exception e) {
            AppLogger.logWithCaller(0, "BleService", e.getMessage());
        }

        // START_STICKY asks the system to recreate this service after it is killed. That runs
        // onStartCommand again, which posts the notification and binds BleService once more.
        return START_STICKY;
    }

    public class RemoteBinder extends ProcessConnectionAidl.ProcessConnectionStub {

        @Override
        public void stopConnection() {
            stopDefend = true;
        }

        @Override
        public String getConnectionInfo() {
            return BleRemoteService.class.getSimpleName();
        }
    }
}
