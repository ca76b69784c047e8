/*
 * ButterKnife binding for NFCActivity: the constructor finds four views by id, assigns them to the
 * activity's fields and wires one clickable view to startJumpTo. unbind clears the fields and the
 * listener.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NFCActivity_ViewBinding implements Unbinder {
  public NFCActivity target;

  public View view7f090341;

  @UiThread
  public NFCActivity_ViewBinding(final NFCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain each of these ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131297770, "field 'mTvTitle'", TextView.class);
    target.mNoNFCKeySummary = Utils.findRequiredViewAsType(source, 2131297099, "field 'mNoNFCKeySummary'", TextView.class);
    target.mNoNFCKeyImage = Utils.findRequiredViewAsType(source, 2131297098, "field 'mNoNFCKeyImage'", ImageView.class);
    target.mNFCKeyRecycler = Utils.findRequiredViewAsType(source, 2131297097, "field 'mNFCKeyRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131297089, "method 'startJumpTo'");
    view7f090341 = view;
    // The debouncing listener drops clicks that repeat in quick succession before it calls
    // startJumpTo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startJumpTo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NFCActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mNoNFCKeySummary = null;
    target.mNoNFCKeyImage = null;
    target.mNFCKeyRecycler = null;

    // The click view is kept in a field only so that its listener can be removed here.
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
  }
}
