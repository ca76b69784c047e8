/*
 * Binds the views of CarByBikeInfoActivity from its layout. The constructor looks up each id as a
 * required view, casts it to the expected class, and stores most of them in the activity's fields;
 * unbind sets those fields back to null. The binding holds the activity until unbind, and a second
 * unbind throws. A missing id or a view of another class makes the constructor throw instead of
 * leaving a field null.
 */
package com.syvato.toc.map.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.syvato.toc.map.R;

import butterknife.internal.Utils;

public class CarByBikeInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public CarByBikeInfoActivity target;

  public CarByBikeInfoActivity_ViewBinding(CarByBikeInfoActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description, which appears in the error if the view is missing or
    // has the wrong class.
    target.mMapView = Utils.castView(Utils.findRequiredView(source, R.id.map_car_by_bike_map_view, "field 'mMapView'"), R.id.map_car_by_bike_map_view, "field 'mMapView'", MapView.class);
    target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.map_info_back_layout, "field 'mVBack'"), R.id.map_info_back_layout, "field 'mVBack'", LinearLayout.class);
    // The title and bottom-layout views are cast into locals only, so the activity gets no
    // reference to them, but the lookup still throws if their ids are absent.
    RelativeLayout commonTitleContent = Utils.castView(Utils.findRequiredView(source, R.id.common_title_content, "field 'mCommonTitleContent'"), R.id.common_title_content, "field 'mCommonTitleContent'", RelativeLayout.class);
    target.mTvMilesTotal = Utils.castView(Utils.findRequiredView(source, R.id.map_info_total_mile_text_view, "field 'mTvMilesTotal'"), R.id.map_info_total_mile_text_view, "field 'mTvMilesTotal'", TextView.class);
    target.mTvTime = Utils.castView(Utils.findRequiredView(source, R.id.map_info_time_text_view, "field 'mTvTime'"), R.id.map_info_time_text_view, "field 'mTvTime'", TextView.class);
    target.mChartLineCircle = Utils.castView(Utils.findRequiredView(source, R.id.map_info_slope_line_chart, "field 'mChartLineCircle'"), R.id.map_info_slope_line_chart, "field 'mChartLineCircle'", LineChart.class);
    TextView speedHighTitle = Utils.castView(Utils.findRequiredView(source, R.id.map_info_total_speed_high_title_text_view, "field 'mTvSpeedHighTitle'"), R.id.map_info_total_speed_high_title_text_view, "field 'mTvSpeedHighTitle'", TextView.class);
    TextView speedAverageTitle = Utils.castView(Utils.findRequiredView(source, R.id.map_info_total_speed_average_title_text_view, "field 'mTvSpeedAverageTitle'"), R.id.map_info_total_speed_average_title_text_view, "field 'mTvSpeedAverageTitle'", TextView.class);
    TextView powerAverageTitle = Utils.castView(Utils.findRequiredView(source, R.id.map_info_total_power_average_title_text_view, "field 'mTvPowerAverageTitle'"), R.id.map_info_total_power_average_title_text_view, "field 'mTvPowerAverageTitle'", TextView.class);
    target.mTvSpeedHigh = Utils.castView(Utils.findRequiredView(source, R.id.map_info_total_speed_high_text_view, "field 'mTvSpeedHigh'"), R.id.map_info_total_speed_high_text_view, "field 'mTvSpeedHigh'", TextView.class);
    target.mTvSpeedAverage = Utils.castView(Utils.findRequiredView(source, R.id.map_info_total_speed_average_text_view, "field 'mTvSpeedAverage'"), R.id.map_info_total_speed_average_text_view, "field 'mTvSpeedAverage'", TextView.class);
    target.mTvPowerAverage = Utils.castView(Utils.findRequiredView(source, R.id.map_info_total_power_average_text_view, "field 'mTvPowerAverage'"), R.id.map_info_total_power_average_text_view, "field 'mTvPowerAverage'", TextView.class);
    ConstraintLayout constraintLayoutBottom = Utils.castView(Utils.findRequiredView(source, R.id.map_info_constraint_layout_bottom, "field 'mConstraintLayoutBottom'"), R.id.map_info_constraint_layout_bottom, "field 'mConstraintLayoutBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // target is read and then nulled before the fields are cleared, so the guard works even if
    // clearing is interrupted.
    CarByBikeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight fields assigned in the constructor are cleared here.
    target.mMapView = null;
    target.mVBack = null;
    target.mTvMilesTotal = null;
    target.mTvTime = null;
    target.mChartLineCircle = null;
    target.mTvSpeedHigh = null;
    target.mTvSpeedAverage = null;
    target.mTvPowerAverage = null;
  }
}
