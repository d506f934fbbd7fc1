/*
 * Shows the current student's test questions in a pull-to-refresh list, one page per POST request,
 * with parsed records added to a list the adapter displays. onCreate sets up the list and loads
 * page one. onRefresh fetches with type 1, which resets to page one and replaces the list;
 * onLoadMore fetches with type 2, which asks for the next page and appends to it. The page
 * counter, the list and the refreshing flag are shared by the refresh listener and the request
 * callbacks, and a failed load-more steps the page counter back.
 */
package com.tt.education.activity.home;

import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.TrialQuestionsAdapter;
import com.tt.education.databinding.ActivityTrialquestionsBinding;
import com.tt.education.javabean.TrialQuestionsBean;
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

/**
 * 试题
 */
public class TrialQuestionsActivity  extends BaseActivity implements PullToRefreshListener {

    private ActivityTrialquestionsBinding binding;
    private TrialQuestionsAdapter adapter;
    /**
     * Backing list shared with the adapter; callbacks change it in place and then call
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<TrialQuestionsBean> list = new ArrayList<>();
    /**
     * True while a refresh is running; set in onRefresh and cleared in both request callbacks.
     */
    private boolean mIsRefreshing = false;
    /**
     * Page sent as the current query parameter. onLoadMore raises it before fetching, and a failed
     * load-more lowers it again: if page 3 fails it returns to 2, so the next load-more asks for 3
     * again.
     */
    private int pages = 1;//页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityTrialquestionsBinding) getDataBinding(R.layout.activity_trialquestions));
        binding.cdImgFanhui.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        Tools.recLoad(this,binding.recyclerView, TrialQuestionsActivity.this);
        // Returning the flag consumes every touch while a refresh is running, so the list can't be
        // scrolled or tapped until a response or error arrives.
        binding.recyclerView.setOnTouchListener((v, event) -> mIsRefreshing);
        adapter = new TrialQuestionsAdapter(this,list);
        binding.recyclerView.setAdapter(adapter);
        getTrialQuestions(1);
    }
    /**
     * type 1 sets pages back to 1 and replaces the list when the response arrives; type 2 uses
     * pages as already raised and appends. Any other value neither clears the list nor ends a
     * refresh or load-more indicator.
     */
    private void getTrialQuestions(int type) {/***1 刷新*/
        if (type == 1)  pages= 1;
        String url = "https://www.edu-platform.example/exam/testcourse/getStuTestCourseAnswer?current=" + pages;
        Tools.logLook("获取测试题",url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                if (type == 1) {
                    pages = 1;
                    // The list is cleared only when the response arrives, so old items stay
                    // visible during the refresh.
                    list.clear();
                    binding.recyclerView.setRefreshComplete();
                }else if (type == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("获取测试题", res.toString());
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Tools.getJsonData decides whether the reply counts as success; if not,
                    // nothing is added, but the flag is still cleared and the adapter notified.
                    if (Tools.getJsonData(jsonObject)) {
                        Gson gson = new Gson();
                        JSONObject jsonObject1=jsonObject.getJSONObject("data");
                        // Records sit under data.records. Each element is turned back into a JSON
                        // string and parsed with Gson.
                        JSONArray jsonArray = jsonObject1.getJSONArray("records");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TrialQuestionsBean teacherResultBean = gson.fromJson(jsonArray.getString(i), TrialQuestionsBean.class);
                            list.add(teacherResultBean);
                        }
                    }
                    mIsRefreshing = false;
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    mIsRefreshing = false;
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
                if (type == 1) {
                    pages = 1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();

                } else if (type == 2) {
                    // Undo the increment made in onLoadMore, so the failed page is requested again
                    // next time.
                    pages = pages - 1;
                    binding.recyclerView.setLoadMoreComplete();

                }
                mIsRefreshing = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("studentId", BcUtils.getStudentId());
                Log.i("stid",BcUtils.getStudentId());
                return param;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> param = new HashMap<>();
                param.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(param);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }
    /**** 刷新接口实现*/
    @Override
    public void onRefresh() {
        // The flag is set before the fetch is posted, so touches are blocked from this point on.
        mIsRefreshing = true;
        binding.recyclerView.postDelayed(() ->
                getTrialQuestions(1),0);
    }

    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(() -> {
            // The counter is raised inside the posted runnable, so it changes only when the fetch
            // actually starts.
            pages=pages+1;
            getTrialQuestions(2);
        }, 0);
    }

}
