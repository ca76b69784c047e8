/*
 * Attaches the back control, title, confirm text and settings list of the common-settings layout
 * to fields of CarSettingCommonActivity, and clears them on unbind. Each id is resolved in the
 * root view and cast to the field's type. A missing or differently typed view throws
 * IllegalStateException naming the field, and a second unbind throws because target is already
 * null.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.car.R;

public class CarSettingCommonActivity_ViewBinding implements Unbinder {
  public CarSettingCommonActivity target;

  public CarSettingCommonActivity_ViewBinding(CarSettingCommonActivity target, View source) {
    this.target = target;

    target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.v_back, "field 'mVBack'"), R.id.v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    RelativeLayout commonTitleContent = Utils.castView(Utils.findRequiredView(source, R.id.common_title_content, "field 'mCommonTitleContent'"), R.id.common_title_content, "field 'mCommonTitleContent'", RelativeLayout.class);
    target.mTvOkayCommon = Utils.castView(Utils.findRequiredView(source, R.id.tv_okay_common, "field 'mTvOkayCommon'"), R.id.tv_okay_common, "field 'mTvOkayCommon'", TextView.class);
    target.mRcvView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_view, "field 'mRcvView'"), R.id.rcv_view, "field 'mRcvView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSettingCommonActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the null check above catches any later unbind call.
    this.target = null;

    // Drops the activity's references to the views of the unbound layout.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mTvOkayCommon = null;
    target.mRcvView = null;
  }
}
