/*
 * Fills the four view fields of InPutVerifyCodeActivity from the inflated layout and clears them
 * on unbind. Every lookup is required and type-checked, so a missing or mistyped view throws at
 * bind time.
 */
package com.syvato.toc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvato.toc.R;
import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

import butterknife.internal.Utils;

public class InPutVerifyCodeActivity_ViewBinding implements Unbinder {
    public InPutVerifyCodeActivity target;

    public InPutVerifyCodeActivity_ViewBinding(InPutVerifyCodeActivity target, View source) {
        this.target = target;

        target.mIvLeft = Utils.castView(Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'"), R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvVerifyCodeToPhone = Utils.castView(Utils.findRequiredView(source, R.id.tv_verify_code_to_phone, "field 'mTvVerifyCodeToPhone'"), R.id.tv_verify_code_to_phone, "field 'mTvVerifyCodeToPhone'", TextView.class);
        // The code layout must be a PassWordLayout; castView rejects any other view class under
        // this id.
        target.mPlVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.pl_verify_code, "field 'mPlVerifyCode'"), R.id.pl_verify_code, "field 'mPlVerifyCode'", PassWordLayout.class);
        target.mTvCountDown = Utils.castView(Utils.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountDown'"), R.id.tv_countdown, "field 'mTvCountDown'", TextView.class);
    }

    @Override
    public void unbind() {
        InPutVerifyCodeActivity target = this.target;
        // Only one unbind is allowed; target is cleared before the fields, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mTvVerifyCodeToPhone = null;
        target.mPlVerifyCode = null;
        target.mTvCountDown = null;
    }
}
