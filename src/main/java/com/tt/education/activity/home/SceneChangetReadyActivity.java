/*
 * Shows the preparation screen for a scenario homework: the question list and homework object
 * arrive as JSON strings in the launching intent. For each question category (the classify value)
 * present, one entry row is made visible, and each category is recorded once in count. toTaskgo
 * receives the tapped view, whose tag holds a category number, and gathers the ids of that
 * category's questions. getTaskInfo posts those ids to fetch the full question content. On success
 * it forwards the content and homework fields to WorkSceneBasicsActivity, makes sure the student's
 * local folders exist, and closes this screen.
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
import com.xy.basics.workjichu.WorkSceneBasicsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneChangetReadyActivity extends BaseActivity {

    /**
     * Distinct categories seen while building the rows, in first-seen order; the indexOf check
     * skips repeats, so classify values 3, 5, 3 leave [3, 5].
     */
    List<Integer> count = new ArrayList<>();
    /**
     * Rows are looked up only when a matching category appears, so rows for absent categories stay
     * null. Categories 3 to 8 map to rli1 to rli6, 9 to 16 map to rli9 to rli16, and 17 maps to
     * rli7.
     */
    View rli1;
    View rli2;
    View rli3;
    View rli4;
    View rli5;
    View rli6;
    View rli7;
    private RelativeLayout svrl1,svrl11;
    private LinearLayout svll1;
    View rli9,rli10,rli11,rli12,rli13,rli14,rli15,rli16;
    int star3,star4,star5,star6,star7,star8,star17 = 0;
    int star9,star10,star11,star12,star13,star14,star15,star16 = 0;
    /**
     * Starts as an empty array, so if parsing the extra fails, toTaskgo finds no matching
     * questions and builds an empty id string.
     */
    private JSONArray questions = new JSONArray();
    /**
     * Stays 1 unless the homework's "type" field is read successfully in init.
     */
    private int busyworkType = 1;
    private JSONObject busywork = new JSONObject();
    TextView txt2;
    private boolean isDownloadFlag = true;
    private boolean isInit = false;
    /**
     * Comma-terminated id list of the last tapped category, rebuilt on every tap.
     */
    String ids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated into the full-screen window.
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_sceneready);
        init();
    }

    private void init() {
        svrl11 = findViewById(R.id.svrl11);
        svrl1 = findViewById(R.id.svrl1);
        svll1 = findViewById(R.id.svll1);

        // A JSONException anywhere here skips the remaining rows, leaving them hidden. The back
        // button is still wired because its listener is set after this try block.
        try {
            Intent intent = getIntent();
            questions = new JSONArray(intent.getStringExtra("questions"));
            Log.i("准备答题数据questions" ,questions.toString());
            busywork = new JSONObject(intent.getStringExtra("busywork"));
            Log.i("准备答题数据busywork" ,busywork.toString());
            // The type is stored as text in the homework JSON and parsed here, e.g. "2" becomes 2.
            // The same value is later read again with getInt for the "type" extra.
            busyworkType = Integer.parseInt(busywork.getString("type"));
            LinearLayout lin_time = findViewById(R.id.lin_time);
            // The timer row is hidden for this screen whatever the questions contain.
            lin_time.setVisibility(View.GONE);

            // Visits every question. A category with no case here (for example 1 or 18) matches
            // nothing, so it shows no row and is not added to count.
            for (int y = 0; y < questions.length(); y++) {
                switch (questions.getJSONObject(y).getInt("classify")) {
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
                    case 17:
                        // Category 17 uses the rli7 row, not a row numbered 17.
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

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports RESULT_OK to the caller even when the user just backs out.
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
     * Converts dp to pixels using the screen density, and adds 0.5 so the int cast rounds to
     * nearest. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 前往答题页面
     *
     */
    public void toTaskgo(View view) {
        try {
            // Ignores a second tap that comes too soon, so two requests and two answering screens
            // are not started.
            if (Tools.isFastDoubleClick()) {
                return;
            }
            // The view's tag carries the category as text; a tag "5" selects category 5. A missing
            // or non-numeric tag throws an exception that this catch does not handle.
            int classify = Integer.parseInt(view.getTag().toString());
            // Reset so ids from an earlier tap do not carry over.
            ids = "";
            for (int i = 0; i < questions.length(); i++) {
                if(questions.getJSONObject(i).getInt("classify") == classify){
                    // Each matching id is followed by a comma, so ids 11 and 14 give "11,14,". If
                    // nothing matches, an empty string is still sent.
                    ids = ids + questions.getJSONObject(i).getString("id") + ",";
                }
            }
            getTaskInfo(ids,classify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then posts the id list with the shared request queue. Both
     * callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
     */
    private void getTaskInfo(String ids,int classify) {
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "https://www.school.example/student/homework/basic/getQuestionsByIds");
        Map<String, Object> map = new HashMap<>();

        map.put("cacheType", "cache_221");
        map.put("ids", ids);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school.example/student/homework/basic/getQuestionsByIds", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject java) {
                Tools.logLook("获取情景模式题内容", java);
                dismisProgressDialog();
                try {
                    // The response is used only when Tools.getJsonData accepts it. Otherwise
                    // nothing happens beyond the dialog closing, and the user stays on this
                    // screen.
                    if (Tools.getJsonData(java)) {
                        final JSONArray jsonArray = java.getJSONObject("data").getJSONArray("result");
                        // The answering screen receives the fetched questions together with the
                        // homework's id, type, class property and schedule name, plus fixed flags
                        // for submitting and showing the score.
                        Intent intent = new Intent(SceneChangetReadyActivity.this, WorkSceneBasicsActivity.class);
                        intent.putExtra("questions", jsonArray.toString());
                        intent.putExtra("busyworkId", busywork.getInt("busyworkId"));
                        intent.putExtra("busyworkType", busyworkType);
                        intent.putExtra("classAge","0");
                        intent.putExtra("submit", true);
                        intent.putExtra("showScore", true);
                        intent.putExtra("classify", classify);
                        intent.putExtra("type", busywork.getInt("type"));
                        intent.putExtra("classProperty",busywork.getInt("classProperty"));
                        intent.putExtra("workTypeStatus",3);
                        intent.putExtra("scheduleName", busywork.getString("scheduleName"));
                        intent.putExtra("busyworkId", busywork.getInt("busyworkId"));
                        // Folder for this student under the app's external files directory, built
                        // from the student id given by BcUtils.
                        String path_pre = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/";
                        File file_parent = new File(path_pre);
                        if (!file_parent.exists()) {//判断有没有文件夹,没有则创建
                            file_parent.mkdirs();
                        }
                        int accessId = busywork.getInt("busyworkId");
                        // A subfolder for this homework inside the student folder. For example,
                        // busyworkId 42 gives ".../telephone<studentId>/busyworkId42/". mkdirs
                        // also creates any missing parent folders.
                        String path = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/busyworkId" + accessId + "/";
                        File file = new File(path);
                        if (!file.exists()) {//判断有没有文件夹,没有则创建
                            file.mkdirs();
                        }
                        // Finishing after the launch means leaving the answering screen does not
                        // return here.
                        startActivity(intent);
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
                // BaseActivity's checkError handles the network error; this screen stays open.
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        // Sent through the app-wide singleton Volley queue rather than a queue created per
        // request.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
