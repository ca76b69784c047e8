/*
 * Binds the four views that VerifyUseCarActivity declares with @BindView, finding each one in the
 * source view and casting it to its field type, then nulls them again in unbind.
 * Utils.findRequiredView fails when an id is absent, so the layout must contain all four.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.syvato.toc.R;

public class VerifyUseCarActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public VerifyUseCarActivity target;

    public VerifyUseCarActivity_ViewBinding(VerifyUseCarActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.topbar_title, "field 'mTvTitle'"), R.id.topbar_title, "field 'mTvTitle'", TextView.class);
        target.mTvFriendsPhoneError = Utils.castView(Utils.findRequiredView(source, R.id.account_error, "field 'mTvFriendsPhoneError'"), R.id.account_error, "field 'mTvFriendsPhoneError'", TextView.class);
        target.mEtSetFriendsPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_setFriendsPhone, "field 'mEtSetFriendsPhone'"), R.id.et_setFriendsPhone, "field 'mEtSetFriendsPhone'", EditText.class);
        target.mBtnNext = Utils.castView(Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        VerifyUseCarActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvTitle = null;
        target.mTvFriendsPhoneError = null;
        target.mEtSetFriendsPhone = null;
        target.mBtnNext = null;

    }
}
