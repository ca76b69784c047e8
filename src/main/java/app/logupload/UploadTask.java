/*
 * Carries the date and file path for one upload, plus a next task.
 */
package app.logupload;

public class UploadTask {
    public String date;
    public LogUploadTask next;
    public String filePath;
}
