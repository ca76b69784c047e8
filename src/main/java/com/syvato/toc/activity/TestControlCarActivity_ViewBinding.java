/*
 * Connects TestControlCarActivity's toolbar, title, back icon and two RecyclerViews to their
 * layout views by id, and clears them in unbind, which can succeed only once.
 */
package com.syvato.toc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.luck.picture.lib.R;

import butterknife.internal.Utils;

public class TestControlCarActivity_ViewBinding implements Unbinder {
  public TestControlCarActivity activity;

  /**
   * Each lookup throws with the field name in its message when the id is missing or the view has
   * another type, so layout mismatches surface when the activity is set up.
   */
  public TestControlCarActivity_ViewBinding(TestControlCarActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.tv_toolbar_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'"), R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    activity.iv_toolbar_left = Utils.castView(Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'"), R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    activity.rv_content = Utils.castView(Utils.findRequiredView(source, R.id.rv_content, "field 'rv_content'"), R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    activity.rv_info = Utils.castView(Utils.findRequiredView(source, R.id.rv_info, "field 'rv_info'"), R.id.rv_info, "field 'rv_info'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestControlCarActivity activity = this.activity;
    // this.activity is nulled before the fields, so a repeated unbind throws instead of clearing
    // twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
    activity.tv_toolbar_title = null;
    activity.iv_toolbar_left = null;
    activity.rv_content = null;
    activity.rv_info = null;
  }
}
