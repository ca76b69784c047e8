/*
 * Fills the bike-list activity's view fields from an inflated view tree and later clears them. The
 * constructor looks up each id in `source`, casts the view to the field's widget type and writes
 * it straight into the target activity. `unbind` then drops `target` and resets the same fields to
 * null. The two steps must pair up: `unbind` can succeed only once per binding, and every field
 * the constructor sets is cleared there.
 */
package com.syvato.toc.map.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.syvato.toc.map.R;

import view.binding.BindingUtils;

/**
 * Implements ButterKnife's `Unbinder` so the activity can release its views through one `unbind`
 * call.
 */
public class CarByBikeListActivity_ViewBinding implements Unbinder {
  /**
   * Public and reset to null by `unbind`; a null value here is how a repeated `unbind` is
   * detected.
   */
  public CarByBikeListActivity target;

  /**
   * `source` must contain every id listed below. Each lookup passes the id, a "field ..."
   * description and the expected class to `BindingUtils`. Because the results are assigned
   * directly, the field names and types here must match the activity's declarations exactly.
   */
  public CarByBikeListActivity_ViewBinding(CarByBikeListActivity target, View source) {
    this.target = target;

    // Title bar views: back container, title text, right icon and the layout that holds them.
    target.mVBack = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.v_back, "field 'mVBack'"), R.id.v_back, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.iv_right, "field 'mIvRight'"), R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mCommonTitleContent = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.common_title_content, "field 'mCommonTitleContent'"), R.id.common_title_content, "field 'mCommonTitleContent'", RelativeLayout.class);
    // The view whose name ties it to the status bar height is bound here like any other
    // `LinearLayout`.
    target.mLilStatusBarHeightView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.lil_status_bar_height_view, "field 'mLilStatusBarHeightView'"), R.id.lil_status_bar_height_view, "field 'mLilStatusBarHeightView'", LinearLayout.class);
    target.mIvBikePhoto = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.iv_bike_photo, "field 'mIvBikePhoto'"), R.id.iv_bike_photo, "field 'mIvBikePhoto'", ImageView.class);
    target.mTvBikeMonth = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_month, "field 'mTvBikeMonth'"), R.id.tv_bike_month, "field 'mTvBikeMonth'", TextView.class);
    // All three `Guideline` fields are cast to `Guideline.class`, so each of their ids must point
    // to a `Guideline` in the layout.
    target.mGuidelineFirst = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.guideline_first, "field 'mGuidelineFirst'"), R.id.guideline_first, "field 'mGuidelineFirst'", Guideline.class);
    target.mGuidelineSecond = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.guideline_second, "field 'mGuidelineSecond'"), R.id.guideline_second, "field 'mGuidelineSecond'", Guideline.class);
    target.mGuidelineThird = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.guideline_third, "field 'mGuidelineThird'"), R.id.guideline_third, "field 'mGuidelineThird'", Guideline.class);
    target.mTvBikeAccountTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_account_title, "field 'mTvBikeAccountTitle'"), R.id.tv_bike_account_title, "field 'mTvBikeAccountTitle'", TextView.class);
    target.mTvBikeAccount = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_account, "field 'mTvBikeAccount'"), R.id.tv_bike_account, "field 'mTvBikeAccount'", TextView.class);
    target.mTvBikeAccountTitleAccount = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_account_title_account, "field 'mTvBikeAccountTitleAccount'"), R.id.tv_bike_account_title_account, "field 'mTvBikeAccountTitleAccount'", TextView.class);
    target.mTvBikeTimeTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_time_title, "field 'mTvBikeTimeTitle'"), R.id.tv_bike_time_title, "field 'mTvBikeTimeTitle'", TextView.class);
    target.mTvBikeTime = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_time, "field 'mTvBikeTime'"), R.id.tv_bike_time, "field 'mTvBikeTime'", TextView.class);
    target.mTvBikeTimeTitleTime = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_time_title_time, "field 'mTvBikeTimeTitleTime'"), R.id.tv_bike_time_title_time, "field 'mTvBikeTimeTitleTime'", TextView.class);
    target.mTvBikeMilesTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_miles_title, "field 'mTvBikeMilesTitle'"), R.id.tv_bike_miles_title, "field 'mTvBikeMilesTitle'", TextView.class);
    target.mTvBikeMiles = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_miles, "field 'mTvBikeMiles'"), R.id.tv_bike_miles, "field 'mTvBikeMiles'", TextView.class);
    target.mTvBikeMilesTitleMiles = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_miles_title_miles, "field 'mTvBikeMilesTitleMiles'"), R.id.tv_bike_miles_title_miles, "field 'mTvBikeMilesTitleMiles'", TextView.class);
    // Two separate recycler views bound from two ids, one for regular-size and one for small
    // mileage content.
    target.mRcvViewMiles = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rcv_view_miles, "field 'mRcvViewMiles'"), R.id.rcv_view_miles, "field 'mRcvViewMiles'", RecyclerView.class);
    target.mRcvViewMilesSmall = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rcv_view_miles_small, "field 'mRcvViewMilesSmall'"), R.id.rcv_view_miles_small, "field 'mRcvViewMilesSmall'", RecyclerView.class);
    // This is the only field taken without `castView`, so it stays a plain `View` and any widget
    // type under `v_bg_middle` is accepted.
    target.mViewBgMiddle = BindingUtils.findRequiredView(source, R.id.v_bg_middle, "field 'mViewBgMiddle'");
    target.mTvBikeDay = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_day, "field 'mTvBikeDay'"), R.id.tv_bike_day, "field 'mTvBikeDay'", TextView.class);
    target.mTvBikeDayNum = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_day_num, "field 'mTvBikeDayNum'"), R.id.tv_bike_day_num, "field 'mTvBikeDayNum'", TextView.class);
    target.mTvBikeDayTime = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_day_time, "field 'mTvBikeDayTime'"), R.id.tv_bike_day_time, "field 'mTvBikeDayTime'", TextView.class);
    target.mTvBikeDayDistance = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_bike_day_distance, "field 'mTvBikeDayDistance'"), R.id.tv_bike_day_distance, "field 'mTvBikeDayDistance'", TextView.class);
    // The day-detail container and the scroll view are bound the same way as the text fields
    // above.
    target.mLilBikeDayDes = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.lil_bike_day_des, "field 'mLilBikeDayDes'"), R.id.lil_bike_day_des, "field 'mLilBikeDayDes'", LinearLayout.class);
    target.mNestedScrollView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.nested_scroll_view, "field 'mNestedScrollView'"), R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRcvViewMap = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rcv_view_map, "field 'mRcvViewMap'"), R.id.rcv_view_map, "field 'mRcvViewMap'", RecyclerView.class);
    // The day and month "no data" layouts are separate fields, each cast to `ConstraintLayout`.
    target.mConstraintLayoutDayNoData = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.constraint_layout_day_no_data, "field 'mConstraintLayoutDayNoData'"), R.id.constraint_layout_day_no_data, "field 'mConstraintLayoutDayNoData'", ConstraintLayout.class);
    target.mConstraintLayoutMonthNoData = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.constraint_layout_month_no_data, "field 'mConstraintLayoutMonthNoData'"), R.id.constraint_layout_month_no_data, "field 'mConstraintLayoutMonthNoData'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second call sees null
    // and throws on the next line instead of writing into the activity again.
    CarByBikeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order the constructor set them. A field added to the
    // constructor needs a matching line here, or the activity keeps holding that view after
    // `unbind`.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mCommonTitleContent = null;
    target.mLilStatusBarHeightView = null;
    target.mIvBikePhoto = null;
    target.mTvBikeMonth = null;
    target.mGuidelineFirst = null;
    target.mGuidelineSecond = null;
    target.mGuidelineThird = null;
    target.mTvBikeAccountTitle = null;
    target.mTvBikeAccount = null;
    target.mTvBikeAccountTitleAccount = null;
    target.mTvBikeTimeTitle = null;
    target.mTvBikeTime = null;
    target.mTvBikeTimeTitleTime = null;
    target.mTvBikeMilesTitle = null;
    target.mTvBikeMiles = null;
    target.mTvBikeMilesTitleMiles = null;
    target.mRcvViewMiles = null;
    target.mRcvViewMilesSmall = null;
    target.mViewBgMiddle = null;
    target.mTvBikeDay = null;
    target.mTvBikeDayNum = null;
    target.mTvBikeDayTime = null;
    target.mTvBikeDayDistance = null;
    target.mLilBikeDayDes = null;
    target.mNestedScrollView = null;
    target.mRcvViewMap = null;
    target.mConstraintLayoutDayNoData = null;
    target.mConstraintLayoutMonthNoData = null;
  }
}
