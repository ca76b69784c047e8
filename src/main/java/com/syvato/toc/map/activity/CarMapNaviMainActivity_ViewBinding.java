/*
 * Looks up views of CarMapNaviMainActivity by id in an inflated tree, stores them in the
 * activity's fields, and releases them again in unbind. Typed fields go through findRequiredView
 * followed by castView, while plain View fields take the found view directly. The binder holds the
 * activity as target until unbind, which nulls the fields it lists and refuses to run a second
 * time.
 */
package com.syvato.toc.map.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.syvato.toc.common.widget.ClearEditText;
import com.syvato.toc.common.widget.DrawableHorizontalCenterTextView;

import butterknife.internal.Utils;

import com.syvato.toc.map.R;

public class CarMapNaviMainActivity_ViewBinding implements Unbinder {
    public CarMapNaviMainActivity target;

    public CarMapNaviMainActivity_ViewBinding(CarMapNaviMainActivity target, View source) {
        this.target = target;

        // Each typed lookup has two steps. findRequiredView throws if the id is missing from
        // source, then castView throws if the view is not of the given class; the description
        // string names the field in either error.
        target.mVBack = Utils.castView(Utils.findRequiredView(source, R.id.v_common_title_back, "field 'mVBack'"), R.id.v_common_title_back, "field 'mVBack'", LinearLayout.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_common_title, "field 'mTvTitle'"), R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.castView(Utils.findRequiredView(source, R.id.iv_common_title_right, "field 'mIvRight'"), R.id.iv_common_title_right, "field 'mIvRight'", ImageView.class);
        target.mMapView = Utils.castView(Utils.findRequiredView(source, R.id.frm_main_view, "field 'mMapView'"), R.id.frm_main_view, "field 'mMapView'", MapView.class);
        target.mIvLocation = Utils.castView(Utils.findRequiredView(source, R.id.iv_car_location, "field 'mIvLocation'"), R.id.iv_car_location, "field 'mIvLocation'", ImageView.class);
        target.mIvCar = Utils.castView(Utils.findRequiredView(source, R.id.imv_car_icon, "field 'mIvCar'"), R.id.imv_car_icon, "field 'mIvCar'", ImageView.class);
        // Entries with no cast, such as this one, store whatever View carries the id, so the
        // view's class is not checked.
        target.mViewUp = Utils.findRequiredView(source, R.id.bar_line_up, "field 'mViewUp'");
        target.mIvDown = Utils.castView(Utils.findRequiredView(source, R.id.iv_search_into, "field 'mIvDown'"), R.id.iv_search_into, "field 'mIvDown'", ImageView.class);
        target.mIvDestinationSearch = Utils.castView(Utils.findRequiredView(source, R.id.iv_search_offer, "field 'mIvDestinationSearch'"), R.id.iv_search_offer, "field 'mIvDestinationSearch'", ImageView.class);
        target.mEtCarDestination = Utils.castView(Utils.findRequiredView(source, R.id.et_car_destination, "field 'mEtCarDestination'"), R.id.et_car_destination, "field 'mEtCarDestination'", ClearEditText.class);
        target.mViewLineGuide = Utils.findRequiredView(source, R.id.bar_line_guide, "field 'mViewLineGuide'");
        // castView checks the exact project widget class named here, so a plain TextView placed at
        // this id makes binding fail.
        target.mTvHomeGo = Utils.castView(Utils.findRequiredView(source, R.id.tv_home_go, "field 'mTvHomeGo'"), R.id.tv_home_go, "field 'mTvHomeGo'", DrawableHorizontalCenterTextView.class);
        target.mViewLineMiddleFirst = Utils.findRequiredView(source, R.id.bar_line_guide_middle_first, "field 'mViewLineMiddleFirst'");
        target.mTvCompanyGo = Utils.castView(Utils.findRequiredView(source, R.id.tv_company_go, "field 'mTvCompanyGo'"), R.id.tv_company_go, "field 'mTvCompanyGo'", DrawableHorizontalCenterTextView.class);
        target.mViewLineMiddleSecond = Utils.findRequiredView(source, R.id.bar_line_guide_middle_second, "field 'mViewLineMiddleSecond'");
        target.mTvFavorite = Utils.castView(Utils.findRequiredView(source, R.id.tv_favorite, "field 'mTvFavorite'"), R.id.tv_favorite, "field 'mTvFavorite'", DrawableHorizontalCenterTextView.class);
        target.mViewLineRcvTop = Utils.findRequiredView(source, R.id.bar_line_option, "field 'mViewLineRcvTop'");
        target.mRcvView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_view, "field 'mRcvView'"), R.id.rcv_view, "field 'mRcvView'", RecyclerView.class);
        target.mTvHistoryClear = Utils.castView(Utils.findRequiredView(source, R.id.tv_history_clear, "field 'mTvHistoryClear'"), R.id.tv_history_clear, "field 'mTvHistoryClear'", DrawableHorizontalCenterTextView.class);
        target.mConstraintLayoutBottom = Utils.castView(Utils.findRequiredView(source, R.id.clyt_main_content, "field 'mConstraintLayoutBottom'"), R.id.clyt_main_content, "field 'mConstraintLayoutBottom'", ConstraintLayout.class);
        // These three fields hold ViewStub objects. A ViewStub replaces itself in its parent when
        // inflated, so the fields keep referring to the stubs, not to the inflated content.
        target.mMapDes = Utils.castView(Utils.findRequiredView(source, R.id.stm_search_destination_id, "field 'mMapDes'"), R.id.stm_search_destination_id, "field 'mMapDes'", ViewStub.class);
        target.mMapRoute = Utils.castView(Utils.findRequiredView(source, R.id.stm_search_route_id, "field 'mMapRoute'"), R.id.stm_search_route_id, "field 'mMapRoute'", ViewStub.class);
        target.mMapLocation = Utils.castView(Utils.findRequiredView(source, R.id.stm_map_location_id, "field 'mMapLocation'"), R.id.stm_map_location_id, "field 'mMapLocation'", ViewStub.class);
        target.mLocationIconView = Utils.castView(Utils.findRequiredView(source, R.id.map_location_icon_id, "field 'mLocationIconView'"), R.id.map_location_icon_id, "field 'mLocationIconView'", LinearLayout.class);
        ConstraintLayout mainMapView = Utils.castView(Utils.findRequiredView(source, R.id.frm_main_node, "field 'mMainMapView'"), R.id.frm_main_node, "field 'mMainMapView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CarMapNaviMainActivity target = this.target;
        // Clearing target before the fields makes unbind usable once; a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds these views after unbinding.
        target.mVBack = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mMapView = null;
        target.mIvLocation = null;
        target.mIvCar = null;
        target.mViewUp = null;
        target.mIvDown = null;
        target.mIvDestinationSearch = null;
        target.mEtCarDestination = null;
        target.mTvHomeGo = null;
        target.mTvCompanyGo = null;
        target.mTvFavorite = null;
        target.mViewLineRcvTop = null;
        target.mRcvView = null;
        target.mTvHistoryClear = null;
        target.mConstraintLayoutBottom = null;
        target.mMapDes = null;
        target.mMapRoute = null;
        target.mMapLocation = null;
        target.mLocationIconView = null;
    }
}
