package app.ui.dialog;

import android.content.DialogInterface;

import com.syvato.toc.common.dialog.PhotoCameraDialog;

import app.common.PermissionRequester;

/**
 * Releases the permission requester when the photo dialog is dismissed, if one exists.
 */
public final class PhotoCameraDismissListener implements DialogInterface.OnDismissListener {

    public final PhotoCameraDialog dialog;

    public PhotoCameraDismissListener(PhotoCameraDialog photoCameraDialog) {
        this.dialog = photoCameraDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PermissionRequester permissionRequester = this.dialog.permissionRequester;
        if (permissionRequester != null) {
            PermissionRequester.dispose(permissionRequester);
        }
    }
}
