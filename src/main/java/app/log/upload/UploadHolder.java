/*
 * Holds the TaskCanceller whose finishTask onUploadFinished calls once an upload completes.
 */
package app.log.upload;

public final class UploadHolder {

    public final LogUploader.TaskCanceller callback;

    public UploadHolder(LogUploader.TaskCanceller callback) {
        this.callback = callback;
    }
}
