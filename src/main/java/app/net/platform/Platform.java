/*
 * Detects the runtime once, when the class loads, and keeps the result in PLATFORM.
 */
package app.net.platform;

public class Platform {

    public static final Platform PLATFORM = findPlatform();

    private static Platform findPlatform() {
        try {
            // Loading android.os.Build succeeds only on Android; a ClassNotFoundException falls
            // through to the plain Platform.
            Class.forName("android.os.Build");
            return new AndroidPlatform();
        } catch (ClassNotFoundException ignored) {
        }

        return new Platform();
    }

    public static class AndroidPlatform extends Platform {

    }
}
