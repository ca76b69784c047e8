/*
 * Looks up the back container, title text and `AMapNaviView` by id in the given view tree, casts
 * each to its declared type and writes it into the navigation activity's fields. `unbind` clears
 * those three fields after dropping `target`. A second call finds `target` null and throws
 * `IllegalStateException`, so `unbind` can succeed only once per binding.
 */
package com.syvato.toc.map.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.navi.AMapNaviView;
import com.syvato.toc.map.R;

import view.binding.BindingUtils;

public class CarMapDesNaviActivity_ViewBinding implements Unbinder {
  public CarMapDesNaviActivity target;

  public CarMapDesNaviActivity_ViewBinding(CarMapDesNaviActivity target, View source) {
    this.target = target;

    target.mVBack = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.v_back, "field 'mVBack'"), R.id.v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mNaviView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.navi_view, "field 'mNaviView'"), R.id.navi_view, "field 'mNaviView'", AMapNaviView.class);
  }

  @Override
  public void unbind() {
    CarMapDesNaviActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVBack = null;
    target.mTvTitle = null;
    target.mNaviView = null;
  }
}
