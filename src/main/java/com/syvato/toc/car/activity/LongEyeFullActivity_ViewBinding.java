/*
 * Binds LongEyeFullActivity's sixteen view fields to views in an inflated layout and later clears
 * them. The constructor finds each view by resource id in the source view and casts it to the
 * field type. The quoted field name is used in the error raised when a view is absent or has
 * another class. The bottom controller layout is also required and type-checked, so the layout
 * must contain it even though no field receives it. unbind nulls the sixteen stored fields and the
 * binding's target, and it can run only once.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvato.toc.R;

import butterknife.internal.Utils;

public class LongEyeFullActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value marks the bindings as
     * cleared.
     */
    public LongEyeFullActivity target;

    /**
     * Lookups run in order, so a missing or mistyped view stops binding at that point. The fields
     * assigned before it stay set, and the later fields are left untouched.
     */
    public LongEyeFullActivity_ViewBinding(LongEyeFullActivity target, View source) {
        this.target = target;

        target.mFlVideoLayout = Utils.castView(Utils.findRequiredView(source, R.id.fl_video_layout, "field 'mFlVideoLayout'"), R.id.fl_video_layout, "field 'mFlVideoLayout'", FrameLayout.class);
        target.mPbLoading = Utils.castView(Utils.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'"), R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
        target.mTvCurrent = Utils.castView(Utils.findRequiredView(source, R.id.tv_current, "field 'mTvCurrent'"), R.id.tv_current, "field 'mTvCurrent'", TextView.class);
        target.mSbVideo = Utils.castView(Utils.findRequiredView(source, R.id.sb_video, "field 'mSbVideo'"), R.id.sb_video, "field 'mSbVideo'", SeekBar.class);
        target.mTvTotal = Utils.castView(Utils.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mIvPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay'"), R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mIvBottomPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_play, "field 'mIvBottomPlay'"), R.id.iv_bottom_play, "field 'mIvBottomPlay'", ImageView.class);
        target.mIvFullScreen = Utils.castView(Utils.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen'"), R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
        target.mIvBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mFlVideoControllerLayout = Utils.castView(Utils.findRequiredView(source, R.id.fl_video_controller_layout, "field 'mFlVideoControllerLayout'"), R.id.fl_video_controller_layout, "field 'mFlVideoControllerLayout'", RelativeLayout.class);
        target.mLlTopTipsLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_top_tips_layout, "field 'mLlTopTipsLayout'"), R.id.ll_top_tips_layout, "field 'mLlTopTipsLayout'", LinearLayout.class);
        target.mTvTopTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_top_time, "field 'mTvTopTime'"), R.id.tv_top_time, "field 'mTvTopTime'", TextView.class);
        target.mTvTopAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_top_address, "field 'mTvTopAddress'"), R.id.tv_top_address, "field 'mTvTopAddress'", TextView.class);
        target.mLlBottomTipsLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_tips_layout, "field 'mLlBottomTipsLayout'"), R.id.ll_bottom_tips_layout, "field 'mLlBottomTipsLayout'", LinearLayout.class);
        // The bottom controller layout is looked up and type-checked but not kept on the target
        View view = Utils.findRequiredView(source, R.id.ll_bottom_controller_layout, "field 'mLlBottomControllerLayout'");
        Utils.castView(view, R.id.ll_bottom_controller_layout, "field 'mLlBottomControllerLayout'", LinearLayout.class);
        target.mTvBottomTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_time, "field 'mTvBottomTime'"), R.id.tv_bottom_time, "field 'mTvBottomTime'", TextView.class);
        target.mTvBottomAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_address, "field 'mTvBottomAddress'"), R.id.tv_bottom_address, "field 'mTvBottomAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        LongEyeFullActivity target = this.target;
        // A repeated call to unbind reaches this check because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the sixteen fields the constructor assigned, so the activity keeps no
        // reference to the layout's views.
        target.mFlVideoLayout = null;
        target.mPbLoading = null;
        target.mTvCurrent = null;
        target.mSbVideo = null;
        target.mTvTotal = null;
        target.mIvPlay = null;
        target.mIvBottomPlay = null;
        target.mIvFullScreen = null;
        target.mIvBack = null;
        target.mFlVideoControllerLayout = null;
        target.mLlTopTipsLayout = null;
        target.mTvTopTime = null;
        target.mTvTopAddress = null;
        target.mLlBottomTipsLayout = null;
        target.mTvBottomTime = null;
        target.mTvBottomAddress = null;
    }
}
