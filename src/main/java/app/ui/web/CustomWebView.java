/*
 * WebView subclass that configures its own settings and connects its page and progress callbacks.
 * ProgressChromeClient and PageClient each keep a reference to this view and read finishListener
 * and progressDone from it. Both cast finishListener to WebActivity to update the progress bar and
 * title, so any listener passed to setOnFinishFinish must be a WebActivity.
 */
package app.ui.web;

import com.syvato.toc.common.activity.WebActivity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public static final int DEFAULT_TYPE = VISIBLE;
    public boolean progressDone = false;
    public FinishListener finishListener;

    public CustomWebView(Context context) {
        super(context, null);
        // The clients are installed before settings are applied, and each one keeps this view so
        // it can reach finishListener later.
        this.setWebChromeClient(new ProgressChromeClient(this));
        this.setWebViewClient(new PageClient(this));
        final WebSettings settings = getSettings();
        //不支持本地存储
        settings.setDomStorageEnabled(false);
        // js是否可以打开window
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // 字体大小
        settings.setDefaultFontSize(14);
        // 禁止用户缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false); // 隐藏缩放控制条
        // JavaScript is enabled, while DOM storage and script-opened windows stay off.
        settings.setJavaScriptEnabled(true);
        // 水平滚动条不可见
        setHorizontalScrollBarEnabled(false);


        // The long-click handler casts the clicked view back to CustomWebView, so it only works
        // attached to this class.
        setOnLongClickListener(new LongClickListener(this));
    }

    // 监听页面加载完毕
    public interface FinishListener {
    }

    /**
     * FinishListener declares no methods; the clients use the stored object only by casting it to
     * WebActivity.
     */
    public void setOnFinishFinish(FinishListener listener) {
        this.finishListener = listener;
    }

    // 监听内容滚动
    public interface ScrollListener {
        void onScrolled(int x, int y, int oldx, int oldy);
    }

    public ScrollListener scrollListener;

    public void setOnScrollChangedCallback(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The scroll listener is called after the view's own scroll handling and receives the same
        // four coordinates unchanged.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(x, y, oldx, oldy);
        }
    }

    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }
}
