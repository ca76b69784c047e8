/*
 * Builds the user identifier that the crash SDK attaches to reports, read from the LoginReturnBean
 * stored in MMKV. In develop mode it is "user-release-develop" followed by the stored phone,
 * otherwise "user-release-" followed by the user id. With no stored bean or user info the suffix
 * is empty. The bean is decoded twice, once for each field.
 */
package app.common;

import com.tencent.mmkv.MMKV;
import com.umeng.umcrash.UMCrashCallback;
import com.syvato.toc.common.bean.LoginReturnBean;

/**
 * 设置UMength的用户的id
 */
public final class CrashUserIdCallback implements UMCrashCallback {
    public final boolean developMode;

    public CrashUserIdCallback(boolean developMode) {
        this.developMode = developMode;
    }

    @Override
    public final String onCallback() {
        final boolean develop = this.developMode;
        MMKV mmkv = MMKV.defaultMMKV();
        LoginReturnBean bean = mmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        LoginReturnBean.UserInfoBean userInfo;
        final String phone;
        if (bean != null && (userInfo = bean.mUserInfo) != null) {
            phone = userInfo.mPhone;
        } else {
            phone = "";
        }
        MMKV mmkvForId = MMKV.defaultMMKV();
        LoginReturnBean beanForId = mmkvForId.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        String userId = "";
        if (beanForId != null) {
            LoginReturnBean.UserInfoBean userInfoForId = beanForId.mUserInfo;
            if (userInfoForId != null) {
                userId = userInfoForId.mUserId;
            }
        }
        // A stored user info whose mUserId is null yields "user-release-null", because of string
        // concatenation.
        return develop ? "user-release-develop" + phone : "user-release-" + userId;
    }
}
