/*
 * ButterKnife binding for the route card. The constructor finds the four child views by id in the
 * source view and assigns them to the target's fields, and unbind reverses this. findRequiredView
 * and castView throw an exception that names the field when an id is missing or a view has the
 * wrong type.
 */
package com.syvato.toc.map.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvato.toc.map.R;

import butterknife.internal.Utils;

public class CarMapLocationView_ViewBinding implements Unbinder {
  public CarMapLocationView mTarget;

  public CarMapLocationView_ViewBinding(CarMapLocationView target, View source) {
    mTarget = target;

    target.mTvCarLocationDistance = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_car_location_distance, "field 'mTvCarLocationDistance'"),
        R.id.tv_car_location_distance, "field 'mTvCarLocationDistance'", TextView.class);
    target.mTvCarLocationCurrent = Utils.castView(Utils
        .findRequiredView(source, R.id.tv_car_location_current, "field 'mTvCarLocationCurrent'"), R.id.tv_car_location_current,
        "field 'mTvCarLocationCurrent'", TextView.class);
    target.mTvCarLocationCar = Utils
        .castView(Utils.findRequiredView(source, R.id.tv_car_location_car, "field 'mTvCarLocationCar'"), R.id.tv_car_location_car,
            "field 'mTvCarLocationCar'", TextView.class);
    target.mIvCarLocationNavi = Utils
        .castView(Utils.findRequiredView(source, R.id.iv_car_location_navi, "field 'mIvCarLocationNavi'"), R.id.iv_car_location_navi,
            "field 'mIvCarLocationNavi'", ImageView.class);
  }

  @Override
  public void unbind() {
    // mTarget is cleared before the fields, so a second unbind throws instead of running again.
    CarMapLocationView target = mTarget;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    mTarget = null;

    // Nulling the fields releases the views and makes the card's null checks skip updates after
    // detach.
    target.mTvCarLocationDistance = null;
    target.mTvCarLocationCurrent = null;
    target.mTvCarLocationCar = null;
    target.mIvCarLocationNavi = null;
  }
}
