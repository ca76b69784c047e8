/*
 * Injects the six annotated views of ScenographyActivity. The constructor looks up each required
 * id in source, casts the view to the field type and assigns it. unbind() nulls those fields and
 * may run only once.
 */
package com.syvato.laboratory.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.R;

public class ScenographyActivity_ViewBinding implements Unbinder {
  public ScenographyActivity target;

  public ScenographyActivity_ViewBinding(ScenographyActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at this point, naming the field in the
    // message.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title =
        Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'"),
            R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_toolbar_left =
        Utils.castView(Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'"),
            R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    target.iv_add_scenography =
        Utils.castView(Utils.findRequiredView(source, R.id.iv_add_scenography, "field 'iv_add_scenography'"),
            R.id.iv_add_scenography, "field 'iv_add_scenography'", ImageView.class);
    target.tabLayout =
        Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout,
            "field 'tabLayout'", TabLayout.class);
    target.vp_content =
        Utils.castView(Utils.findRequiredView(source, R.id.vp_content, "field 'vp_content'"), R.id.vp_content,
            "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ScenographyActivity target = this.target;
    // Guards against a second unbind().
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so the binder stops holding the activity.
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_left = null;
    target.iv_add_scenography = null;
    target.tabLayout = null;
    target.vp_content = null;
  }
}
