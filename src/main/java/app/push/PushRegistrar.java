/*
 * Binds this device's JPush registration id to the logged-in user on the server and unbinds it
 * again. The shared instance comes from Holder. Both methods read the stored LoginReturnBean from
 * MMKV and return quietly without a token and user id. The "extra_app_register_id_upload" flag in
 * MMKV records a completed bind. registerPushId skips work while it is true, and a successful
 * unbind removes it so the next register sends again.
 */
package app.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.LoginReturnBean;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.AppInfo;
import app.common.AppLogger;
import app.http.api.HttpManager;

public class PushRegistrar {

    /**
     * The instance is created when Holder is first loaded, on the first access to Holder.INSTANCE.
     */
    public static class Holder {
        public static final PushRegistrar INSTANCE = new PushRegistrar();
    }

    public static final String TAG = "f";

    private PushRegistrar() {

    }

    public void registerPushId(Context context, String _id) {
        String registrationId;
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv == null) return;
        // A stored true means the bind already succeeded, so no request is repeated.
        if (mmkv.decodeBool("extra_app_register_id_upload")) {
            AppLogger.logWithCaller(1, TAG, "bind upload is done ");
            return;
        }

        // A passed id is preferred; otherwise the SDK is asked, and an empty answer ends the call.
        if (TextUtils.isEmpty(_id)) {
            registrationId = JPushInterface.getRegistrationID(context);
        } else {
            registrationId = _id;
        }

        AppLogger.logWithCaller(1, TAG, "bind registerId = " + registrationId);
        if (TextUtils.isEmpty(registrationId)) {
            AppLogger.logWithCaller(0, TAG, "registerId is null");
            return;
        }

        LoginReturnBean bean = mmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        // Binding needs a stored login with both an access token and a user id.
        if (bean == null
                || bean.mUserInfo == null
                || TextUtils.isEmpty(bean.mAccessToken)
                || TextUtils.isEmpty(bean.mUserInfo.mUserId)) {
            return;
        }

        String userId = bean.mUserInfo.mUserId;
        String appPhoneModel = Build.MODEL; // 设备型号
        String appSystemVersion = Build.VERSION.RELEASE; // Android  系统版本
        String appVersion =  AppInfo.getVersionName(); // app 版本
        String appPlatform = "ANDROID";// 固定

        AppLogger.logWithCaller(1, TAG,
                "bind userId = " + userId
                        + ", registerId = " + registrationId
                        + ", appPhoneModel = " + appPhoneModel
                        + ", appSystemVersion = " + appSystemVersion
                        + ", appVersion = " + appVersion
                        + ", appPlatform = " + appPlatform);

        // The token goes in a Bearer header. compose runs the call on IO and the callbacks on the
        // main thread.
        HttpManager.getHttpService().bindRegistionIdToUser("Bearer " + bean.mAccessToken, userId, registrationId, appPhoneModel, appSystemVersion, appVersion, appPlatform)
                .compose(IoMainTransformer.INSTANCE)
                .subscribe(new ResultObserver<Object>() {
                           @Override
                           public void onFailure(int code, String msg) {
                               AppLogger.logWithCaller(3, TAG, "bind onFailure code = " + code + ", msg = " + msg);
                               // Storing false lets a later registerPushId call try again.
                               MMKV.defaultMMKV().encode("extra_app_register_id_upload", false);
                           }

                           @Override
                           public void onSuccess(Object data) {
                               ResponseBean rb = (ResponseBean) data;
                               AppLogger.logWithCaller(1, TAG, "bind onSuccess data = " + rb);
                               // The flag mirrors the server's isSuccess, so a response that
                               // reports failure also leaves room for a retry.
                               MMKV.defaultMMKV().encode("extra_app_register_id_upload", rb.isSuccess());
                           }
                       }
                );
    }

    /**
     * Unbinding needs the same stored token and user id; without them nothing is sent.
     */
    public void unregisterPushId() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv == null) return;

        LoginReturnBean bean = mmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        if (bean == null
                || bean.mUserInfo == null
                || TextUtils.isEmpty(bean.mAccessToken)
                || TextUtils.isEmpty(bean.mUserInfo.mUserId)) {
            return;
        }

        String userId = bean.mUserInfo.mUserId;

        HttpManager.getHttpService().unBindRegistionIdToUser("Bearer " + bean.mAccessToken, userId)
                .compose(IoMainTransformer.INSTANCE)
                .subscribe(new ResultObserver() {
                       @Override
                       public void onFailure(int code, String msg) {
                           AppLogger.logWithCaller(3, TAG, "unbind onFailure code = " + code + ", msg = " + msg);
                       }

                       @Override
                       public void onSuccess(Object data) {
                           ResponseBean rb = (ResponseBean) data;
                           AppLogger.logWithCaller(1, TAG, "unbind onSuccess data = " + rb);
                           // Clearing the flag makes the next registerPushId bind again. On
                           // failure the flag is left as it was.
                           MMKV.defaultMMKV().remove("extra_app_register_id_upload");
                       }
                   }
                );
    }
}
