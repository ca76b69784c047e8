/*
 * Exposes a test method to page JavaScript through @JavascriptInterface; each call logs the passed
 * string under this class's name.
 */
package app.ui.picker;

import android.webkit.JavascriptInterface;

import app.common.AppLogger;

public class JsBridge {

    public final String tag = JsBridge.class.getName();

    @JavascriptInterface
    public void test(final String data) {
        AppLogger.info(0, tag, data);
    }

}
