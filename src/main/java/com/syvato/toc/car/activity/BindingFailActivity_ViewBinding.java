/*
 * Wires the seven view fields of a BindingFailActivity from a view tree and later releases them.
 * The constructor resolves each id under source, casts it to the widget type and writes it into
 * the activity's public fields. unbind reverses this by setting every one of those fields to null
 * and dropping the target, after which a further call throws.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvato.toc.car.R;

import view.binding.BindingUtils;

public class BindingFailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind uses that as its already-cleared check.
   */
  public BindingFailActivity target;

  public BindingFailActivity_ViewBinding(BindingFailActivity target, View source) {
    this.target = target;

    // BindingFailActivity passes its decor view as source, so its layout must already be set when
    // this constructor runs.
    target.mVBack = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.id_back, "field 'mVBack'"), R.id.id_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.id_title, "field 'mTvTitle'"), R.id.id_title, "field 'mTvTitle'", TextView.class);
    target.mBindingFailCall = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.binding_fail_call, "field 'mBindingFailCall'"), R.id.binding_fail_call, "field 'mBindingFailCall'", RelativeLayout.class);
    target.mBindingFailImage = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.binding_fail_image, "field 'mBindingFailImage'"), R.id.binding_fail_image, "field 'mBindingFailImage'", ImageView.class);
    target.mBindingFailTitle = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.binding_fail_title, "field 'mBindingFailTitle'"), R.id.binding_fail_title, "field 'mBindingFailTitle'", TextView.class);
    target.mBindingFailSummary = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.binding_fail_summary, "field 'mBindingFailSummary'"), R.id.binding_fail_summary, "field 'mBindingFailSummary'", TextView.class);
    target.mBindingFailSummarySecond = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.binding_fail_summary_second, "field 'mBindingFailSummarySecond'"), R.id.binding_fail_summary_second, "field 'mBindingFailSummarySecond'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the activity stays reachable for
    // nulling its views.
    BindingFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the two lists must be kept in
    // step.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mBindingFailCall = null;
    target.mBindingFailImage = null;
    target.mBindingFailTitle = null;
    target.mBindingFailSummary = null;
    target.mBindingFailSummarySecond = null;
  }
}
