/*
 * Ends an answering session: it shows a finished title with the rating bar hidden and posts the
 * answer JSON from the "questionJson" extra to the server to update the student's error records.
 * The upload is skipped when BcUtils.getYunyingPid() equals one fixed value. A rejected response
 * or network error reports the problem and finishes with RESULT_OK. On success the screen stays
 * open until the user goes back or returns to the main screen.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SceneChangetOverActivity extends BaseActivity {
    private RatingBar ratingBar;
    private TextView cd_txt_title;
    String classify = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_practicesuccess);
        init();
    }

    private void init() {
        cd_txt_title = findViewById(R.id.cd_txt_title);
        cd_txt_title.setText("答题完毕");

        ratingBar = findViewById(R.id.ratingBar);
        // INVISIBLE hides the stars but keeps their space in the layout.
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
                // Opens the main screen and closes this one, so back from main doesn't return
                // here.
                startAction(MainActivity.class);
                finish();

            }
        });
        cd_txt_title.setText("答题完毕");

        // The caller has to supply extras with "questionJson"; if the intent carries no extras at
        // all, getExtras() returns null and this line throws.
        String resultJson = getIntent().getExtras().getString("questionJson");
        Tools.logLook("传递的数据", resultJson);
        if(!BcUtils.getYunyingPid().equals("hmbbbyby")){
            sendResult(resultJson);
        }
    }

    //上传答题结果
    private void sendResult(String questionsJson) {
        createLoadingDialog();
        String url = "https://www.education.example/student/homework/basic/updateRecordForErrors";
        Tools.logLook("上传答题结果情景模式", url);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("questionJson", questionsJson);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("上传答题结果情景模式", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // Only failure is handled: the response is shown in a toast and the screen
                    // closes, while a success leaves the screen as it is.
                    if (!Tools.getJsonData(response)) {
                        toast("提交失败" + response.toString());
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                checkError(volleyError);
                // A network failure also closes with RESULT_OK, so the caller can't tell from the
                // result code whether the upload worked.
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(params);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
