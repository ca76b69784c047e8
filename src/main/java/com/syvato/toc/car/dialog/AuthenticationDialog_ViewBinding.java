/*
 * Binds the views of AuthenticationDialog for ButterKnife. The constructor finds each required
 * view by id in the inflated source, casts it to the field's type and stores it on the dialog, and
 * unbind clears those fields again. The ids and types used here must match the dialog's BindView
 * fields.
 */
package com.syvato.toc.car.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.syvato.toc.R;
import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

import butterknife.internal.Utils;

public class AuthenticationDialog_ViewBinding implements Unbinder {
  public AuthenticationDialog target;

  public AuthenticationDialog_ViewBinding(AuthenticationDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails here instead of leaving a null field.
    target.mPasswordLayout = Utils.castView(Utils.findRequiredView(source, R.id.password_layout, "field 'mPasswordLayout'"), R.id.password_layout, "field 'mPasswordLayout'", PassWordLayout.class);
    target.mTvCancel = Utils.castView(Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel'"), R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.castView(Utils.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm'"), R.id.tvConfirm, "field 'mTvConfirm'", TextView.class);
    CardView activityMain = Utils.castView(Utils.findRequiredView(source, R.id.activityMain, "field 'mActivityMain'"), R.id.activityMain, "field 'mActivityMain'", CardView.class);
    target.mAuthenticationTip = Utils.castView(Utils.findRequiredView(source, R.id.authentication_tip, "field 'mAuthenticationTip'"), R.id.authentication_tip, "field 'mAuthenticationTip'", TextView.class);
    target.mTvCountDown = Utils.castView(Utils.findRequiredView(source, R.id.tvCountDown, "field 'mTvCountDown'"), R.id.tvCountDown, "field 'mTvCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationDialog target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordLayout = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mAuthenticationTip = null;
    target.mTvCountDown = null;
  }
}
