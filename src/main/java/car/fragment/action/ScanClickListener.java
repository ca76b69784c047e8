/*
 * Scan button: asks CarFragmentUtils to request camera permissions for the fragment's activity,
 * then reports the VehicleBinding_Scan_VehicleTab event. The event is reported whatever the
 * permission outcome.
 */
package car.fragment.action;

import app.common.CommonUtils;
import android.view.View;

import app.main.core.car.CarFragmentUtils;
import com.syvato.toc.car.fragment.CarFragment;

/**
 * 扫描按钮点击监听
 */
public final class ScanClickListener implements View.OnClickListener {
    public final CarFragment fragment;

    public ScanClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CarFragment f = fragment;
        CarFragmentUtils.requestCameraPermissions(f.getContext(), f.activity);
        CommonUtils.reportEvent(f.getContext(), "VehicleBinding", "VehicleBinding_Scan_VehicleTab", "ON");
    }
}
