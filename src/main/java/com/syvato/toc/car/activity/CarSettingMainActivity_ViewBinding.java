/*
 * Binds the car-settings screen's views from a layout root into the activity's fields, then clears
 * them again. The constructor looks up each required view by id and casts it to the class the
 * field expects. A missing id or a wrong view type therefore fails during construction, not on
 * first use. Two title-area views are looked up only for that check. unbind() releases the
 * activity and nulls the five stored fields, and it may succeed only once per binding.
 */
package com.syvato.toc.car.activity;

import com.syvato.toc.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * <p>Description: 车控-车控设置</p>
 */
public class CarSettingMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards, which is how a repeat call is detected.
   */
  public CarSettingMainActivity target;

  public CarSettingMainActivity_ViewBinding(CarSettingMainActivity target, View source) {
    this.target = target;

    target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.m_v_back, "field 'mVBack'"), R.id.m_v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'"), R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // 以下两个视图只做类型校验，不保存到页面
    RelativeLayout commonTitleContent = Utils.castView(Utils.findRequiredView(source, R.id.m_common_title_content, "field 'mCommonTitleContent'"), R.id.m_common_title_content, "field 'mCommonTitleContent'", RelativeLayout.class);
    TextView tvTitleFunctionUsual = Utils.castView(Utils.findRequiredView(source, R.id.m_tv_title_function_usual, "field 'mTvTitleFunctionUsual'"), R.id.m_tv_title_function_usual, "field 'mTvTitleFunctionUsual'", TextView.class);
    target.mIvEditCommon = Utils.castView(Utils.findRequiredView(source, R.id.m_iv_edit_common, "field 'mIvEditCommon'"), R.id.m_iv_edit_common, "field 'mIvEditCommon'", ImageView.class);
    target.mRcvViewFeatureCommon = Utils.castView(Utils.findRequiredView(source, R.id.m_rcv_view_feature_common, "field 'mRcvViewFeatureCommon'"), R.id.m_rcv_view_feature_common, "field 'mRcvViewFeatureCommon'", RecyclerView.class);
    target.mRcvViewHistory = Utils.castView(Utils.findRequiredView(source, R.id.m_rcv_view_history, "field 'mRcvViewHistory'"), R.id.m_rcv_view_history, "field 'mRcvViewHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSettingMainActivity target = this.target;
    // A second unbind() throws here, because the first call set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields assigned in the constructor are cleared; the checked-only views were
    // never stored.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mIvEditCommon = null;
    target.mRcvViewFeatureCommon = null;
    target.mRcvViewHistory = null;
  }
}
