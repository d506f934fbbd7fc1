/*
 * Lists a student's past scene tasks page by page, and on a tap fetches that task's questions
 * before opening HistorySceneReadyActivity. getPracticeList POSTs the student id and the current
 * page. Its argument pull is 1 for a fresh first page, which clears the list, or 2 for appending
 * the next page. pages, mIsRefreshing and listData are shared by the refresh and load-more
 * callbacks and by the response handlers, and a failed load-more rolls pages back. A tap picks an
 * id string from the task's schedule according to its numeric type and passes it to getTaskInfo.
 */
package com.tt.education.activity.home;

import android.content.Intent;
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
import com.tt.education.adapter.HistorySceneChangetAdapter;
import com.tt.education.databinding.ActivityHistorysceneBinding;
import com.tt.education.javabean.SceneListBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistorySceneActivity extends BaseActivity implements PullToRefreshListener {

    // dataBinding
    private ActivityHistorysceneBinding binding;

    /**
     * adapter
     */
    private HistorySceneChangetAdapter practiceAdapter;                           // adapter

    /**
     * 用于展示的数据
     */
    private List<SceneListBean> listData = new ArrayList<>();                   // 展示的列表数据

    /**
     * True from onRefresh until that request's response or error, and the list's touch listener
     * consumes every touch while it is set.
     */
    private boolean mIsRefreshing = false;

    /**
     * One-based page number. onLoadMore raises it, a pull of 1 resets it to 1, and a failed
     * load-more lowers it again.
     */
    private int pages = 1;       // 页数

    private String errorIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry a "type" string extra, because init reads it without a
        // null check.
        binding = (ActivityHistorysceneBinding) getDataBinding(R.layout.activity_historyscene);
        setContentView(binding);

        init();
    }


    /**
     * 初始化
     */
    private void init() {

        // 如果不是国王任务
        if (!getIntent().getExtras().getString("type").equals("guowangrenwu"))
            binding.cdTxtTitle.setImageResource(R.mipmap.lable_lishirenwu);

        // Header shows the logged-in student's class name.
        binding.txtClaName.setText(BcUtils.getStudentInfo().getClassName());

        // 设置菊花转圈
        createLoadingDialog();

        // 头部的返回按钮
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        Tools.recLoad(this, binding.recyclerView, this);
        // Load-more stays off until getPracticeList switches it on, so the first page is requested
        // before any load-more can start.
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, which blocks scrolling and taps during a
                // pull-to-refresh.
                return mIsRefreshing;
            }
        });

        practiceAdapter = new HistorySceneChangetAdapter(this, listData, new HistorySceneChangetAdapter.MessageInfoClick() {
            @Override
            public void onClick(SceneListBean busywork) {

                // The type must be numeric. A non-numeric value throws here, and nothing catches
                // it.
                int activityType = Integer.parseInt(busywork.getType());    // 任务类型
                String ids = "";

                SceneListBean.Schedule schedule = busywork.getSchedule();

                // Types 5 and 11 use sentence ids, 6 text ids, 7 self-assembling ids, 8 aWord ids
                // and 9 subject ids. For example, type "6" sends schedule.getTextIds().
                if (activityType == 5 || activityType == 11)
                    ids = schedule.getSentenceIds();
                else if (activityType == 6)
                    ids = schedule.getTextIds();
                else if (activityType == 7)
                    ids = schedule.getSelfAssemblingIds();
                else if (activityType == 8)
                    ids = schedule.getaWordIds();
                else if (activityType == 9)
                    ids = schedule.getSubjectIds();

                // Any other type still calls getTaskInfo, with ids left as "".
                getTaskInfo(ids, busywork);
            }
        });
        binding.recyclerView.setAdapter(practiceAdapter);

        // 历史列表
        getPracticeList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the first display sends two page-1 requests.
        // Each response clears the list before adding, so the later one replaces the earlier.
        getPracticeList(1);
    }

    private void getPracticeList(final int pull) {
        binding.recyclerView.setLoadingMoreEnabled(true);

        // A fresh load always restarts from the first page.
        if (pull == 1) pages = 1;    // 如果是下拉刷新

        final String request = "https://www.edu-server.example/student/homework/basic/history";
        Tools.logLook("启蒙历史列表", request);

        Map<String, Object> data = new HashMap<>();
        data.put("studentId", BcUtils.getStudentId());
        data.put("page", pages);

        Log.i("传输json", Tools.getReqJson(data) + "");

        JsonObjectRequest practiceListRequest = new JsonObjectRequest(Request.Method.POST, request, Tools.getReqJson(data),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Clears the old rows only once the response arrives, so the list stays
                        // visible while the request is in flight.
                        if (pull == 1) {
                            pages = 1;
                            listData.clear();
                            binding.recyclerView.setRefreshComplete();
                        } else if (pull == 2)
                            binding.recyclerView.setLoadMoreComplete();

                        Tools.logLook("启蒙历史列表", response);
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            if (Tools.getJsonData(response)) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray result = data.getJSONArray("result");

                                // An empty result adds no rows and skips notifyDataSetChanged.
                                if (result.length() != 0) {
                                    for (int i = 0; i < result.length(); i++) {
                                        String scene = result.getString(i);
                                        // Each array element is read back as a JSON string and
                                        // mapped to SceneListBean by Gson.
                                        SceneListBean sceneListBean = gson.fromJson(scene, SceneListBean.class);
                                        listData.add(sceneListBean);
                                    }

                                    practiceAdapter.notifyDataSetChanged();
                                }
                            }

                            // Reset on success and on parse failure, so touches are unblocked
                            // either way.
                            mIsRefreshing = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mIsRefreshing = false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();

                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    // Undoes the increment made in onLoadMore. A failed request for page 3 sets
                    // pages back to 2, and the next load-more asks for page 3 again.
                    pages -= 1;
                    binding.recyclerView.setLoadMoreComplete();
                    mIsRefreshing = false;
                }
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> maps = new HashMap<>();
                maps.put("deviceId", GetDeviceId.getDeviceId());

                return Tools.sendVolleyMap(maps);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(practiceListRequest);
    }

    /**
     * 获取任务题目数据
     */
    private void getTaskInfo(String taskIds, final SceneListBean busywork) {
        // 设置菊花转圈
        createLoadingDialog();

        final String request = "https://www.edu-server.example/student/homework/basic/getQuestionsByIds";
        Tools.logLook("获取情景模式题内容", request);

        Map<String, Object> data = new HashMap<>();
        // A fixed cacheType value goes with every question request.
        data.put("cacheType", "cache_221");
        data.put("ids", taskIds);     // 练习的Id

        Log.i("传输json", Tools.getReqJson(data) + "");

        JsonObjectRequest questionRequest = new JsonObjectRequest(Request.Method.POST, request, Tools.getReqJson(data),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("获取情景模式题内容", response);
                        dismisProgressDialog();

                        try {
                            if (Tools.getJsonData(response)) {

                                JSONObject data = response.getJSONObject("data");

                                JSONArray questions = data.getJSONArray("result");

                                Intent intent = new Intent(HistorySceneActivity.this, HistorySceneReadyActivity.class);
                                // The questions are passed as JSON text, and the tapped task goes
                                // as its Gson serialisation.
                                intent.putExtra("questions", questions.toString());
                                intent.putExtra("busywork", new Gson().toJson(busywork));
                                startActivity(intent);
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
                Map<String, String> maps = new HashMap<>();
                maps.put("deviceId", GetDeviceId.getDeviceId());

                return Tools.sendVolleyMap(maps);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(questionRequest);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        // A zero delay still defers the request to a later pass of the main looper, after this
        // callback returns.
        binding.recyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                getPracticeList(1);
            }
        }, 0);

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The page is raised just before the request, and onErrorResponse lowers it again
                // if that request fails.
                pages += 1;
                getPracticeList(2);
            }
        }, 0);
    }
}
