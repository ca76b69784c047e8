/*
 * Runs once the requested permission is granted. It opens a PhotoCameraDialog that back or an
 * outside touch can close, and PhotoPickCallback receives the picked media for upload.
 */
package app.usercenter.callback;

import com.syvato.toc.common.dialog.PhotoCameraDialog;
import com.syvato.toc.usercenter.activity.UserInfoActivity;

import app.common.PermissionRequester;

import java.util.Objects;

public final class PhotoDialogCallback implements PermissionRequester.GrantedListener {
    public final UserInfoActivity activity;

    public PhotoDialogCallback(final UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        final UserInfoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final PhotoCameraDialog photoCameraDialog = new PhotoCameraDialog(activity);
        // Cancelable here, unlike the TipDialogs elsewhere that block outside touches.
        photoCameraDialog.dialog.setCancelable(true);
        photoCameraDialog.dialog.setCanceledOnTouchOutside(true);
        photoCameraDialog.resultCallback = new PhotoPickCallback(activity);
        photoCameraDialog.showDialog();
    }
}
