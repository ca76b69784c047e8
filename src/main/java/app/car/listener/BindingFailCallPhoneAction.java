/*
 * Runs as the permission requester's granted callback and starts a phone call from
 * BindingFailActivity to the hotline number held in the app's string resources.
 */
package app.car.listener;

import android.content.Intent;
import android.net.Uri;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.BindingFailActivity;

import java.util.Objects;

import app.common.PermissionRequester;

public final class BindingFailCallPhoneAction implements PermissionRequester.GrantedListener {
    public final BindingFailActivity target;

    @Override
    public final void onGranted() {
        BindingFailActivity activity = target;
        String[] permissions = BindingFailActivity.PERMISSIONS;

        // 拨打电话
        Objects.requireNonNull(activity);
        Intent intent = new Intent(Intent.ACTION_CALL);
        // En dashes are stripped from the resource text before the URI is built. For example,
        // "12–34" becomes "tel:1234".
        intent.setData(Uri.parse("tel:" + activity.getString(R.string.common_service_hotline)
                .replace("–", "")));
        activity.startActivity(intent);
    }

    public BindingFailCallPhoneAction(BindingFailActivity activity) {
        target = activity;
    }
}
