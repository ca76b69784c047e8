/*
 * Starts the scan flow from the Me tab. After the throttle and login check, it asks for camera and
 * external-storage read permissions with an explanatory string. It hands a grant to a callback
 * that opens the scan screen, then reports a vehicle-binding scan event.
 */
package usercenter.ui;

import app.common.CommonUtils;
import android.view.View;

import app.common.PermissionRequester;
import app.common.RateLimiter;

import com.syvato.toc.usercenter.fragment.MeFragment;

/**
 * 扫码操作
 */
public final class ScanClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public ScanClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Same click throttle (scope 500, one second) and login check as the other tab entries.
        if (!RateLimiter.isThrottled(500) && fragment.ensureLoggedIn()) {
            PermissionRequester requester = new PermissionRequester();
            requester.with(fragment.requireActivity(),
                    new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"},
                    fragment.getString(2131821515));
            // The granted listener is set before requestPermissions is called, so a grant reported
            // during the request already has its receiver.
            requester.grantedListener = new ScanPermissionCallback(fragment);
            requester.requestPermissions();
            // The event is reported for every accepted click, whether or not the permissions are
            // granted later.
            CommonUtils.reportEvent(fragment.getContext(), "VehicleBinding", "VehicleBinding_Scan_UserTab", "ON");
        }
    }
}
