/*
 * Shows a student's list of wrong answers or of corrections for one assignment type, and opens
 * either one row or every loaded question in WorkErrorActivity. getPracticeList loads the list one
 * page at a time. Its response fills listData, stores the counts and rebuilds the comma-joined id
 * strings errorIds and correctQIds. The two tab buttons switch typeTitle and reload page 1. Each
 * click path first sets submit, then getAnswerInfo fetches the question content by id, and
 * goAnswer creates a folder for that id and starts the answer screen with submit as its mode.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.PracticeChangetAdapter;
import com.tt.education.databinding.ActivityPracticechangetBinding;
import com.tt.education.javabean.PracticeChangetBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.work.WorkErrorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 启蒙改一改错题
 */
public class PracticeChangetActivity extends BaseActivity implements PullToRefreshListener {
    private PracticeChangetAdapter practiceAdapter;
    private List<PracticeChangetBean> listData = new ArrayList<>();
    /**
     * True while a pull-to-refresh is running. The list's touch listener returns this value, so
     * touches are consumed until the success or error handler sets it back to false.
     */
    private boolean mIsRefreshing = false;
    /**
     * Comma-joined question ids of every loaded wrong-answer row, rebuilt after each successful
     * wrong-answer response. While it is empty, the practice button only shows a toast.
     */
    private String errorIds = "";
    /**
     * Comma-joined question ids of every loaded correction row, rebuilt after each successful
     * correction response. The correction button needs it to be non-empty.
     */
    private String correctQIds = "";
    /**
     * Last counts from the server, kept as text so a tab switch can show a count before the reload
     * returns. Both start at "0".
     */
    private String numDingzheng = "0";
    private String numCuoti = "0";
    /**
     * Static tab selector. "1" picks the wrong-answer endpoint and JSON keys, and any other value
     * picks the correction ones.
     */
    public static String typeTitle = "1";
    /**
     * Mode passed to WorkErrorActivity as both "submit" and "showScore". Every click path sets it
     * before calling getAnswerInfo.
     */
    private boolean submit = true;
    /**
     * Appended as a digit to a row's busyworkId to form the id used for the cache key and the
     * folder name.
     */
    public static int typeError = 9;
    /**
     * Page number sent with the list request. onLoadMore raises it before requesting, and a failed
     * load-more lowers it again.
     */
    private int pages = 1;
    /**
     * Value of the "type" extra. "1", "2" and "3" choose the cache prefix, and goAnswer parses it
     * as an int.
     */
    private String typeTopic;
    private ActivityPracticechangetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPracticechangetBinding) getDataBinding(R.layout.activity_practicechanget);
        setContentView(binding);
        // Requires the starting intent to carry extras, because getExtras() returning null would
        // throw here.
        typeTopic = getIntent().getExtras().getString("type");
        binding.txtClaName.setText(BcUtils.getStudentInfo().getClassName());//班级
        // The static field may still hold "2" from an earlier instance, so each new screen starts
        // on the wrong-answer tab.
        typeTitle = "1";//1：错题，2订正
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        init();
    }

    private void init() {
        createLoadingDialog();
        // Passes this activity as the PullToRefreshListener, so onRefresh and onLoadMore receive
        // the list's pull gestures.
        Tools.recLoad(PracticeChangetActivity.this, binding.recyclerView, this);
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // while a refresh request is in flight.
                return mIsRefreshing;
            }
        });
        practiceAdapter = new PracticeChangetAdapter(PracticeChangetActivity.this, listData, new PracticeChangetAdapter.MessageInfoClick() {
            @Override
            public void onClick(PracticeChangetBean answerBean) {
                // A row click follows the visible tab: wrong-answer rows open with submit true and
                // correction rows with submit false. The flag is set even when the double-click
                // check then drops the click.
                if (typeTitle.equals("1")) {
                    submit = true;
                } else {
                    submit = false;
                }

                if (Tools.isFastDoubleClick()) {
                    return;
                }
                // The id is built by string concatenation, not addition. For example, busyworkId
                // "123" plus 9 gives "1239", which parses to 1239. Digits beyond int range would
                // make parseInt throw.
                int busyworkId = Integer.parseInt(answerBean.getBusyworkId() + typeError);
                // A type other than "1", "2" or "3" matches no case, and the click does nothing.
                switch (typeTopic) {
                    case "1":
                        // For example, this gives cacheType "prepare_1239" with folder id 1239.
                        getAnswerInfo(answerBean.getQuestionIds(), "prepare_" + busyworkId, busyworkId);
                        break;
                    case "2":
                        getAnswerInfo(answerBean.getQuestionIds(), "homework_" + busyworkId, busyworkId);
                        break;
                    case "3":
                        getAnswerInfo(answerBean.getQuestionIds(), "review_" + busyworkId, busyworkId);
                        break;
                }
            }
        });
        binding.recyclerView.setAdapter(practiceAdapter);
        getPracticeList(1);
        binding.btnPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                submit = true;
                // errorIds stays empty until a wrong-answer page that contains rows has loaded.
                if (errorIds.equals("")) {
                    toast("未找到错题");
                    return;
                }
                if (typeTopic.equals("1")) {
                    // Single-row clicks use the per-row id. Whole-list practice instead uses
                    // cacheType "prepare_1", "homework_2" or "review_3" and a fixed id of 10, 20
                    // or 30.
                    getAnswerInfo(errorIds, "prepare_" + typeTopic, 10);
                } else if (typeTopic.equals("2")) {
                    getAnswerInfo(errorIds, "homework_" + typeTopic, 20);
                } else if (typeTopic.equals("3")) {
                    getAnswerInfo(errorIds, "review_" + typeTopic, 30);
                }
            }
        });
        binding.btnDingzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                submit = false;
                if (correctQIds.equals("")) {
                    toast("未找到订正题");
                    return;
                }
                if (typeTopic.equals("1")) {
                    getAnswerInfo(correctQIds, "prepare_" + typeTopic, 10);
                } else if (typeTopic.equals("2")) {
                    getAnswerInfo(correctQIds, "homework_" + typeTopic, 20);
                } else if (typeTopic.equals("3")) {
                    getAnswerInfo(correctQIds, "review_" + typeTopic, 30);
                }
            }
        });
        binding.btnCuotiNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                // Highlights this tab and dims the other one by swapping text colours and
                // background images.
                binding.btnCuotiNum.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnCuotiNum.setBackgroundResource(R.mipmap.xxbg_zuo1);
                binding.btnDingzhengNum.setTextColor(Color.parseColor("#4D5364"));
                binding.btnDingzhengNum.setBackgroundResource(R.mipmap.xxbg_you0);
                typeTitle = "1";//1：错题，2订正
                // Shows the cached count at once; the reload's response overwrites it.
                binding.txtNum.setText("共有" + numCuoti + "道错题");
                getPracticeList(1);
            }
        });
        binding.btnDingzhengNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                binding.btnDingzhengNum.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnDingzhengNum.setBackgroundResource(R.mipmap.xxbg_you1);
                binding.btnCuotiNum.setTextColor(Color.parseColor("#4D5364"));
                binding.btnCuotiNum.setBackgroundResource(R.mipmap.xxbg_zuo0);
                // Before any correction response has arrived, this label reads 共有0道订正, because
                // numDingzheng starts at "0".
                binding.txtNum.setText("共有" + numDingzheng + "道订正");
                typeTitle = "2";//1：错题，2订正
                getPracticeList(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate's init already requests page 1, so the first start sends two page-1 requests.
        // Each successful page-1 response clears listData before adding rows, so the list ends up
        // holding only one copy.
        getPracticeList(1);
    }

    /**
     * 错题列表
     */
    private void getPracticeList(int pull) {
        String requesturl = "";
        if (typeTitle.equals("1")) {
            requesturl = "https://www.school.example/student/homework/myErrorsListByType";//我的错题
        } else {
            requesturl = "https://www.school.example/student/homework/myCorrectErrorsListByType";//我的订正列表
        }

        // pull 1 means a refresh from the first page, and pull 2 means loading the next page.
        if (pull == 1) {
            pages = 1;
        }
        // Captures the tab at send time. A response that arrives after a tab switch still updates
        // the counts and id string of the tab it was requested for.
        final String reqTitle = typeTitle;
        Tools.logLook("启蒙改一改错题列表", requesturl);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("page", pages);
        map.put("type", typeTopic);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, requesturl, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list is cleared when the response arrives, not when the request is sent, so
                // the old rows stay visible until new ones replace them.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    binding.recyclerView.setRefreshComplete();
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("启蒙改一改错题列表", response);
                //请求完获取内容
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // Rows, counts and id strings are updated only when Tools.getJsonData returns
                    // true.
                    boolean error = Tools.getJsonData(response);
                    if (error) {
                        JSONObject jsonobjReuslt = response.getJSONObject("data");
                        if (reqTitle.equals("1")) {
                            numCuoti = jsonobjReuslt.getString("errorNum");
                            binding.txtErrorNum.setText(jsonobjReuslt.getString("errorNum"));
                            binding.txtNum.setText("共有" + numCuoti + "道错题");
                        } else {
                            numDingzheng = jsonobjReuslt.getString("correctNum");
                            binding.txtNum.setText("共有" + numDingzheng + "道订正");
                            binding.txtRevised.setText(jsonobjReuslt.getString("correctNum"));
                        }
                        JSONArray jsonSchedules = null;
                        if (reqTitle.equals("1")) {
                            jsonSchedules = jsonobjReuslt.getJSONArray("schedules");
                        } else {
                            jsonSchedules = jsonobjReuslt.getJSONArray("correctSchedules");
                        }
                        // Rows are appended in server order. On a load-more they go after the
                        // existing rows.
                        if (jsonSchedules.length() != 0) {
                            for (int i = 0; i < jsonSchedules.length(); i++) {
                                PracticeChangetBean bj = gson.fromJson(jsonSchedules.getString(i), PracticeChangetBean.class);
                                listData.add(bj);
                            }
                        }
                        //练一练/订正 做列表中全部的题
                        String ids = "";
                        // For example, rows with question ids "11,12" and "13" give "11,12,13,"
                        // with a trailing comma. An empty list gives "", which makes the buttons
                        // show their toast.
                        for (PracticeChangetBean bean : listData) {
                            ids += bean.getQuestionIds() + ",";
                        }
                        if (reqTitle.equals("1")) {
                            errorIds = ids;
                        } else {
                            correctQIds = ids;
                        }
                    }
                    // Both the success path and the parse-failure path refresh the adapter and
                    // unlock touches.
                    practiceAdapter.notifyDataSetChanged();
                    mIsRefreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    practiceAdapter.notifyDataSetChanged();
                    mIsRefreshing = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
                // A failed refresh empties the list. A failed load-more decrements pages, undoing
                // onLoadMore's increment, so the next attempt asks for the same page.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    practiceAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    pages--;
                    binding.recyclerView.setLoadMoreComplete();
                    mIsRefreshing = false;

                }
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
        SingleVolleyRequestQueue.getInstance(PracticeChangetActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 获取错题信息
     */
    private void getAnswerInfo(String ids, String cacheType, int beforehandId) {
        // The dialog opened here is dismissed in both the success and the error callback.
        createLoadingDialog();
        String requesturl = "https://www.school.example/student/homework/getQuestionsByIds";//获取错题信息
        Tools.logLook("获取答题题型", requesturl);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ids", ids);
        map.put("cacheType", cacheType);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, requesturl, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取答题题型", response);
                //请求完获取内容
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    boolean error = Tools.getJsonData(response);
                    if (error) {
                        JSONObject jsonobjReuslt = response.getJSONObject("data");
                        // Only the "data" object is passed on; goAnswer reads its "result" field.
                        goAnswer(jsonobjReuslt, beforehandId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(PracticeChangetActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 错题作答
     */
    private void goAnswer(final JSONObject json, int id) {
        try {
            // For example, id 1239 gives a folder ending in /zuoyebao/busyworkId1239/ under the
            // app's external files directory.
            String softpath = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + id + "/";
            File path = new File(softpath);
            // Creates the folder only if it is missing; an existing folder is reused.
            if (!path.exists()) {
                path.mkdirs();
            }
            Intent intent = null;
            intent = new Intent(PracticeChangetActivity.this, WorkErrorActivity.class);
            intent.putExtra("submit", submit);//传递是改错，还是订正   true，false
            intent.putExtra("showScore", submit);//true 是提交的错题 false是历史的错题
            // "result" is passed as its raw string. A missing key throws JSONException, the catch
            // below absorbs it, and nothing starts.
            intent.putExtra("questions", json.getString("result"));
            Log.i("查看数据", json.getString("result"));
            intent.putExtra("busyworkId", id);//作业题ID （错题ID）
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));//作业题类型
            // A fresh attempt has no saved progress: null earlier errors, question index 0 and
            // null recordings.
            intent.putExtra("errorQuestions", (Bundle) null);//作答历史错题
            intent.putExtra("questionIndex", 0);//作答历史进度
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);//作答历史录音数据
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错题订正作答
     */
    private void goAnswerHistory(final JSONObject json, int id) {
        try {
            String softpath = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + id + "/";
            File path = new File(softpath);
            if (!path.exists()) {
                path.mkdirs();
            }
            Intent intent = null;
            intent = new Intent(PracticeChangetActivity.this, WorkErrorActivity.class);
            intent.putExtra("submit", submit);//传递是改错，还是订正   true，false
            intent.putExtra("showScore", submit);//true 是提交的错题 false是历史的错题
            intent.putExtra("questions", json.getJSONArray("questions").toString());
            Log.i("查看数据", json.getString("questions").toString());
            intent.putExtra("busyworkId", id);//作业题ID （错题ID）
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));//作业题类型
            intent.putExtra("errorQuestions", json.getJSONArray("errorQuestions").toString());//作答历史错题
            intent.putExtra("questionIndex", json.getInt("questionIndex"));//作答历史进度
            intent.putExtra("studentSoundsTempPathList", json.getString("studentSoundsTempPathList"));//作答历史录音数据
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Set before deferring the reload, so touches are blocked immediately.
        mIsRefreshing = true;
        // A delay of 0 posts the reload to the message queue, so it runs after the current
        // callback returns.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPracticeList(1);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised just before the request; the error handler lowers it again if the request
                // fails.
                pages++;
                getPracticeList(2);
            }
        }, 0);
    }
}
