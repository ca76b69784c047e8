/*
 * Runs once the scan permissions are granted and opens the car scan activity by class name inside
 * the app's own package.
 */
package usercenter.ui;

import android.content.Intent;

import app.common.PermissionRequester;

import com.syvato.toc.usercenter.fragment.MeFragment;

public final class ScanPermissionCallback implements PermissionRequester.GrantedListener {
    public final MeFragment fragment;

    public ScanPermissionCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGranted() {
        Intent intent = new Intent();
        intent.setClassName(fragment.activity.getPackageName(), "com.syvato.toc.car.activity.ScanActivity");
        fragment.startActivity(intent);
    }
}
