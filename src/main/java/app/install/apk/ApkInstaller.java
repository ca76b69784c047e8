package app.install.apk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.common.AppLogger;

/**
 * Hands a downloaded upgrade package to the system's package installer.
 */
public class ApkInstaller {

    public static final String TAG = ApkInstaller.class.getSimpleName();

    public static void install(Context context, File apkFile) {
        AppLogger.logWithCaller(1, TAG, "install : " + apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when the context is not an activity, and the installer runs as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From N on, a file: URI may not leave the app, so the file goes out through the app's
        // FileProvider with read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for this package: the package
            // name plus ".fileprovider".
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // This MIME type is what routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
