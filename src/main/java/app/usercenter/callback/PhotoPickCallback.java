/*
 * Takes the first picked photo, refuses it above 10 MiB, and picks the most processed path that is
 * set. That file is uploaded as a multipart "file" part through UploadService, with
 * StringResultCallback receiving the reply. If the chosen path points to no existing file, a toast
 * and a log line replace the request.
 */
package app.usercenter.callback;

import app.common.CommonUtils;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.syvato.toc.R;
import com.syvato.toc.usercenter.activity.UserInfoActivity;

import app.common.AppLogger;
import app.http.api.HttpManager;
import app.log.callback.StringResultCallback;
import app.log.callback.UserInfoPresenter;

import java.io.File;
import java.util.List;

import app.network.service.UploadService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoPickCallback implements OnResultCallbackListener<LocalMedia> {

    public final UserInfoActivity activity;

    public PhotoPickCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first item is used; the list needs at least one entry.
        LocalMedia mLocalMedia = result.get(0);
        AppLogger.logWithCaller(Log.VERBOSE, UserInfoActivity.TAG, "showCameraDialog_mLocalMedia.getSize() : " + mLocalMedia.getSize());
        // The limit is 1024 * 1024 * 10 = 10,485,760 bytes. A 12,000,000-byte photo gets the size
        // toast and no upload, while a 10,485,760-byte one still goes ahead.
        if (mLocalMedia.getSize() > 1024 * 1024 * 10) {
            activity.showToastById(R.string.upload_file_size_limit);
        } else {
            String mPath = mLocalMedia.getPath();
            String compressPath = mLocalMedia.getCompressPath();
            String cutPath = mLocalMedia.getCutPath();
            String originalPath = mLocalMedia.getOriginalPath();
            String realPath = mLocalMedia.getRealPath();
            String androidQToPath = mLocalMedia.getAndroidQToPath();
            String fileName;
            // Paths are tried as cropped, compressed, Android Q copy, real, then original, and the
            // first non-empty one wins; if none is set, the plain path is used as is.
            if (!TextUtils.isEmpty(cutPath)) {
                fileName = cutPath;
            } else if (!TextUtils.isEmpty(compressPath)) {
                fileName = compressPath;
            } else if (!TextUtils.isEmpty(androidQToPath)) {
                fileName = androidQToPath;
            } else if (!TextUtils.isEmpty(realPath)) {
                fileName = realPath;
            } else if (!TextUtils.isEmpty(originalPath)) {
                fileName = originalPath;
            } else {
                //采用默认路径
                fileName = mPath;
            }
            UserInfoPresenter presenter = (UserInfoPresenter) activity.presenter;
            File mSelectFile = new File(fileName);
            MultipartBody.Part mUploadFileParamBean;
            // A missing file leaves the part null, which the check below turns into a log line
            // with no request.
            if (!mSelectFile.exists()) {
                CommonUtils.showToast(R.string.file_not_exists);
                mUploadFileParamBean = null;
            } else {
                String uploadFileName = mSelectFile.getName();
                // The file's own name becomes the part's file name, for example "IMG_1.jpg" for a
                // path ending in that name.
                RequestBody mTempBodyPart = RequestBody.create(mSelectFile, MediaType.get("multipart/form-data"));
                mUploadFileParamBean = MultipartBody.Part.createFormData("file", uploadFileName, mTempBodyPart);
            }
            if (mUploadFileParamBean == null) {
                AppLogger.logWithCaller(Log.DEBUG, presenter.tag, "UserInfoPresenter uploadFile: mUploadFileParamBean is null ");
            } else {
                presenter.getView2().showLoading("加载中...");
                presenter.subscribe(HttpManager.createService(UploadService.class).uploadFile(mUploadFileParamBean), new StringResultCallback(presenter));
            }
        }
    }

    /**
     * Closing the picker without a choice does nothing.
     */
    @Override
    public void onCancel() {
    }
}
