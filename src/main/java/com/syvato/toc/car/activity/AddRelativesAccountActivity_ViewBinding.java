/*
 * Connects AddRelativesAccountActivity's six view fields to their views and clears them again. The
 * constructor looks up each id in source and casts it to the field's type; unbind nulls target
 * before clearing the fields, so a second unbind throws.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

/**
 * Binds AddRelativesAccountActivity's views by id. Every id is required, so a missing view throws
 * while binding.
 */
public class AddRelativesAccountActivity_ViewBinding implements Unbinder {
    public AddRelativesAccountActivity target;

    public AddRelativesAccountActivity_ViewBinding(AddRelativesAccountActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'mTvTitle'", TextView.class);
        target.mTvFriendsPhone = Utils.findRequiredViewAsType(source, R.id.tv_friends_phone, "field 'mTvFriendsPhone'", TextView.class);
        target.mEtSetFriendsName = Utils.findRequiredViewAsType(source, R.id.et_setFriendsName, "field 'mEtSetFriendsName'", EditText.class);
        target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
        target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        AddRelativesAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views, so they can be
        // collected once the screen is gone.
        target.mTvTitle = null;
        target.mTvFriendsPhone = null;
        target.mEtSetFriendsName = null;
        target.mTvStartDate = null;
        target.mTvEndDate = null;
        target.mBtnSubmit = null;
    }
}
