/*
 * Filters OkHttp logging lines before passing them to AppLogger at level 4 under the tag
 * ApiManager. A line containing any of the listed keywords is logged whole after mask blanks its
 * secrets. A line containing only vin is logged with its access_token value cut short. Every other
 * line is dropped.
 */
package app.http.api;

import app.common.AppLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiLogger implements HttpLoggingInterceptor.Logger {
    public static final ApiLogger INSTANCE = new ApiLogger();

    @Override
    public final void log(String str) {
        if (str.contains("http") || str.contains("status_code") || str.contains("result") || str.contains("error") || str.contains("refresh_token") || str.contains("username") || str.contains("Authorization")) {
            AppLogger.log(4, "ApiManager", mask(str));
            return;
        }
        if (str.contains("vin")) {
            // This runs before the contains check, so with no token indexOf is -1 and the prefix
            // is at most the first 19 characters.
            String shownPrefix = str.substring(0, Math.min(str.length(), str.indexOf("access_token=") + 20));
            if (!str.contains("access_token=")) {
                AppLogger.log(4, "ApiManager", shownPrefix + "...");
                return;
            }
            // Example: for vin=1&access_token=abcdef123456&x=2 the prefix ends at abcdef1, the
            // suffix starts at cdef123456&x=2, and the logged line is
            // vin=1&access_token=abcdef1...&x=2.
            String afterToken = str.substring(str.indexOf("access_token=") + 15);
            if (afterToken.contains("&")) {
                AppLogger.log(4, "ApiManager", shownPrefix + "..." + afterToken.substring(afterToken.indexOf("&")));
                return;
            }
            AppLogger.log(4, "ApiManager", shownPrefix + "...");
        }
    }

    /**
     * Case-insensitively replaces password or refresh_token values, quoted or as key=value, up to
     * the next quote or &, and whatever follows Authorization: and an optional Bearer or Basic up
     * to whitespace, with three dots.
     */
    public static String mask(String str) {
        return str.replaceAll("(?i)(\"?(?:password|refresh_token)\"?\\s*[:=]\\s*\"?)[^\"&]+", "$1...")
                .replaceAll("(?i)(Authorization:\\s*(?:Bearer\\s+|Basic\\s+)?)\\S+", "$1...");
    }
}
