/*
 * Connects StoreListActivity's view fields to the views of a layout and clears them again. The
 * constructor looks up each of the eleven views by id with Utils.findRequiredViewAsType and
 * assigns it to the matching public field; unbind sets the same fields back to null and may run
 * only once.
 */
package com.syvato.toc.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.framework.widget.empty.EmptyLayout;

public class StoreListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where clearing it also marks the binding as released.
   */
  public StoreListActivity target;

  public StoreListActivity_ViewBinding(StoreListActivity target, View source) {
    this.target = target;

    // Each lookup fails when the view is missing or of another type; the quoted field name only
    // goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_left = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_open_map = Utils.findRequiredViewAsType(source, R.id.tv_open_map, "field 'tv_open_map'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_dealer = Utils.findRequiredViewAsType(source, R.id.tv_dealer, "field 'tv_dealer'", TextView.class);
    target.tv_service_station = Utils.findRequiredViewAsType(source, R.id.tv_service_station, "field 'tv_service_station'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreListActivity target = this.target;
    // A second unbind throws instead of clearing again, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity holding no reference to the unbound views.
    target.toolbar = null;
    target.iv_toolbar_left = null;
    target.tv_toolbar_title = null;
    target.tv_toolbar_right = null;
    target.refreshLayout = null;
    target.rv_content = null;
    target.tv_open_map = null;
    target.empty_layout = null;
    target.tv_all = null;
    target.tv_dealer = null;
    target.tv_service_station = null;
  }
}
