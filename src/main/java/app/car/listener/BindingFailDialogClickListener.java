/*
 * On click, builds a PermissionRequester for BindingFailActivity.PERMISSIONS, passes it the app's
 * business name string as appName, and starts the request. Once the permissions are granted, a
 * BindingFailCallPhoneAction for the same activity runs.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.BindingFailActivity;

import java.util.Objects;

import app.common.PermissionRequester;

public final class BindingFailDialogClickListener implements View.OnClickListener {
    public final BindingFailActivity activity;

    @Override
    public final void onClick(View view) {
        BindingFailActivity activity = this.activity;
        Objects.requireNonNull(activity);
        PermissionRequester permissionRequester = new PermissionRequester();
        String[] permissions = BindingFailActivity.PERMISSIONS;
        String string = activity.getString(R.string.common_business_name);
        // All four fields are set before requestPermissions, which is called last. A fresh
        // requester is built on each click, so no requester state carries from one tap to the
        // next.
        permissionRequester.permissions = permissions;
        permissionRequester.activity = activity;
        permissionRequester.appName = string;
        permissionRequester.grantedListener = new BindingFailCallPhoneAction(activity);
        permissionRequester.requestPermissions();
    }

    public BindingFailDialogClickListener(BindingFailActivity activity) {
        this.activity = activity;
    }
}
