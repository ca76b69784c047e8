/*
 * A PermissionRequester denial listener that holds a PhotoCameraDialog reference and declares no
 * methods of its own.
 */
package app.ui.dialog;

import com.syvato.toc.common.dialog.PhotoCameraDialog;

import app.common.PermissionRequester;

public final class PhotoCameraWrapper implements PermissionRequester.DeniedListener {

    public PhotoCameraDialog dialog;
}
