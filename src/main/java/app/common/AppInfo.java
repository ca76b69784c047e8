package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvato.toc.common.BaseApplication;

import java.io.File;

/**
 * The installed app's identity (id, version) and its working folders.
 */
public class AppInfo {

    public static final String appId = "com.syvato.toc";

    public static PackageInfo packageInfo() {
        Context context = BaseApplication.appContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is always installed, so this is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /** The version code as text, as the update checks compare it. */
    public static String getVersionCode() {
        return String.valueOf(packageInfo().versionCode);
    }

    /** Compares two version codes as numbers, so "10" comes after "9"; codes that are not numbers in string order. */
    public static int compareVersionCode(String a, String b) {
        try {
            // Both are trimmed first, so " 10" equals "10". For example, "9" against "10" gives a
            // negative result.
            return Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
        } catch (NumberFormatException e) {
            // If either is not a number, both are compared as text, where "10" sorts before "9".
            return a.compareTo(b);
        }
    }

    /** A named folder under the app's external files folder (its files folder where none). */
    public static String getDirPath(String name) {
        Context context = BaseApplication.appContext;
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is not available.
        if (base == null) {
            base = context.getFilesDir();
        }
        // Only builds the path; the folder is not created here.
        return new File(base, name).getAbsolutePath();
    }

    /** The app's cache folder, where the HTTP cache lives. */
    public static String getCacheDirPath() {
        return BaseApplication.appContext.getCacheDir().getAbsolutePath();
    }

    /** The folder upgrade packages are downloaded into. */
    public static String getDownloadDir() {
        return getDirPath("Download");
    }

    /** The app's own data folder (external files folder, its files folder where none). */
    public static String getDataDir() {
        Context context = BaseApplication.appContext;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return base.getAbsolutePath();
    }
}
