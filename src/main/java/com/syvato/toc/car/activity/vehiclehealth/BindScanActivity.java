/*
 * Full-screen QR and DataMatrix scanner built on the Huawei HMS ScanKit RemoteView. parseIntent
 * sizes a centred 300 dp viewfinder, builds a continuously scanning RemoteView, calls its onCreate
 * and adds it to the layout. initData then attaches the result, flash and light-visibility
 * listeners to that view, so parseIntent has to run first. Each lifecycle callback is forwarded to
 * the RemoteView, and delayed handler tasks are dropped on destroy.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.syvato.toc.car.R;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import car.ui.listener.vehiclehealth.FlashToggleListener;
import car.ui.listener.vehiclehealth.HuaweiLightVisibleListener;
import car.ui.listener.vehiclehealth.ResumeScanTask;
import car.ui.listener.vehiclehealth.ScanBackClickListener;
import car.ui.listener.vehiclehealth.ScanResultCallback;

public class BindScanActivity extends BaseActivity {
    /**
     * Null until parseIntent builds it; every listener setup and lifecycle forward dereferences
     * it.
     */
    public RemoteView remoteView;
    @BindView(R.id.sdk_scan_layout)
    public FrameLayout scanLayout;
    /**
     * Screen size in pixels, read once in parseIntent and used to centre the viewfinder.
     */
    public int screenWidth;
    public int screenHeight;
    @BindView(R.id.topbar_title)
    public TextView mTvTitle;
    @BindView(R.id.mIvScanFlash)
    public ImageView mIvScanFlash;
    public boolean lightTipShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_health_bind_scan;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.vehicle_health_bind_scan);
    }

    @Override
    public void initData() {
        findViewById(R.id.go_back_btn).setOnClickListener(new ScanBackClickListener(BindScanActivity.this));
        mIvScanFlash.setColorFilter(ContextCompat.getColor(this, R.color.vehicle_health_bind_scan_item_text_color));
        mIvScanFlash.setOnClickListener(new FlashToggleListener(BindScanActivity.this));
        // Decoded codes go to ScanResultCallback; because the view scans continuously, it can
        // deliver more than one result.
        remoteView.setOnResultCallback(new ScanResultCallback(this));
        remoteView.setOnLightVisibleCallback(new HuaweiLightVisibleListener(BindScanActivity.this));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // density converts dp to pixels: at density 3 the 300 dp frame becomes 900 px.
        float density = this.getResources().getDisplayMetrics().density;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        Rect rect = new Rect();
        // Set a viewfinder.
        int scanFrameSize = (int) (300 * density);
        // Centres the square frame. On a 1080 x 2340 px screen with a 900 px frame: left = 540 -
        // 450 = 90, right = 990, top = 1170 - 450 = 720, bottom = 1620. An odd frame size loses
        // one pixel to integer division.
        rect.left = screenWidth / 2 - scanFrameSize / 2;
        rect.right = screenWidth / 2 + scanFrameSize / 2;
        rect.top = screenHeight / 2 - scanFrameSize / 2;
        rect.bottom = screenHeight / 2 + scanFrameSize / 2;

        /*
            *  Create the object used for scanning and identification.
        */

        remoteView = new RemoteView.Builder().setContext(this).setContinuouslyScan(true).setBoundingBox(rect).setFormat(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE).build();
        // Subscribe to the onCreate lifecycle to create a scanning view.
        remoteView.onCreate(savedInstanceState);
        // MATCH_PARENT in both directions makes the scan view fill scanLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Add viewfinder to the layout.
        scanLayout.addView(remoteView, params);
        mTvTitle.setTextColor(this.getResources().getColor(R.color.c222222));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 3003 resumes scanning through ResumeScanTask after 2000 ms on the
        // activity handler; onDestroy removes that task if it is still pending.
        if (requestCode == 3003) {
            getHandler().postDelayed(new ResumeScanTask(this), 2000);
        }
        // Pass the result back to the scan view.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 4371) {
            // Only a successful, non-null result for request 4371 is passed on to the RemoteView.
            remoteView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onDestroy() {
        // The RemoteView is destroyed first. The null token then clears every pending callback and
        // message, so a delayed ResumeScanTask cannot reach the destroyed view.
        remoteView.onDestroy();
        getHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle call is forwarded after the super call, so the scan view follows the
        // activity's state.
        remoteView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }
}
