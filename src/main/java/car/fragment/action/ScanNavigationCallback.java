/*
 * Once permission is granted, starts the scan screen by class name. It uses activity to resolve
 * the package and context to launch, so the activity class is never referenced directly.
 */
package car.fragment.action;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.common.PermissionRequester;

/**
 * 扫一扫页面跳转授权回调
 */
public final class ScanNavigationCallback implements PermissionRequester.GrantedListener {
    public final android.content.Context context;
    public final FragmentActivity activity;

    public ScanNavigationCallback(android.content.Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        context.startActivity(new Intent().setClassName(activity, "com.syvato.toc.car.activity.ScanActivity"));
    }
}
