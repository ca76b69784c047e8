/*
 * Fills the view fields of a BindingAuthenticationActivity from an inflated view tree, and clears
 * them again on unbind. The constructor looks up each id under the source view, casts the result
 * to the field's widget type and writes it into the activity's public fields. unbind sets those
 * fields back to null. An instance serves one target, so unbind can succeed only once after
 * construction.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvato.toc.car.R;

import view.binding.BindingUtils;

public class BindingAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value afterwards is what marks the bindings as
   * cleared.
   */
  public BindingAuthenticationActivity target;

  public BindingAuthenticationActivity_ViewBinding(BindingAuthenticationActivity target,
      View source) {
    this.target = target;

    // Each BindingUtils call gets the id and a field description for both the lookup and the cast.
    // The class argument is the type the field receives, so it has to agree with the widget
    // declared for that id.
    target.mVBack = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.id_back, "field 'mVBack'"), R.id.id_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.id_title, "field 'mTvTitle'"), R.id.id_title, "field 'mTvTitle'", TextView.class);
    target.mBindingRealName = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.binding_real_name, "field 'mBindingRealName'"), R.id.binding_real_name, "field 'mBindingRealName'", EditText.class);
    target.mBindingPhoneNumber = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.binding_phone_number, "field 'mBindingPhoneNumber'"), R.id.binding_phone_number, "field 'mBindingPhoneNumber'", EditText.class);
    target.mBindingCardNumber = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.binding_card_number, "field 'mBindingCardNumber'"), R.id.binding_card_number, "field 'mBindingCardNumber'", EditText.class);
    target.mBtnAuthentication = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.mBtn_authentication, "field 'mBtnAuthentication'"), R.id.mBtn_authentication, "field 'mBtnAuthentication'", Button.class);
    target.mPhoneWrongTip = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.phone_wrong_tip, "field 'mPhoneWrongTip'"), R.id.phone_wrong_tip, "field 'mPhoneWrongTip'", TextView.class);
    target.mCardWrongTip = BindingUtils.castView(
        BindingUtils.findRequiredView(source, R.id.card_wrong_tip, "field 'mCardWrongTip'"), R.id.card_wrong_tip, "field 'mCardWrongTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BindingAuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, through the local copy, so this
    // instance stops holding the activity.
    this.target = null;

    // Covers every field set in the constructor, so a field added there needs a matching null
    // here.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mBindingRealName = null;
    target.mBindingPhoneNumber = null;
    target.mBindingCardNumber = null;
    target.mBtnAuthentication = null;
    target.mPhoneWrongTip = null;
    target.mCardWrongTip = null;
  }
}
