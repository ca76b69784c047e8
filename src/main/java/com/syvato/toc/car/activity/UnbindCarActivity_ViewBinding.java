package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

public class UnbindCarActivity_ViewBinding implements Unbinder {
    public UnbindCarActivity target;

    public UnbindCarActivity_ViewBinding(UnbindCarActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, so the layout must include the title and
        // status-bar views.
        target.mCommonTitleView = Utils.findRequiredView(source, R.id.common_title, "field 'mCommonTitleView'");
        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.v_common_back, "field 'mVBack'"), R.id.v_common_back, "field 'mVBack'", LinearLayout.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_common_title, "field 'mTvTitle'"), R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        target.mBtnUnbind = Utils.castView(Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnUnbind'"), R.id.btn_confirm, "field 'mBtnUnbind'", Button.class);
    }

    @Override
    public void unbind() {
        UnbindCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;
        target.mStatusBarView = null;
        target.mVBack = null;
        target.mTvTitle = null;
        target.mBtnUnbind = null;
    }
}
