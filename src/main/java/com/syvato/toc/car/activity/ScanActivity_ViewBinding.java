/*
 * Connects ScanActivity's annotated view fields to views under a layout root and later detaches
 * them. The constructor finds each view by id, checks its type and assigns it; unbind clears those
 * fields and the stored target. The scanner's remoteView is not among these fields.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

public class ScanActivity_ViewBinding implements Unbinder {
    public ScanActivity target;

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing from source, and castView fails if the view
        // is not a FrameLayout, so the layout must supply both.
        target.scanLayout = Utils.castView(Utils.findRequiredView(source, R.id.quinox_scan_frame, "field 'scanLayout'"), R.id.quinox_scan_frame, "field 'scanLayout'", FrameLayout.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_common_title, "field 'mTvTitle'"), R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        target.mIvScanImg = Utils.castView(Utils.findRequiredView(source, R.id.iv_scan_img, "field 'mIvScanImg'"), R.id.iv_scan_img, "field 'mIvScanImg'", ImageView.class);
        target.mIvScanFlash = Utils.castView(Utils.findRequiredView(source, R.id.iv_scan_flash, "field 'mIvScanFlash'"), R.id.iv_scan_flash, "field 'mIvScanFlash'", ImageView.class);
        target.mIvScanEdit = Utils.castView(Utils.findRequiredView(source, R.id.iv_scan_edit, "field 'mIvScanEdit'"), R.id.iv_scan_edit, "field 'mIvScanEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanLayout = null;
        target.mTvTitle = null;
        target.mIvScanImg = null;
        target.mIvScanFlash = null;
        target.mIvScanEdit = null;
    }
}
