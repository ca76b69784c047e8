/*
 * Extends BaseActivity with helpers for control-code screens: an index range check, a mapping from
 * a boolean to a result code, empty status hooks for subclasses, saving of the close-to-unlock
 * setting with a change event, and a null-tolerant read of the user id from the loginReturnBean
 * field.
 */
package com.syvato.toc.common.base;

import app.common.CommonUtils;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.BleCloseToUnlockBean;
import com.syvato.toc.common.bean.LoginReturnBean;

import app.base.BasePresenter;

public abstract class BaseCheckControlCodeActivity<P extends BasePresenter> extends BaseActivity<P> {
    
    public LoginReturnBean loginReturnBean;
    
    public boolean isIndexInRange(final int index, final int size) {
        // True for 0 through size-1; with size 0 or less, no index passes.
        return index > -1 && index < size;
    }
    
    public int toResultCode(final boolean isSuccess) {
        // Success maps to 0 and failure to -1.
        return isSuccess ? 0 : -1;
    }
    
    public void onStatusRefresh() {
    
    }
    
    public void onStatusAction(final int flag, final String errorMsg) {
    
    }
    
    
    /**
     * 保存靠近解锁开关，值有变化时发出 BleCloseToUnlockBean 事件
     *
     * @param closeToUnlock true表示靠近车子时自动蓝牙解锁, false表示不靠近车子自动解锁
     */
    public void saveCloseToUnlock(final boolean closeToUnlock) {
        // On legacy Android the setting is neither saved nor announced.
        if (CommonUtils.isLegacyAndroid()) {
            return;
        }
        boolean savedCloseToUnlock = MMKV.defaultMMKV().decodeBool("close_to_unlock", false);
        // The event fires only when the new value differs from the stored one, which defaults to
        // false, so saving the same value twice posts a single event.
        if (savedCloseToUnlock != closeToUnlock) {
            MMKV.defaultMMKV().encode("close_to_unlock", closeToUnlock);
            CommonUtils.postEvent(new BleCloseToUnlockBean());
        }
    }
    
    // Named apart from the platform's Context.getUserId(), which returns an int.
    public String getLoginUserId() {
        // Returns null when the bean, its user info or the id is missing.
        if (loginReturnBean != null && loginReturnBean.mUserInfo != null && loginReturnBean.mUserInfo.mUserId != null) {
            return loginReturnBean.mUserInfo.mUserId;
        }
        return null;
    }
}
