/*
 * Fills three fields of BindCarActivity (title, VIN input, submit button) from the inflated
 * layout; unbind() nulls them and the target, so a binding can be undone only once.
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
 * Binds BindCarActivity's views by id; a missing id throws.
 */
public class BindCarActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value means the bindings are already
     * cleared.
     */
    public BindCarActivity target;

    public BindCarActivity_ViewBinding(BindCarActivity target, View source) {
        this.target = target;
        // findRequiredView looks the view up by id and castView checks that it is a TextView. The
        // quoted field name only labels the exception thrown on failure.
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_common_title, "field 'mTvTitle'"), R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        target.mEtBindCarVin = Utils.castView(Utils.findRequiredView(source, R.id.et_bind_car_vin, "field 'mEtBindCarVin'"), R.id.et_bind_car_vin, "field 'mEtBindCarVin'", EditText.class);
        target.mBtnBindCarSubmit = Utils.castView(Utils.findRequiredView(source, R.id.btn_bind_car_submit, "field 'mBtnBindCarSubmit'"), R.id.btn_bind_car_submit, "field 'mBtnBindCarSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        BindCarActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvTitle = null;
        target.mEtBindCarVin = null;
        target.mBtnBindCarSubmit = null;
    }
}
