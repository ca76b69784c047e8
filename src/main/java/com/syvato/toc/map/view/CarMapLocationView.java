/*
 * Route card showing the route length and travel time, the favorite's detailed address, and its
 * name with a tappable favorite icon. ButterKnife binds the child views after inflation and nulls
 * them when the view leaves the window, which is why each update checks its text views for null.
 * updateInfo is the entry point: for a null favorite it does nothing; otherwise it writes the
 * address, the path summary and the name line. Tapping the icon asks the hosting activity, which
 * must be the registered listener, to save its own pendingFavorite rather than the favorite shown
 * on the card.
 */
package com.syvato.toc.map.view;

import app.common.CommonUtils;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.navi.model.AMapNaviPath;
import com.syvato.toc.map.R;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.common.AppLogger;
import app.car.favorite.CarFavoriteReturnBean;
import app.ui.overlay.MarginImageSpan;
import app.map.ui.LocationClickListener;

public class CarMapLocationView extends ConstraintLayout {

  public static final String TAG = CarMapLocationView.class.getName();
  public final Context mContext;
  public Unbinder mUnbinder;

  @BindView(R.id.tv_car_location_distance)
  public TextView mTvCarLocationDistance;
  @BindView(R.id.tv_car_location_current)
  public TextView mTvCarLocationCurrent;
  @BindView(R.id.tv_car_location_car)
  public TextView mTvCarLocationCar;
  @BindView(R.id.iv_car_location_navi)
  public ImageView mIvCarLocationNavi;

  public OnMapLocationViewClickListener mListener;

  public interface OnMapLocationViewClickListener {

  }

  public CarMapLocationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }


  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Binding must come first, because mIvCarLocationNavi stays null until ButterKnife assigns it.
    mUnbinder = ButterKnife.bind(this, this);
    mIvCarLocationNavi.setOnClickListener(new LocationClickListener(this));
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Binding happens only in onFinishInflate, so after a detach the fields stay null even if the
    // view is attached again. A second detach makes the binding's unbind throw
    // IllegalStateException.
    mUnbinder.unbind();
  }

  public void updateInfo(CarFavoriteReturnBean favorite, AMapNaviPath path) {
    if (favorite == null) {
      return;
    }
    if (mTvCarLocationCurrent != null) {
      mTvCarLocationCurrent.setText(favorite.addrDetail);
    }
    // A null path skips only the distance and time line; the address and name lines are still
    // written.
    setRouteTimeDistance(path);
    setCarText(favorite);
  }

  private void setRouteTimeDistance(AMapNaviPath path) {
    if (path == null) {
      return;
    }
    AppLogger.logWithCaller(0, TAG, "distance="+path.getAllLength()+",duration="+path.getAllTime());
    // Path length in metres becomes kilometres before formatting; for example, 12345 m is passed
    // on as 12.345.
    String distance = CommonUtils.formatDecimal(path.getAllLength() / 1000.f);
    // Seconds become whole minutes by integer division: 150 s shows 2, and anything under 60 s
    // shows 0.
    int duration = path.getAllTime() / 60;
    if (mTvCarLocationDistance != null) {
      mTvCarLocationDistance.setBackground(mContext.getDrawable(R.drawable.map_route_location_bg));
      // The result reads as distance, kilometre unit, " | ", travel-time label, minutes, then the
      // minute unit.
      mTvCarLocationDistance.setText(distance+ mContext.getResources().getString(R.string.unit_kilometre)
          + " | " + mContext.getResources().getString(R.string.text_navi_travel_time) + duration + mContext.getResources().getString(R.string.unit_minute));
    }

  }

  public void setCarText(CarFavoriteReturnBean favorite) {
    if (favorite == null) {
      return;
    }
    String addrName = favorite.addrName;
    // The trailing space carries the icon and click spans. A null addrName concatenates here but
    // throws at length() below.
    SpannableStringBuilder builder = new SpannableStringBuilder(addrName+" ");
    //preparing the image

    int imgResId;
    // Only status 1 shows the filled icon; any other value shows the outline icon.
    boolean isAddressType = favorite.status == 1;
    if (!isAddressType) {
      imgResId = R.drawable.ic_collect;
    }
    else {
      imgResId = R.drawable.ic_collected;
    }

    MarginImageSpan span = new MarginImageSpan(mContext, imgResId, 3, 10, 10);
    builder.setSpan(span, addrName.length(), addrName.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        if (mListener != null) {
          CarMapNaviMainActivity activity = (CarMapNaviMainActivity) mListener;
          // The favorite saved is the activity's own pendingFavorite, not the favorite passed to
          // setCarText. The cast fails if the listener is not the main map activity.
          activity.saveFavoriteAddress(activity.pendingFavorite);
        }
      }
    };
    builder.setSpan(clickableSpan,addrName.length(), addrName.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // This view is null after unbind, so the text is built but not shown.
    if (mTvCarLocationCar != null) {
      mTvCarLocationCar.setText(builder);
      mTvCarLocationCar.setMovementMethod(LinkMovementMethod.getInstance());
      mTvCarLocationCar.setHighlightColor(Color.TRANSPARENT);
    }

  }

  public void setOnMapLocationViewOnClickListener(OnMapLocationViewClickListener listener) {
    this.mListener = listener;
  }
}
