/*
 * Back button handler for the web screen: it finishes the activity when the page is the fixed
 * error URL or has no history, and otherwise moves the WebView back one page.
 */
package app.web;

import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.common.activity.WebActivity;

public final class WebBackClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.equals("http://www.vendor.example/error",activity.mWebView.getUrl())
                ||!activity.mWebView.canGoBack()){
            activity.finish();
        }else {
            activity.mWebView.goBack();
        }
    }
}
