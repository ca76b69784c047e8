/*
 * WebChromeClient for CustomWebView that sends load progress and page titles to the WebActivity
 * stored as the view's finishListener. Progress updates the bar and, once it reaches 60, schedules
 * a single ProgressHideTask on the activity's handler.
 */
package app.ui.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syvato.toc.common.activity.WebActivity;

import app.ui.picker.ProgressHideTask;

public class ProgressChromeClient extends WebChromeClient {
    public final CustomWebView webView;

    public ProgressChromeClient(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The first progress callback of any value marks the view as having started reporting
        // progress.
        if (!webView.progressDone) {
            webView.progressDone = true;
        }
        if (webView.finishListener != null) {
            WebActivity activity = (WebActivity) webView.finishListener;
            if (!activity.isDestroyed()) {
                activity.progressBar.setProgress(newProgress);
                // 进度达到60后延迟执行隐藏任务
                if (newProgress >= 60 && !activity.progressHideScheduled) {
                    activity.progressHideScheduled = true;
                    activity.getHandler().postDelayed(new ProgressHideTask(activity), 800L);
                }
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.finishListener != null) {
            WebActivity activity = (WebActivity) webView.finishListener;
            if (!activity.isDestroyed()) {
                // The title is written only while the activity is alive, matching the guard used
                // for the progress bar.
                activity.mTvTitle.setText(title);
            }
        }
    }
}
