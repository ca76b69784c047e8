/*
 * Connects the startup-password screen's fifteen fields to views in the inflated layout and later
 * detaches them. Every lookup is a required find, so the constructor fails at once if an id is
 * absent. All but three of the views are also cast to the class the field declares. Two container
 * views are looked up only for that check. After unbind() the activity holds no view references,
 * and the binding refuses a second unbind().
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.syvato.toc.common.widget.ClearEditText;
import com.syvato.toc.car.R;

import butterknife.internal.Utils;

/**
 * <p>Description: 车控-车控设置-启动密码</p>
 */
public class CarSettingPwdStartupActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(), which nulls it; a null value means the bindings are already cleared.
   */
  public CarSettingPwdStartupActivity target;

  public CarSettingPwdStartupActivity_ViewBinding(CarSettingPwdStartupActivity target,
                                                  View source) {
    this.target = target;

    target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.m_v_back, "field 'mVBack'"), R.id.m_v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'"), R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // 只做类型校验，不保存到页面
    RelativeLayout commonTitleContent = Utils.castView(Utils.findRequiredView(source, R.id.m_common_title_content, "field 'mCommonTitleContent'"), R.id.m_common_title_content, "field 'mCommonTitleContent'", RelativeLayout.class);
    target.mEtPwdStartupAgain = Utils.castView(Utils.findRequiredView(source, R.id.m_et_pwd_startup_again, "field 'mEtPwdStartupAgain'"), R.id.m_et_pwd_startup_again, "field 'mEtPwdStartupAgain'", ClearEditText.class);
    // Plain View fields need no cast, so the found view is assigned directly; the second divider
    // and the top background are handled the same way.
    target.mViewLineMiddleHorizontalFirst = Utils.findRequiredView(source, R.id.m_view_line_middle_horizontal_first, "field 'mViewLineMiddleHorizontalFirst'");
    target.mEtPwdStartupNew = Utils.castView(Utils.findRequiredView(source, R.id.m_et_pwd_startup_new, "field 'mEtPwdStartupNew'"), R.id.m_et_pwd_startup_new, "field 'mEtPwdStartupNew'", ClearEditText.class);
    target.mViewLineMiddleHorizontalSecond = Utils.findRequiredView(source, R.id.m_view_line_middle_horizontal_second, "field 'mViewLineMiddleHorizontalSecond'");
    target.mEtPwdStartupOld = Utils.castView(Utils.findRequiredView(source, R.id.m_et_pwd_startup_old, "field 'mEtPwdStartupOld'"), R.id.m_et_pwd_startup_old, "field 'mEtPwdStartupOld'", ClearEditText.class);
    // 只做类型校验，不保存到页面
    ConstraintLayout constraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.m_constraint_layout, "field 'mConstraintLayout'"), R.id.m_constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTvPwdStartupNote = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_pwd_startup_note, "field 'mTvPwdStartupNote'"), R.id.m_tv_pwd_startup_note, "field 'mTvPwdStartupNote'", TextView.class);
    target.mViewBgTop = Utils.findRequiredView(source, R.id.m_view_bg_top, "field 'mViewBgTop'");
    target.mTvPwdStartupSetNote = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_pwd_startup_set_note, "field 'mTvPwdStartupSetNote'"), R.id.m_tv_pwd_startup_set_note, "field 'mTvPwdStartupSetNote'", TextView.class);
    target.mTvPwdStartupRenew = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_pwd_startup_renew, "field 'mTvPwdStartupRenew'"), R.id.m_tv_pwd_startup_renew, "field 'mTvPwdStartupRenew'", TextView.class);
    target.mTvPwdStartupForgot = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_pwd_startup_forgot, "field 'mTvPwdStartupForgot'"), R.id.m_tv_pwd_startup_forgot, "field 'mTvPwdStartupForgot'", TextView.class);
    target.mTvPwdStartupClear = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_pwd_startup_clear, "field 'mTvPwdStartupClear'"), R.id.m_tv_pwd_startup_clear, "field 'mTvPwdStartupClear'", TextView.class);
    target.mTvPwdStartupSet = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_pwd_startup_set, "field 'mTvPwdStartupSet'"), R.id.m_tv_pwd_startup_set, "field 'mTvPwdStartupSet'", TextView.class);
    // The confirm button is bound last; setNewPwdVisible() shows and hides it together with the
    // entry fields.
    target.mTvCarSettingOkay = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_car_setting_okay, "field 'mTvCarSettingOkay'"), R.id.m_tv_car_setting_okay, "field 'mTvCarSettingOkay'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSettingPwdStartupActivity target = this.target;
    // target is copied to a local and the field nulled before clearing, so a second call hits this
    // check instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, fifteen in all, so this list must stay in
    // step with the constructor when a view is added.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mEtPwdStartupAgain = null;
    target.mViewLineMiddleHorizontalFirst = null;
    target.mEtPwdStartupNew = null;
    target.mViewLineMiddleHorizontalSecond = null;
    target.mEtPwdStartupOld = null;
    target.mTvPwdStartupNote = null;
    target.mViewBgTop = null;
    target.mTvPwdStartupSetNote = null;
    target.mTvPwdStartupRenew = null;
    target.mTvPwdStartupForgot = null;
    target.mTvPwdStartupClear = null;
    target.mTvPwdStartupSet = null;
    target.mTvCarSettingOkay = null;
  }
}
