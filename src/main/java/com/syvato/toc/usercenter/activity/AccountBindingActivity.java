/*
 * Shows one WeChat switch whose starting state comes from the cached login and whose changes go to
 * WeChatSwitchListener. The presenter's two error callbacks carry the bind and unbind results.
 * Status 0 rewrites the open id in the MMKV-cached login, and any other status turns the switch
 * back and shows the server message. Activity results are passed on to ShareHelper.
 */
package com.syvato.toc.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.usercenter.R;
import com.tencent.mmkv.MMKV;

import app.common.ShareHelper;
import app.log.callback.BaseViewPresenter;
import app.log.view.ErrorReportView;
import app.usercenter.callback.ActivityFinishListener;
import app.usercenter.callback.WeChatSwitchListener;

/**
 * 账号绑定: the WeChat switch binds the device's WeChat account to the user (user/bindOpenIdToUser)
 * or unbinds it (user/unBindOpenIdToUser), each after a confirmation; the cached user keeps the
 * bound open id.
 */
public class AccountBindingActivity extends BaseActivity<BaseViewPresenter<ErrorReportView>> implements ErrorReportView {

    public static final String TAG = AccountBindingActivity.class.getSimpleName();

    public CompoundButton mSwFingerprintSwitch;
    /** The open id of the WeChat account being bound. */
    public String weChatAccountId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_binding;
    }

    @Override
    public void parseIntent(Bundle bundle) {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.account_binding);
        findViewById(R.id.fl_back).setOnClickListener(new ActivityFinishListener(this));
        // Despite its name, this field holds the sw_wechat switch.
        mSwFingerprintSwitch = findViewById(R.id.sw_wechat);
    }

    @Override
    public void initData() {
        LoginReturnBean.UserInfoBean userInfo = getUserInfo();
        // A missing user or an empty open id shows as unbound.
        mSwFingerprintSwitch.setChecked(userInfo != null && !TextUtils.isEmpty(userInfo.mOpenId));
        // The listener is attached only after the starting state is set, so restoring that state
        // sends no bind or unbind request.
        mSwFingerprintSwitch.setOnCheckedChangeListener(new WeChatSwitchListener(this));
    }

    @Override
    public BaseViewPresenter<ErrorReportView> createPresenter() {
        return new BaseViewPresenter<>();
    }

    @Override
    public void onSingleClick(View view) {
    }

    /** The binding's answer: status 0 when bound. */
    @Override
    public void showCodeError(int code, String msg) {
        if (code == 0) {
            // weChatAccountId must already be set when the bind answer arrives, because it becomes
            // the stored open id.
            saveOpenId(weChatAccountId);
            showToastById(R.string.account_wechat_bind_success);
        } else {
            // A failed bind turns the switch back off so it matches the stored state.
            mSwFingerprintSwitch.setChecked(false);
            showToast2(msg);
        }
    }

    /** The unbinding's answer: status 0 when unbound. */
    @Override
    public void showDetailError(int code, String msg) {
        if (code == 0) {
            // Storing null clears the binding, so initData later shows the switch off.
            saveOpenId(null);
            showToastById(R.string.account_wechat_unbind_success);
        } else {
            // A failed unbind turns the switch back on, since the account is still bound.
            mSwFingerprintSwitch.setChecked(true);
            showToast2(msg);
        }
    }

    public final void saveOpenId(String openId) {
        // A cached login with user info must exist. The whole bean is written back under the same
        // key that is read at startup.
        LoginReturnBean loginReturnBean = getLoginReturnBean();
        loginReturnBean.mUserInfo.mOpenId = openId;
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult2(this, requestCode, resultCode, data);
    }
}
