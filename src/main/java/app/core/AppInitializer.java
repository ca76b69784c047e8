/*
 * Gathers three initializers, the session manager, the Bluetooth support initializer and the app
 * bootstrap, and runs them in that order against the application. Singletons held in static
 * instance fields are created here if no one created them earlier.
 */
package app.core;

import android.app.Application;

import app.init.AppBootstrap;
import app.login.ApplicationInitializer;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class AppInitializer implements ApplicationInitializer {

    public final List<ApplicationInitializer> initializers = new ArrayList<>();

    public AppInitializer() {
        initializers.add(SessionManager.getInstance());
        // The new object is stored back into the static field, so later readers of that field get
        // this same object.
        if (bluetooth.support.AppInitializer.instance == null) {
            bluetooth.support.AppInitializer.instance = new bluetooth.support.AppInitializer();
        }
        initializers.add(bluetooth.support.AppInitializer.instance);
        if (AppBootstrap.instance == null) {
            AppBootstrap.instance = new AppBootstrap();
        }
        initializers.add(AppBootstrap.instance);
    }

    @Override
    public void initialize(Application app) {
        // Runs in list order; an exception from one initializer stops the ones after it.
        for (ApplicationInitializer initializer : initializers) {
            initializer.initialize(app);
        }
    }
}
