package com.syvato.toc.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat base of the app's screens, with a main-thread handler whose callbacks the screen
 * removes when it goes.
 */
public abstract class UI extends AppCompatActivity {

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
