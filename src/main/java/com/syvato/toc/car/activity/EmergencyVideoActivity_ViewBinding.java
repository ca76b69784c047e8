/*
 * Binds EmergencyVideoActivity's views from a source view, by resource id. Utils.findRequiredView
 * throws if an id is absent, and castView checks the view's type. unbind nulls the bound fields
 * and can run only once.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import butterknife.internal.Utils;

public class EmergencyVideoActivity_ViewBinding implements Unbinder {
  public EmergencyVideoActivity target;

  public EmergencyVideoActivity_ViewBinding(EmergencyVideoActivity target, View source) {
    this.target = target;

    target.mVBack = Utils.castView(Utils.findRequiredView(source, 2131297833, "field 'mVBack'"), 2131297833, "field 'mVBack'", LinearLayout.class);
    // This view must exist and be a TextView, but the reference is kept only in a local variable.
    TextView titleView = Utils.castView(Utils.findRequiredView(source, 2131297770, "field 'mTvTitle'"), 2131297770, "field 'mTvTitle'", TextView.class);
    target.swipeRcv = Utils.castView(Utils.findRequiredView(source, 2131297376, "field 'swipeRcv'"), 2131297376, "field 'swipeRcv'", SwipeRecyclerView.class);
    target.smartLayout = Utils.castView(Utils.findRequiredView(source, 2131297324, "field 'smartLayout'"), 2131297324, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EmergencyVideoActivity target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVBack = null;
    target.swipeRcv = null;
    target.smartLayout = null;
  }
}
