package com.dianping.logan;

import java.io.File;

/**
 * Stand-in for Logan's SendLogRunnable (see {@link Logan}): the task {@link Logan#s} hands a day's
 * log file to. The app keeps the body of Logan's class, with its own upload written into it, as
 * app.logupload.LogUploadTask (the send action it gets, its run and its finish), so this class
 * only adds the library's abstract sendLog over it.
 */
public abstract class SendLogRunnable extends app.logupload.LogUploadTask {

    public abstract void sendLog(File logFile);
}
