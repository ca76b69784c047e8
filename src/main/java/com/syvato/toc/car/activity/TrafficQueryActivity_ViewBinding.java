/*
 * Connects TrafficQueryActivity's annotated view fields to views under a layout root, checking
 * each view's type, and later clears them. unbind resets the fields and the stored target, so a
 * second call throws.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

public class TrafficQueryActivity_ViewBinding implements Unbinder {
    public TrafficQueryActivity target;

    /**
     * Each lookup throws if its id is absent from source, so the layout must contain every view
     * listed here before the activity can bind.
     */
    public TrafficQueryActivity_ViewBinding(TrafficQueryActivity target, View source) {
        this.target = target;

        target.mViewWhite = Utils.findRequiredView(source, R.id.v_white, "field 'mViewWhite'");
        // This lookup also requires the view to exist and to be an ImageView, otherwise binding
        // fails.
        Utils.castView(Utils.findRequiredView(source, 2131296845, "field 'mIvLeft'"), 2131296845, "field 'mIvLeft'", ImageView.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_common_title, "field 'mTvTitle'"), R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.castView(Utils.findRequiredView(source, R.id.iv_common_right, "field 'mIvRight'"), R.id.iv_common_right, "field 'mIvRight'", ImageView.class);
        target.mTvUsedFlow = Utils.castView(Utils.findRequiredView(source, R.id.tv_used_flow_num, "field 'mTvUsedFlow'"), R.id.tv_used_flow_num, "field 'mTvUsedFlow'", TextView.class);
        target.mTvMonth = Utils.castView(Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'"), R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_month, "field 'mRecyclerView'"), R.id.rv_month, "field 'mRecyclerView'", RecyclerView.class);
        target.mLilFlowDayNull = Utils.castView(Utils.findRequiredView(source, R.id.lil_flow_day_null, "field 'mLilFlowDayNull'"), R.id.lil_flow_day_null, "field 'mLilFlowDayNull'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TrafficQueryActivity target = this.target;
        // Clearing target first means a repeated unbind is detected and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewWhite = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mTvUsedFlow = null;
        target.mTvMonth = null;
        target.mRecyclerView = null;
        target.mLilFlowDayNull = null;
    }
}
