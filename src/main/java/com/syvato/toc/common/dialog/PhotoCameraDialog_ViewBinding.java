/*
 * Binds the three choice labels of a PhotoCameraDialog from its layout and later lets them go.
 * Each lookup throws if the id is absent under source or the view is not a TextView, so bindDialog
 * can use the fields without null checks. unbind nulls the target and then the three fields, and a
 * second unbind throws IllegalStateException.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PhotoCameraDialog_ViewBinding implements Unbinder {
    public PhotoCameraDialog target;

    public PhotoCameraDialog_ViewBinding(PhotoCameraDialog target, View source) {
        this.target = target;

        target.mTvPhotoAlbum = Utils.castView(Utils.findRequiredView(source, 2131297690,
                "field 'mTvPhotoAlbum'"), 2131297690, "field 'mTvPhotoAlbum'", TextView.class);
        target.mTvPhotoCamera = Utils.castView(Utils.findRequiredView(source, 2131297691,
                "field 'mTvPhotoCamera'"), 2131297691, "field 'mTvPhotoCamera'", TextView.class);
        target.mTvPhotoCancel = Utils.castView(Utils.findRequiredView(source, 2131297692,
                "field 'mTvPhotoCancel'"), 2131297692, "field 'mTvPhotoCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoCameraDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvPhotoAlbum = null;
        target.mTvPhotoCamera = null;
        target.mTvPhotoCancel = null;
    }
}
