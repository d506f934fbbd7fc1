/*
 * Lists the student's homework in scene mode. getPracticeList posts the student id, refills
 * listData with SceneListBean items parsed from the result array and shows the no-data view when
 * that array is empty. It runs on start and on each pull-to-refresh. Tapping an item picks an id
 * list from its schedule according to its type. getTaskInfo then fetches those questions and opens
 * SceneReadyActivity with the question array and the item as JSON. Pull-to-refresh is enabled only
 * while the list sits at its top.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.SceneAdapter;
import com.tt.education.databinding.ActivitySceneBinding;
import com.tt.education.javabean.SceneListBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SceneActivity extends BaseActivity {
    private ActivitySceneBinding binding;
    private SceneAdapter sceneAdapter;
    /**
     * Cleared and refilled in place by getPracticeList. The adapter is built over this same list
     * object and is notified after each refill.
     */
    private List<SceneListBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        binding=(ActivitySceneBinding) getDataBinding(R.layout.activity_scene);
        setContentView(binding);
        init();
    }


    private void init() {
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topRowVerticalPosition;
                // An empty or missing list counts as being at the top.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    topRowVerticalPosition = 0;
                } else {
                    topRowVerticalPosition = (recyclerView.getChildAt(0).getTop());
                }
                // If the first child's top is -12, it has scrolled up and refresh is turned off,
                // so a downward drag scrolls the list instead. Refresh needs a top of 0 or more
                // and no room to scroll upward.
                binding.swipeLy.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1));

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        binding.backImg.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        sceneAdapter=new SceneAdapter(this, listData, (bean) -> {
            // Drops taps that come too soon after the previous one, so a double tap does not send
            // two fetches.
            if (Tools.isFastDoubleClick()) {
                return;
            }
            // Types 5 and 11 use sentenceIds, 6 textIds, 7 selfAssemblingIds, 8 aWordIds and 9
            // subjectIds. Any other type sends an empty id string. For example, type "6" fetches
            // schedule.getTextIds().
            int type = Integer.parseInt(bean.getType());
            SceneListBean.Schedule schedule = bean.getSchedule();
            if (type == 5 || type == 11)
                getTaskInfo(schedule.getSentenceIds(), bean);
            else if (type == 6)
                getTaskInfo(schedule.getTextIds(), bean);
            else if (type == 7)
                getTaskInfo(schedule.getSelfAssemblingIds(), bean);
            else if (type == 8)
                getTaskInfo(schedule.getaWordIds(), bean);
            else if (type == 9)
                getTaskInfo(schedule.getSubjectIds(), bean);
            else
                getTaskInfo("", bean);

        });
        Tools.recLoad(this, binding.recyclerview, 2);
        binding.recyclerview.setAdapter(sceneAdapter);
        // First load. The same call serves each swipe refresh.
        getPracticeList();
        binding.swipeLy.setOnRefreshListener(() -> {
            getPracticeList();
        });
    }

    private void getPracticeList() {

        Tools.logLook("作业列表情景模式", "https://www.homework-service.example/student/homework/basic/getMyHomework");
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());


        Log.i("传输json", "" + Tools.getReqJson(map));

        final JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,
                "https://www.homework-service.example/student/homework/basic/getMyHomework", Tools.getReqJson(map), response -> {
            // The spinner stops on any response, whether the success flag is true or false.
            binding.swipeLy.setRefreshing(false);
            Tools.logLook("作业列表情景模式", response);
            Gson gson = new Gson();
            dismisProgressDialog();
            try {
                // The list is cleared only on a success flag, so a rejected response leaves the
                // previous items on screen.
                if (Tools.getJsonData(response)) {
                    //数据
                    listData.clear();
                    JSONArray jsonArray = response.getJSONObject("data").getJSONArray("result");
                    // An empty result shows the no-data view and hides the list.
                    if (jsonArray.length() != 0) {
                        binding.nodata.setVisibility(View.GONE);
                        binding.recyclerview.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            listData.add(gson.fromJson(jsonArray.getString(i), SceneListBean.class));
                        }
                        sceneAdapter.notifyDataSetChanged();
                    } else {
                        binding.nodata.setVisibility(View.VISIBLE);
                        binding.recyclerview.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            dismisProgressDialog();
            checkError(volleyError);
            // The refresh spinner is stopped on errors too, so it does not keep spinning.
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(params);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(json);
    }

    /**
     * Posts the chosen ids with a fixed cacheType to getQuestionsByIds. The next screen opens only
     * when the success flag is true. A false flag or a parse error only hides the dialog.
     */
    private void getTaskInfo(String ids, SceneListBean bean) {
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "https://www.homework-service.example/student/homework/basic/getQuestionsByIds");
        Map<String, String> map = new HashMap<>();
        map.put("cacheType", "cache_221");
        map.put("ids", ids);
        Log.i("传输json", "" + Tools.getReqJson(map));

        final JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,
                "https://www.homework-service.example/student/homework/basic/getQuestionsByIds", Tools.getReqJson(map), response -> {
            Tools.logLook("获取情景模式题内容", response);
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    JSONArray jsonArray = response.getJSONObject("data").getJSONArray("result");
                    Intent intent = new Intent(this, SceneReadyActivity.class);
                    intent.putExtra("questions", jsonArray.toString());
                    // The tapped item is passed as Gson JSON, so the receiving screen can rebuild
                    // the SceneListBean from the extra.
                    intent.putExtra("busywork", new Gson().toJson(bean));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            dismisProgressDialog();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(params);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(json);
    }
}
