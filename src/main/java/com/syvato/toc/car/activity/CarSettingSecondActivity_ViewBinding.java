/*
 * Binds the second-level car-control menu's back button, title and history list from the layout
 * root into the activity. Construction fails if any required id is missing or has the wrong type.
 * unbind() releases the three views and may succeed only once.
 */
package com.syvato.toc.car.activity;

import com.syvato.toc.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * <p>Description: 车控-二级菜单</p>
 */
public class CarSettingSecondActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind().
   */
  public CarSettingSecondActivity target;

  public CarSettingSecondActivity_ViewBinding(CarSettingSecondActivity target, View source) {
    this.target = target;

    target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.m_v_back, "field 'mVBack'"), R.id.m_v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'"), R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // 只做类型校验，不保存到页面
    RelativeLayout commonTitleContent = Utils.castView(Utils.findRequiredView(source, R.id.m_common_title_content, "field 'mCommonTitleContent'"), R.id.m_common_title_content, "field 'mCommonTitleContent'", RelativeLayout.class);
    target.mRcvViewHistory = Utils.castView(Utils.findRequiredView(source, R.id.m_rcv_view_history, "field 'mRcvViewHistory'"), R.id.m_rcv_view_history, "field 'mRcvViewHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSettingSecondActivity target = this.target;
    // A repeat unbind() throws, since the first call nulled target before clearing the three
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVBack = null;
    target.mTvTitle = null;
    target.mRcvViewHistory = null;
  }
}
