/*
 * Binds the feedback screen's seven views. The constructor finds each id in the root view, casts
 * it to the field's type and stores it on the target activity. unbind clears the target and all
 * seven fields.
 */
package com.syvato.toc.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  /**
   * Each id must exist in source, or findRequiredView fails with the named field in its message.
   * FeedbackActivity's parseIntent and initData read these fields, so they throw if binding has
   * not happened first.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'"), R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_toolbar_left = Utils.castView(Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'"), R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    target.et_content = Utils.castView(Utils.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_content = Utils.castView(Utils.findRequiredView(source, R.id.rv_content, "field 'rv_content'"), R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_address = Utils.castView(Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_submit = Utils.castView(Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_left = null;
    target.et_content = null;
    target.rv_content = null;
    target.tv_address = null;
    target.tv_submit = null;
  }
}
