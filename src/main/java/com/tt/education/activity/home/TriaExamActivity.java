/*
 * Shows an online exam page from the "examUrl" extra in a WebView, with the "examName" extra as
 * the title. The Chrome client grants a page's permission requests only when isExamOrigin finds
 * that the requesting origin has the same scheme, host and effective port as the exam URL, and
 * denies all others. The on-screen back button and the hardware back key both step back through
 * the WebView's history before they leave the screen.
 */
package com.tt.education.activity.home;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

/**
 * 线上考试web
 */
public class TriaExamActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triaexam);
        initactivity();
    }

    private void initactivity() {
        // The intent must carry extras with "examUrl"; the same value is read again for loading
        // and for the origin check.
        Log.i("webview地址", getIntent().getExtras().getString("examUrl"));
        TextView titleText=findViewById(R.id.cd_txt_title);
        titleText.setText(getIntent().getExtras().getString("examName"));
        webView=findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public void onPermissionRequest(PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Grants every requested resource only to the exam page's own origin.
                if (isExamOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Media in the page will not start on its own until the user interacts with it.
        settings.setMediaPlaybackRequiresUserGesture(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);//允许使用 JS 定位
        // This later call is the one that takes effect, so multiple windows end up switched off.
        settings.setSupportMultipleWindows(false);
        webView.addJavascriptInterface(this, "android");
        //在当前WebView里面进行页面的加载
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getExtras().getString("examUrl"));
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks back through the page history first and only closes the screen when no
                // history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private boolean isExamOrigin(Uri origin) {
        String examUrl = getIntent().getExtras().getString("examUrl");
        if (origin == null || examUrl == null) {
            return false;
        }
        Uri exam = Uri.parse(examUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(exam.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(exam.getHost())
                && effectivePort(origin) == effectivePort(exam);
    }

    /**
     * Returns the explicit port if there is one, otherwise 443 for https and 80 for http, and -1
     * for any other scheme.
     */
    private int effectivePort(Uri uri) {
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            return 443;
        }
        if ("http".equalsIgnoreCase(uri.getScheme())) {
            return 80;
        }
        return -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the page has history; otherwise it falls through to the
        // default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
