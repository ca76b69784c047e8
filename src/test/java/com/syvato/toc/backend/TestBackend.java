package com.syvato.toc.backend;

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
    }

    public static synchronized BackendStandIn standIn() {
        if (standIn == null) {
            standIn = BackendStandIn.startForApp();
        }
        return standIn;
    }
}
