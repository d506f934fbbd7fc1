/*
 * Shows a start screen for one piece of homework and sends the student into the questions of one
 * chosen category. At creation it reads the "questions" array and the "busywork" object from the
 * launching intent, starts a countdown of busywork's "toTime" seconds, and reveals one entry view
 * for each distinct question "classify" value. Choosing an entry passes a view whose tag holds the
 * classify to toTaskgo, which collects that category's question ids. It then either resumes an
 * unfinished attempt saved in DataApplicationJichu or fetches the questions by id from the server.
 * Both paths create the student and busywork folders under external files and then start
 * WorkBasicsActivity. onDestroy cancels the timer that init starts.
 */
package com.tt.education.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.workjichu.WorkBasicsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneReadyActivity extends BaseActivity {
    private RelativeLayout svrl11, svrl1;
    private LinearLayout svll1;
    /**
     * Entry views, each assigned only when its classify value appears in questions, so the others
     * stay null; classify 3 to 8 map to rli1 to rli6, 9 to 16 map to rli9 to rli16, and 17 maps to
     * rli7.
     */
    View rli1, rli2, rli3, rli4, rli5, rli6, rli7, rli9, rli10, rli11, rli12, rli13, rli14, rli15, rli16;

    /**
     * Distinct classify values in first-seen order; the indexOf checks below keep a category that
     * has several questions from being added twice.
     */
    List<Integer> count = new ArrayList<Integer>();
    int star3 = 0, star4 = 0, star5 = 0, star6 = 0,
            star7 = 0, star8 = 0, star17 = 0, star9 = 0,
            star10 = 0, star11 = 0, star12 = 0, star13 = 0,
            star14 = 0, star15 = 0, star16 = 0;
    TextView txt2;
    private TextView txt_time;
    CountDownTimer countDownTimer;
    private JSONArray questions = new JSONArray();
    /**
     * Stays 1 if parsing the intent extras throws before "type" is read.
     */
    private int busyworkType = 1;
    private JSONObject busywork = new JSONObject();
    private boolean isDownloadFlag = true;
    private boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.fullScreen(SceneReadyActivity.this);
        setContentView(R.layout.activity_sceneready);

        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is null when parsing in init throws before the timer is built, for example
        // when the busywork extra is not valid JSON.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    private void init() {
        svrl11 = findViewById(R.id.svrl11);
        svrl1 = findViewById(R.id.svrl1);
        svll1 = findViewById(R.id.svll1);
        // A JSONException anywhere below ends the whole setup at that point: later categories stay
        // hidden and the timer may not start. The back button is still wired because its listener
        // is set after the catch.
        try {
            Intent intent = getIntent();
            questions = new JSONArray(intent.getStringExtra("questions"));
            Log.i("准备答题数据questions", "" + questions.length());
            busywork = new JSONObject(intent.getStringExtra("busywork"));
            Log.i("准备答题数据busywork", busywork.toString());
            busyworkType = busywork.getInt("type");
            Log.i("准备答题数据busyworkType", "" + busyworkType);

            txt_time = (TextView) findViewById(R.id.txt_time);
            // toTime is a string of seconds and is scaled to milliseconds, so "90" gives a 90000
            // ms countdown that ticks once a second. A non-numeric value throws
            // NumberFormatException, which the JSONException catch below does not handle.
            countDownTimer = new CountDownTimer(Long.parseLong(busywork.getString("toTime")) * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Whole seconds remain after the division, so a tick at 89500 ms formats 89.
                    txt_time.setText(TimeUtils.formatDuringnew1(millisUntilFinished / 1000));
                }

                // Running out of time changes nothing on this screen.
                public void onFinish() {
                }
            }.start();
            for (int i = 0; i < questions.length(); i++) {
                // Classify values without a case here, such as 1 or 18, leave no entry visible and
                // are not recorded in count.
                switch (questions.getJSONObject(i).getInt("classify")) {
                    case 3:
                        rli1 = findViewById(R.id.rli1);
                        rli1.setVisibility(View.VISIBLE);
                        if (count.indexOf(3) == -1) {
                            count.add(3);
                        }
                        break;
                    case 4:
                        rli2 = findViewById(R.id.rli2);
                        rli2.setVisibility(View.VISIBLE);
                        if (count.indexOf(4) == -1) {
                            count.add(4);
                        }
                        break;
                    case 5:
                        rli3 = findViewById(R.id.rli3);
                        rli3.setVisibility(View.VISIBLE);
                        if (count.indexOf(5) == -1) {
                            count.add(5);
                        }
                        break;
                    case 6:
                        rli4 = findViewById(R.id.rli4);
                        rli4.setVisibility(View.VISIBLE);
                        if (count.indexOf(6) == -1) {
                            count.add(6);
                        }
                        break;
                    case 7:
                        rli5 = findViewById(R.id.rli5);
                        rli5.setVisibility(View.VISIBLE);
                        if (count.indexOf(7) == -1) {
                            count.add(7);
                        }
                        break;
                    case 8:
                        rli6 = findViewById(R.id.rli6);
                        rli6.setVisibility(View.VISIBLE);
                        if (count.indexOf(8) == -1) {
                            count.add(8);
                        }
                        break;
                    case 9:
                        rli9 = findViewById(R.id.rli9);
                        rli9.setVisibility(View.VISIBLE);
                        if (count.indexOf(9) == -1) {
                            count.add(9);
                        }
                        break;
                    case 10:
                        rli10 = findViewById(R.id.rli10);
                        rli10.setVisibility(View.VISIBLE);
                        if (count.indexOf(10) == -1) {
                            count.add(10);
                        }
                        break;
                    case 11:
                        rli11 = findViewById(R.id.rli11);
                        rli11.setVisibility(View.VISIBLE);
                        if (count.indexOf(11) == -1) {
                            count.add(11);
                        }
                        break;
                    case 12:
                        rli12 = findViewById(R.id.rli12);
                        rli12.setVisibility(View.VISIBLE);
                        if (count.indexOf(12) == -1) {
                            count.add(12);
                        }
                        break;
                    case 13:
                        rli13 = findViewById(R.id.rli13);
                        rli13.setVisibility(View.VISIBLE);
                        if (count.indexOf(13) == -1) {
                            count.add(13);
                        }
                        break;
                    case 14:
                        rli14 = findViewById(R.id.rli14);
                        rli14.setVisibility(View.VISIBLE);
                        if (count.indexOf(14) == -1) {
                            count.add(14);
                        }
                        break;
                    case 15:
                        rli15 = findViewById(R.id.rli15);
                        rli15.setVisibility(View.VISIBLE);
                        if (count.indexOf(15) == -1) {
                            count.add(15);
                        }
                        break;
                    case 16:
                        rli16 = findViewById(R.id.rli16);
                        rli16.setVisibility(View.VISIBLE);
                        if (count.indexOf(16) == -1) {
                            count.add(16);
                        }
                        break;
                    // Category 17 uses rli7, not rli17.
                    case 17:
                        rli7 = findViewById(R.id.rli7);
                        rli7.setVisibility(View.VISIBLE);
                        if (count.indexOf(17) == -1) {
                            count.add(17);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //返回
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching screen receives RESULT_OK whenever the back image is tapped.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Converts dp to pixels, and the added 0.5 rounds to the nearest pixel: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }

    /**
     * Rebuilt by each toTaskgo call and read only by that call.
     */
    String ids;

    public void toTaskgo(View view) {
        try {
            // Ignores a tap that follows another too quickly, so two answer screens are not
            // opened.
            if (Tools.isFastDoubleClick()) {
                return;
            }
            // The tag must be an integer string. A missing or non-numeric tag throws an exception
            // outside the JSONException catch.
            int classify = Integer.parseInt(view.getTag().toString());
            //查询是否本地有保存未做完的试卷
            ids = "";
            // Builds a comma-joined id list that keeps its trailing comma: questions of this
            // classify with ids 12 and 15 give "12,15,". Only the server path uses it.
            for (int i = 0; i < questions.length(); i++) {
                if (classify == questions.getJSONObject(i).getInt("classify")) {
                    ids += questions.getJSONObject(i).getString("id") + ",";
                }
            }
            // A saved attempt is keyed by busywork id and classify together, and null means none
            // exists for this category.
            JSONObject questionsData2 = DataApplicationJichu.getInstance().getUnfinishedBasics(busywork.getInt("id"), classify);
            if (null != questionsData2) {
                Log.i("进入答题", "进入答题有保存记录busyworkType");
                Log.e("questionsData2", questionsData2.toString());
                Intent intent = new Intent(this, WorkBasicsActivity.class);
                intent.putExtra("questions", questionsData2.getJSONArray("questions").toString());
                intent.putExtra("errorQuestions", questionsData2.getJSONArray("errorQuestions").toString());
                intent.putExtra("busyworkId", busywork.getInt("id"));
                intent.putExtra("busyworkType", busyworkType);
                intent.putExtra("classAge", busywork.getInt("classAge"));
                intent.putExtra("submit", true);
                intent.putExtra("workTypeStatus", 1);
                JSONArray questionArr = questionsData2.getJSONArray("questions");
                int indexTemp = questionsData2.getInt("questionIndex");
                // A saved index past the end restarts at the first question: with 5 questions,
                // saved index 7 becomes 0 while 3 stays 3.
                intent.putExtra("questionIndex", indexTemp > questionArr.length() - 1 ? 0 : indexTemp);//当前停留的小题

                intent.putExtra("type", questionsData2.getInt("type"));
                intent.putExtra("classProperty", questionsData2.getInt("classProperty"));
                intent.putExtra("showScore", true);
                intent.putExtra("classify", classify);
                // The saved recordings are passed on as one string, not as an array.
                intent.putExtra("studentSoundsTempPathList", questionsData2.getString("studentSoundsTempPathList"));//录音集合
                intent.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));
                intent.putExtra("busyworkId", busywork.getInt("id"));
                //构建ID文件夹
                int busyworkId = busywork.getInt("id");
                File filedirs;
                // The folders follow the layout <external
                // files>/zuoyebao/telephone<studentId>/busyworkId<id>/ and are created, if absent,
                // before the answer screen starts.
                String telephone = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/";
                filedirs = new File(telephone);
                if (!filedirs.exists()) {
                    filedirs.mkdirs();
                }
                String telephonebusyworkId = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busyworkId + "/";
                File file = new File(telephonebusyworkId);
                if (!file.exists()) {
                    file.mkdirs();
                }
                startActivity(intent);
            } else {
                Log.i("进入答题", "没有保存记录");
                // With no saved attempt, the questions are loaded from the server using the ids
                // just collected.
                getTaskInfo(ids, classify);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*
     * 获取任务详情
     * */
    private void getTaskInfo(String ids, int classify) {
        // The loading dialog is dismissed in both the response and the error callback.
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "https://edu.example/student/homework/basic/getQuestionsByIds");
        Map<String, Object> map = new HashMap<>();
        map.put("cacheType", "cache_221");
        map.put("ids", ids);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest VolleyJsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, "https://edu.example/student/homework/basic/getQuestionsByIds", Tools.getReqJson(map),
                response -> {
                    Tools.logLook("获取情景模式题内容", response);
                    dismisProgressDialog();
                    try {
                        // The next screen starts only when Tools.getJsonData accepts the response;
                        // otherwise the dialog closes and nothing else happens.
                        if (Tools.getJsonData(response)) {
                            // The question list is read from data.result in the response.
                            JSONArray questionsData = response.getJSONObject("data").getJSONArray("result");
                            Log.i("进入答题", "进入答题有保存记录busyworkType");
                            Intent intent = new Intent(this, WorkBasicsActivity.class);
                            intent.putExtra("questions", questionsData.toString());
                            intent.putExtra("busyworkId", busywork.getInt("id"));
                            intent.putExtra("busyworkType", busyworkType);
                            // Unlike the resumed path, classAge is the string "0", and no
                            // errorQuestions, questionIndex or recordings are sent. type and
                            // classProperty come from busywork instead of a saved record.
                            intent.putExtra("classAge", "0");
                            intent.putExtra("submit", true);
                            intent.putExtra("showScore", true);
                            intent.putExtra("classify", classify);
                            intent.putExtra("type", busywork.getInt("type"));
                            intent.putExtra("classProperty", busywork.getInt("classProperty"));
                            intent.putExtra("workTypeStatus", 1);
                            intent.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));
                            intent.putExtra("busyworkId", busywork.getInt("id"));
                            //构建ID文件夹
                            File filedirs;
                            String telephone = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/";
                            filedirs = new File(telephone);
                            if (!filedirs.exists()) {
                                filedirs.mkdirs();
                            }
                            int busyworkId = busywork.getInt("id");
                            String telephonebusyworkId = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busyworkId + "/";
                            File file = new File(telephonebusyworkId);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, error -> {
            dismisProgressDialog();
            // Network and HTTP errors are passed to the inherited checkError.
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Each request carries the device id header, and Tools.sendVolleyMap returns the
                // header map actually sent.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // The request goes to the app-wide singleton queue, which delivers both callbacks on the
        // main thread, so they can touch views and start activities.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(VolleyJsonRequest);
    }
}
