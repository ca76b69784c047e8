/*
 * Runs once permissions are granted and opens PictureSelector on the top activity, either the
 * camera or the gallery according to the dialog's selectedType. Both paths crop to a square with a
 * draggable frame and compress the images. The gallery path also previews images and lists only
 * JPEG through a shared CacheResourcesCallback. Results go to the dialog's resultCallback when it
 * is set, or otherwise come back as an activity result with request code 188.
 */
package app.ui.dialog;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.syvato.toc.common.dialog.PhotoCameraDialog;

import app.base.ActivityStack;
import app.common.CacheResourcesCallback;
import app.common.ImageEngineProvider;
import app.common.PermissionRequester;

public final class PhotoPickerCallback implements PermissionRequester.GrantedListener {

    public final PhotoCameraDialog dialog;

    public PhotoPickerCallback(PhotoCameraDialog photoCameraDialog) {
        this.dialog = photoCameraDialog;
    }

    @Override
    public void onGranted() {
        PhotoCameraDialog photoCameraDialog = this.dialog;
        // Only the value 101 opens the camera; every other value goes to the gallery below.
        if (photoCameraDialog.selectedType == 101) {
            // setRequestedOrientation(-1) passes -1 to the picker's orientation setting, the same
            // value the gallery path uses.
            PictureSelectionModel isEnableCrop = PictureSelector.create(ActivityStack.getInstance().getTopActivity())
                .openCamera(PictureMimeType.ofImage())
                .setRequestedOrientation(-1)
                .imageEngine(ImageEngineProvider.getEngine())
                .isCompress(true)
                .isEnableCrop(true)
                .isDragFrame(true)
                .withAspectRatio(1, 1)
                .minimumCompressSize(30);

            OnResultCallbackListener resultCallback = photoCameraDialog.resultCallback;
            if (resultCallback != null) {
                isEnableCrop.forResult(resultCallback);
            } else {
                isEnableCrop.forResult(188);
            }
            return;
        }
        // The minimum and maximum selection counts are both 1, so the gallery accepts exactly one
        // image before returning.
        PictureSelectionModel isCamera = PictureSelector.create(ActivityStack.getInstance().getTopActivity())
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .minSelectNum(1)
            .imageSpanCount(4)

            .isCamera(false)

            .isPreviewImage(true)
            .isPreviewEggs(true)
            .synOrAsy(true)
            .isZoomAnim(true)

            .isEnableCrop(true)
            .isDragFrame(true)
            .withAspectRatio(1, 1)
            .imageEngine(ImageEngineProvider.getEngine())
            .setRequestedOrientation(-1);
        // 延迟创建缓存资源回调的单例
        CacheResourcesCallback cacheCallback;
        // The check and the assignment happen under the class lock, so concurrent callers that
        // take this lock cannot create two instances.
        synchronized (CacheResourcesCallback.class) {
            if (CacheResourcesCallback.instance == null) {
                CacheResourcesCallback.instance = new CacheResourcesCallback();
            }
            cacheCallback = CacheResourcesCallback.instance;
        }
        PictureSelectionModel minimumCompressSize = isCamera.loadCacheResourcesCallback(cacheCallback)
            .isCompress(true)
            .minimumCompressSize(30)
            .querySpecifiedFormatSuffix(PictureMimeType.ofJPEG())
            .selectionMode(2);
        OnResultCallbackListener resultCallback2 = photoCameraDialog.resultCallback;
        if (resultCallback2 != null) {

            minimumCompressSize.forResult(resultCallback2);
        } else {
            minimumCompressSize.forResult(188);
        }
    }
}
