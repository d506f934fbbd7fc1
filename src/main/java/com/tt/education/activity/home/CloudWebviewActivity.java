/*
 * Plays a past class in a WebView: the "sign" extra from the launching intent is appended as the l
 * parameter of the player page address, and the close button finishes with RESULT_OK.
 */
package com.tt.education.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

public class CloudWebviewActivity extends BaseActivity {
    private  WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudwebview);
        webview=findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setSupportMultipleWindows(true);
        // Page scripts reach this activity as window.android; on API 17 and later, only methods
        // marked @JavascriptInterface can be called.
        webview.addJavascriptInterface(this, "android");
        // getExtras() is null when the intent has no extras, and this line then throws.
        String liveId = getIntent().getExtras().getString("sign");
        webview.loadUrl("https://www.school-platform.example/tt3player/?l="+liveId);
        Log.i("获取历史课堂签名完整链接","https://www.school-platform.example/tt3player/?l="+liveId);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set to null after destroy, so this check stops a second teardown.
        if (webview != null) {
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }
    }
}
