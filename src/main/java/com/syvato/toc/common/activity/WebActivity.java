/*
 * Shows one web page in a WebView under a title bar and follows every link inside that same view.
 * parseIntent picks the URL from the "from" and "intent_params" extras, applies the WebView
 * settings and attaches two clients. One client closes the screen on certain page URLs and sends
 * failed loads to a fixed error page. The other fills the title and answers file-chooser requests.
 * A chooser request stores the page's callback, chooseBelow starts a video capture or an image
 * chooser with a camera option, and onActivityResult answers and clears that callback.
 */
package com.syvato.toc.common.activity;

import app.common.CommonUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.common.R;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.web.WebBackClickListener;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class WebActivity extends BaseActivity {

    @BindView(R.id.v_back)
    public LinearLayout mVBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.wv)
    public WebView mWebView;
    @BindView(R.id.pb_web)
    public ProgressBar progressBar;
    public boolean progressHideScheduled;

    /**
     * File URI that chooseBelow gives the camera as its output; returned to the page when the
     * camera result carries no URI of its own.
     */
    public Uri cameraImageUri;
    /**
     * Callback of the pending file-chooser request; answered with results or null in
     * onActivityResult, then reset to null.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mVBack.setOnClickListener(new WebBackClickListener(this));
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10022 is the video-capture request from chooseBelow. If it was cancelled, or data is
        // null, result is null and the page receives null.
        if (requestCode == 10022) {
            if (filePathCallback != null) {
                Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (result != null) {
                    filePathCallback.onReceiveValue(new Uri[] {result});
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                // Cleared after answering so the next chooser request stores a fresh callback.
                filePathCallback = null;
            }
        } else if (requestCode == 10011) {
            if (filePathCallback != null) {
                AppLogger.i(0, "WebActivity", "返回调用方法--chooseAbove");
                if (RESULT_OK == resultCode) {
                    // Asks the media scanner to index the camera file so it becomes visible to
                    // other apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(cameraImageUri);
                    this.sendBroadcast(intent);
                    if (data != null) {
                        Uri result = data.getData();
                        if (null != result) {
                            Uri[] results = {result};
                            for (int i = 0; i < results.length; i++) {
                                Uri uri = results[i];
                                AppLogger.i(0, "WebActivity", "系统返回URI：" + uri.toString());
                            }
                            filePathCallback.onReceiveValue(results);
                        } else {
                            // A result with data but no URI falls back to the camera file.
                            filePathCallback.onReceiveValue(new Uri[] {cameraImageUri});
                        }
                    } else {
                        AppLogger.i(0, "WebActivity", "自定义结果：" + cameraImageUri.toString());
                        filePathCallback.onReceiveValue(new Uri[] {cameraImageUri});
                    }
                } else {
                    // Any result other than RESULT_OK answers null, telling the page that nothing
                    // was chosen.
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = null;
            } else {
                CommonUtils.showToastText("发生错误");
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void parseIntent(Bundle savedInstanceState) {
        String from = getIntent().getStringExtra("from");
        String intent_params = getIntent().getStringExtra("intent_params");
        // 如果from为空，intent_params不为空，直接跳转
        if (TextUtils.isEmpty(from) && !TextUtils.isEmpty(intent_params)) {
            mWebView.loadUrl(intent_params);
        } else {
            if ("agreement".equals(from)) { // 服务协议:用户协议
                mWebView.loadUrl("https://m.vendor.example/webpages/index.html?type=user_agreement");
            } else if ("private".equals(from)) { // 服务协议:隐私政策
                mWebView.loadUrl("https://m.vendor.example/webpages/index.html?type=privacy");
            } else if ("serviceTerms".equals(from)) { // 服务协议:服务条款
                mWebView.loadUrl("https://m.vendor.example/webpages/index.html?type=index");
            } else {
                mWebView.loadUrl("https://m.vendor.example/webpages/index.html?type=user_agreement");
            }
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setUseWideViewPort(true); // 它的点就是调整到适合 webview 的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启混合模式加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // view.getUrl() is the page's URL, not the resource being loaded, so this check
                // runs for every resource of the page.
                String orginalUrl = view.getUrl();
                AppLogger.i(0, "WebActivity", "onLoadResource:url " + url + " ----- " + orginalUrl);
                if (orginalUrl == null) {
                    return;
                }
                // The success path shows a toast and closes the screen, while the home path closes
                // it without a message.
                if (orginalUrl.contains("rna.lenovoconnect.com/passSuccess")) {
                    CommonUtils.showToast(R.string.tip_volkswagen_certification_succeed);
                    WebActivity.this.finish();
                } else if (view.getUrl().contains("rna.lenovoconnect.com/home")) {
                    WebActivity.this.finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this WebView and returns true, so navigation never leaves
                // the screen.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebActivity.this.hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebActivity.this.hideLoading();
                // Without this guard, a failure while loading the error page would load that same
                // page again and again.
                if (TextUtils.equals(failingUrl, "http://www.vendor.example/error")) {
                    return;
                }
                view.loadUrl("http://www.vendor.example/error");
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Always returns true, so the request counts as handled here. Only the first
                // accept type is used, and with none nothing is launched and the callback stays
                // pending.
                WebActivity.this.filePathCallback = filePathCallback;
                String[] strings = fileChooserParams.getAcceptTypes();
                if (strings.length > 0) {
                    chooseBelow(WebActivity.this, strings[0]);
                    AppLogger.i(3, "WebActivity", "类型:" + strings[0]);
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title replaces the header text only when the view is bound and the
                // title is not empty.
                if (mTvTitle != null && !TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // History and child views are cleared before destroy(), and the field is nulled so later
        // calls skip the destroyed view.
        if (mWebView != null) {
            //清除历史记录
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Back steps through the WebView history while there is any, except on the error page. There,
     * and at the first page, the key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果为该页面 则不监听
        if (!TextUtils.equals("http://www.vendor.example/error", mWebView.getUrl())) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上一页面
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A type containing "video" starts a video capture at quality 1, the high setting, with
     * request 10022. Any other type builds a file named IMG_yyyyMMdd_hhmmss.jpg in the public
     * Pictures folder and starts a gallery chooser with request 10011.
     */
    private void chooseBelow(Activity activity, String type) {
        if (type.contains("video")) {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            activity.startActivityForResult(videoIntent, 10022);
        } else {
            // 文件路径
            String storageDirectory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
            // 文件名
            String timeStamp = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            cameraImageUri = Uri.fromFile(new File(storageDirectory + timeStamp));
            // 创建拍照intent
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // 创建图库intent
            Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Image Chooser");
            // EXTRA_INITIAL_INTENTS adds the camera capture as an extra choice beside the gallery
            // apps.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {captureIntent});
            activity.startActivityForResult(chooser, 10011);
        }
    }
}
