/*
 * Prepares a homework session. It reads the question list and the homework object passed in the
 * starting intent, shows one entry row for each question category present, and then waits for a
 * row tap. A tap runs toTaskgo, which collects the ids of that category's questions. It then
 * either resumes progress saved locally or, when none exists, calls getTaskInfo to fetch the
 * questions from the server. Both paths make sure the per-student storage directories exist and
 * then start WorkBasicsActivity with the homework's id, type and category. The questions and
 * busywork fields filled in init are read by every later step, so init must run before any tap is
 * handled.
 */
package com.tt.education.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.StatusBarUtils;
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

public class HistorySceneReadyActivity extends BaseActivity {
    View rli1, rli2, rli3, rli4, rli5, rli6, rli7, rli9, rli10, rli11, rli12, rli13, rli14, rli15, rli16;
    /**
     * Category numbers found in the question list, each added at most once, in the order they
     * first appear; for classify values 5, 3, 5 it holds [5, 3].
     */
    List<Integer> count = new ArrayList<>();
    int star3 = 0, star4 = 0, star5 = 0, star6 = 0, star7 = 0, star8 = 0, star17 = 0, star9 = 0, star10 = 0,
            star11 = 0, star12 = 0, star13 = 0, star14 = 0, star15 = 0, star16 = 0;
    TextView txt2;
    /**
     * Comma-separated question ids for the category last tapped, rebuilt by toTaskgo on each tap
     * and always ending with a trailing comma.
     */
    String ids;
    private RelativeLayout svrl11;
    private RelativeLayout svrl1;
    private LinearLayout svll1;

    //接收数据区
    private JSONArray questions = new JSONArray();//题目们
    /**
     * Starts at 1 and is overwritten from the homework object's type in init; if parsing fails
     * before that point, toTaskgo and getTaskInfo pass on this default.
     */
    private int busyworkType = 1;// 作业题类型
    private JSONObject busywork = new JSONObject();//作业对象
    private boolean isDownloadFlag = true;//是否是下载视频包或者音频包
    // 各种状态区

    private boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_sceneready);
        // Must follow setContentView, because init looks up its views in the inflated layout.
        init();
    }

    /**
     * Parses the intent extras and shows the entry rows. A JSONException stops the loop where it
     * happened: rows already shown stay visible and the rest stay hidden.
     */
    private void init() {
        svrl11 = findViewById(R.id.svrl11);
        svrl1 = findViewById(R.id.svrl1);
        svll1 = findViewById(R.id.svll1);

        try {
            Intent intent = getIntent();
            // Both extras are JSON text. A malformed questions string throws before busywork is
            // read, so busywork stays an empty object and busyworkType keeps its default.
            questions = new JSONArray(intent.getStringExtra("questions"));// 作业题
            Log.i("准备答题数据questions", questions.length() + "");
            busywork = new JSONObject(intent.getStringExtra("busywork"));// 作业对象
            Log.i("准备答题数据busywork", busywork.toString());
            busyworkType = busywork.getInt("type");
            findViewById(R.id.lin_time).setVisibility(View.GONE);
            for (int i = 0; i < questions.length(); i++) {
                // Each classify value maps to one fixed row. Values 3 to 8 go to rli1 to rli6, 9
                // to 16 go to the row with the same number, and 17 goes to rli7. For example,
                // questions with classify 4, 17 and 4 show rli2 and rli7 and leave count as [4,
                // 17].
                switch (questions.getJSONObject(i).getInt("classify")) {
                    case 3:
                        rli1 = findViewById(R.id.rli1);
                        rli1.setVisibility(View.VISIBLE);
                        // The indexOf check stops duplicates, since several questions can share
                        // one category.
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
                    case 17:
                        rli7 = findViewById(R.id.rli7);
                        rli7.setVisibility(View.VISIBLE);
                        if (count.indexOf(17) == -1) {
                            count.add(17);
                        }
                        break;
                    // Any other category shows no row and is not recorded in count.
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registered after the try block, so the back button works even when the extras fail to
        // parse; it reports RESULT_OK to the caller before finishing.
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistorySceneReadyActivity.this.setResult(RESULT_OK);
                HistorySceneReadyActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Converts dp to pixels, adding 0.5 so the int cast rounds to nearest instead of truncating:
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 作业训练功能区
    public void toTaskgo(View view) {
        // Called with the tapped row, whose tag must hold its category number as text that parses
        // as an integer.
        try {
            // Taps that Tools.isFastDoubleClick reports as repeats are ignored, so one quick
            // double tap cannot launch two sessions.
            if (Tools.isFastDoubleClick()) {
                return;
            }
            int classify = Integer.parseInt(view.getTag().toString());
            // ids is rebuilt from scratch on each tap: for questions 12 and 15 in the tapped
            // category it becomes "12,15,", trailing comma included, and is sent in that form to
            // getTaskInfo.
            ids = "";
            for (int i = 0; i < questions.length(); i++) {
                if (questions.getJSONObject(i).getInt("classify") == classify) {
                    ids += questions.getJSONObject(i).getString("id") + ",";
                }
            }
            // Looks up progress saved locally for this homework id and category. A non-null result
            // resumes that session from local data; null falls back to fetching the questions from
            // the server.
            JSONObject questionsData2 = DataApplicationJichu.getInstance().getUnfinishedBasics(busywork.getInt("id"), classify);
            if (questionsData2 != null) {
                Log.e("questionsData2", questionsData2.toString());
                Intent intentGo = new Intent(HistorySceneReadyActivity.this, WorkBasicsActivity.class);
                intentGo.putExtra("questions", questionsData2.getJSONArray("questions").toString());//本地
                intentGo.putExtra("errorQuestions", questionsData2.getJSONArray("errorQuestions").toString());//本地
                intentGo.putExtra("busyworkId", busywork.getInt("id"));
                intentGo.putExtra("busyworkType", busyworkType);
                intentGo.putExtra("classAge", busywork.getInt("classAge"));
                intentGo.putExtra("submit", false);//是否提交过
                intentGo.putExtra("workTypeStatus", 1);
                JSONArray totalQuestions = questionsData2.getJSONArray("questions");
                int questionIndex = questionsData2.getInt("questionIndex");
                // A saved index past the last question restarts at 0: with 5 saved questions, an
                // index of 4 is kept but 5 becomes 0.
                intentGo.putExtra("questionIndex", questionIndex <= totalQuestions.length() - 1 ? questionIndex : 0);//开始题号
                intentGo.putExtra("type", questionsData2.getInt("type"));//答题类型
                intentGo.putExtra("classProperty", questionsData2.getInt("classProperty"));//点题类型
                intentGo.putExtra("showScore", true);//是否显示分数
                intentGo.putExtra("classify", classify);//题型
                intentGo.putExtra("studentSoundsTempPathList", questionsData2.getString("studentSoundsTempPathList"));

                intentGo.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));
                intentGo.putExtra("busyworkId", busywork.getInt("id"));
                int busyworkId = busywork.getInt("id");
                // Builds the per-student directory under the app's external files directory, then
                // the per-homework directory inside it, and creates each one if absent before the
                // answering screen starts.
                String phoneDir = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/";
                File phoneDirFile = new File(phoneDir);
                if (!phoneDirFile.exists()) {
                    phoneDirFile.mkdirs();
                }
                String studentDir = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busyworkId + "/";
                File f = new File(studentDir);
                if (!f.exists()) {
                    f.mkdirs();
                }
                startActivity(intentGo);
            } else {
                // No saved progress, so fetch this category's questions with the id list just
                // built.
                getTaskInfo(ids, classify);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 获取任务
    private void getTaskInfo(String ids, int classify) {
        // Shows the loading dialog, which both the success and the error listener dismiss, then
        // posts the id list to the server.
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "https://api.example/student/homework/basic/getQuestionsByIds");
        Map<String, Object> parms = new HashMap<>();
        parms.put("cacheType", "cache_221");
        parms.put("ids", ids);
        Log.i("传输json", Tools.getReqJson(parms) + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/student/homework/basic/getQuestionsByIds", Tools.getReqJson(parms), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取情景模式题内容", response);
                dismisProgressDialog();
                try {
                    // Tools.getJsonData decides whether the response counts as a success; when it
                    // returns false, nothing is launched and the user stays on this screen.
                    if (Tools.getJsonData(response)) {
                        JSONArray result = response.getJSONObject("data").getJSONArray("result");

                        // Unlike the resume path, this intent carries no questionIndex,
                        // errorQuestions or studentSoundsTempPathList, and it takes type and
                        // classProperty from the homework object rather than from saved progress.
                        Intent intentGo = new Intent(HistorySceneReadyActivity.this, WorkBasicsActivity.class);
                        intentGo.putExtra("questions", result.toString());
                        intentGo.putExtra("busyworkId", busywork.getInt("id"));
                        intentGo.putExtra("busyworkType", busyworkType);
                        intentGo.putExtra("classAge", "0");
                        intentGo.putExtra("submit", false);//是否提交过
                        intentGo.putExtra("showScore", true);//是否显示分数
                        intentGo.putExtra("classify", classify);//题型
                        intentGo.putExtra("type", busywork.getInt("type"));//答题类型
                        intentGo.putExtra("classProperty", busywork.getInt("classProperty"));//点题类型
                        intentGo.putExtra("workTypeStatus", 1);
                        intentGo.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));
                        intentGo.putExtra("busyworkId", busywork.getInt("id"));
                        String phoneDir = HistorySceneReadyActivity.this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/";
                        File phoneDirFile = new File(phoneDir);
                        if (!phoneDirFile.exists()) {
                            phoneDirFile.mkdirs();
                        }
                        int busyworkId = busywork.getInt("id");
                        String studentDir = HistorySceneReadyActivity.this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busyworkId + "/";
                        File f = new File(studentDir);
                        if (!f.exists()) {
                            f.mkdirs();
                        }

                        startActivity(intentGo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the dialog is closed and checkError handles the
                // failure.
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // Queued on the shared Volley queue; the listeners run when a response arrives, so this
        // method returns before either of them.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }
}
