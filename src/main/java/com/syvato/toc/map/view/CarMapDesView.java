/*
 * Destination panel that shows a place name followed by an inline favorite icon. Child views are
 * looked up once inflation finishes, and the navigate icon and the description row are wired to
 * external click listeners that receive this view. Callers fill the public name, address, type and
 * favorite fields, then call showNameWithIcon. That method adds a trailing space to the name and
 * places both an image span and a click span on the space. Tapping the icon hands the favorite to
 * the hosting activity, which must be the registered listener.
 */
package com.syvato.toc.map.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.services.core.LatLonPoint;
import com.syvato.toc.map.R;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.common.AppLogger;
import app.car.favorite.CarFavoriteReturnBean;
import app.ui.overlay.MarginImageSpan;
import app.map.ui.DesViewClickListener;
import app.map.ui.NaviClickListener;

public class CarMapDesView extends ConstraintLayout {
  public static final String TAG = CarMapDesView.class.getSimpleName();
  public Context mContext;
  public TextView mTvTitle;
  public TextView mTvAddress;
  public OnMapDesViewClickListener listener;
  public String name;
  public String address;
  public String phone;
  public double longitude;
  public double latitude;
  public int type;

  public LatLonPoint location;
  public CarFavoriteReturnBean favorite;

  public interface OnMapDesViewClickListener {
  }

  /**
   * The two-argument constructor is the one used for XML inflation; views are not available until
   * onFinishInflate.
   */
  public CarMapDesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }

  private void initView() {
    AppLogger.logWithCaller(0, TAG, "initView");

    mTvTitle = findViewById(R.id.tv_car_location_distance);
    mTvAddress = findViewById(R.id.tv_car_location_car);

    ImageView mIvClose = findViewById(R.id.iv_car_location_navi);
    mIvClose.setOnClickListener(new NaviClickListener(this));


    LinearLayout mLayoutDes = findViewById(R.id.layout_des);
    mLayoutDes.setOnClickListener(new DesViewClickListener(this));
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Children exist only once inflation is done, so initView must run here and not in the
    // constructor.
    initView();
  }


  public void setOnMapDesViewClickListener(OnMapDesViewClickListener listener) {
    this.listener = listener;
  }

  public final void showNameWithIcon() {
    // The appended space is the one character that carries the icon and click spans. A null name
    // concatenates fine here but then throws at name.length() below.
    SpannableStringBuilder builder = new SpannableStringBuilder(name+" ");
    //preparing the image

    int imgResId;
    boolean hasAddress = !TextUtils.isEmpty(address);
    boolean isAddressType = type != 0;
    // The filled icon appears only when the address is non-empty and type is non-zero. For
    // example, address "A" with type 0 shows the outline icon.
    if (!hasAddress || !isAddressType) {
      imgResId = R.drawable.ic_collect;
    }
    else {
      imgResId = R.drawable.ic_collected;
    }

    MarginImageSpan span = new MarginImageSpan(mContext, imgResId, 3, 10, 10);
    // The span covers the added space only: for the name "Home" that is index 4 to 5.
    builder.setSpan(span, name.length(), name.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // The listener is cast to the main map activity, so any other listener type throws
        // ClassCastException on tap.
        if (listener != null) {
          ((CarMapNaviMainActivity)listener).saveFavoriteAddress(favorite);
        }
      }
    };
    builder.setSpan(clickableSpan,name.length(), name.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvAddress.setText(builder);
    // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight hides
    // the press color.
    mTvAddress.setMovementMethod(LinkMovementMethod.getInstance());
    mTvAddress.setHighlightColor(Color.TRANSPARENT);
  }

}
