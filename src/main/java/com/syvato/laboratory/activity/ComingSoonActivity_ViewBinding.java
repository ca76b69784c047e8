/*
 * Injects the activity's annotated view fields. The constructor finds each required view in source
 * by id, casts it to the field's type and assigns it to the activity. unbind() later clears those
 * fields. Construct it once after the layout exists; unbind may run only once.
 */
package com.syvato.laboratory.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class ComingSoonActivity_ViewBinding implements Unbinder {
  public ComingSoonActivity target;

  public ComingSoonActivity_ViewBinding(ComingSoonActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and castView throws if the view
    // has another type; the quoted field description goes into that error message.
    target.toolbar =
        Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
            R.id.toolbar,
            "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_left =
        Utils.castView(Utils.findRequiredView(source, R.id.iv_toolbar_left,
            "field 'iv_toolbar_left'"), R.id.iv_toolbar_left,
            "field 'iv_toolbar_left'", ImageView.class);
    target.rl_coming_soon =
        Utils.castView(Utils.findRequiredView(source, R.id.rl_coming_soon,
            "field 'rl_coming_soon'"), R.id.rl_coming_soon,
            "field 'rl_coming_soon'", RelativeLayout.class);
    target.tv_title =
        Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"),
            R.id.tv_title,
            "field 'tv_title'", TextView.class);
    target.tv_des =
        Utils.castView(Utils.findRequiredView(source, R.id.tv_des, "field 'tv_des'"), R.id.tv_des,
            "field 'tv_des'", TextView.class);
    target.iv_content =
        Utils.castView(Utils.findRequiredView(source, R.id.iv_content, "field 'iv_content'"),
            R.id.iv_content,
            "field 'iv_content'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComingSoonActivity target = this.target;
    // A second unbind() fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, so it no longer holds the activity once the view
    // fields are cleared.
    this.target = null;

    target.toolbar = null;
    target.iv_toolbar_left = null;
    target.rl_coming_soon = null;
    target.tv_title = null;
    target.tv_des = null;
    target.iv_content = null;
  }
}
