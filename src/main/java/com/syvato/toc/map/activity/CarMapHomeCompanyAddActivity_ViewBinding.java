/*
 * Binds nine view fields of the address activity from an inflated view tree and later clears them.
 * The constructor looks each id up in source and assigns it with the expected type. unbind nulls
 * the same nine fields after dropping its own reference to the activity.
 */
package com.syvato.toc.map.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.syvato.toc.common.widget.ClearEditText;

import butterknife.internal.Utils;

import com.syvato.toc.map.R;

public class CarMapHomeCompanyAddActivity_ViewBinding implements Unbinder {
    public CarMapHomeCompanyAddActivity target;

    public CarMapHomeCompanyAddActivity_ViewBinding(CarMapHomeCompanyAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is absent or
        // the view has another type. A layout mismatch therefore shows up at bind time rather than
        // as a later null field.
        target.mVBack = Utils.findRequiredViewAsType(source, R.id.v_common_title_back, "field 'mVBack'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        target.mCommonTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_common_title_content, "field 'mCommonTitleContent'", RelativeLayout.class);
        target.mLilStatusBarHeightView = Utils.findRequiredViewAsType(source, R.id.ctl_status_bar_height_view, "field 'mLilStatusBarHeightView'", LinearLayout.class);
        target.mTvFavoriteTitle = Utils.findRequiredViewAsType(source, R.id.tv_favorite_title, "field 'mTvFavoriteTitle'", TextView.class);
        target.mTvFavoriteAddress = Utils.findRequiredViewAsType(source, R.id.tv_favorite_address, "field 'mTvFavoriteAddress'", TextView.class);
        target.mEtFavoriteAddress = Utils.findRequiredViewAsType(source, R.id.et_favorite_address, "field 'mEtFavoriteAddress'", ClearEditText.class);
        target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'mRcvView'", RecyclerView.class);
        target.mTvFavoriteDelete = Utils.findRequiredViewAsType(source, R.id.tv_favorite_delete, "field 'mTvFavoriteDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        CarMapHomeCompanyAddActivity target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVBack = null;
        target.mTvTitle = null;
        target.mCommonTitleContent = null;
        target.mLilStatusBarHeightView = null;
        target.mTvFavoriteTitle = null;
        target.mTvFavoriteAddress = null;
        target.mEtFavoriteAddress = null;
        target.mRcvView = null;
        target.mTvFavoriteDelete = null;
    }
}
