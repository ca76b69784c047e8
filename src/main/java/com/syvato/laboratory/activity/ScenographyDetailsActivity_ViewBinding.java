/*
 * Injects the six annotated views of ScenographyDetailsActivity and also requires a view with id
 * button. unbind() clears the six fields and may run only once.
 */
package com.syvato.laboratory.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class ScenographyDetailsActivity_ViewBinding implements Unbinder {
  public ScenographyDetailsActivity target;

  public ScenographyDetailsActivity_ViewBinding(ScenographyDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title =
        Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'"),
            R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_toolbar_left =
        Utils.castView(Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'"),
            R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    target.rv_content =
        Utils.castView(Utils.findRequiredView(source, R.id.rv_content, "field 'rv_content'"), R.id.rv_content,
            "field 'rv_content'", RecyclerView.class);
    target.tv_name =
        Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name,
            "field 'tv_name'", TextView.class);
    target.tv_time =
        Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time,
            "field 'tv_time'", TextView.class);
    // The button is only checked and cast into a local, so the layout must contain it or
    // construction throws; nothing keeps it afterwards.
    Button button =
        Utils.castView(Utils.findRequiredView(source, R.id.button, "field 'button'"), R.id.button,
            "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    ScenographyDetailsActivity target = this.target;
    // Guards against a second unbind().
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so the binder no longer holds the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_left = null;
    target.rv_content = null;
    target.tv_name = null;
    target.tv_time = null;
  }
}
