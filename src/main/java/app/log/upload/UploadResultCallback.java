/*
 * Observer for the upload response that forwards every outcome to LogUploader.onUploadFinished,
 * passing its stored view reference, log file and holder and logging under LogUploader's tag.
 */
package app.log.upload;

import app.base.ResultObserver;
import app.common.AppLogger;

import com.syvato.toc.common.bean.UploadBean;

import java.io.File;
import java.lang.ref.WeakReference;

public final class UploadResultCallback extends ResultObserver<UploadBean> {

    public final WeakReference reference;
    public final File file;
    public final UploadHolder holder;

    public UploadResultCallback(WeakReference reference, File file, UploadHolder holder) {
        this.reference = reference;
        this.file = file;
        this.holder = holder;
    }

    /**
     * A response counts as successful only when its code is 200; any other code is reported as
     * false.
     */
    @Override
    public void onSuccess(UploadBean messageBean) {
        AppLogger.log(4, LogUploader.logTag, "onSuccess data = " + messageBean);
        LogUploader.onUploadFinished(reference, messageBean.getCode() == 200, file, holder);
    }

    @Override
    public void onFailure(int code, String msg) {
        AppLogger.log(3, LogUploader.logTag, "onFailure code = " + code + ", msg = " + msg);
        LogUploader.onUploadFinished(reference, false, file, holder);
    }
}
