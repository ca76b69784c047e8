package app.login;

import android.app.Application;

/**
 * One step of the app's start, run by app.core.AppInitializer from BaseApplication.onCreate.
 */
public interface ApplicationInitializer {
    /**
     * Receives the Application being started, inside its onCreate.
     */
    void initialize(Application application);
}
