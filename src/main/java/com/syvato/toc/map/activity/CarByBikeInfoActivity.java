/*
 * Shows the summary of a finished ride. It reads the ride bean passed in the intent, draws the
 * route held in the shared RoutePathCache on an AMap view, plots the speed at each point in a line
 * chart, and fills text views with distance, time range, speed and power. All setup happens in
 * parseIntent, which uses the bound views, so they must be set before it runs. Speeds are capped
 * at 25 for both the chart and the speed texts, which matches the chart's fixed y-axis range. The
 * map view's lifecycle follows the activity callbacks, and pressing back empties the shared path
 * list.
 */
package com.syvato.toc.map.activity;

import app.common.CommonUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarByBikeMapReturnBean;
import com.syvato.toc.map.R;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.map.listener.BikeInfoFinishClick;
import app.map.listener.ChartAxisFormatter;
import app.map.state.RoutePathCache;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 骑行完成界面
 * </pre>
 */
public class CarByBikeInfoActivity extends BaseActivity {
    public static final String TAG = CarByBikeInfoActivity.class.getSimpleName();

    @BindView(R.id.map_car_by_bike_map_view)
    public MapView mMapView;
    @BindView(R.id.map_info_back_layout)
    public LinearLayout mVBack;

    @BindView(R.id.map_info_total_mile_text_view)
    public TextView mTvMilesTotal;
    @BindView(R.id.map_info_time_text_view)
    public TextView mTvTime;
    @BindView(R.id.map_info_slope_line_chart)
    public LineChart mChartLineCircle;

    @BindView(R.id.map_info_total_speed_high_text_view)
    public TextView mTvSpeedHigh;
    @BindView(R.id.map_info_total_speed_average_text_view)
    public TextView mTvSpeedAverage;
    @BindView(R.id.map_info_total_power_average_text_view)
    public TextView mTvPowerAverage;

    /**
     * 骑行实体类
     */
    public CarByBikeMapReturnBean carByBikeMapBean;

    /**
     * Zero start value for pointCount and maxSpeed until parseIntent sets them.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Format strings loaded from resources in parseIntent. timeFormat takes the start clock, the
     * end clock and a duration string built from durationFormat.
     */
    public String milesFormat;
    public String timeFormat;
    public String durationFormat;
    public String speedUnit, powerUnit;
    public int lineColor, gridColor;
    /** 设置图标一共有多少点值*/
    public int pointCount = DEFAULT_VALUE;
    public AMap map;
    public UiSettings uiSettings;
    /**
     * Cap for drawn speeds and for the shown max and average speed. parseIntent sets it to 25, the
     * same as the chart's left-axis maximum, so clamped points sit on the top edge.
     */
    public float maxSpeed = DEFAULT_VALUE;

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // The bean arrives as a Parcelable extra. Without it the screen finishes and returns
        // before any map, chart or text setup.
        carByBikeMapBean = getIntent().getParcelableExtra("extra_car_by_bike_map_item");
        if (carByBikeMapBean == null){
            AppLogger.logWithCaller(Log.DEBUG, TAG, "CarByBikeInfoActivity mCarByBikeMapReturnBean is null");
            finish();
            return;
        }
        //设置计数
        pointCount = RoutePathCache.getInstance().pathList.size();
        maxSpeed = 25f;
        // MapView needs onCreate with the saved state before getMap is used. The pause, resume,
        // save and destroy calls are forwarded further down.
        mMapView.onCreate(savedInstanceState);
        // 初始化地图 获取地图对象
        map = mMapView.getMap();
        // 获取地图ui控制器
        uiSettings = map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false); // 是否显示默认的定位按钮
        uiSettings.setScaleControlsEnabled(false);//设置地图默认的比例尺是否显示
        uiSettings.setCompassEnabled(false);//设置地图默认的指南针是否显示
        uiSettings.setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT); // 设置logo位置，在地图左下
        // The same offset raises the logo and is added to the bottom camera padding below, so the
        // fitted route stays above the logo.
        int bottomMargin = getResources().getDimensionPixelOffset(2131165364);
        uiSettings.setLogoBottomMargin(bottomMargin);
        List<LatLng> latLngs = new ArrayList<>();
        List<CarByBikeMapReturnBean.PathListBean> pathLists = RoutePathCache.getInstance().pathList;
        // With no points, nothing is added: no camera move, no polyline and no markers, and the
        // map keeps its default view.
        if (pathLists!=null && pathLists.size()>0){
            //设置地图可视范围。该函数裁剪多个点组成的范围，然后使其在地图中央。
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Each point widens the bounds and is also kept in order for the polyline, so the
            // first and last list entries are the ride's start and end.
            for (int i = 0; i < pathLists.size(); i++) {
                double latitude = pathLists.get(i).mLatitude;
                double longitude = pathLists.get(i).mLongitude;
                LatLng point = new LatLng(latitude, longitude);
                builder.include(point);
                latLngs.add(point);
            }
            //设置地图可视范围。该函数裁剪多个点组成的范围，然后使其在地图中央。
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 100, 100
                    , 250, bottomMargin + 50), 1000,null);
            //绘制轨迹路线
            map.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(2131230879))
                    .width(18.75f));

            // The start marker is drawn whenever there is at least one point. Anchor 0.5, 0.5
            // centres the icon on the coordinate.
            LatLng latLngStart = latLngs.get(0);
            MarkerOptions markerOptionStart = new MarkerOptions()
                    .position(latLngStart)
                    .icon(BitmapDescriptorFactory.fromResource(2131230981))
                    .anchor(0.5f, 0.5f);
            map.addMarker(markerOptionStart);

            // The end marker is added only when there are two or more points, so a single-point
            // ride shows one marker instead of two stacked ones.
            if (latLngs.size()>1){
                LatLng latLngEnd = latLngs.get(latLngs.size()-1);
                MarkerOptions markerOptionEnd = new MarkerOptions()
                        .position(latLngEnd)
                        .icon(BitmapDescriptorFactory.fromResource(2131230981))
                        .anchor(0.5f, 0.5f);
                map.addMarker(markerOptionEnd);
            }
        }


        lineColor = BaseApplication.instance.getResources().getColor(2131099801);
        gridColor = BaseApplication.instance.getResources().getColor(2131099794);
        mChartLineCircle.setBackgroundColor(Color.WHITE);
        mChartLineCircle.getDescription().setEnabled(false);
        // enable touch gestures 设置是否可以触摸表格内容
        mChartLineCircle.setTouchEnabled(true);
        // enable scaling and dragging设置是否可以拖拽/缩放图表
        mChartLineCircle.setDragEnabled(false);
        mChartLineCircle.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately if false, x and y separately, true if scaling both axes 设置是否能够缩放
        mChartLineCircle.setPinchZoom(false);
        mChartLineCircle.setDrawGridBackground(false);

        XAxis xAxis = mChartLineCircle.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = mChartLineCircle.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisLineColor(getResources().getColor(2131099693));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(gridColor);
        // Six labels forced evenly over the fixed 0 to 25 range give steps of 5.
        leftAxis.setLabelCount(6, true);
        leftAxis.setAxisMaximum(25f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChartLineCircle.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChartLineCircle.getLegend();
        l.setEnabled(false);

        mChartLineCircle.animateXY(2000, 2000);

        // don't forget to refresh the drawing
        mChartLineCircle.invalidate();
        // Fills the chart with pointCount capped speed entries taken from the cache.
        setMainSlopeLineData(mChartLineCircle, pointCount);

        milesFormat = BaseApplication.instance.getResources().getString(2131820749);
        durationFormat = BaseApplication.instance.getResources().getString(2131820761);
        timeFormat = BaseApplication.instance.getResources().getString(2131820762);
        speedUnit = BaseApplication.instance.getResources().getString(2131820760);
        powerUnit = BaseApplication.instance.getResources().getString(2131820755);
        mTvMilesTotal.setText(String.format(milesFormat, carByBikeMapBean.mTotalMile));
        long startTimeStamp = carByBikeMapBean.mStartTimeStamp;
        long endTimeStamp = carByBikeMapBean.mEndTimeStamp;
        // The duration is the minutes between the two timestamps, formatted with durationFormat
        // and passed as the third argument of timeFormat.
        mTvTime.setText(String.format(timeFormat,
                CommonUtils.formatClock(startTimeStamp),
                CommonUtils.formatClock(endTimeStamp),
                String.format(durationFormat, CommonUtils.minutesBetween(startTimeStamp, endTimeStamp))));

        // Max and average speed are capped at maxSpeed before display. For example, a recorded max
        // of 31.2 shows as 25.0, while 18.4 shows unchanged. Average power is shown without any
        // cap.
        CommonUtils.getInstance().setStyledText(mTvSpeedHigh, (carByBikeMapBean.mSpeedMax > maxSpeed ? maxSpeed : carByBikeMapBean.mSpeedMax) + "", speedUnit);
        CommonUtils.getInstance().setStyledText(mTvSpeedAverage, (carByBikeMapBean.mSpeedAve > maxSpeed ? maxSpeed : carByBikeMapBean.mSpeedAve) + "", speedUnit);
        CommonUtils.getInstance().setStyledText(mTvPowerAverage, carByBikeMapBean.mPowerAve + "", powerUnit);

    }

    /**
     * Builds one entry per path point, with x as the index and y as the capped speed. For example,
     * speeds 12, 30 and 8 become (0,12), (1,25) and (2,8). count must not exceed the list size, or
     * get(i) throws.
     */
    private void setMainSlopeLineData(LineChart chart, int count) {
        ArrayList<Entry> values = new ArrayList<>();
        List<CarByBikeMapReturnBean.PathListBean> pathList = RoutePathCache.getInstance().pathList;
        for (int i = 0; i < count; i++) {
            float speed = (float) pathList.get(i).mSpeed;
            // 速度超过上限时按上限绘制
            if (speed > maxSpeed) {
                speed = maxSpeed;
            }
            values.add(new Entry(i, speed));
        }
        LineDataSet dataSet = new LineDataSet(values, "");
        // If the chart already holds a data set, only the values of its first set are replaced and
        // the chart recomputes. That set keeps its styling, and the newly built dataSet is not
        // used.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            // 已有数据时只替换点值并刷新
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(values);
            set.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // First fill: the set is styled as a filled horizontal Bezier line with no circles,
            // value labels or highlight indicators, in the colour loaded in parseIntent.
            dataSet.setColor(lineColor);
            dataSet.setCircleColor(lineColor);
            dataSet.setLineWidth(1.8f);
            dataSet.setCircleRadius(4f);
            dataSet.setDrawCircles(false);
            dataSet.setDrawCircleHole(false);
            dataSet.setHighLightColor(lineColor);
            dataSet.setHighlightLineWidth(1f);
            dataSet.setCircleHoleRadius(2f);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(BaseApplication.instance.getResources().getDrawable(2131231427));
            dataSet.setFillAlpha(50);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawVerticalHighlightIndicator(false);
            dataSet.setFillFormatter(new ChartAxisFormatter(chart));
            dataSet.setDrawValues(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            chart.setData(new LineData(dataSets));
        }
    }

    @Override
    public void initView() {
    }


    @Override
    public void initData() {
        // Taps on the back layout go to BikeInfoFinishClick, which receives this activity.
        mVBack.setOnClickListener(new BikeInfoFinishClick(this));
    }

    @Override
    public int getLayoutId() {
        return 2131492897;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the activity's own teardown runs.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map pauses after the activity and resumes after it, mirroring the activity's own
        // order.
        mMapView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state is written into the same outState bundle as the activity's state.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Back empties the shared path list before super handles the key, so the cached route
            // is not left behind. Other keys pass straight through.
            RoutePathCache.getInstance().pathList.clear();
        }
        return super.onKeyDown(keyCode, event);
    }

}
