/*
 * Connects CarMapFavoriteListActivity's view fields to the inflated layout. The constructor looks
 * up each required view in source, checks its type and assigns it to target. unbind then clears
 * those fields and can run only once.
 */
package com.syvato.toc.map.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

public class CarMapFavoriteListActivity_ViewBinding implements Unbinder {
  public CarMapFavoriteListActivity target;

  public CarMapFavoriteListActivity_ViewBinding(CarMapFavoriteListActivity target, View source) {
    this.target = target;

    target.mVBack = Utils.findRequiredViewAsType(source, R.id.mLilBack, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.mTvRight, "field 'mTvRight'", TextView.class);
    // This view is looked up, so it must exist with that type, but the result is not stored
    // anywhere.
    Utils.findRequiredViewAsType(source, 2131296532, "field 'mCommonTitleContent'", RelativeLayout.class);
    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.mRcvView, "field 'mRcvView'", RecyclerView.class);
    target.mLilEmpty = Utils.findRequiredViewAsType(source, R.id.mLilEmpty, "field 'mLilEmpty'", LinearLayout.class);
  }

    @Override
    public void unbind() {
    CarMapFavoriteListActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRcvView = null;
    target.mLilEmpty = null;
  }
}
