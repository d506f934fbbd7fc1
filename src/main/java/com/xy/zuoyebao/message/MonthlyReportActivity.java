/*
 * Shows the current student's monthly report as a web page in an embedded WebView with JavaScript
 * enabled. onCreate sets up the view and its client, then calls getList. getList builds the report
 * URL from the server base, the session token, the user id and the current month, and loads it.
 * Links clicked inside the page keep loading in the same WebView.
 */
package com.xy.zuoyebao.message;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.main.ParentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MonthlyReportActivity extends ParentActivity {
    MonthlyReportActivity activity = this;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_monthly_report);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);//启动javascript
        webView.setWebViewClient(new webViewClient());
        getList();

        findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getList() {
        try {
            JSONObject user = dataApp.getUser_2();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
            // Two-digit month from the device clock, so March gives "03". No year is sent.
            String month = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // getInt throws when the user has no numeric id. In that case nothing loads and the
            // catch only logs the error.
            String url = TwitterRestClient.Head + "teacher101/table/student?token=" + dataApp.getToken() + "&studentId=" + user.getInt("id") + "&month=" + month;
            webView.loadUrl(url);
            webView.setSaveEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView vie, String url) {//重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            vie.loadUrl(url);
            return true;
        }
    }
}
