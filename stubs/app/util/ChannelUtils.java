package app.util;

import android.content.Context;

/**
 * Stand-in for the APK channel reader (Walle, not served): reads the channel an APK build was
 * stamped with; this build carries none, so, as the reader does for an APK without a channel,
 * it gives null.
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        return null;
    }
}
