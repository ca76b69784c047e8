/*
 * Fills the five view fields of a CarSettingSystemDialog from required views under a source view,
 * and sets them back to null on unbind. Each lookup uses findRequiredView, so a missing id fails
 * construction with the field name in the message. castView then checks the view's type before it
 * is assigned.
 */
package com.syvato.toc.car.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class CarSettingSystemDialog_ViewBinding implements Unbinder {
    public CarSettingSystemDialog target;

    public CarSettingSystemDialog_ViewBinding(CarSettingSystemDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_okay, "field 'mTvOkay'");
        target.mTvOkay = Utils.castView(view, R.id.tv_okay, "field 'mTvOkay'", TextView.class);
        target.mIvDot = Utils.castView(Utils.findRequiredView(source, R.id.iv_dot, "field 'mIvDot'"), R.id.iv_dot, "field 'mIvDot'", ImageView.class);
        target.mTvDotDes = Utils.castView(Utils.findRequiredView(source, R.id.tv_dot_des, "field 'mTvDotDes'"), R.id.tv_dot_des, "field 'mTvDotDes'", TextView.class);
        target.mTvTitleDes = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_des, "field 'mTvTitleDes'"), R.id.tv_title_des, "field 'mTvTitleDes'", TextView.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // cl_container is looked up and type-checked but kept only in a local. It must still exist
        // in the layout as a ConstraintLayout, even though no field receives it.
        ConstraintLayout constraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.cl_container, "field 'mConstraintLayout'"), R.id.cl_container, "field 'mConstraintLayout'", ConstraintLayout.class);

    }

    @Override
    public void unbind() {
        CarSettingSystemDialog target = this.target;
        // Since the first call clears target, a repeated unbind fails here instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvOkay = null;
        target.mIvDot = null;
        target.mTvDotDes = null;
        target.mTvTitleDes = null;
        target.mTvTitle = null;
    }
}
