/*
 * Shows the end-of-practice screen: it reads the session results from the intent extras, sets the
 * rating bar to the score and, unless the operator id matches one fixed value, posts them to the
 * addRecord endpoint. If the server rejects the upload or the request fails, sendError posts the
 * same fields plus a reason to addRecordExLog, and the screen closes with RESULT_OK. Alongside the
 * upload, a Handler runnable polls the "studentSoundsTempPathListData" preferences file every
 * second and hides the loading dialog once that file is empty. onDestroy cancels the polling.
 */
package com.tt.education.activity.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeOverActivity extends BaseActivity {
    private TextView cd_txt_title;
    private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practicesuccess);

        init();
    }

    private void init() {

        createLoadingDialog();
        ratingBar = findViewById(R.id.ratingBar);
        // With a maximum of 100, a score of 85 fills 85 of the 100 progress steps.
        ratingBar.setMax(100);
        cd_txt_title = findViewById(R.id.cd_txt_title);

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_main_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAction(MainActivity.class);
                finish();
            }
        });

        // Every extra is read with getString, so the caller must put each value as a String;
        // getString returns null for a value stored as another type.
        String busyworkId = getIntent().getExtras().getString("busyworkId");
        Log.i("传递的数据",busyworkId);
        String type = getIntent().getExtras().getString("type");
        cd_txt_title.setText("答题完毕");
        String questionNum = getIntent().getExtras().getString("questionNum");
        String beginTime = getIntent().getExtras().getString("beginTime");
        String endTime = getIntent().getExtras().getString("endTime");
        String errorNum = getIntent().getExtras().getString("errorNum");
        String score = getIntent().getExtras().getString("score");
        String questionJson = getIntent().getExtras().getString("questionJson");

        Log.i("启蒙答题完毕questionJson",questionJson);
        // A score that is not numeric only prints the exception, and the bar stays at its layout
        // value.
        try {
            ratingBar.setProgress(Integer.parseInt(score));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When the operator id equals this fixed value, no upload is sent and polling is not
        // started.
        if(BcUtils.getYunyingPid().equals("hmbbbyby")){

        }else{
            sendResult(busyworkId, type, questionNum, beginTime, endTime, errorNum, score, questionJson);
            // The first poll runs after 500 ms; after that the runnable reposts itself every
            // second.
            handler.postDelayed(runnable, 500);
        }


    }

    /**
     * Created with the default looper during construction, so the runnable runs on the main
     * thread, where it may touch the dialog.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            try {
                // Reposting first keeps polling every 1000 ms even when the read below throws.
                // removeCallbacks further down cancels this pending repost once the file is empty.
                handler.postDelayed(this, 1000);
                Map<String, ?> data =  getStudentSoundsTempPathListData();
                Log.i("传递的数据studentSoundsTempPathListData",data.toString());
                // An empty map means no sound temp-path entries are left, so the wait is over.
                if(data.size() == 0){
                    dismisProgressDialog();
                    handler.removeCallbacks(runnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismisProgressDialog();
            }
        }
    };

    /**
     * Returns all entries of the private "studentSoundsTempPathListData" preferences file. It
     * returns null when getAll gives null or reading throws. In the runnable, a null result throws
     * on toString, and its catch then hides the dialog.
     */
    public  Map<String, ?>  getStudentSoundsTempPathListData() {
        try {
            SharedPreferences preferences =getSharedPreferences("studentSoundsTempPathListData", Context.MODE_PRIVATE);
            if(preferences.getAll() == null){
            }else{
                return preferences.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending polls so the runnable does not keep reposting after the activity is
        // gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Builds a JSON body from the student id and the eight session fields and queues a POST on the
     * shared Volley queue, with a deviceId map passed through Tools.sendVolleyMap as headers.
     * Volley delivers both callbacks on the main thread.
     */
    private void sendResult(final String busyworkId, final String type, final String questionNum, final String beginTime, final String endTime, final String errorNum, final String score, final String questionJson) {
        createLoadingDialog();
        Tools.logLook("上传答题结果", "https://www.homework-service.example/student/homework/addRecord");
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", busyworkId);
        map.put("type", type);
        map.put("questionNum", questionNum);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("errorNum", errorNum);
        map.put("score", score);
        map.put("questionJson", questionJson);
        Log.i("传输json", "" + Tools.getReqJson(map));

        Log.i("传输json", questionJson);
        final JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,
                "https://www.homework-service.example/student/homework/addRecord", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("上传答题结果", response);
                Gson gson = new Gson();
                PracticeOverActivity.this.dismisProgressDialog();
                try {
                    // A false flag from Tools.getJsonData counts as a rejection. The server code
                    // is appended to the reason, so code 500 gives "android-qimeng500". The result
                    // is then logged through sendError, and the screen closes.
                    if (!Tools.getJsonData(response)) {
                        sendError(busyworkId, type, questionNum, beginTime, endTime, errorNum, score, questionJson, "android-qimeng" + response.getString("code"));

                        toast("提交失败" + response.toString());

                        setResult(RESULT_OK);
                        finish();
                        return;
                    }


                    // Runs only after an accepted upload. A busyworkId that is not numeric throws
                    // here and goes to the catch below, so the score update is skipped.
                    DataApplication.getInstance().removeUnfinished(Integer.parseInt(busyworkId));
                    JSONObject jsonObject = response.getJSONObject("data").getJSONObject("record");
                    //数据
                    int score = jsonObject.getInt("score");
                    // The score in the server's record replaces the one parsed from the extras.
                    ratingBar.setProgress(score);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("提交失败" + response.toString());
                    PracticeOverActivity.this.dismisProgressDialog();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport or HTTP failures are logged with a fixed reason string before the
                // screen closes.
                sendError(busyworkId, type, questionNum, beginTime, endTime, errorNum, score, questionJson, "android-qimeng-error");
                PracticeOverActivity.this.dismisProgressDialog();
                checkError(volleyError);
                toast("提交失败" + volleyError);
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(params);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(json);
    }

    /**
     * Posts the session fields plus errorMsg to the addRecordExLog endpoint. If that post
     * succeeds, it clears every unfinished entry in DataApplication and asks the user to answer
     * again. If it fails, it hides the dialog and closes with RESULT_OK.
     */
    private void sendError(final String busyworkId, final String type, final String questionNum, final String beginTime, final String endTime, final String errorNum, final String score, final String questionJson, String msg) {

        Tools.logLook("上传失败", "https://www.homework-service.example/student/homework/addRecordExLog");
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", busyworkId);
        map.put("type", type);
        map.put("questionNum", questionNum);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("errorNum", errorNum);
        map.put("score", score);
        map.put("questionJson", questionJson);
        map.put("errorMsg", msg);
        Tools.logLook("传输json", "" + Tools.getReqJson(map));

        final JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,
                "https://www.homework-service.example/student/homework/addRecordExLog", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DataApplication.getInstance().removeAllUnfinished();
                toast("提交失败，请重新答题");
                Tools.logLook("上传失败", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PracticeOverActivity.this.dismisProgressDialog();
                checkError(volleyError);
                toast("提交失败");
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(params);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(json);
    }
}
