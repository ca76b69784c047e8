/*
 * Route selection panel showing the start and end addresses, up to three route options with time
 * and distance, and buttons to send to the car or start navigation. ButterKnife binds the child
 * views once inflation finishes, each clickable child then gets an external listener that receives
 * this view, and the bindings are cleared on detach. mSelectedRoute holds the chosen option as 1,
 * 2 or 3, starting at the recommended route, and updateRouteSelection redraws the three route
 * cards from it. setRouteInfo formats one path into the text views it is given, and
 * setTvSendCarVisibleOrGone restyles and resizes the button bar.
 */
package com.syvato.toc.map.view;

import app.common.CommonUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.RouteOverLay;
import com.syvato.toc.map.R;

import androidx.constraintlayout.widget.ConstraintSet;

import app.map.ui.InitiateNavigationClickListener;
import app.map.ui.RouteOptionOffClickListener;
import app.map.ui.RouteOptionOnClickListener;
import app.map.ui.RouteRecommendClickListener;
import app.map.ui.RouteSecondClickListener;
import app.map.ui.RouteThirdClickListener;
import app.map.ui.SendToCarClickListener;

public class CarMapRouteSelectView extends ConstraintLayout {
  public final Context mContext;
  public Unbinder mUnbinder;
  public OnCarMapRouteViewClickListener mListener;
    public interface OnCarMapRouteViewClickListener {
    }

    public CarMapRouteSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @BindView(R.id.tv_location_car_des)
    public TextView mTvLocationCarDes;
    @BindView(R.id.view_location_car_des)
    public View mViewLocationCarDes;
    @BindView(R.id.view_location_current)
    public View mViewLocationCurrent;
    @BindView(R.id.tv_location_current)
    public TextView mTvLocationCurrent;
    @BindView(R.id.view_location_line)
    public View mViewLocationLine;
    @BindView(R.id.tv_send_car)
    public TextView mTvSendCar;
    @BindView(R.id.tv_navi_car)
    public TextView mTvNaviCar;
    @BindView(R.id.cl_button)
    public ConstraintLayout mConstraintLayoutButton;
    @BindView(R.id.route_recommend)
    public ConstraintLayout mRouteRecommend;
    @BindView(R.id.route_second)
    public ConstraintLayout mRouteSecond;
    @BindView(R.id.route_third)
    public ConstraintLayout mRouteThird;
    @BindView(R.id.cl_route_recommend)
    public ConstraintLayout mConstraintRouteRecommend;
    @BindView(R.id.cl_route_second)
    public ConstraintLayout mConstraintRouteSecond;
    @BindView(R.id.cl_route_third)
    public ConstraintLayout mConstraintRouteThird;
    @BindView(R.id.tv_route_recommend_time)
    public TextView mTvRouteRecommendTime;
    @BindView(R.id.tv_route_recommend_miles)
    public TextView mTvRouteRecommendMiles;
    @BindView(R.id.tv_route_recommend_title)
    public TextView mTvRouteRecommendTitle;
    @BindView(R.id.tv_route_second_time)
    public TextView mTvRouteSecondTime;
    @BindView(R.id.tv_route_second_miles)
    public TextView mTvRouteSecondMiles;
    @BindView(R.id.tv_route_second_title)
    public TextView mTvRouteSecondTitle;
    @BindView(R.id.tv_route_third_time)
    public TextView mTvRouteThirdTime;
    @BindView(R.id.tv_route_third_miles)
    public TextView mTvRouteThirdMiles;
    @BindView(R.id.tv_route_third_title)
    public TextView mTvRouteThirdTitle;

    @BindView(R.id.view_dot_top)
    public View        mViewDotTop;
    @BindView(R.id.view_line_middle)
    public View        mViewLineMiddle;
    @BindView(R.id.view_line_middle_third)
    public View        mViewLineMiddleThird;
    @BindView(R.id.view_dot_bottom)
    public View        mViewDotBottom;

    public SparseArray<RouteOverLay> mRouteOverlays = new SparseArray<>();
    /**
     * 1 is the recommended card, 2 the second and 3 the third, matching the checks in
     * updateRouteSelection.
     */
    public int                       mSelectedRoute = 1;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Views are bound only in onFinishInflate, so after this they stay null even if the view
        // is attached again.
        mUnbinder.unbind();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Every listener below needs a bound view, so binding must happen first.
        mUnbinder = ButterKnife.bind(this, this);
        mTvLocationCarDes.setOnClickListener(new RouteOptionOffClickListener(this));
        mTvLocationCurrent.setOnClickListener(new RouteOptionOnClickListener(this));
        mTvSendCar.setOnClickListener(new SendToCarClickListener(this));
        mTvNaviCar.setOnClickListener(new InitiateNavigationClickListener(this));

        mConstraintRouteRecommend.setOnClickListener(new RouteRecommendClickListener(this));
        mConstraintRouteSecond.setOnClickListener(new RouteSecondClickListener(this));
        mConstraintRouteThird.setOnClickListener(new RouteThirdClickListener(this));
    }

    public void setOnCarMapRouteViewOnClickListener(OnCarMapRouteViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The selected card is disabled and not clickable, so tapping it again does nothing, and it is
     * marked selected for state-based drawables. For example, with 2 the second card and its texts
     * are selected and the other two stay clickable. A value outside 1 to 3 leaves all three cards
     * clickable and none selected.
     */
    public final void updateRouteSelection() {
        mConstraintRouteSecond.setEnabled(mSelectedRoute != 2);
        mConstraintRouteSecond.setClickable(mSelectedRoute != 2);
        mConstraintRouteSecond.setSelected(mSelectedRoute == 2);

        mConstraintRouteRecommend.setEnabled(mSelectedRoute != 1);
        mConstraintRouteRecommend.setClickable(mSelectedRoute != 1);
        mConstraintRouteRecommend.setSelected(mSelectedRoute == 1);

        mConstraintRouteThird.setEnabled(mSelectedRoute != 3);
        mConstraintRouteThird.setClickable(mSelectedRoute != 3);
        mConstraintRouteThird.setSelected(mSelectedRoute == 3);

        mTvRouteSecondTime.setSelected(mSelectedRoute == 2);
        mTvRouteSecondMiles.setSelected(mSelectedRoute == 2);
        mTvRouteRecommendTime.setSelected(mSelectedRoute == 1);
        mTvRouteRecommendMiles.setSelected(mSelectedRoute == 1);
        mTvRouteThirdTime.setSelected(mSelectedRoute == 3);
        mTvRouteThirdMiles.setSelected(mSelectedRoute == 3);
    }

    public final void setRouteInfo(AMapNaviPath path, TextView tvDistance, TextView tvTime) {
        // Metres become kilometres before formatting; for example, 8200 m is passed on as 8.2.
        String distance = CommonUtils.formatDecimal(path.getAllLength() / 1000.f);
        long duration = path.getAllTime();

        StringBuilder durationInfo = new StringBuilder();
        // Seconds are split into whole hours and leftover minutes. For example, 3725 s gives hour
        // 1 and min 2, shown as "1时2分"; 3600 s shows "1时" because a zero minute count is dropped
        // when there are hours.
        long hour = duration / 3600;
        long min = (duration % 3600) / 60;
        if (hour > 0) {
            durationInfo.append(hour).append("时");
            if (min > 0) {
                durationInfo.append(min).append("分");
            }
        }
        else {
            // For a non-negative duration this always holds, so a route under an hour always shows
            // minutes, including "0分" for under 60 s.
            if (min >= 0) {
                durationInfo.append(min).append("分");
            }
        }
        String durationStr = durationInfo.toString();
        // The text_distance resource is a format string; the formatted kilometre value fills its
        // placeholder.
        tvDistance.setText(String.format(getResources().getString(R.string.text_distance), distance));
        tvTime.setText(durationStr);
    }

    public void setTvSendCarVisibleOrGone(boolean visibility) {
        // true hides the send button and gives the navigate button a black background, white text
        // and full width. false shows the send button and gives it a blue background, blue text
        // and 40% width.
        mTvSendCar.setVisibility(visibility ? GONE : VISIBLE);
        mTvNaviCar.setBackground(visibility ? mContext.getResources().getDrawable(R.drawable.map_button_black_bg) : mContext.getResources().getDrawable(R.drawable.map_button_blue_bg));
        mTvNaviCar.setTextColor(visibility ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.map_blue));
        // rebuild the button bar constraints for the navi button
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the button bar's current constraints, so only the fields changed below
        // differ when applied.
        constraintSet.clone(mConstraintLayoutButton);
        float imagePercent = visibility ? 1 : (float)0.4;
        constraintSet.getConstraint(R.id.car_map_navi_car_tv)
                .layout.widthPercent = imagePercent;
        // -1 clears both start anchors, so the button is placed by its percentage width and its
        // remaining constraints.
        constraintSet.getConstraint(R.id.car_map_navi_car_tv)
                .layout.startToEnd = -1;
        constraintSet.getConstraint(R.id.car_map_navi_car_tv)
                .layout.startToStart = -1;
        // Nothing changes on screen until the edited set is applied back to the bar.
        constraintSet.applyTo(mConstraintLayoutButton);
    }

  public void setEndAddressName(String name) {
    // An empty or null name keeps whatever end address was shown before.
    if (!TextUtils.isEmpty(name)) {
      mTvLocationCarDes.setText(name);
    }
  }
  public void setStartAddressName(String address) {
    // An empty or null start address shows the no_address placeholder instead of leaving the old
    // text.
    if (TextUtils.isEmpty(address)) {
      mTvLocationCurrent.setText(R.string.no_address);
    }
    else {
      mTvLocationCurrent.setText(address);
    }
  }
}
