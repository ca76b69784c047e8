/*
 * Receives JPush callbacks. Connection and notification events are only logged, and a registration
 * id is forwarded to PushRegistrar. For a custom message with a logged-in user, onMessage builds a
 * NotificationHelper under a new notificationId and a MessageBean from the message and its extras,
 * then branches on jumpType. Whitelisted types are saved to MMKV under the current phone's key and
 * posted as PushEntry events. Type 8 purges stored and shown type-3 messages and asks the server
 * to delete one. Every other path records the bean in BaseApplication.pushNotifications and
 * attaches a content intent targeting NotificationReceiver.
 */
package com.syvato.toc.push;

import app.common.CommonUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tencent.mmkv.MMKV;
import com.umeng.R;
import com.syvato.toc.broadcaster.NotificationReceiver;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.MessageBean;

import app.http.api.HttpManager;
import app.common.IntArrayList;
import app.common.JsonUtils;
import app.common.AppLogger;
import app.constants.AppConstants;
import app.notification.NotificationHelper;
import app.push.IoMainTransformer;
import app.push.PushEntry;
import app.push.PushLogCallback;
import app.push.PushRegistrar;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JPushReceiver extends JPushMessageReceiver {
    public static final String TAG = JPushReceiver.class.getSimpleName();

    /**
     * Shared by all receiver instances in the process; onMessage increments it before use, so the
     * first accepted message gets the start value plus one and each later one the next integer.
     */
    public static int notificationId = 1020304;

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        AppLogger.logWithCaller(1, TAG, "onConnected : " + connected);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        AppLogger.logWithCaller(1, TAG, "onRegister : " + registrationId);
        // Empty or null ids are only logged, so PushRegistrar is not called with a blank id.
        if (!TextUtils.isEmpty(registrationId)) {
            PushRegistrar.Holder.INSTANCE.registerPushId(context, registrationId);
        }else {
            AppLogger.logWithCaller(0, TAG, "registerId is null");
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        //自定义消息处理
        AppLogger.logWithCaller(1, TAG, "onMessage customMessage : " + customMessage.toString());
        //判断是否登录
        boolean isLogin = NotificationReceiver.getUserInfo() != null;
        // Messages arriving while logged out are dropped before the counter moves, so no id is
        // consumed and nothing is stored or posted.
        if (!isLogin) {
            AppLogger.logWithCaller(1, TAG, "onMessage 没有账号登录 ");
            return;
        }
        // The new value is both the notification id and the key into
        // BaseApplication.pushNotifications, linking a shown notification to its bean.
        notificationId++;
        String channelName = context.getString(2131821593);
        NotificationHelper helper = new NotificationHelper(context, notificationId, "100", 2131623938, customMessage.title, customMessage.message, 16);
        helper.channelName = channelName;
        //自定义消息展示，自定义信息实体
        MessageBean messageBean = new MessageBean();
        messageBean.messageId = customMessage.messageId;
        // The fallback title applies only to the bean; the helper above was already built with the
        // raw customMessage title.
        messageBean.title = TextUtils.isEmpty(customMessage.title) ? context.getString(R.string.app_name) : customMessage.title;
        messageBean.contentType = customMessage.contentType;
        messageBean.message = customMessage.message;
        messageBean.appId = customMessage.appId;
        messageBean.senderId = customMessage.senderId;
        messageBean.notifyId = notificationId;
        // jumpType, id, vin and time used below are not assigned in this method, so they carry
        // whatever initExtra or the bean's defaults leave.
        messageBean.initExtra(customMessage.extra);
        //跳界面消息是否在白名单内
        int[] allowedTypes = AppConstants.allowedStatusCodes;
        // An empty whitelist becomes an empty ArrayList, so no jumpType matches; otherwise the int
        // array is wrapped and jumpType is boxed for contains.
        if ((allowedTypes.length == 0 ? new ArrayList<Integer>() : new IntArrayList(allowedTypes)).contains(messageBean.jumpType)) {
            // Saving needs the current user's phone; with none, the message is not stored but the
            // event below is still posted.
            String oldPhone = NotificationReceiver.getUserPhone();
            if (!TextUtils.isEmpty(oldPhone)) {
                //账号变更时清除上一个手机号保存的消息
                MMKV mmkv = MMKV.defaultMMKV();
                if (mmkv != null) {
                    String savedPhone = mmkv.decodeString("phone_data_phone", "");
                    // Example: stored phone A, current phone B, so A's saved message set is
                    // removed and B is recorded; if nothing was stored, B is just recorded; equal
                    // phones change nothing.
                    if (!TextUtils.equals(savedPhone, oldPhone)) {
                        if (!TextUtils.isEmpty(savedPhone)) {
                            MMKV savedMmkv = MMKV.defaultMMKV();
                            if (savedMmkv != null) {
                                savedMmkv.remove(CollectionUtils.getMessageKey(savedPhone));
                            }
                        }
                        mmkv.encode("phone_data_phone", oldPhone);
                    }
                }
                // Only a subset is persisted: title, message and time are kept for jumpType 9
                // alone, and pushTime is the receive time in milliseconds.
                MessageBean finalBean = new MessageBean();
                finalBean.id = messageBean.id;
                finalBean.jumpType = messageBean.jumpType;
                finalBean.pushTime = System.currentTimeMillis();
                finalBean.vin = messageBean.vin;
                if (finalBean.jumpType == 9) {
                    finalBean.title = messageBean.title;
                    finalBean.message = messageBean.message;
                    finalBean.time = messageBean.time;
                }
                String appointBeanString = JsonUtils.toJson(finalBean);
                MMKV messageMmkv = MMKV.defaultMMKV();
                if (messageMmkv != null) {
                    // Messages live as JSON strings in a per-phone string set; a missing set
                    // starts empty, and the whole set is written back after adding.
                    Set<String> savedMessages = messageMmkv.decodeStringSet(CollectionUtils.getMessageKey(oldPhone));
                    if (savedMessages == null) {
                        savedMessages = new HashSet<>();
                    }
                    savedMessages.add(appointBeanString);
                    messageMmkv.encode(CollectionUtils.getMessageKey(oldPhone), savedMessages);
                }
            }
            CommonUtils.postEvent(new PushEntry(messageBean.jumpType, messageBean));
        }
        // This check is separate from the whitelist, so a type 5 or 7 that is also whitelisted
        // posts two PushEntry events.
        if (messageBean.jumpType == 7 || messageBean.jumpType == 5) {
            CommonUtils.postEvent(new PushEntry(messageBean.jumpType, messageBean));
        }
        if (messageBean.jumpType == 8) {
            //清除所有 jumpType 为 3 的消息
            Set<MessageBean> messages = CollectionUtils.getMessageSet();
            // Matches are collected first and removed afterwards, so the loop never modifies the
            // set it is iterating.
            Set<MessageBean> dseps = new HashSet<>();
            for (MessageBean message : messages) {
                if (message.jumpType == 3){
                    dseps.add(message);
                }
            }
            messages.removeAll(dseps);
            CollectionUtils.saveMessageSet(messages);
            CommonUtils.postEvent(new PushEntry(8));
            // 删除服务器消息
            PushRegistrar registrar = PushRegistrar.Holder.INSTANCE;
            LoginReturnBean loginBean = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
            String token;
            if (loginBean == null) {
                token = null;
            } else {
                token = loginBean.mAccessToken;
            }
            long id = messageBean.id;
            // The server delete runs only with a non-empty access token and a non-zero id;
            // otherwise the reason is logged and local cleanup continues.
            if (TextUtils.isEmpty(token)) {
                AppLogger.logWithCaller(1, PushRegistrar.TAG, "deleteCarHealthMsg_token : token is null");
            } else if (id == 0L) {
                AppLogger.logWithCaller(1, PushRegistrar.TAG, "deleteCarHealthMsg_id : messageId is 0");
            } else {
                AppLogger.logWithCaller(1, PushRegistrar.TAG, "deleteCarHealthMsg_token : ***, id : " + id);
                // The request is subscribed, not awaited, so the notification cleanup below does
                // not depend on its outcome.
                HttpManager.getHttpService().deleteByIds(token, String.valueOf(id)).compose(IoMainTransformer.INSTANCE).subscribe(new PushLogCallback(registrar));
            }
            Map<Integer, MessageBean> map = BaseApplication.pushNotifications;
            if (map != null) {
                List<Integer> list = new ArrayList<>();
                // Keys of type-3 entries are gathered before cancelling, for the same reason as
                // above: the map is not changed while its key set is iterated.
                for (Integer key : map.keySet()){
                    MessageBean speedBean = map.get(key);
                    if (speedBean.jumpType == 3){
                        list.add(key);
                    }
                }
                for (Integer key : list){
                    NotificationHelper.cancel2(context, key);
                    BaseApplication.pushNotifications.remove(key);
                }
            }
            // Returning here skips the content intent, so a type-8 message is never added to
            // pushNotifications.
            return;
        }
        // The bean travels under "intent_data" and is registered in pushNotifications before
        // setContentIntent is called.
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("intent_data", messageBean);
        BaseApplication.pushNotifications.put(notificationId, messageBean);
        helper.setContentIntent(intent);
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        AppLogger.logWithCaller(1, TAG, "onNotifyMessageArrived : " + message.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        //点击通知栏
        AppLogger.logWithCaller(1, TAG, "onNotifyMessageOpened : " + message.toString());
    }

}
