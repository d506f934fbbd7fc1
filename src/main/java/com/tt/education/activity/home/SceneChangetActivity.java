/*
 * Shows a student's list of wrong questions or list of corrections, switches between the two with
 * a pair of tab buttons, and pages through the list with pull-to-refresh and load-more.
 * getPracticeList posts the student id and page number to one of two endpoints chosen by
 * typeTitle. It appends the parsed entries to listData, which the adapter reads directly, and
 * rebuilds a comma-joined id string for the current tab. Tapping an entry or a practice button
 * sends ids to getAnswerInfo, which fetches those questions and starts an answering screen with
 * them. onResume reloads page one, so the list is fetched on first start and again each time the
 * user comes back.
 */
package com.tt.education.activity.home;

import android.annotation.SuppressLint;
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
import com.tt.education.adapter.SceneChangetAdapter;
import com.tt.education.databinding.ActivityPracticechangetBinding;
import com.tt.education.javabean.SceneReadyChangetBean;
import com.tt.education.utils.BcUtils;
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
import org.json.JSONObject;

/**
 * 场景练习
 *
 */

public class SceneChangetActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityPracticechangetBinding binding;

    //1为错题列表，2为订正列表
    public static String typeTitle="1";
    /**
     * Built in init over the same listData instance, so every clear or add on listData has to be
     * followed by notifyDataSetChanged for the rows to match.
     */
    private SceneChangetAdapter practiceAdapter;

    /**
     * Never reassigned, only cleared on a page-one response and appended to, because the adapter
     * holds this exact list.
     */
    private List<SceneReadyChangetBean> listData = new ArrayList<>();//存储数据
    /**
     * Set true in onRefresh and set false when a list response or error arrives; while true, the
     * recycler's touch listener consumes every touch so rows can't be scrolled or tapped
     * mid-refresh.
     */
    private boolean mIsRefreshing = false;
    /**
     * Comma-joined question ids of every loaded wrong-question entry with a trailing comma, e.g.
     * entries "3,4" and "7" give "3,4,7,"; while it is still empty, btnPractice shows a toast
     * instead of starting practice.
     */
    private String errorIds = "";
    /**
     * Same as errorIds for the correction tab, used by btnDingzheng.
     */
    private String correctQIds = "";
    /**
     * Last counts the server returned, kept as strings so a tab switch can redraw the header text
     * before the new request comes back.
     */
    private String numDingzheng="0";
    private String numCuoti="0";
    /**
     * Reset to 1 by a pull-type-1 request, incremented by onLoadMore before its request, and
     * stepped back by one when that load-more fails.
     */
    private int pages = 1;//当前页码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPracticechangetBinding) getDataBinding(R.layout.activity_practicechanget);
        setContentView(binding);
        binding.txtClaName.setText(BcUtils.getStudentInfo().getClassName());
        init();
    }

    private void init() {
        // typeTitle is static, so it outlives any one instance; resetting it here makes every new
        // screen open on the wrong-question tab whatever a previous instance left behind.
        typeTitle="1";
        binding.txtClaName.setText(BcUtils.getStudentInfo().getClassName());
        createLoadingDialog();
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Passes this activity, which implements PullToRefreshListener, so pull and load-more
        // gestures on the list come back as onRefresh and onLoadMore.
        Tools.recLoad(SceneChangetActivity.this, binding.recyclerView,this);
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, which is what blocks scrolling and taps while
                // a refresh is pending.
                return mIsRefreshing;
            }
        });

        practiceAdapter = new SceneChangetAdapter(this, listData, new SceneChangetAdapter.MessageInfoClick() {
            @Override
            public void onClick(SceneReadyChangetBean sceneChangetBean) {
                if(Tools.isFastDoubleClick()){
                    return;
                }
                // busyworkId must be numeric text; a value such as "12" yields the cache type
                // "prepare_12", while a non-numeric one throws NumberFormatException out of this
                // click handler.
                int busyWorkId = Integer.parseInt(sceneChangetBean.getBusyworkId());
                Log.i("答题列表数据" , sceneChangetBean.toString());
                // The wrong-question tab opens the single entry through the three-argument
                // getAnswerInfo, which passes the entry itself to SceneChangetReadyActivity; the
                // correction tab uses status 2 and WorkSceneBasicsActivity.
                if(typeTitle.equals("1")){
                    getAnswerInfo(sceneChangetBean.getQuestionIds(), "prepare_" + busyWorkId,sceneChangetBean);
                }else{
                    getAnswerInfo(sceneChangetBean.getQuestionIds(),2);
                }
            }
        });
        binding.recyclerView.setAdapter(practiceAdapter);


        binding.btnPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()){
                    return;
                }
                if (errorIds.equals("")){
                    toast("未找到错题");
                    return;
                }
                // Status 3 sends every loaded wrong question at once to WorkSceneBasicsActivity.
                getAnswerInfo(errorIds,3);
            }
        });
        binding.btnDingzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()){
                    return;
                }
                if (correctQIds.equals("")){
                    toast("未找到订正题");
                    return;
                }
                // Status 2 sends every loaded correction question, the same status used when a
                // single correction row is tapped.
                getAnswerInfo(correctQIds,2);
            }
        });
        binding.btnCuotiNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()){
                    return;
                }
                binding.btnCuotiNum.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnCuotiNum.setBackgroundResource(R.mipmap.xxbg_zuo1);
                binding.btnDingzhengNum.setTextColor(Color.parseColor("#4D5364"));
                binding.btnDingzhengNum.setBackgroundResource(R.mipmap.xxbg_you0);
                // typeTitle must change before getPracticeList, because that method picks its
                // endpoint and the JSON keys from it.
                typeTitle="1";
                // The header shows the cached count straight away; the response overwrites it once
                // the tab's request returns.
                binding.txtNum.setText("共有"+numCuoti+"道错题");
                getPracticeList(1);
            }
        });
        binding.btnDingzhengNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()){
                    return;
                }
                binding.btnDingzhengNum.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnDingzhengNum.setBackgroundResource(R.mipmap.xxbg_you1);
                binding.btnCuotiNum.setTextColor(Color.parseColor("#4D5364"));
                binding.btnCuotiNum.setBackgroundResource(R.mipmap.xxbg_zuo0);
                binding.txtNum.setText("共有"+numDingzheng+"道订正");
                typeTitle="2";
                getPracticeList(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No list request is made in onCreate or init, so this call also does the first load.
        getPracticeList(1);
    }


    //获取错题或订正列表
    private void getPracticeList(final int pull) {
        // pull 1 reloads from page one; pull 2 fetches the page onLoadMore has already moved pages
        // to.
        String url="";
        if(typeTitle.equals("1")){
            url = "https://www.education.example/student/homework/basic/myErrorsList";
        }else{
            url = "https://www.education.example/student/homework/basic/myCorrectErrorsList";
        }
        if (pull == 1)
            pages = 1;
        // Snapshot of the tab at send time. For example, if the user switches to corrections while
        // a wrong-question request is in flight, reqType is "1" but typeTitle is "2", so the late
        // response is dropped instead of mixing into the other list.
        final String reqType = typeTitle;
        Tools.logLook("基础改一改错题列表", url);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("page", pages);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // For a dropped load-more response the footer spinner still has to be stopped,
                // otherwise the list stays in its loading state.
                if (!reqType.equals(typeTitle)) {
                    if (pull == 2) {
                        binding.recyclerView.setLoadMoreComplete();
                    }
                    return;
                }
                // The list is cleared only when the response arrives, not at request time, so old
                // rows stay visible until their replacement is ready.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    binding.recyclerView.setRefreshComplete();
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("基础改一改错题列表", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // When Tools.getJsonData rejects the body, listData keeps whatever it had, but
                    // the adapter is still notified and mIsRefreshing still cleared below.
                    if (Tools.getJsonData(response)){
                        JSONObject result = response.getJSONObject("data");
                        // Each tab reads its own count key and fills its own count label, so the
                        // other tab's cached number stays untouched.
                        if(typeTitle.equals("1")){
                            numCuoti=result.getString("errorNum");
                            binding.txtErrorNum.setText(result.getString("errorNum"));
                            binding.txtNum.setText("共有"+numCuoti+"道错题");
                        }else{
                            numDingzheng=result.getString("correctNum");
                            binding.txtNum.setText("共有"+numDingzheng+"道订正");
                            binding.txtRevised.setText(result.getString("correctNum"));
                        }

                        JSONArray jsonArr;
                        if(typeTitle.equals("1")){
                            jsonArr= result.getJSONArray("schedules");
                        }else{
                            jsonArr= result.getJSONArray("correctSchedules");
                        }

                        if (jsonArr.length()!=0){

                            for (int i = 0; i < jsonArr.length(); i++) {
                                listData.add(gson.fromJson(jsonArr.getString(i),SceneReadyChangetBean.class));
                            }
                        }
                        //练一练/订正 做列表中全部的题
                        String ids = "";
                        // Built from the whole of listData, so after load-more the id string
                        // covers every loaded page, not only the newest one.
                        for (SceneReadyChangetBean bean : listData) {
                            ids += bean.getQuestionIds() + ",";
                        }
                        if (typeTitle.equals("1")) {
                            errorIds = ids;
                        } else {
                            correctQIds = ids;
                        }
                    }
                    // Also called in the catch block, because parsing can fail after some rows
                    // were already added to listData.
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
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                checkError(volleyError);
                // A failed refresh empties the list rather than leaving stale rows from the other
                // tab or an older load.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    practiceAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    // The page is rolled back only if the tab is unchanged; e.g. a failed request
                    // for page 3 sets pages back to 2, so the next load-more asks for 3 again.
                    if (reqType.equals(typeTitle)) {
                        pages = pages - 1;
                    }
                    binding.recyclerView.setLoadMoreComplete();
                    mIsRefreshing = false;
                }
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


    /**
     * Posts the ids with the given cacheType and, on an accepted response, starts
     * SceneChangetReadyActivity with the raw question array plus the tapped entry serialized by
     * Gson; a rejected response only closes the dialog.
     */
    private void getAnswerInfo(final String qId, String type, SceneReadyChangetBean BeenData) {
        createLoadingDialog();
        String url = "https://www.education.example/student/homework/basic/getQuestionsByIds";
        Tools.logLook("获取答题题型情景模式", url);
        Map<String, Object> map = new HashMap<>();
        map.put("ids", qId);
        map.put("cacheType", type);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取答题题型情景模式", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONObject realObj = response.getJSONObject("data");
                        JSONArray jsonArr = realObj.getJSONArray("result");

                        Intent mIntent = new Intent(SceneChangetActivity.this, SceneChangetReadyActivity.class);
                        mIntent.putExtra("questions", jsonArr.toString());
                        mIntent.putExtra("busywork",new Gson().toJson(BeenData));
                        startActivity(mIntent);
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
    /**
     * Sends an empty cacheType and forwards workTypeStatus (2 for corrections, 3 for
     * wrong-question practice) to WorkSceneBasicsActivity.
     */
    private void getAnswerInfo(final String qId, int workTypeStatus) {
        createLoadingDialog();
        String url = "https://www.education.example/student/homework/basic/getQuestionsByIds";
        Tools.logLook("获取答题题型情景模式", url);
        Map<String, Object> map = new HashMap<>();
        map.put("ids", qId);
        map.put("cacheType", "");
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取答题题型情景模式", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONObject realObj = response.getJSONObject("data");
                        JSONArray jsonArr = realObj.getJSONArray("result");

                        Intent mIntent = new Intent(SceneChangetActivity.this, WorkSceneBasicsActivity.class);
                        mIntent.putExtra("questions", jsonArr.toString());
                        mIntent.putExtra("workTypeStatus",workTypeStatus);
                        // Creates .../zuoyebao/telephone<studentId>/ and its busyworkId0/ child
                        // under the app's external files dir before starting the screen; if
                        // getExternalFilesDir returns null, the NullPointerException is caught
                        // below and no screen opens.
                        String direName = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/";
                        File direFile = new File(direName);
                        if (!direFile.exists()) {
                            direFile.mkdirs();
                        }
                        String direName1 = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + 0 + "/";
                        File direFile1 = new File(direName1);
                        if (!direFile1.exists()) {
                            direFile1.mkdirs();
                        }
                        startActivity(mIntent);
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
    @Override
    public void onRefresh() {
        // The flag is raised first so touches are blocked; the zero-delay post runs the request
        // after the current gesture callback returns.
        mIsRefreshing = true;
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
                // The page is advanced before the request; the error handler undoes it when that
                // load fails.
                pages = pages + 1;
                getPracticeList(2);
            }
        }, 0);
    }
}
