/*
 * Connects LoginOrRegisterActivity's view fields to their layout views. The constructor looks each
 * id up in the source view and casts it to the field's type, and unbind clears all eight fields
 * again. One instance serves one activity, and unbind can succeed only once.
 */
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

import com.syvato.toc.R;

import butterknife.internal.Utils;

public class LoginOrRegisterActivity_ViewBinding implements Unbinder {
  public LoginOrRegisterActivity activity;

  /**
   * findRequiredView throws when an id is absent from the layout, and castView throws when the
   * view has another type; each passes the field name for the error message.
   */
  public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity activity, View source) {
    this.activity = activity;

    activity.mIvBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'", ImageView.class);
    activity.mEtLoginPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_login_phone_number, "field 'mEtLoginPhone'"), R.id.et_login_phone_number, "field 'mEtLoginPhone'", EditText.class);
    activity.mTvAgreement = Utils.castView(Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'"), R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    activity.mBtnGetVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode'"), R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode'", Button.class);
    activity.mSpPhoneGlobal = Utils.castView(Utils.findRequiredView(source, R.id.sp_phone_global, "field 'mSpPhoneGlobal'"), R.id.sp_phone_global, "field 'mSpPhoneGlobal'", Spinner.class);
    activity.mWechatLoginLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'mWechatLoginLayout'"), R.id.ll_wechat_login, "field 'mWechatLoginLayout'", LinearLayout.class);
    activity.mWechatLoginArea = Utils.castView(Utils.findRequiredView(source, R.id.ll_wechat_login_area, "field 'mWechatLoginArea'"), R.id.ll_wechat_login_area, "field 'mWechatLoginArea'", LinearLayout.class);
    activity.mReadProtocolFlag = Utils.castView(Utils.findRequiredView(source, R.id.cb_read_protocol, "field 'mReadProtocolFlag'"), R.id.cb_read_protocol, "field 'mReadProtocolFlag'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginOrRegisterActivity activity = this.activity;
    // The first unbind nulls this.activity before clearing the fields, so a second call throws
    // here instead of running again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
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
