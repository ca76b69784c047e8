/*
 * WebViewClient for CustomWebView that leaves request handling to the defaults and reacts to page
 * completion and errors. When the page finishes, it hides the owning WebActivity's progress bar,
 * reached through the view's finishListener. Every SSL error aborts the load.
 */
package app.ui.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvato.toc.common.activity.WebActivity;

public class PageClient extends WebViewClient {
    public final CustomWebView webView;

    public PageClient(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // 延迟任务，目前不做处理
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);

        // finishListener must be a WebActivity, because it is cast to one; the isDestroyed check
        // keeps the progress bar of a torn-down activity untouched.
        if (webView.finishListener != null) {
            WebActivity activity = (WebActivity) webView.finishListener;
            if (!activity.isDestroyed()) {
                activity.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webView.finishListener != null) {
            WebActivity activity = (WebActivity) webView.finishListener;
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (webView.finishListener != null) {
            int statusCode = errorResponse.getStatusCode();
            String reason = errorResponse.getReasonPhrase();
            WebActivity activity = (WebActivity) webView.finishListener;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The connection is cancelled for every certificate error, and super is not called, so
        // such pages never load.
        handler.cancel();
    }
}
