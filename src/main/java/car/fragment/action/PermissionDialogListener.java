/*
 * On a dialog click, requests camera and external-storage read permission with a rationale string.
 * On a grant, PersonageWebJumpCallback receives the fragment, the dialog and the source text given
 * at construction. A click is ignored while RateLimiter.isThrottled(500) returns true.
 */
package car.fragment.action;

import android.Manifest;
import android.content.DialogInterface;

import app.common.PermissionRequester;
import app.common.RateLimiter;
import com.syvato.toc.car.fragment.CarFragment;

/**
 * 权限申请弹窗点击监听
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final CarFragment fragment;
    public final String source;

    public PermissionDialogListener(CarFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        CarFragment f = fragment;
        String src = source;
        if (!RateLimiter.isThrottled(500)) {
            PermissionRequester requester = new PermissionRequester();
            requester.with(f.requireActivity(), new String[]{
                    //相机
                    Manifest.permission.CAMERA,
                    //本地存储
                    Manifest.permission.READ_EXTERNAL_STORAGE},
                    f.getString(2131821515));
            // The listener is set before requestPermissions so it is in place when a grant is
            // reported. The dialog is not dismissed here; it is handed to the callback.
            requester.grantedListener = new PersonageWebJumpCallback(f, dialog, src);
            requester.requestPermissions();
        }
    }
}
