/*
 * Opens the service agreement or the privacy policy in a WebView, with JavaScript and DOM storage
 * on, and destroys the WebView with the activity.
 */
package com.tt.education.activity.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.constans.Constants;
import com.tt.education.utils.Tools;

/**
 * 服务协议 (extra type "1") or 隐私政策 (type "2"), shown from their web pages.
 */
public class MyWebViewInfoActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewnew);
        // Any type other than "1", including a missing extra, opens the privacy policy.
        boolean fuwu = "1".equals(getIntent().getStringExtra("type"));
        Tools.title_init(this, fuwu ? "服务协议" : "隐私政策");
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(fuwu ? Constants.FUWUXIEYI : Constants.YINSIZHENGCE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the WebView is released once the activity has finished
        // tearing down.
        webView.destroy();
    }
}
