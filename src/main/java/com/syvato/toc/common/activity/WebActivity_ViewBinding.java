/*
 * Assigns the four WebActivity view fields by finding each id under the given root view and
 * casting it to the field's type, and sets them back to null in unbind.
 */
package com.syvato.toc.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.common.R;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  /**
   * Each lookup fails when the id is missing from the layout or the view has a different type, so
   * the layout must contain all four ids.
   */
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.v_back, "field 'mVBack'"), R.id.v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.wv, "field 'mWebView'"), R.id.wv, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.pb_web, "field 'progressBar'"), R.id.pb_web, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Works only once: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVBack = null;
    target.mTvTitle = null;
    target.mWebView = null;
    target.progressBar = null;
  }
}
