/*
 * Binds the views a community activity needs. The constructor finds each view by id in the
 * supplied root, casts it to the field's type and assigns it to the target. unbind drops both the
 * target reference and every view field, so the activity no longer holds them.
 */
package com.syvato.toc.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityActivity_ViewBinding implements Unbinder {
  public CommunityActivity target;

  /**
   * findRequiredView fails when an id is missing from source, so the layout must contain all five
   * views; the description strings name the field in that error.
   */
  public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'"), R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_toolbar_left = Utils.castView(Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'"), R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityActivity target = this.target;
    // A second unbind call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_left = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
