/*
 * Binds the four views that CarSettingSystemActivity uses, looked up by ID in a source view, and
 * clears them again on unbind. The constructor stores the target and assigns each field through
 * ButterKnife's Utils, which fails if a required view is missing or has the wrong type.
 */
package com.syvato.toc.car.activity;

import com.syvato.toc.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CarSettingSystemActivity_ViewBinding implements Unbinder {
  public CarSettingSystemActivity target;

  public CarSettingSystemActivity_ViewBinding(CarSettingSystemActivity target, View source) {
    this.target = target;

    target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.m_v_back, "field 'mVBack'"), R.id.m_v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'"), R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    RelativeLayout commonTitleContent = Utils.castView(Utils.findRequiredView(source, 2131296532, "field 'mCommonTitleContent'"), 2131296532,
        "field 'mCommonTitleContent'", RelativeLayout.class);
    target.mTvCarSettingTitle = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_car_setting_title, "field 'mTvCarSettingTitle'"),
        R.id.m_tv_car_setting_title, "field 'mTvCarSettingTitle'", TextView.class);
    target.mTvCarSettingOkay = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_car_setting_okay, "field 'mTvCarSettingOkay'"),
        R.id.m_tv_car_setting_okay, "field 'mTvCarSettingOkay'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSettingSystemActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mTvCarSettingTitle = null;
    target.mTvCarSettingOkay = null;
  }
}
