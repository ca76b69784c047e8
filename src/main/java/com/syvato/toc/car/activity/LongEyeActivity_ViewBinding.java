/*
 * Binds LongEyeActivity's twelve view fields to views in an inflated layout and later releases
 * them. The constructor looks up each view by resource id in the given source view and casts it to
 * the field's declared type. The quoted field name is used in the error raised when a view is
 * missing or has the wrong type. unbind clears the same twelve fields and this binding's own
 * target reference, so it can run only once per binding.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvato.toc.R;

import butterknife.internal.Utils;

public class LongEyeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value is what marks the bindings
     * as cleared.
     */
    public LongEyeActivity target;

    /**
     * Every lookup is required, so a layout without one of these ids, or with a view of another
     * class under it, stops binding at that field instead of leaving it null; fields assigned
     * before that point keep their views.
     */
    public LongEyeActivity_ViewBinding(LongEyeActivity target, View source) {
        this.target = target;

        target.mRlTitleView = Utils.castView(Utils.findRequiredView(source, R.id.id_title_view, "field 'mRlTitleView'"), R.id.id_title_view, "field 'mRlTitleView'", RelativeLayout.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCvSwitchCamera = Utils.castView(Utils.findRequiredView(source, R.id.cv_change_camera, "field 'mCvSwitchCamera'"), R.id.cv_change_camera, "field 'mCvSwitchCamera'", CardView.class);
        target.mTvLongEyeCamera = Utils.castView(Utils.findRequiredView(source, R.id.tv_emergency_camera, "field 'mTvLongEyeCamera'"), R.id.tv_emergency_camera, "field 'mTvLongEyeCamera'", TextView.class);
        target.mIvLeft = Utils.castView(Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'"), R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mFlVideoLayout = Utils.castView(Utils.findRequiredView(source, R.id.fl_video_layout, "field 'mFlVideoLayout'"), R.id.fl_video_layout, "field 'mFlVideoLayout'", FrameLayout.class);
        target.mIvPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay'"), R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mTvRtcState = Utils.castView(Utils.findRequiredView(source, R.id.tv_rtc_state, "field 'mTvRtcState'"), R.id.tv_rtc_state, "field 'mTvRtcState'", TextView.class);
        target.mSwipeRcv = Utils.castView(Utils.findRequiredView(source, R.id.swipe_rcv, "field 'mSwipeRcv'"), R.id.swipe_rcv, "field 'mSwipeRcv'", SwipeRecyclerView.class);
        target.mLlBottomSheetBehaviorLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_sheet_behavior_layout, "field 'mLlBottomSheetBehaviorLayout'"), R.id.ll_bottom_sheet_behavior_layout, "field 'mLlBottomSheetBehaviorLayout'", LinearLayout.class);
        target.mSmartLayout = Utils.castView(Utils.findRequiredView(source, R.id.id_sm_refresh, "field 'mSmartLayout'"), R.id.id_sm_refresh, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.mPbLoading = Utils.castView(Utils.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'"), R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LongEyeActivity target = this.target;
        // A second call to unbind reaches this check because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view references means the activity no longer holds any view from this
        // layout after unbinding.
        target.mRlTitleView = null;
        target.mTvTitle = null;
        target.mCvSwitchCamera = null;
        target.mTvLongEyeCamera = null;
        target.mIvLeft = null;
        target.mFlVideoLayout = null;
        target.mIvPlay = null;
        target.mTvRtcState = null;
        target.mSwipeRcv = null;
        target.mLlBottomSheetBehaviorLayout = null;
        target.mSmartLayout = null;
        target.mPbLoading = null;
    }
}
