/*
 * Binds child views of a CarMapRouteSelectView to its fields. The constructor looks each id up
 * under the given source view and stores the result on the target, and unbind later drops those
 * references. Every lookup goes through Butterknife's Utils, so a missing id or a view of the
 * wrong class throws during construction rather than leaving a null field. The binding holds the
 * target until unbind, which may run once; a second call throws.
 */
package com.syvato.toc.map.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

/**
 * Implements Butterknife's Unbinder so the owner can release the bound views through a single
 * unbind call.
 */
public class CarMapRouteSelectView_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that null as its already-cleared
     * marker.
     */
    public CarMapRouteSelectView target;

    /**
     * source must already contain every id below; the first absent or mistyped id aborts the
     * constructor, leaving the fields assigned before it in place.
     */
    public CarMapRouteSelectView_ViewBinding(CarMapRouteSelectView target, View source) {
        this.target = target;

        // Plain findRequiredView with no castView accepts any View subclass, so only the id's
        // presence is checked; the quoted string only names the field in the exception message.
        target.mViewLocationCurrent = Utils.findRequiredView(source, R.id.car_map_current_location_view, "field 'mViewLocationCurrent'");
        // castView checks the found view against TextView.class and throws with the same
        // description if it is another type.
        target.mTvLocationCurrent = Utils.castView(Utils.findRequiredView(source, R.id.car_map_current_location_tv, "field 'mTvLocationCurrent'"), R.id.car_map_current_location_tv, "field 'mTvLocationCurrent'", TextView.class);
        // Kept in a local, not on the target; the lookup and cast still run, so this id must exist
        // as an ImageView even though no field receives it.
        ImageView ivLocationCurrent = Utils.castView(Utils.findRequiredView(source, R.id.car_map_icon_current_location_iv, "field 'mIvLocationCurrent'"), R.id.car_map_icon_current_location_iv, "field 'mIvLocationCurrent'", ImageView.class);
        target.mViewLocationCarDes = Utils.findRequiredView(source, R.id.car_map_car_location_view, "field 'mViewLocationCarDes'");
        target.mTvLocationCarDes = Utils.castView(Utils.findRequiredView(source, R.id.car_map_car_des_location_tv, "field 'mTvLocationCarDes'"), R.id.car_map_car_des_location_tv, "field 'mTvLocationCarDes'", TextView.class);
        ImageView ivLocationCarDes = Utils.castView(Utils.findRequiredView(source, R.id.car_map_icon_des_location_iv, "field 'mIvLocationCarDes'"), R.id.car_map_icon_des_location_iv, "field 'mIvLocationCarDes'", ImageView.class);
        ImageView ivLocationReset = Utils.castView(Utils.findRequiredView(source, R.id.car_map_icon_reset_location_iv, "field 'mIvLocationReset'"), R.id.car_map_icon_reset_location_iv, "field 'mIvLocationReset'", ImageView.class);
        target.mViewLocationLine = Utils.findRequiredView(source, R.id.car_map_location_line_view, "field 'mViewLocationLine'");
        target.mViewDotTop = Utils.findRequiredView(source, R.id.car_map_dot_top_view, "field 'mViewDotTop'");
        target.mViewDotBottom = Utils.findRequiredView(source, R.id.car_map_dot_bottom_top_view, "field 'mViewDotBottom'");
        target.mTvNaviCar = Utils.castView(Utils.findRequiredView(source, R.id.car_map_navi_car_tv, "field 'mTvNaviCar'"), R.id.car_map_navi_car_tv, "field 'mTvNaviCar'", TextView.class);
        // Same local-only pattern: the Guideline is required and type-checked but not stored.
        Guideline guideline = Utils.castView(Utils.findRequiredView(source, R.id.car_map_cancel_guideline, "field 'mGuideline'"), R.id.car_map_cancel_guideline, "field 'mGuideline'", Guideline.class);
        target.mTvSendCar = Utils.castView(Utils.findRequiredView(source, R.id.car_map_send_car_tv, "field 'mTvSendCar'"), R.id.car_map_send_car_tv, "field 'mTvSendCar'", TextView.class);
        target.mTvRouteRecommendMiles = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_recommended_miles_tv, "field 'mTvRouteRecommendMiles'"), R.id.car_map_route_recommended_miles_tv, "field 'mTvRouteRecommendMiles'", TextView.class);
        target.mTvRouteRecommendTime = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_recommended_time_tv, "field 'mTvRouteRecommendTime'"), R.id.car_map_route_recommended_time_tv, "field 'mTvRouteRecommendTime'", TextView.class);
        target.mTvRouteRecommendTitle = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_recommended_title_tv, "field 'mTvRouteRecommendTitle'"), R.id.car_map_route_recommended_title_tv, "field 'mTvRouteRecommendTitle'", TextView.class);
        // Typed as ConstraintLayout, so replacing this element in the layout with another
        // ViewGroup would throw here.
        target.mConstraintRouteRecommend = Utils.castView(Utils.findRequiredView(source, R.id.car_map_constraint_route_recommended, "field 'mConstraintRouteRecommend'"), R.id.car_map_constraint_route_recommended, "field 'mConstraintRouteRecommend'", ConstraintLayout.class);
        target.mViewLineMiddle = Utils.findRequiredView(source, R.id.car_map_line_middle_view, "field 'mViewLineMiddle'");
        target.mTvRouteSecondMiles = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_second_miles_tv, "field 'mTvRouteSecondMiles'"), R.id.car_map_route_second_miles_tv, "field 'mTvRouteSecondMiles'", TextView.class);
        target.mTvRouteSecondTime = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_second_time_tv, "field 'mTvRouteSecondTime'"), R.id.car_map_route_second_time_tv, "field 'mTvRouteSecondTime'", TextView.class);
        target.mTvRouteSecondTitle = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_second_title_tv, "field 'mTvRouteSecondTitle'"), R.id.car_map_route_second_title_tv, "field 'mTvRouteSecondTitle'", TextView.class);
        target.mConstraintRouteSecond = Utils.castView(Utils.findRequiredView(source, R.id.car_map_constraint_route_second, "field 'mConstraintRouteSecond'"), R.id.car_map_constraint_route_second, "field 'mConstraintRouteSecond'", ConstraintLayout.class);
        // Split form of the same lookup: the raw view is found first, then cast to TextView on the
        // next line; neither result reaches the target.
        View bicycleView = Utils.findRequiredView(source, R.id.car_riding_bicycle_tv, "field 'mTvBicycle'");
        TextView tvBicycle = Utils.castView(bicycleView, R.id.car_riding_bicycle_tv, "field 'mTvBicycle'", TextView.class);
        ConstraintLayout layoutBgBottom = Utils.castView(Utils.findRequiredView(source, R.id.car_map_bottom_cl, "field 'mConstraintLayoutBgBottom'"), R.id.car_map_bottom_cl, "field 'mConstraintLayoutBgBottom'", ConstraintLayout.class);
        ImageView ivLocation = Utils.castView(Utils.findRequiredView(source, R.id.car_map_location_iv, "field 'mIvLocation'"), R.id.car_map_location_iv, "field 'mIvLocation'", ImageView.class);
        target.mViewLineMiddleThird = Utils.findRequiredView(source, R.id.car_map_line_middle_third_view, "field 'mViewLineMiddleThird'");
        target.mTvRouteThirdMiles = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_third_miles_tv, "field 'mTvRouteThirdMiles'"), R.id.car_map_route_third_miles_tv, "field 'mTvRouteThirdMiles'", TextView.class);
        target.mTvRouteThirdTime = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_third_time_tv, "field 'mTvRouteThirdTime'"), R.id.car_map_route_third_time_tv, "field 'mTvRouteThirdTime'", TextView.class);
        target.mTvRouteThirdTitle = Utils.castView(Utils.findRequiredView(source, R.id.car_map_route_third_title_tv, "field 'mTvRouteThirdTitle'"), R.id.car_map_route_third_title_tv, "field 'mTvRouteThirdTitle'", TextView.class);
        target.mConstraintRouteThird = Utils.castView(Utils.findRequiredView(source, R.id.car_map_constraint_route_third, "field 'mConstraintRouteThird'"), R.id.car_map_constraint_route_third, "field 'mConstraintRouteThird'", ConstraintLayout.class);
        target.mConstraintLayoutButton = Utils.castView(Utils.findRequiredView(source, R.id.car_map_bottom_button_cl, "field 'mConstraintLayoutButton'"), R.id.car_map_bottom_button_cl, "field 'mConstraintLayoutButton'", ConstraintLayout.class);
        // These three containers are bound in addition to the mConstraintRoute containers above,
        // and unbind clears both sets.
        target.mRouteRecommend = Utils.castView(Utils.findRequiredView(source, R.id.car_map_riding_recommended, "field 'mRouteRecommend'"), R.id.car_map_riding_recommended, "field 'mRouteRecommend'", ConstraintLayout.class);
        target.mRouteSecond = Utils.castView(Utils.findRequiredView(source, R.id.car_map_riding_second, "field 'mRouteSecond'"), R.id.car_map_riding_second, "field 'mRouteSecond'", ConstraintLayout.class);
        target.mRouteThird = Utils.castView(Utils.findRequiredView(source, R.id.car_map_riding_third, "field 'mRouteThird'"), R.id.car_map_riding_third, "field 'mRouteThird'", ConstraintLayout.class);
    }

    /**
     * Reads the target into a local before clearing the field, so the assignments below still
     * reach the object after this.target is null.
     */
    @Override
    public void unbind() {
        CarMapRouteSelectView target = this.target;
        // Guard for repeated calls: after the first unbind the field is null, so a second call
        // throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the target from holding on to the view hierarchy after
        // unbind.
        target.mTvLocationCurrent = null;
        target.mTvLocationCarDes = null;
        target.mTvNaviCar = null;
        target.mTvSendCar = null;
        target.mTvRouteRecommendMiles = null;
        target.mTvRouteRecommendTime = null;
        target.mTvRouteRecommendTitle = null;
        target.mConstraintRouteRecommend = null;
        target.mViewLineMiddle = null;
        target.mTvRouteSecondMiles = null;
        target.mTvRouteSecondTime = null;
        target.mTvRouteSecondTitle = null;
        target.mConstraintRouteSecond = null;
        target.mViewLineMiddleThird = null;
        target.mTvRouteThirdMiles = null;
        target.mTvRouteThirdTime = null;
        target.mTvRouteThirdTitle = null;
        target.mConstraintRouteThird = null;
        target.mConstraintLayoutButton = null;
        target.mRouteRecommend = null;
        target.mRouteSecond = null;
        target.mRouteThird = null;
    }
}
