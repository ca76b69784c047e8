/*
 * Installs a pending app upgrade when its broadcast arrives. It reads the stored APK path and the
 * force-upgrade flag from the default MMKV store. If the path names an existing file, it cancels
 * the foreground notification and hands the file to ApkInstaller. For a forced upgrade it then
 * asks ActivityStack to finish all activities.
 */
package com.syvato.toc.common.broadcaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.base.ActivityStack;
import app.common.AppLogger;
import app.common.ForegroundNotifier;
import app.install.apk.ApkInstaller;

import java.io.File;

public class NotificationClickReceiver extends BroadcastReceiver {
    public static final String TAG = NotificationClickReceiver.class.getSimpleName();

    public NotificationClickReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String mUpgradeVersion = MMKV.defaultMMKV().decodeString("UpgradeFileName");
        boolean mForceUpgrade = MMKV.defaultMMKV().decodeBool("UpgradeForceNone");
        // The path is cleared before it is checked, so a later repeat of this broadcast returns
        // early even if this install fails.
        MMKV.defaultMMKV().remove("UpgradeFileName");

        if (TextUtils.isEmpty(mUpgradeVersion)) {
            AppLogger.log(3, TAG, "onReceive: mUpgradeVersion is null ");
            return;
        }

        File mFile = new File(mUpgradeVersion);

        if (!mFile.exists()) {
            AppLogger.log(3, TAG, "onReceive: mFile is null ");
            return;
        }

        ForegroundNotifier.getInstance().cancelNotification();
        ApkInstaller.install(context, mFile);
        if (mForceUpgrade) {
            ActivityStack.getInstance().finishAllActivities();
        }
    }
}
