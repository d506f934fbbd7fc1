/*
 * Shows the signed-in student's monthly report page inside a WebView with JavaScript turned on.
 * The page URL is built from the REST client's host, the stored token, the student id from
 * dataApp's user JSON and the current month. Links inside the page keep loading in the same
 * WebView.
 */
package com.xy.basics.my;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xy.basics.R;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MonthlyReportActivity extends ParentJichuActivity {

    MonthlyReportActivity activity = this;


    private Handler mHandler;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_monthly_report_basics);
        //添加webView
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MonthlyReportActivity.webViewClient());
        getList();
        //退出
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

            // The pattern MM gives a two-digit month, so March is sent as month=03.
            SimpleDateFormat fmt = new SimpleDateFormat("MM");
            String month = fmt.format(new Date(System.currentTimeMillis()));
            Log.e("h5",TwitterRestClient.host + "/teacher101/table/student?studentId=" + user.getInt("id") + "&month=" + month + "");
            String url = TwitterRestClient.host + "/teacher101/table/student?token=" + dataApp.getToken() + "&studentId=" + user.getInt("id") + "&month=" + month + "";
            webView.loadUrl(url);
            webView.setSaveEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loading the URL here and returning true keeps link navigation inside this WebView rather
     * than passing it to another app.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }




}
