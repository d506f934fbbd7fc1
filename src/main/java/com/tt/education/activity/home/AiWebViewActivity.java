/*
 * Hosts a WebView for the course page whose address arrives in the intent's "examUrl" extra. It
 * enables JavaScript, DOM storage, databases and sound without a tap. The page may request device
 * permissions, and they are granted only when the requesting origin has the same host and scheme
 * as examUrl. The activity exposes itself to page scripts as "android" for switching orientation
 * and jumping to a WeChat mini program. The back key steps through web history before leaving the
 * screen.
 */
package com.tt.education.activity.home;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tt.education.R;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;

public class AiWebViewActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiwebview);
        initactivity();

    }

    private void initactivity() {
        // Reads "examUrl" from the extras, which must be present; the same value is read again for
        // the permission check and for loading.
        Log.i("webview地址ai课包", getIntent().getExtras().getString("examUrl"));
        webView = findViewById(R.id.webview);
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int progress) {
                super.onProgressChanged(webview, progress);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // PermissionRequest exists from API 21 onward, so older devices never reach grant
                // or deny here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    // The check compares against the starting examUrl, not the page currently
                    // shown. Any page on the same host and scheme gets its requests granted.
                    Uri page = Uri.parse(getIntent().getExtras().getString("examUrl"));
                    if (origin != null && origin.getHost() != null
                            && origin.getHost().equals(page.getHost())
                            && String.valueOf(origin.getScheme()).equals(page.getScheme())) {
                        // Grants every resource the page asked for in this request, not a chosen
                        // subset.
                        request.grant(request.getResources()); // 绕过android对webview的权限控制
                    } else {
                        request.deny();
                    }
                }
            }
        };
        webView.setWebChromeClient(mWebChromeClient);
        WebSettings webSettings = webView.getSettings();
        // 设置是否支持javascript
        webSettings.setJavaScriptEnabled(true);
        //播放声音问题
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        // 设置使用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置是否开启多窗口
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDatabaseEnabled(true);
        // 设置智能缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        // 设置是否在新窗口打开
        webSettings.setSupportMultipleWindows(false);
        // Exposes this activity to page scripts under the name android. From API 17 only the
        // methods annotated with @JavascriptInterface are callable.
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl(getIntent().getExtras().getString("examUrl"));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            //返回上一页面
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 打开横屏
     */
    @JavascriptInterface
    public void openLandscapeScreen() {
        // Called from page script when content wants a landscape view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 退出横屏
     */
    @JavascriptInterface
    public void exitLandscapeScreen() {
        // Sensor portrait follows the device between upright and upside-down portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * 跳转小程序
     */
    @JavascriptInterface
    public void toMiniProgram() {

        // Without WeChat installed and supported, the user gets a toast and nothing is opened.
        if (!Tools.isWXAppInstalledAndSupported(this)) {
            Tools.toast("您未安装微信无法使用AI课包");
            return;
        }
        // The scene value is the student id followed by "_1". For a student id of 42, the path
        // becomes pages/mall/index?scene=42_1.
        Tools.goToWechatApplet(this, "pages/mall/index?scene=" + BcUtils.getStudentId() + "_1");
    }


}
