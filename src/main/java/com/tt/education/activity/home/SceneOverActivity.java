/*
 * Shows the result of a finished scenario answering session. The score from the intent extras is
 * drawn on a rating bar measured out of 100. Unless BcUtils' operator id equals one fixed value,
 * the screen uploads the full record with sendResult and starts polling a preferences file. A
 * successful upload replaces the bar with the server's score. A server-reported failure posts the
 * same fields plus an error code through sendError and closes the screen, while a network failure
 * of the upload closes it without logging. Polling keeps the loading dialog up until the
 * "studentSoundsTempPathListData" preferences are empty, and onDestroy cancels any pending poll.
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
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.basics.main.DataApplicationJichu;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SceneOverActivity extends BaseActivity {
    private TextView cd_txt_title;
    private RatingBar ratingBar;
    /**
     * Category read from the extras and kept as a field; the shown code does not use it further.
     */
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

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        ratingBar = findViewById(R.id.ratingBar);
        // Progress is measured against 100, so a score of "80" fills 80 of 100.
        ratingBar.setMax(100);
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
                // startAction, from BaseActivity, opens MainActivity; finish keeps this result
                // screen from staying behind it.
                startAction(MainActivity.class);
                finish();
            }
        });

        // Every extra is read as a String, so a value put into the intent as another type comes
        // back as null here.
        String busyworkId = getIntent().getExtras().getString("busyworkId");
        Log.i("传递的数据" ,busyworkId);
        String type = getIntent().getExtras().getString("type");
        cd_txt_title.setText("答题完毕");
        String beginTime = getIntent().getExtras().getString("beginTime");
        String endTime = getIntent().getExtras().getString("endTime");
        String errorNum = getIntent().getExtras().getString("errorNum");
        String firstCommit = getIntent().getExtras().getString("firstCommit");
        String score = getIntent().getExtras().getString("score_basics");
        String starNum = getIntent().getExtras().getString("starNum");
        String index = getIntent().getExtras().getString("index");
        String firstCount = getIntent().getExtras().getString("firstCount");
        String secondCount = getIntent().getExtras().getString("secondCount");
        String thirdCount = getIntent().getExtras().getString("thirdCount");
        String questionNum = getIntent().getExtras().getString("questionNum");
        String questionJson = getIntent().getExtras().getString("questionJson");
        try {
            // A null or non-integer score such as "85.5" throws NumberFormatException. It is
            // caught here, and the bar stays at 0.
            ratingBar.setProgress(Integer.parseInt(score));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        classify = getIntent().getExtras().getString("classify");

        // For the one matching operator id, nothing is uploaded, no dialog is shown and no polling
        // starts.
        if (!BcUtils.getYunyingPid().equals("hmbbbyby")) {
            createLoadingDialog();
            // The same score string is passed twice, filling both the score and the score_basics
            // fields.
            sendResult(busyworkId, type, questionNum, beginTime, endTime,
                    errorNum, score, questionJson, firstCommit, score, starNum, index, firstCount, secondCount, thirdCount);
            // The dialog was opened just above; the first poll runs 500 ms later and then repeats
            // every second.
            handler.postDelayed(runnable, 500);
        }

    }

    /**
     * Created during construction on the main thread, so it posts to the main looper and the
     * runnable can touch the dialog.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                // The next run is scheduled before the check, so polling continues while the
                // preferences still hold entries. That is also why removeCallbacks is needed
                // below: it cancels the repost that was just queued.
                handler.postDelayed(this, 1000);
                Map<String, ?>  data = getStudentSoundsTempPathListData();
                // If the lookup returns null, data.toString() throws. The catch then dismisses the
                // dialog, but the repost scheduled above still stands.
                Log.i("传递的数据studentSoundsTempPathListData" ,data.toString());
                if (data.size()==0){
                    dismisProgressDialog();
                    handler.removeCallbacks(runnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismisProgressDialog();
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending poll so the runnable does not fire after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * 上传答题结果
     */
    private void sendResult(final String busyworkId, final String type, final String questionNum, final String beginTime, final String endTime,
                            final String  errorNum, final String score, final String questionJson, final String firstCommit, final String score_basics,
                            final String starNum, final String index, final String firstCount, final String secondCount, final String thirdCount) {
        // Posts the session record plus the current student id. On success the server's score is
        // shown; on a rejected response or a parsing failure, the same data goes to sendError.
        Tools.logLook("上传答题结果情景模式", "https://www.school.example/student/homework/basic/addRecord");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", busyworkId);
        map.put("type", type);
        map.put("questionNum", questionNum);
        map.put("beginTime", beginTime);//开始时间
        map.put("endTime", endTime);
        map.put("errorNum", errorNum);
        map.put("score", score);
        map.put("questionJson", questionJson);
        map.put("firstCommit", firstCommit);
        map.put("score_basics", score_basics);
        map.put("starNum", starNum);
        map.put("index", index);
        map.put("firstCount", firstCount);
        map.put("secondCount", secondCount);
        map.put("thirdCount", thirdCount);
        Tools.logLook("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school.example/student/homework/basic/addRecord", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject java) {
                dismisProgressDialog();
                Tools.logLook("上传答题结果情景模式", java);
                Gson gson = new Gson();
                try {
                    // Only a response accepted by Tools.getJsonData counts as stored. The server's
                    // record score then overrides the locally shown value.
                    if (Tools.getJsonData(java)) {
                        int score = java.getJSONObject("data").getJSONObject("record").getInt("score");
                        ratingBar.setProgress(score);
                        toast("提交成功");
                    } else {
                        // The server's code gets an "android-" prefix, so code 500 is logged as
                        // "android-500". score_basics fills both score slots here as well.
                        sendError(busyworkId, type, questionNum, beginTime, endTime,
                                errorNum, score_basics, questionJson, firstCommit, score_basics, starNum, index, firstCount, secondCount, thirdCount, "android-" + java.getString("code"));
                        toast("提交失败" + java.toString());
                        dismisProgressDialog();
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    // A parsing failure is logged with the fixed message "android-error". Unlike
                    // the branch above, it leaves the screen open.
                    e.printStackTrace();
                    sendError(busyworkId, type, questionNum, beginTime, endTime,
                            errorNum, score_basics, questionJson, firstCommit, score_basics, starNum, index, firstCount, secondCount, thirdCount, "android-error");
                    toast("提交失败" + java.toString());
                    dismisProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                // A network failure is not sent to the error log; the screen reports RESULT_OK and
                // closes.
                checkError(volleyError);
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 上传提交失败信息
     */
    private void sendError(final String busyworkId, final String type, final String questionNum, final String beginTime, final String endTime,
                           final String  errorNum, final String score, final String questionJson, final String firstCommit, final String score_basics,
                           final String starNum, final String index, final String firstCount, final String secondCount, final String thirdCount, final String errorMsg) {
        // Sends the failed record, the error message and the device id (which also goes in the
        // header) to the exception log. A successful reply is only logged. If this log request
        // fails too, the shared homework data is cleared, the student is told to answer again, and
        // the screen closes.
        Tools.logLook("上传失败", "https://www.school.example/student/homework/addRecordExLog");

        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", busyworkId);
        map.put("type", type);
        map.put("questionNum", questionNum);
        map.put("beginTime", beginTime);//开始时间
        map.put("endTime", endTime);
        map.put("errorNum", errorNum);
        map.put("score", score);
        map.put("questionJson", questionJson);
        map.put("firstCommit", firstCommit);
        map.put("score_basics", score_basics);
        map.put("starNum", starNum);
        map.put("index", index);
        map.put("firstCount", firstCount);
        map.put("secondCount", secondCount);
        map.put("thirdCount", thirdCount);
        map.put("errorMsg", errorMsg);
        map.put("deviceId", GetDeviceId.getDeviceId());
        Tools.logLook("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school.example/student/homework/addRecordExLog", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject java) {
                Tools.logLook("上传失败", java.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                checkError(volleyError);
                // Calls exitBusyWorkAllData on the shared DataApplicationJichu instance before
                // asking the student to redo the answers.
                DataApplicationJichu.getInstance().exitBusyWorkAllData();
                toast("提交失败，请重新答题");
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * 得到studentSoundsTempPathList
     */
    public Map<String, ?> getStudentSoundsTempPathListData() {
        // Reads every entry of the private "studentSoundsTempPathListData" preferences file. The
        // poller treats an empty map as the signal to stop.
        try {
            SharedPreferences exist = getSharedPreferences("studentSoundsTempPathListData", Context.MODE_PRIVATE);
            if (exist.getAll() != null) {
                Map<String, ?> map = exist.getAll();
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading the preferences throws.
        return null;
    }


}
