/*
 * Attaches the widgets of the verification-code screen to fields of CarSettingCodeVerifyActivity,
 * whose enable logic and listeners then use them. The constructor resolves each id in the root
 * view and casts the view to the field's type. unbind clears the activity reference and the widget
 * fields, and a second unbind throws.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.car.R;
import com.syvato.toc.common.widget.ClearEditText;

public class CarSettingCodeVerifyActivity_ViewBinding implements Unbinder {
  public CarSettingCodeVerifyActivity target;

  public CarSettingCodeVerifyActivity_ViewBinding(CarSettingCodeVerifyActivity target,
      View source) {
    this.target = target;

    // findRequiredView and castView throw IllegalStateException if the id is missing from the
    // layout or the view has a different class, and the message names the field.
    target.mIvLeft = Utils.castView(Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'"), R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    Spinner spSafety = Utils.castView(Utils.findRequiredView(source, R.id.sp_safety, "field 'mSpSafety'"), R.id.sp_safety, "field 'mSpSafety'", Spinner.class);
    // Divider views are stored as plain View, so no cast is applied.
    target.mViewLineVertical = Utils.findRequiredView(source, R.id.view_line_vertical, "field 'mViewLineVertical'");
    target.mEtSafetyPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_safety_phone, "field 'mEtSafetyPhone'"), R.id.et_safety_phone, "field 'mEtSafetyPhone'", ClearEditText.class);
    target.mViewLineHorizontal = Utils.findRequiredView(source, R.id.view_line_horizontal, "field 'mViewLineHorizontal'");
    target.mEtSafetyVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.et_safety_verify_code, "field 'mEtSafetyVerifyCode'"), R.id.et_safety_verify_code, "field 'mEtSafetyVerifyCode'", ClearEditText.class);
    target.mTvSafetyVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_safety_verify_code, "field 'mTvSafetyVerifyCode'"), R.id.tv_safety_verify_code, "field 'mTvSafetyVerifyCode'", TextView.class);
    target.mBtnSafetyOperating = Utils.castView(Utils.findRequiredView(source, R.id.btn_safety_operating, "field 'mBtnSafetyOperating'"), R.id.btn_safety_operating, "field 'mBtnSafetyOperating'", Button.class);
  }

  @Override
  public void unbind() {
    CarSettingCodeVerifyActivity target = this.target;
    if (target == null) {
      // Reached on a repeated unbind, because the first call already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The widget fields the activity reads are reset, so it no longer holds views from the unbound
    // layout.
    target.mIvLeft = null;
    target.mEtSafetyPhone = null;
    target.mEtSafetyVerifyCode = null;
    target.mTvSafetyVerifyCode = null;
    target.mBtnSafetyOperating = null;
  }
}
