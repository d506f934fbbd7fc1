/*
 * Shows a web payment page for one charge in a WebView and bridges it to native features. initPay
 * configures the WebView, exposes this activity to page scripts as "android", and loads a payment
 * URL built from the "chargeId" extra plus the stored parent, school and student ids. Page scripts
 * call pay to send a follow-up address to this WebView, Tools.goToWechatApplet or an external app,
 * and call saveAlbum to store a screenshot of the page. File inputs open a system chooser, and the
 * pending WebView callback is kept in a field until onActivityResult delivers the picked URIs or
 * null.
 */
package com.tt.education.activity.message;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWebView extends BaseActivity {
    /**
     * Request code that ties the chooser result back to the pending upload callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private WebView webView;
    private String chargeId;
    /**
     * Single-URI callback stored by the openFileChooser overloads; it is set to null once it has
     * received a value, so each result is delivered only once.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Array callback stored by onShowFileChooser; it is set to null once it has received a value.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //允许绘制整个网页，用于截屏
        WebView.enableSlowWholeDocumentDraw();
        // setContentView inflates the WebView, so enableSlowWholeDocumentDraw has to run before
        // it: the platform needs that call before any WebView is created.
        setContentView(R.layout.activity_payweb);
        initPay();
    }

    private void initPay() {
        // Only finishes with RESULT_OK; MessageInfoActivity reloads its list in onResume.
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        webView = findViewById(R.id.webview);
        // Cache and history are cleared first so each charge starts from a fresh page load.
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSafeBrowsingEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setDrawingCacheEnabled(true);//打开webview的绘图缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);//是否支持多窗口视图
        webSettings.setDatabaseEnabled(true);

        // This cache mode is replaced by LOAD_NO_CACHE a few lines below, and the last call is the
        // one in effect.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//都会先从缓存中取。
        webSettings.setGeolocationEnabled(true);//支持地理位置
        webSettings.setSupportMultipleWindows(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Page scripts reach pay and saveAlbum as window.android. Only methods marked
        // @JavascriptInterface are callable, and they run on a WebView background thread, not the
        // UI thread.
        webView.addJavascriptInterface(this, "android");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.contains("platformapi/startapp")) {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads carry no @Override because WebChromeClient declares
            // no public method with these signatures; each stores the single-URI callback and
            // opens the same chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // Returning true makes this activity responsible for calling onReceiveValue on
            // filePathCallback, which onActivityResultAboveL does with the picked URIs or null.
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        // Read from the extra that MessageInfoActivity sets; getExtras() is used without a null
        // check.
        String chargeId = getIntent().getExtras().getString("chargeId");
        // The payment route sits after "#", so its query parameters are read by the page's scripts
        // and are not sent to the server in the request.
        webView.loadUrl("https://pay.edu.example/h5payment/" + "#/payment?chargeId=" + chargeId + "&parentId=" + BcUtils.getPid() + "&schoolId=" + BcUtils.getStudentInfo().getSchId() + "&phone=1&studentId=" + BcUtils.getStudentId());
        Log.e("支付地址", "https://pay.edu.example/h5payment/" + "#/payment?chargeId=" + chargeId + "&parentId=" + BcUtils.getPid() + "&schoolId=" + BcUtils.getStudentInfo().getSchId() + "&phone=1");
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), PayWebView.FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For the chooser's code the array callback takes priority; result is null when the
        // chooser was cancelled or returned no intent.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // Any other request code cancels whichever callback is pending with null, so the page
            // is not left waiting.
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * Builds the URI array: null on cancel, one entry per ClipData item for a multi-select, and if
     * the intent also has a data string, that single URI replaces the clip list. For example, two
     * files picked with no data string give a 2-element array.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Passing null on cancel tells the WebView that no file was chosen.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @JavascriptInterface
    public void pay(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            final String type = jsonObject.getString("type");
            final String url = jsonObject.getString("url");
            if (type.equals("3")) {
                runOnUiThread(() -> {
                    webView.loadUrl(url);
                });
            } else if (type.equals("4")) {
                Tools.goToWechatApplet(PayWebView.this,url);
            } else if (type.equals("5")) {
                startActivityCMB(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("支付宝", "支付" + data);
    }

    @JavascriptInterface
    public void saveAlbum() {
        GetandSaveCurrentImage();
    }

    /**
     * Resolves a VIEW intent for that fixed app URI without starting it and reports whether any
     * installed activity handles it.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Rebuilds the drawing cache before reading it so the bitmap matches the current page, then
     * writes a PNG named with the current milliseconds into the public Pictures directory. Unless
     * isMIUI is true, the file is also registered with MediaStore and announced with a media-scan
     * broadcast. Any failure while writing shows the failure toast on the UI thread.
     */
    private void GetandSaveCurrentImage() {
        //1.构建Bitmap
        webView.destroyDrawingCache();
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap bitmap = webView.getDrawingCache();

        try {
            File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES);
            String fileName = System.currentTimeMillis() + "jietu.png";
            File file = new File(fileDir, fileName);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 90 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            }
            Toast.makeText(this, "截屏已保存", Toast.LENGTH_LONG).show();
            if (!isMIUI()) {
                try {
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(PayWebView.this, "截屏保存失败", Toast.LENGTH_LONG).show());
        }
    }

    /**
     * True only when Build.MANUFACTURER equals one fixed name, ignoring case.
     */
    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        //这个字符串可以自己定义,例如判断华为就填写huawei,魅族就填写meizu
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * Opens url with ACTION_VIEW only when isCMBAppInstalled finds the package, otherwise asks the
     * user to install the app; parse and start failures are printed.
     */
    public void startActivityCMB(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (!isCMBAppInstalled(this)) {
                toast("请您先下载招商银行APP");
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false.
     */
    public boolean isCMBAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("cmb.pb", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
