/*
 * Shows a vehicle's data-traffic use for the current month as a total and a per-day list.
 * parseIntent reads the stored vin and prepares the title, calendar icon, list and month label.
 * initView asks the presenter for the travel year, and its success callback showFlowHint then
 * requests the month's flow. showFlow fills the shared list and the bar scale, or shows the
 * empty-day panel. A failed flow request only shows a toast, while a failed travel-year request
 * closes the screen.
 */
package com.syvato.toc.car.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.R;
import com.syvato.toc.car.bean.DailyFlowBean;
import com.syvato.toc.car.bean.FlowBean;
import com.syvato.toc.common.base.BaseActivity;

import app.car.setting.adapter.DailyFlowAdapter;
import app.car.listener.TrafficQueryDatePickerClickListener;
import app.vehicle.presenter.FlowPresenter;
import vehicle.account.FlowRepository;
import app.car.callback.FlowView;
import app.common.AppLogger;
import app.base.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TrafficQueryActivity extends BaseActivity implements FlowView {
    public static final String TAG = TrafficQueryActivity.class.getSimpleName();
    @BindView(R.id.v_white)
    public View mViewWhite;
    @BindView(R.id.tv_common_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_common_right)
    public ImageView mIvRight;
    @BindView(R.id.tv_used_flow_num)
    public TextView mTvUsedFlow;
    @BindView(R.id.tv_month)
    public TextView mTvMonth;
    @BindView(R.id.rv_month)
    public RecyclerView mRecyclerView;
    @BindView(R.id.lil_flow_day_null)
    public LinearLayout mLilFlowDayNull;
    public String vin;
    public int month;
    public String year;
    public String monthText;
    public String travelYear;
    public DailyFlowAdapter adapter;
    /**
     * The same list instance is given to the adapter's constructor, and showFlow clears and
     * refills it rather than replacing it.
     */
    public final List<DailyFlowBean> dailyFlows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_traffic;
    }

    @Override
    public void initView() {
        FlowPresenter flowPresenter = (FlowPresenter) presenter;
        flowPresenter.fetchTravelYear(vin);
    }

    @Override
    public void initData() {
        mIvRight.setOnClickListener(new TrafficQueryDatePickerClickListener(this));
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        MMKV mmkv = MMKV.defaultMMKV();
        vin = mmkv.decodeString("extra_car_vin");
        mTvTitle.setText(getResources().getString(R.string.text_traffic_usage_query));
        mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.icon_traffic_calendar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new DailyFlowAdapter(dailyFlows);
        mRecyclerView.setAdapter(adapter);
        monthText = currentMonth() + "";
        mTvMonth.setText(monthText);
        year = currentYear() + "";
        month = currentMonth();
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public BasePresenter createPresenter() {
        return new FlowPresenter(new FlowRepository());
    }

    /**
     * String.split takes a regular expression and returns the piece before the first match, or the
     * whole string if nothing matches; "a,b" with "," gives "a".
     */
    public static String splitFirst(TrafficQueryActivity trafficQueryActivity, String string, String arg) {
        return string.split(arg)[0];
    }

    /**
     * Compares the year as text with the current year: the current year yields the current month,
     * so later months are left out, and any other year yields 12.
     */
    public final int getMaxMonth(String year) {
        return year.equals(currentYear() + "") ? currentMonth() : 12;
    }

    /**
     * The month is formatted as two digits, and parseInt drops the leading zero, so the result
     * runs from 1 to 12.
     */
    public static int currentMonth() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return Integer.parseInt(sdf.format(date));
    }

    public static int currentYear() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return Integer.parseInt(sdf.format(date));
    }

    @Override
    public void onFlowFail(int code, String out) {
        // Only the flow request failed, so the screen stays open; the loader and cover view are
        // hidden and the month label is reset.
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getFlowFail: code:" + code + ",msg:" + out);
        showToast2(out);
        hideLoading();
        mViewWhite.setVisibility(View.GONE);
        mTvMonth.setText(monthText);
    }

    @Override
    public void showFlow(FlowBean flowBean) {
        hideLoading();
        mTvUsedFlow.setText(flowBean.getUseFlow());
        mTvMonth.setText(monthText);
        // A null or empty day list shows the empty-day panel, but the total usage text is still
        // set.
        if (flowBean.getDayFlow() != null && flowBean.getDayFlow().size() > 0) {
            dailyFlows.clear();
            dailyFlows.addAll(flowBean.getDayFlow());
            adapter.dataList = flowBean.getDayFlow();
            List<Integer> flows = new ArrayList<>();
            for (DailyFlowBean dailyFlow : adapter.dataList) {
                // Each day's usage string is parsed as a float and truncated toward zero, so 120.7
                // becomes 120; a non-numeric value throws here.
                flows.add((int) Float.parseFloat(dailyFlow.getDayUseFlow()));
            }
            // An ascending sort leaves the largest value last; with days of 120 and 250 the scale
            // becomes 300, and a maximum of exactly 300 still becomes 400.
            Collections.sort(flows);
            // the largest daily value rounded up to the next hundred
            adapter.maxFlow = (flows.get(flows.size() - 1) / 100 + 1) * 100;
            adapter.notifyDataSetChanged();
            mLilFlowDayNull.setVisibility(View.GONE);
            mRecyclerView.scrollToPosition(0);
        } else {
            mLilFlowDayNull.setVisibility(View.VISIBLE);
        }
        mViewWhite.setVisibility(View.GONE);
    }

    @Override
    public void onFlowError(int code, String out) {
        // Without a travel year no flow request is made, so the message is shown and the screen
        // closes.
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelYearFailure: code:" + code + ",msg:" + out);
        showToast2(out);
        finish();
    }

    @Override
    public void showFlowHint(String text) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelYearSuccess: ");
        travelYear = text;
        FlowPresenter flowPresenter = (FlowPresenter) presenter;
        // Single-digit months get a leading zero, so month 7 gives "-07" and month 11 gives "-11";
        // the clock is read separately for the year and for the month.
        flowPresenter.fetchFlow(vin, currentYear() + "-" + (currentMonth() < 10 ? "0" : "") + currentMonth());
    }

}
