/*
 * Receives a response string and an error code from an operation.
 */
package app.logupload;

public interface UploadCallback {
    void onResult(String response, int errorCode);
}
