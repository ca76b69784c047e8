/*
 * ButterKnife binding for RelativesAccountListActivity: the constructor resolves five views by id
 * and stores four of them in the activity's fields, and unbind sets those four back to null.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import butterknife.internal.Utils;

public class RelativesAccountListActivity_ViewBinding implements Unbinder {
  public RelativesAccountListActivity target;

  @UiThread
  public RelativesAccountListActivity_ViewBinding(
    RelativesAccountListActivity target,
    View source
  ) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is absent or the view has another type.
    target.mVBack =
      Utils.findRequiredViewAsType(
        source,
        2131297833,
        "field 'mVBack'",
        LinearLayout.class
      );
    // The title view must exist, but it is only held in a local, so unbind has nothing to clear
    // for it.
    TextView titleView =
      Utils.findRequiredViewAsType(
        source,
        2131297770,
        "field 'mTvTitle'",
        TextView.class
      );
    target.mIvRight =
      Utils.findRequiredViewAsType(
        source,
        2131296873,
        "field 'mIvRight'",
        ImageView.class
      );
    target.swipeRcv =
      Utils.findRequiredViewAsType(
        source,
        2131297376,
        "field 'swipeRcv'",
        SwipeRecyclerView.class
      );
    target.mSmartLayout =
      Utils.findRequiredViewAsType(
        source,
        2131297324,
        "field 'mSmartLayout'",
        SmartRefreshLayout.class
      );
  }

  @Override
  public void unbind() {
    RelativesAccountListActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException(
      "Bindings already cleared."
    );
    this.target = null;

    target.mVBack = null;
    target.mIvRight = null;
    target.swipeRcv = null;
    target.mSmartLayout = null;
  }
}
