/*
 * Connects DisclaimerDialog to its layout. It stores the confirm button in mBtnConfirm, routes
 * confirm and cancel clicks to onConfirm and onCancel, and keeps both views so unbind can detach
 * their listeners.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvato.toc.R;

public class DisclaimerDialog_ViewBinding implements Unbinder {
  public DisclaimerDialog target;

  public View confirmView;

  public View cancelView;

  public DisclaimerDialog_ViewBinding(DisclaimerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_disclaimer_confirm, "field 'mBtnConfirm' and method 'onConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_disclaimer_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast
    // double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disclaimer_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisclaimerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;

    // Detaching the listeners stops clicks from reaching the dialog after its fields are cleared.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
