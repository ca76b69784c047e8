package app.ui.dialog;

import android.content.DialogInterface;

import com.syvato.toc.common.dialog.PhotoCameraDialog;

import app.common.PermissionRequester;

/**
 * Releases the permission requester's tip dialog when the photo dialog is dismissed, if one exists;
 * its request goes on, as the album or camera is asked for just after the dismissal.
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
            permissionRequester.dismissDialog();
        }
    }
}
