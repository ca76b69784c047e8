/*
 * Offers camera, album and cancel choices for picking a photo. bindDialog sets up a permission
 * requester for storage and camera access, makes a PhotoPickerCallback built on this dialog its
 * granted listener, and wires the three choices and the dismiss listener. Choosing camera or album
 * dismisses the dialog and records the choice in selectedType before asking for the permissions.
 */
package com.syvato.toc.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.syvato.toc.R;

import app.ui.dialog.PhotoCameraDismissListener;
import app.ui.dialog.PhotoPickerCallback;
import app.ui.dialog.base.BaseDialog;
import app.common.PermissionRequester;

public class PhotoCameraDialog extends BaseDialog implements View.OnClickListener {

    @BindView(2131297690)
    public TextView mTvPhotoAlbum;
    @BindView(2131297691)
    public TextView mTvPhotoCamera;
    @BindView(2131297692)
    public TextView mTvPhotoCancel;

    public PermissionRequester permissionRequester;

    public OnResultCallbackListener resultCallback;

    /** 101，打开相机；202，打开相册 */
    public int selectedType;

    public PhotoCameraDialog(Context context) {
        super(context);
    }

    @Override
    public void bindDialog(Dialog dialog) {
        permissionRequester = new PermissionRequester();
        // The cast needs the dialog to be built with an Activity context; any other Context type
        // throws ClassCastException here.
        permissionRequester.with((Activity) context,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA},
                dialog.getContext().getString(2131821515));
        permissionRequester.grantedListener = new PhotoPickerCallback(this);

        mTvPhotoCamera.setOnClickListener(this);
        mTvPhotoAlbum.setOnClickListener(this);
        mTvPhotoCancel.setOnClickListener(this);
        this.dialog.setOnDismissListener(new PhotoCameraDismissListener(this));
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }

    @Override
    public void onClick(View v) {

        // Each branch first dismisses the dialog if it is still showing, and cancel stops there.
        if (v.getId() == R.id.tv_photo_cancel) {

            if (dialog != null && dialog.isShowing()) dialog.dismiss();

        } else if (v.getId() == R.id.tv_photo_camera) {

            if (dialog != null && dialog.isShowing()) dialog.dismiss();

            // Set before the permission request, so the choice is already stored when the
            // requester reports back.
            selectedType = 101;
            permissionRequester.requestPermissions();

        } else if (v.getId() == R.id.tv_photo_album) {

            if (dialog != null && dialog.isShowing()) dialog.dismiss();

            selectedType = 202;
            permissionRequester.requestPermissions();

        }
    }

    @Override
    public int getLayoutResId() {
        return 2131493004;
    }

    @Override
    public int getThemeResId() {
        return 2131886082;
    }
}
