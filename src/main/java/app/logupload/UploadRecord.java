/*
 * Holds a log file's upload state, size, modification time and retries.
 */
package app.logupload;

public class UploadRecord {
    public String fileName;
    public boolean uploaded;
    public long fileSize;
    public long lastModified;
    public int retryCount;
    public String message = "";
}
