/*
 * Holds a static TAG string and a static instance field.
 */
package app.ui.tipdialog;

public class AppConstants {
    public static final String TAG;
    public static AppConstants instance;

    static {
        TAG = "g";
    }
}
