package com.syvato.toc;

import app.common.PermissionRequester;

/**
 * Lets the permission walk show each group's tip in the main screen's float window.
 */
public final class MainActivityCallback implements PermissionRequester.RationaleCallback {

    /**
     * Held so the tips can be shown in this screen's float window.
     */
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
