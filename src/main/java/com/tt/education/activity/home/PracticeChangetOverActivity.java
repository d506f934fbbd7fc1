/*
 * Ends an answering session: shows a full-screen "答题完毕" page with the rating bar hidden and
 * uploads the answers as soon as it is created. busyworkId and questionJson arrive as string
 * extras. If the upload succeeds, the unfinished record for that id is removed from
 * DataApplication and the page stays open. If it fails, the page shows a toast and closes with
 * RESULT_OK.
 */
package com.tt.education.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 启蒙改一改结束答题
 */
public class PracticeChangetOverActivity extends BaseActivity {
    private TextView cd_txt_title;
    private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的状态栏
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_practicesuccess);
        init();
    }

    private void init() {
        cd_txt_title = (TextView) findViewById(R.id.cd_txt_title);
        cd_txt_title.setText("答题完毕");
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        // INVISIBLE hides the rating bar but keeps its space in the layout.
        ratingBar.setVisibility(View.INVISIBLE);

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        findViewById(R.id.btn_main_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity and closes this page. The back icon instead returns RESULT_OK
                // to the caller.
                startAction(MainActivity.class);
                finish();
            }
        });

        // Both values are read with getString, so the caller must put them as strings. Because
        // sendResult runs from onCreate, the upload is sent each time this activity is created.
        String busyworkId = getIntent().getExtras().getString("busyworkId");
        String questionJson = getIntent().getExtras().getString("questionJson");
        Log.i("启蒙答题完毕questionJson", questionJson);
        sendResult(busyworkId, questionJson);
    }

    /**
     * 改错题结果提交
     */
    private void sendResult(final String busyworkId, final String questionJson) {
        createLoadingDialog();
        String requesturl = "https://www.school.example/student/homework/updateRecordForErrors";//上传答题结果
        Tools.logLook("上传答题结果错题", requesturl);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("questionJson", questionJson);
        Log.i("传输json", "" + Tools.getReqJson(map));
        Log.i("传输json", questionJson);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, requesturl, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("上传答题结果错题", response);
                //请求完获取内容
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    boolean error = Tools.getJsonData(response);
                    // A false result closes the page without removing the unfinished record.
                    if (!error) {
                        toast("提交失败");
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    // A non-numeric busyworkId makes parseInt throw. The catch absorbs it, so the
                    // record stays in place.
                    DataApplication.getInstance().removeUnfinished(Integer.parseInt(busyworkId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // A network or HTTP failure is handled like a rejected upload: toast, RESULT_OK
                // and finish.
                checkError(error);
                toast("提交失败");
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers hold the deviceId and are then passed through Tools.sendVolleyMap, whose
                // returned map is sent.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(PracticeChangetOverActivity.this).addToRequestQueue(jsonObjectRequest);
    }
}
