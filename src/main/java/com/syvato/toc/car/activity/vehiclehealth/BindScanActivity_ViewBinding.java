/*
 * Finds BindScanActivity's views in the source view and assigns its three bound fields, then nulls
 * those fields in unbind. Two more image views, mIvScanImg and mIvScanEdit, are looked up and cast
 * into locals only. The layout must still contain them, or findRequiredView fails, but no
 * reference to them is kept.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import com.syvato.toc.car.R;

import butterknife.internal.Utils;

public class BindScanActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public BindScanActivity target;

    public BindScanActivity_ViewBinding(BindScanActivity target, View source) {
        this.target = target;

        target.scanLayout = Utils.castView(Utils.findRequiredView(source, R.id.sdk_scan_layout, "field 'scanLayout'"), R.id.sdk_scan_layout, "field 'scanLayout'", FrameLayout.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.topbar_title, "field 'mTvTitle'"), R.id.topbar_title, "field 'mTvTitle'", TextView.class);
        // The cast view lives only in this local and is dropped when the constructor returns.
        ImageView scanImgView = Utils.castView(Utils.findRequiredView(source, R.id.mIvScanImg, "field 'mIvScanImg'"), R.id.mIvScanImg, "field 'mIvScanImg'", ImageView.class);
        target.mIvScanFlash = Utils.castView(Utils.findRequiredView(source, R.id.mIvScanFlash, "field 'mIvScanFlash'"), R.id.mIvScanFlash, "field 'mIvScanFlash'", ImageView.class);
        ImageView scanEditView = Utils.castView(Utils.findRequiredView(source, R.id.mIvScanEdit, "field 'mIvScanEdit'"), R.id.mIvScanEdit, "field 'mIvScanEdit'", ImageView.class);

    }

    @Override
    public void unbind() {
        BindScanActivity target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Only the three fields assigned in the constructor are cleared.
        target.scanLayout = null;
        target.mTvTitle = null;
        target.mIvScanFlash = null;

    }
}
