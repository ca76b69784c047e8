/*
 * Handles notification click broadcasts and acts only on the APK install action. That action
 * cancels notification 111012 and passes the path from the intent extra, as a File, to d.d. When
 * the path is null or empty, it shows a string-resource toast instead. Any other action is only
 * logged.
 */
package com.syvato.toc.common.notification;

import app.common.CommonUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import i.q.a.d;
import app.common.AppLogger;
import app.notification.NotificationHelper;

import java.io.File;

public class NotificationClickReceiver extends BroadcastReceiver {

  public static final String TAG = NotificationClickReceiver.class.getSimpleName();

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    AppLogger.logWithCaller(1, TAG, "onReceive action = " + action);
    // Checking for null first keeps a broadcast that has no action from throwing.
    if (action != null && action.equals("android.intent.action.INSTALL_APK_ACTION")) {
      NotificationHelper.cancel2(context, 111012);
      // 安装APP的操作:
      String apkPath = intent.getStringExtra("intent_install_apk_path");
      AppLogger.logWithCaller(1, TAG, "onReceive apkPath = " + apkPath);
      if (!TextUtils.isEmpty(apkPath)) {
        d.d(context, new File(apkPath));
      } else {
        CommonUtils.showToast(2131821058);
      }
    }
  }
}
