/*
 * Binds the car details screen's views to fields of a CarInfoDetailsActivity and later releases
 * them. The constructor looks each view up by id in the given root view, casts it to the field's
 * type where needed, and writes it straight into the activity's public fields. unbind() nulls
 * those same fields and drops the held activity. The constructor must run once the layout is in
 * place, and unbind() may follow it only once.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.car.R;
import com.syvato.toc.car.utils.CompatibleScrollView;

/**
 * Butterknife 生成的视图绑定类，
 */
public class CarInfoDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields this binding fills; set in the constructor and cleared by unbind(),
     * which treats a null value here as a sign that it already ran.
     */
    public CarInfoDetailsActivity target;

    public CarInfoDetailsActivity_ViewBinding(CarInfoDetailsActivity activity, View source) {
        // Stored before any lookup so unbind() can reach the activity; if a lookup below throws,
        // the constructor fails and no binding object is returned to the caller.
        this.target = activity;

        // Butterknife's findRequiredView throws IllegalStateException, naming the field in its
        // message, when the id is absent from source, so a layout missing any of these views fails
        // at bind time rather than later with a NullPointerException. The status bar and title
        // container are kept as plain View with no cast.
        activity.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        activity.mCommonTitleView = Utils.findRequiredView(source, R.id.common_title_view, "field 'mCommonTitleView'");
        // castView checks the found view against the expected class and throws
        // IllegalStateException on a mismatch, for example if tv_title were declared as an
        // ImageView in the layout.
        activity.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"),
            R.id.tv_title, "field 'mTvTitle'", TextView.class);
        activity.mIvRight = Utils.castView(Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight'"),
            R.id.iv_right, "field 'mIvRight'", ImageView.class);
        activity.mIvCarInfoPhoto = Utils.castView(Utils.findRequiredView(source, R.id.iv_car_info_photo,
            "field 'mIvCarInfoPhoto'"), R.id.iv_car_info_photo, "field 'mIvCarInfoPhoto'", ImageView.class);
        activity.mTvCarInfoName = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_info_name, "field 'mTvCarInfoName'"),
                R.id.tv_car_info_name, "field 'mTvCarInfoName'", TextView.class);
        activity.mTvCarInfoLicense = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_info_license, "field 'mTvCarInfoLicense'"),
                R.id.tv_car_info_license, "field 'mTvCarInfoLicense'", TextView.class);
        TextView view = Utils.castView(Utils.findRequiredView(source, R.id.tv_use_relatives, "field 'mTvUseRelatives'"),
                R.id.tv_use_relatives, "field 'mTvUseRelatives'", TextView.class);
        // The layout must declare an androidx RecyclerView, or a subclass of it, under
        // rc_use_list, or castView throws here.
        activity.mRcUseList = Utils.castView(Utils.findRequiredView(source, R.id.rc_use_list,
            "field 'mRcUseList'"), R.id.rc_use_list, "field 'mRcUseList'", RecyclerView.class);
        activity.mLlUseRelatives = Utils.castView(Utils.findRequiredView(source, R.id.ll_use_relatives, "field 'mLlUseRelatives'"),
                R.id.ll_use_relatives, "field 'mLlUseRelatives'", LinearLayout.class);
        activity.mTvCarNickname = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_nickname, "field 'mTvCarNickname'"),
                R.id.tv_car_nickname, "field 'mTvCarNickname'", TextView.class);
        activity.mLlCarInfoCarNickname = Utils.castView(Utils.findRequiredView(source, R.id
            .ll_car_info_car_nickname, "field 'mLlCarInfoCarNickname'"), R.id.ll_car_info_car_nickname,
            "field 'mLlCarInfoCarNickname'", LinearLayout.class);
        activity.mTvCarInfoNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_info_number, "field 'mTvCarInfoNumber'"),
                R.id.tv_car_info_number, "field 'mTvCarInfoNumber'", TextView.class);
        activity.mLlCarInfoCarNumber = Utils.castView(Utils.findRequiredView(source, R.id.ll_car_info_car_number, "field 'mLlCarInfoCarNumber'"),
                R.id.ll_car_info_car_number, "field 'mLlCarInfoCarNumber'", LinearLayout.class);
        activity.mTvCarInfoEmergencyContact = Utils.castView(Utils.findRequiredView(source, R.id
            .tv_car_info_emergency_contact, "field 'mTvCarInfoEmergencyContact'"), R.id
            .tv_car_info_emergency_contact, "field 'mTvCarInfoEmergencyContact'", TextView.class);
        activity.mLlCarInfoEmergencyContact = Utils.castView(Utils.findRequiredView(source, R.id.ll_car_info_emergency_contact,
                "field 'mLlCarInfoEmergencyContact'"),
                R.id.ll_car_info_emergency_contact, "field 'mLlCarInfoEmergencyContact'", LinearLayout.class);
        activity.mTvCarInfoColor = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_info_color, "field 'mTvCarInfoColor'"),
                R.id.tv_car_info_color, "field 'mTvCarInfoColor'", TextView.class);
        // Both buttons are only looked up; this binding attaches no click listeners, unlike the
        // disclaimer binding, which wires its clicks itself.
        activity.mBtActivation = Utils.castView(Utils.findRequiredView(source, R.id.bt_activation, "field 'mBtActivation'"),
                R.id.bt_activation, "field 'mBtActivation'", Button.class);
        activity.mBtUnbind = Utils.castView(Utils.findRequiredView(source, R.id.bt_unbind,
            "field 'mBtUnbind'"), R.id.bt_unbind, "field 'mBtUnbind'", Button.class);
        // The four card containers are typed as androidx CardView, so the layout has to use that
        // class for each of these ids.
        activity.mCvCarInfoRelatives = Utils.castView(Utils.findRequiredView(source, R.id.cv_car_info_relatives,
            "field 'mCvCarInfoRelatives'"), R.id.cv_car_info_relatives, "field 'mCvCarInfoRelatives'", CardView.class);
        activity.mCvCarBaseInfo = Utils.castView(Utils.findRequiredView(source, R.id.cv_car_base_info,
            "field 'mCvCarBaseInfo'"), R.id.cv_car_base_info, "field 'mCvCarBaseInfo'", CardView.class);
        activity.mCvCarFlow = Utils.castView(Utils.findRequiredView(source, R.id.cv_car_flow,
            "field 'mCvCarFlow'"), R.id.cv_car_flow, "field 'mCvCarFlow'", CardView.class);
        activity.mTvFlowNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_flowNum,
            "field 'mTvFlowNum'"), R.id.tv_flowNum, "field 'mTvFlowNum'", TextView.class);
        activity.mCvCarSettingSafetyCode = Utils.castView(Utils.findRequiredView(source, R.id.cv_car_setting_safety_code,
            "field 'mCvCarSettingSafetyCode'"), R.id.cv_car_setting_safety_code, "field 'mCvCarSettingSafetyCode'", CardView.class);
        activity.mLlSelfLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_self_layout, "field 'mLlSelfLayout'"),
                R.id.ll_self_layout, "field 'mLlSelfLayout'", LinearLayout.class);
        activity.mLlRelativeLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_relative_layout, "field 'mLlRelativeLayout'"),
                R.id.ll_relative_layout, "field 'mLlRelativeLayout'", LinearLayout.class);
        // The placeholder is kept as a plain View, so any view type under this id passes.
        activity.mViewPlaceholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'mViewPlaceholder'");
        activity.mTvOwnerNickname = Utils.castView(Utils.findRequiredView(source, R.id.tv_owner_nickname, "field 'mTvOwnerNickname'"),
                R.id.tv_owner_nickname, "field 'mTvOwnerNickname'", TextView.class);
        activity.mTvCarInfoGrantTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_info_grant_time, "field 'mTvCarInfoGrantTime'"),
                R.id.tv_car_info_grant_time, "field 'mTvCarInfoGrantTime'", TextView.class);
        activity.mTvCarBuyTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_buy_time, "field 'mTvCarBuyTime'"),
            R.id.tv_car_buy_time, "field 'mTvCarBuyTime'", TextView.class);
        activity.mTvCarFrameNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_frame_number, "field 'mTvCarFrameNumber'"),
            R.id.tv_car_frame_number, "field 'mTvCarFrameNumber'", TextView.class);
        activity.mTvCarInfoElectricSn = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_info_electric_sn, "field 'mTvCarInfoElectricSn'"),
                R.id.tv_car_info_electric_sn, "field 'mTvCarInfoElectricSn'", TextView.class);
        // The scroll container is cast to the app's CompatibleScrollView; a stock ScrollView under
        // this id would fail the cast.
        activity.mCarInfoScrollView = Utils.castView(Utils.findRequiredView(source, R.id.car_info_scroll_view, "field 'mCarInfoScrollView'"),
                R.id.car_info_scroll_view, "field 'mCarInfoScrollView'", CompatibleScrollView.class);

        // The verified-status views are bound last; like every lookup above, both ids must exist
        // in the layout.
        activity.llVerifiedContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.ll_verified_container, "field 'llVerifiedContainer'"),
                R.id.ll_verified_container,
                "field 'llVerifiedContainer'",
                LinearLayout.class
        );
        activity.tvVerified = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_verified, "field 'tvVerified'"),
                R.id.tv_verified,
                "field 'tvVerified'",
                TextView.class
        );
    }

    /**
     * unbind() is one-shot: the first call clears target and the fields, and a second call finds
     * target null and throws.
     */
    @Override
    public void unbind() {
        // Read into a local first so the activity's fields can still be nulled after target itself
        // is set to null.
        CarInfoDetailsActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields; the lines below only drop references and leave
            // the views themselves in the layout.
            this.target = null;
            // Each field the constructor assigned is nulled here so the activity stops holding its
            // views after unbind.
            activity.mStatusBarView = null;
            activity.mCommonTitleView = null;
            activity.mTvTitle = null;
            activity.mIvRight = null;
            activity.mIvCarInfoPhoto = null;
            activity.mTvCarInfoName = null;
            activity.mTvCarInfoLicense = null;
            activity.mRcUseList = null;
            activity.mLlUseRelatives = null;
            activity.mTvCarNickname = null;
            activity.mLlCarInfoCarNickname = null;
            activity.mTvCarInfoNumber = null;
            activity.mLlCarInfoCarNumber = null;
            activity.mTvCarInfoEmergencyContact = null;
            activity.mLlCarInfoEmergencyContact = null;
            activity.mTvCarInfoColor = null;
            activity.mBtActivation = null;
            activity.mBtUnbind = null;
            activity.mCvCarInfoRelatives = null;
            activity.mCvCarBaseInfo = null;
            activity.mCvCarFlow = null;
            activity.mTvFlowNum = null;
            activity.mCvCarSettingSafetyCode = null;
            activity.mLlSelfLayout = null;
            activity.mLlRelativeLayout = null;
            activity.mViewPlaceholder = null;
            activity.mTvOwnerNickname = null;
            activity.mTvCarInfoGrantTime = null;
            activity.mTvCarBuyTime = null;
            activity.mTvCarFrameNumber = null;
            activity.mTvCarInfoElectricSn = null;
            // When a view is added to the constructor, add its null assignment here too, or the
            // activity keeps that reference after unbind.
            activity.mCarInfoScrollView = null;
            activity.llVerifiedContainer = null;
            activity.tvVerified = null;
        }
    }
}
