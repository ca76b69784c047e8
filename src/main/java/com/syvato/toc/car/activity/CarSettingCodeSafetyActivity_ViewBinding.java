/*
 * Attaches the widgets of the code-safety screen to fields of CarSettingCodeSafetyActivity and
 * later detaches them. The constructor looks up each view by id in the given root view, casts it
 * to the field's type and stores it on the activity. unbind drops the activity reference and sets
 * those fields back to null. Construction must come before unbind, and unbind can run only once
 * per binding instance.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.car.R;
import com.syvato.toc.common.widget.ClearEditText;

public class CarSettingCodeSafetyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how it detects a
   * repeated call.
   */
  public CarSettingCodeSafetyActivity target;

  public CarSettingCodeSafetyActivity_ViewBinding(CarSettingCodeSafetyActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is not in the inflated layout, and
    // castView throws when the view has a different class. The quoted field text goes into those
    // messages, so a layout change that drops or retypes a view fails here at bind time rather
    // than later as a null field.
    target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.v_back, "field 'mVBack'"), R.id.v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    RelativeLayout commonTitleContent = Utils.castView(Utils.findRequiredView(source, R.id.common_title_content, "field 'mCommonTitleContent'"), R.id.common_title_content, "field 'mCommonTitleContent'", RelativeLayout.class);
    target.mEtCodeSafetyAgain = Utils.castView(Utils.findRequiredView(source, R.id.et_code_safety_again, "field 'mEtCodeSafetyAgain'"), R.id.et_code_safety_again, "field 'mEtCodeSafetyAgain'", ClearEditText.class);
    // Stored as a plain View with no castView step, since the divider fields need no specific
    // widget type.
    target.mViewLineHorizontalMiddleFirst = Utils.findRequiredView(source, R.id.view_line_horizontal_middle_first, "field 'mViewLineHorizontalMiddleFirst'");
    target.mEtCodeSafetyNew = Utils.castView(Utils.findRequiredView(source, R.id.et_code_safety_new, "field 'mEtCodeSafetyNew'"), R.id.et_code_safety_new, "field 'mEtCodeSafetyNew'", ClearEditText.class);
    target.mViewLineHorizontalMiddleSecond = Utils.findRequiredView(source, R.id.view_line_horizontal_middle_second, "field 'mViewLineHorizontalMiddleSecond'");
    target.mEtCodeSafetyOld = Utils.castView(Utils.findRequiredView(source, R.id.et_code_safety_old, "field 'mEtCodeSafetyOld'"), R.id.et_code_safety_old, "field 'mEtCodeSafetyOld'", ClearEditText.class);
    ConstraintLayout constraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout'"), R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTvCodeSafetyNote = Utils.castView(Utils.findRequiredView(source, R.id.tv_code_safety_note, "field 'mTvCodeSafetyNote'"), R.id.tv_code_safety_note, "field 'mTvCodeSafetyNote'", TextView.class);
    target.mViewBgTop = Utils.findRequiredView(source, R.id.view_bg_top, "field 'mViewBgTop'");
    target.mTvCodeSafetySetNote = Utils.castView(Utils.findRequiredView(source, R.id.tv_code_safety_set_note, "field 'mTvCodeSafetySetNote'"), R.id.tv_code_safety_set_note, "field 'mTvCodeSafetySetNote'", TextView.class);
    target.mTvCodeSafetySetting = Utils.castView(Utils.findRequiredView(source, R.id.tv_code_safety_setting, "field 'mTvCodeSafetySetting'"), R.id.tv_code_safety_setting, "field 'mTvCodeSafetySetting'", TextView.class);
    target.mTvCodeSafetyRenew = Utils.castView(Utils.findRequiredView(source, R.id.tv_code_safety_renew, "field 'mTvCodeSafetyRenew'"), R.id.tv_code_safety_renew, "field 'mTvCodeSafetyRenew'", TextView.class);
    target.mTvCodeSafetyForgot = Utils.castView(Utils.findRequiredView(source, R.id.tv_code_safety_forgot, "field 'mTvCodeSafetyForgot'"), R.id.tv_code_safety_forgot, "field 'mTvCodeSafetyForgot'", TextView.class);
    target.mTvCarSettingOkay = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_setting_okay, "field 'mTvCarSettingOkay'"), R.id.tv_car_setting_okay, "field 'mTvCarSettingOkay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before the reference is cleared, so the field resets below still have an
    // activity to act on.
    CarSettingCodeSafetyActivity target = this.target;
    if (target == null) {
      // A second unbind on the same instance ends here, because the first call already nulled
      // target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each bound field drops the activity's references to the views of the unbound layout.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mEtCodeSafetyAgain = null;
    target.mViewLineHorizontalMiddleFirst = null;
    target.mEtCodeSafetyNew = null;
    target.mViewLineHorizontalMiddleSecond = null;
    target.mEtCodeSafetyOld = null;
    target.mTvCodeSafetyNote = null;
    target.mViewBgTop = null;
    target.mTvCodeSafetySetNote = null;
    target.mTvCodeSafetySetting = null;
    target.mTvCodeSafetyRenew = null;
    target.mTvCodeSafetyForgot = null;
    target.mTvCarSettingOkay = null;
  }
}
