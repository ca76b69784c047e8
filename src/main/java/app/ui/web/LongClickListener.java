/*
 * Long-press handler for CustomWebView that reads the hit-test result and never consumes the
 * event.
 */
package app.ui.web;

import android.view.View;
import android.webkit.WebView;

public class LongClickListener implements View.OnLongClickListener {
    public LongClickListener(CustomWebView webView) {
    }

    @Override
    public boolean onLongClick(View v) {
        // The view must be a CustomWebView, or this cast throws ClassCastException.
        WebView.HitTestResult result = ((CustomWebView) v).getHitTestResult();
        if (result == null) return false;

        int type = result.getType();
        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }
        // Every path returns false, so the long press always passes on to the default WebView
        // handling.
        return false;
    }

}
