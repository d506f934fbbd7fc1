/*
 * Opens the address passed in the "sign" extra in a WebView, with "&source=1" appended.
 * JavaScript, DOM storage, database storage, geolocation and multiple windows are turned on, and
 * file access is turned off. onCreate sets up every setting before loadUrl, and onDestroy clears
 * the cache and destroys the view.
 */
package com.tt.education.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;

public class WebviewActivity extends BaseActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewnew);
        webview = (WebView) findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.getSettings().setAllowFileAccess(false);
        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webview.getSettings().setSafeBrowsingEnabled(true);
        }
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setGeolocationEnabled(true);
        webview.getSettings().setSupportMultipleWindows(true);
        Bundle bundle = getIntent().getExtras();
        String sign = bundle.getString("sign");
        // "&source=1" is added directly, so the extra must already hold a query string; for
        // example "…?id=5" becomes "…?id=5&source=1".
        webview.loadUrl(sign + "&source=1");
        Log.i("扫码webview", sign);
        Tools.title_init(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null stop a second destroy on a view that is already
        // destroyed.
        if (null != webview) {
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }
    }
}
