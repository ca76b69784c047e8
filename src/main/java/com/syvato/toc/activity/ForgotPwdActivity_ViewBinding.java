/*
 * Fills the eight view fields of ForgotPwdActivity from the inflated layout and clears them again
 * on unbind. Each lookup uses findRequiredView, which throws when the id is absent, and castView,
 * which throws when the view has another type. A layout change therefore fails here at bind time
 * rather than as a null later.
 */
package com.syvato.toc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvato.toc.R;
import com.syvato.toc.common.widget.ClearEditText;

import butterknife.internal.Utils;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
    public ForgotPwdActivity target;

    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target, View source) {
        this.target = target;

        // The string passed with each id only names the field in the error message.
        target.mLlBack = Utils.castView(Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack'"), R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.castView(Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight'"), R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mEtPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
        target.mEtVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'"), R.id.et_verify_code, "field 'mEtVerifyCode'", ClearEditText.class);
        target.mTvVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mTvVerifyCode'"), R.id.tv_verify_code, "field 'mTvVerifyCode'", TextView.class);
        target.mEtPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
        target.mEtPasswordAgain = Utils.castView(Utils.findRequiredView(source, R.id.et_password_again, "field 'mEtPasswordAgain'"), R.id.et_password_again, "field 'mEtPasswordAgain'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        ForgotPwdActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any access through these fields in the activity meets a null reference.
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mEtPhone = null;
        target.mEtVerifyCode = null;
        target.mTvVerifyCode = null;
        target.mEtPassword = null;
        target.mEtPasswordAgain = null;
    }
}
