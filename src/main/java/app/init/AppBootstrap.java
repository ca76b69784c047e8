/*
 * Implements ApplicationInitializer with an initialize step that does nothing with the Application
 * it receives.
 */
package app.init;

import android.app.Application;

import app.login.ApplicationInitializer;

public class AppBootstrap implements ApplicationInitializer {
    public static AppBootstrap instance;

    @Override
    public void initialize(Application app) {
    }
}
