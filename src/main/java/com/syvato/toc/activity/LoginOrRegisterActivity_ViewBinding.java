package com.syvato.toc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.navi.R;

import g.b.c;

/**
 * Binds the activity's annotated view fields to their views, and clears them again in unbind.
 */
public class LoginOrRegisterActivity_ViewBinding implements Unbinder {
  public LoginOrRegisterActivity activity;

  public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity activity, View source) {
    this.activity = activity;

    // Each lookup fails with the quoted field name if the view is missing or has the wrong type.
    activity.mIvBack = c.a(c.b(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'", ImageView.class);
    activity.mEtLoginPhone = c.a(c.b(source, R.id.et_login_phone_number, "field 'mEtLoginPhone'"), R.id.et_login_phone_number, "field 'mEtLoginPhone'", EditText.class);
    activity.mTvAgreement = c.a(c.b(source, R.id.tv_agreement, "field 'mTvAgreement'"), R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    activity.mBtnGetVerifyCode = c.a(c.b(source, R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode'"), R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode'", Button.class);
    activity.mSpPhoneGlobal = c.a(c.b(source, R.id.sp_phone_global, "field 'mSpPhoneGlobal'"), R.id.sp_phone_global, "field 'mSpPhoneGlobal'", Spinner.class);
    activity.mWechatLoginLayout = c.a(c.b(source, R.id.ll_wechat_login, "field 'mWechatLoginLayout'"), R.id.ll_wechat_login, "field 'mWechatLoginLayout'", LinearLayout.class);
    activity.mWechatLoginArea = c.a(c.b(source, R.id.ll_wechat_login_area, "field 'mWechatLoginArea'"), R.id.ll_wechat_login_area, "field 'mWechatLoginArea'", LinearLayout.class);
    activity.mReadProtocolFlag = c.a(c.b(source, R.id.cb_read_protocol, "field 'mReadProtocolFlag'"), R.id.cb_read_protocol, "field 'mReadProtocolFlag'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginOrRegisterActivity activity = this.activity;
    // unbind may only be called once; a second call throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard trips even if clearing stops
    // partway.
    this.activity = null;

    activity.mIvBack = null;
    activity.mEtLoginPhone = null;
    activity.mTvAgreement = null;
    activity.mBtnGetVerifyCode = null;
    activity.mSpPhoneGlobal = null;
    activity.mWechatLoginLayout = null;
    activity.mWechatLoginArea = null;
    activity.mReadProtocolFlag = null;
  }
}
