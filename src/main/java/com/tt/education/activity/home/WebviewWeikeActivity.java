/*
 * Loads a player page in a WebView, with the "sign" extra passed as the l query parameter,
 * JavaScript on and zoom off. The activity is exposed to the page's scripts under the name
 * "android". The close button returns RESULT_OK, and onDestroy clears the cache and destroys the
 * WebView.
 */
package com.tt.education.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

public class WebviewWeikeActivity extends BaseActivity{
    private WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudwebview);
        webview = (WebView)findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不显示内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setSupportMultipleWindows(true);
        //供页面调用的JS接口
        webview.addJavascriptInterface(this, "android");
        Bundle bundle = getIntent().getExtras();
        String sign=bundle.getString("sign");
        // The sign value is appended as it is, with no URL encoding, as the value of l.
        webview.loadUrl("https://www.edu-platform.example/tt3player/?l="+sign);

        Log.i("获取历史课堂签名完整链接","https://www.edu-platform.example/tt3player/?l="+sign);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released only once and the field is then set to null.
        if (null != webview) {
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }

    }
}
