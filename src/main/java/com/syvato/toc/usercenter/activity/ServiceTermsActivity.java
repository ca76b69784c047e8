/*
 * Shows a web page in a WebView under a title, both read from the intent in parseIntent. initView
 * sets the title and initData loads the address when one was given; with no address the page stays
 * blank.
 */
package com.syvato.toc.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import app.common.AppLogger;

/**
 * 内页: the page a notification of jumpType 2 opens, its title and address handed over as
 * intent_title and intent_uri.
 */
public class ServiceTermsActivity extends BaseActivity<BasePresenter> {

    public static final String TAG = ServiceTermsActivity.class.getSimpleName();

    public TextView mTvTitle;
    public WebView mWebView;
    public String title;
    public String uri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_terms;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        title = getIntent().getStringExtra("intent_title");
        uri = getIntent().getStringExtra("intent_uri");
        AppLogger.logWithCaller(1, TAG, "title = " + title + ", uri = " + uri);
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.wv);
        mTvTitle.setText(title);
        // With a WebViewClient set, links the page follows open inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(uri)) {
            mWebView.loadUrl(uri);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; the screen's only loading is the WebView's.
        return null;
    }

    @Override
    public void onSingleClick(View view) {
    }
}
