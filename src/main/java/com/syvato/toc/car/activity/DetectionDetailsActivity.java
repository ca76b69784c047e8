/*
 * Shows a static details page for the one detection item passed in the intent. There is no
 * presenter and no data loading, so all the work happens in parseIntent and initView.
 */
package com.syvato.toc.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvato.toc.car.R;
import com.syvato.toc.car.bean.IntelligentDetectionBean;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import app.car.listener.DetectionDetailsBackClickListener;

/**
 * The details of one detection item of a health check: what was checked, its level, the warning
 * and the fault code. The item comes in the intent under "detection_details".
 */
public class DetectionDetailsActivity extends BaseActivity {

    public IntelligentDetectionBean detection;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detection_details;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        // This is null when the extra is absent. In that case initView stops after setting the
        // back button and the title.
        detection = getIntent().getParcelableExtra("detection_details");
    }

    @Override
    public void initView() {
        // The back button and the title are set before the null check, so the page can still be
        // left when no item came in.
        findViewById(R.id.v_back).setOnClickListener(new DetectionDetailsBackClickListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.detectionDetails);
        if (detection == null) {
            return;
        }
        ((TextView) findViewById(R.id.detection_details_desc)).setText(detection.desc);
        ((TextView) findViewById(R.id.detection_details_level)).setText(detection.level == null ? "" : detection.getLevelDesc());
        ((TextView) findViewById(R.id.detection_details_warning)).setText(detection.warning);
        ((TextView) findViewById(R.id.detection_details_code)).setText(getString(R.string.vehicle_health_detection_result_code) + detection.mCode);
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter, because the page makes no requests and shows only what the intent carried.
        return null;
    }

    @Override
    public void onSingleClick(View view) {
    }
}
