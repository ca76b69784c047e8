/*
 * Connects a RecommendFragment's view fields to views under a source view and disconnects them on
 * unbind. The constructor resolves sixteen required ids. Fourteen of them land in the fragment's
 * fields. The other two, the store container and the rv_more list, are only checked and kept in
 * locals. Every lookup goes through findRequiredView and castView, so a missing id or a wrong view
 * type fails the whole binding at construction, naming the field in the error.
 */
package com.syvato.toc.car.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.car.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    public RecommendFragment target;

    /**
     * Fields are written in the order below. If one lookup throws, the fields set before it stay
     * assigned and the later ones stay null.
     */
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        View view;
        // The store container must exist as a ConstraintLayout, even though it is held only in a
        // local and never reaches the fragment.
        view = Utils.findRequiredView(source, R.id.cl_store_container, "field 'cl_store_container'");
        ConstraintLayout storeContainer = Utils.castView(view, R.id.cl_store_container, "field 'cl_store_container'", ConstraintLayout.class);
        target.tv_store_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_store_title, "field 'tv_store_title'"), R.id.tv_store_title, "field 'tv_store_title'", TextView.class);
        // rv_community must be a RecyclerView, because the fragment's initArguments gives it a
        // layout manager, a divider decoration and an adapter.
        target.rv_community = Utils.castView(Utils.findRequiredView(source, R.id.rv_community, "field 'rv_community'"), R.id.rv_community, "field 'rv_community'", RecyclerView.class);
        // rv_more is likewise required and type-checked but not stored.
        RecyclerView moreList = Utils.castView(Utils.findRequiredView(source, R.id.rv_more, "field 'rv_more'"), R.id.rv_more, "field 'rv_more'", RecyclerView.class);
        target.tv_feed_back_now = Utils.castView(Utils.findRequiredView(source, R.id.tv_feed_back_now, "field 'tv_feed_back_now'"), R.id.tv_feed_back_now, "field 'tv_feed_back_now'", TextView.class);
        target.iv_shop_photo = Utils.castView(Utils.findRequiredView(source, R.id.iv_shop_photo, "field 'iv_shop_photo'"), R.id.iv_shop_photo, "field 'iv_shop_photo'", ImageView.class);
        target.iv_navi_recommend = Utils.castView(Utils.findRequiredView(source, R.id.iv_navi_recommend, "field 'iv_navi_recommend'"), R.id.iv_navi_recommend, "field 'iv_navi_recommend'", ImageView.class);
        target.iv_shop_address_recommend = Utils.castView(Utils.findRequiredView(source, R.id.iv_shop_address_recommend, "field 'iv_shop_address_recommend'"), R.id.iv_shop_address_recommend, "field 'iv_shop_address_recommend'", ImageView.class);
        target.tv_community_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_community_title, "field 'tv_community_title'"), R.id.tv_community_title, "field 'tv_community_title'", TextView.class);
        target.tv_shop_name_recommend = Utils.castView(Utils.findRequiredView(source, R.id.tv_shop_name_recommend, "field 'tv_shop_name_recommend'"), R.id.tv_shop_name_recommend, "field 'tv_shop_name_recommend'", TextView.class);
        target.tv_shop_address_recommend = Utils.castView(Utils.findRequiredView(source, R.id.tv_shop_address_recommend, "field 'tv_shop_address_recommend'"), R.id.tv_shop_address_recommend, "field 'tv_shop_address_recommend'", TextView.class);
        target.tv_shop_weekday_recommend = Utils.castView(Utils.findRequiredView(source, R.id.tv_shop_weekday_recommend, "field 'tv_shop_weekday_recommend'"), R.id.tv_shop_weekday_recommend, "field 'tv_shop_weekday_recommend'", TextView.class);
        target.tv_navi_distance = Utils.castView(Utils.findRequiredView(source, R.id.tv_navi_distance, "field 'tv_navi_distance'"), R.id.tv_navi_distance, "field 'tv_navi_distance'", TextView.class);
        // tv_shop_phone serves as both the phone display and the source of the number the dial
        // dialog receives.
        target.tv_shop_phone = Utils.castView(Utils.findRequiredView(source, R.id.tv_shop_phone, "field 'tv_shop_phone'"), R.id.tv_shop_phone, "field 'tv_shop_phone'", TextView.class);
        // tv_change_address and tv_null_store_hint make up the empty-store prompt that
        // showDealerStore toggles against the store details.
        target.tv_change_address = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_address, "field 'tv_change_address'"), R.id.tv_change_address, "field 'tv_change_address'", TextView.class);
        target.tv_null_store_hint = Utils.castView(Utils.findRequiredView(source, R.id.tv_null_store_hint, "field 'tv_null_store_hint'"), R.id.tv_null_store_hint, "field 'tv_null_store_hint'", TextView.class);


    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of nulling the fields again.
        // All fourteen bound fields are then set to null, so the fragment no longer refers to the
        // old views.
        RecommendFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_store_title = null;
        target.rv_community = null;
        target.tv_feed_back_now = null;
        target.iv_shop_photo = null;
        target.iv_navi_recommend = null;
        target.iv_shop_address_recommend = null;
        target.tv_community_title = null;
        target.tv_shop_name_recommend = null;
        target.tv_shop_address_recommend = null;
        target.tv_shop_weekday_recommend = null;
        target.tv_navi_distance = null;
        target.tv_shop_phone = null;
        target.tv_change_address = null;
        target.tv_null_store_hint = null;
    }
}
