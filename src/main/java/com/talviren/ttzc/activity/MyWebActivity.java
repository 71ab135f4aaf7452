/*
 * Shows one web page whose URL and title arrive as intent extras, and switches to a tappable empty
 * view when the main page fails to load. initView must run before loadData, because loadData uses
 * the web view and empty view found there.
 */
package com.talviren.ttzc.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.talviren.ttzc.R;
import com.talviren.ttzc.base.BaseActivity;

public class MyWebActivity extends BaseActivity {

    WebView webView;
    LinearLayout emptyLayout;

    /**
     * Set from the url extra; the first load and every retry reload this same address.
     */
    String url = "";

    @Override
    public void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        setTitleText(title);
        webView = findViewById(R.id.wb_webview);
        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage are on, while file and content URL access stay off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);//设置不可以访问文件
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        emptyLayout = findViewById(R.id.ll_empty);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reloads the stored URL and restores the web view.
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        webView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this web view instead of going to another app; returning true
                // tells WebView the load is handled here.
                webView.loadUrl(url);
                return true;//返回true
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame failure swaps in the empty view; failed images or scripts
                // leave the page shown.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_web;
    }
}
