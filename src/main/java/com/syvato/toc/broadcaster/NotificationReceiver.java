/*
 * Opens the app when a push notification is tapped, passing on the MessageBean found under
 * intent_data. If a process named exactly after the package is running, it starts MainActivity in
 * a new task and a target screen above it. The target is chosen from the bean's jumpType, with
 * extra data put on the target intent. Otherwise it starts the package's launch intent with the
 * bean attached. The static helpers read the saved login and active vehicle from the default MMKV
 * store. Vehicle-specific pushes open their screen only when their VIN matches the active car.
 */
package com.syvato.toc.broadcaster;

import app.common.CommonUtils;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.MessageBean;
import com.syvato.toc.common.bean.MessageInfoBean;

import app.common.AppLogger;
import app.ui.widget.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 处理通知消息, 打开应用及对应的目标页面
 */

public class NotificationReceiver extends BroadcastReceiver {

    public final static String tag = NotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logWithCaller(1, tag, "onReceive");
        if (intent == null) {
            AppLogger.logWithCaller(0, tag, "onReceive intent is null");
            return;
        }
        // This is null when the extra is absent. getIntentComponent_ then falls back to
        // MainActivity, and null is put as the intent_data extra.
        MessageBean messageBean = (MessageBean) intent.getSerializableExtra("intent_data");

        Intent tIntentMainActivity = new Intent();
        Intent tIntentTargetActivity = new Intent();

        ComponentName cn;
        if (isAppProcessAlive(context)) {
            AppLogger.logWithCaller(1, tag, "the app process is alive");

            // 封装 mainActivity Intent
            String tMainActivityName = "com.syvato.toc.MainActivity";
            cn = new ComponentName(CommonUtils.getPackageName(context), tMainActivityName);
            tIntentMainActivity.setComponent(cn);
            tIntentMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tIntentMainActivity.putExtra("intent_data", messageBean);

            // 封装 目标页面 activity
            String tTargetActivityName = getIntentComponent_(messageBean, tIntentTargetActivity);
            cn = new ComponentName(CommonUtils.getPackageName(context), tTargetActivityName);
            tIntentTargetActivity.setComponent(cn);
            tIntentTargetActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The intents are launched in array order, so MainActivity sits below the target
            // screen in the back stack. Going back from the target returns to the main screen.
            context.startActivities(new Intent[]{tIntentMainActivity, tIntentTargetActivity});
        } else {
            AppLogger.logWithCaller(1, tag, "the app process is dead");
            //打开启动页面
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(CommonUtils.getPackageName(context));
            // The flag combination mirrors a launcher tap. It either brings the existing task
            // forward or creates a new one.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent1.putExtra("intent_data", messageBean);
            context.startActivity(intent1);
        }

    }

    /**
     * 判断app进程是否存活
     */
    private boolean isAppProcessAlive(Context context) {
        String mainProcessName = CommonUtils.getPackageName(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        //通过调用am.getRunningAppProcesses()获得当前运行的所有进程列表，依次判断各个进程的名称
        // 和自己的包名是否相同，如果相同就说明当前自己的程序正在运行，不相同就没有运行。
        boolean isAppRunning = false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            //遍历判断进程的名字包名是否相同，相同即证明存活
            if (mainProcessName.equals(info.processName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     *
     * @param bean MessageBean 推送消息数据
     * @param intent 将相关组建(component)数据存入 Intent.putExtra
     * @return 返回目标页面的 class name
     */
    private String getIntentComponent_(MessageBean bean, Intent intent) {
        if (null == bean) {
            String tErrorMsg = "getIntentComponent_ : MessageBean is null";
            AppLogger.logWithCaller(1, tag, tErrorMsg);

            return "com.syvato.toc.MainActivity";
        }

        String tTargetClassName = "com.syvato.toc.MainActivity";

        // Unknown jumpType values keep the MainActivity default. So do types 1 and 3 when the
        // push's VIN differs from the active car.
        switch (bean.jumpType) {

            case 0: {
                //消息详情
                tTargetClassName = "com.syvato.toc.usercenter.activity.MessageDetailsActivity";
                MessageInfoBean tData = new MessageInfoBean();
                tData.id = bean.id;
                tData.msgTitle = bean.title;
                tData.msgContent = bean.message;
                tData.time = bean.time;
                // the push's time is in ms; the details screen shows createAt as the message screens do
                tData.createAt = DateUtils.dateTimeFormat.get().format(new Date(Long.parseLong(bean.time)));
                intent.putExtra("intent_info_data", tData);
            }   break;

            case 1: {
                //OTA升级
                if (TextUtils.equals(bean.vin, getCarVin())) {
                    tTargetClassName = "com.syvato.toc.car.activity.CarSettingUpgradeActivity";
                }
            }   break;

            case 2: {
                //内页 JUMP
                tTargetClassName = "com.syvato.toc.usercenter.activity.ServiceTermsActivity";
                intent.putExtra("intent_title", bean.title);
                intent.putExtra("intent_uri", bean.url);
            }   break;

            case 3: {
                //车辆故障列表
                if (TextUtils.equals(bean.vin, getCarVin())) {
                    tTargetClassName = "com.syvato.toc.car.activity.vehiclehealth.VehicleHealthActivity";
                }
            }   break;

            default: break;
        }

        return tTargetClassName;
    }

    /**
     * Returns null when no login record is saved.
     */
    public static String getUserPhone() {
        LoginReturnBean.UserInfoBean userInfo = getUserInfo();
        if (null == userInfo) return null;
        return userInfo.mPhone;
    }

    public static String getCarVin() {
        LoginReturnBean.UserInfoBean userInfo = getUserInfo();
        if (null == userInfo) return "";

        // The active vehicle is saved per user under the user id followed by ActVehicleInfo; for
        // example, user id 42 reads the key 42ActVehicleInfo.
        CarInfo tCar = MMKV.defaultMMKV().decodeParcelable(userInfo.mUserId + "ActVehicleInfo", CarInfo.class);
        if (null == tCar) return "";

        return tCar.vin;
    }

    public static LoginReturnBean.UserInfoBean getUserInfo() {
        // Reads the whole saved login record. A missing record gives null here, which makes
        // getUserPhone return null and getCarVin return an empty string.
        LoginReturnBean login = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        if (null == login) return null;
        return login.mUserInfo;
    }
}
