package com.syvato.toc.backend;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts one backend stand-in for every Robolectric run (the tests and the start command) before
 * the Application is created, so that the app's hosts (the "app.host" setting) point at it.
 */
public class TestBackend implements TestEnvironmentLifecyclePlugin {

    private static BackendStandIn standIn;

    @Override
    public void onSetupApplicationState() {
        standIn();
        // RxJava's timers outlive a test: a countdown of a screen that a test finished but never
        // destroyed ticks on, and a tick posted while Robolectric sets up the next test lays out
        // the old screen before the Application exists. Restarting the schedulers ends them.
        Schedulers.shutdown();
        Schedulers.start();
    }

    public static synchronized BackendStandIn standIn() {
        if (standIn == null) {
            standIn = BackendStandIn.startForApp();
        }
        return standIn;
    }
}
