/*
 * Lists micro courses for the current student from the WEIKE endpoint, one page at a time,
 * filtered by the name box and an optional year and month. getWeike is the single loader. With
 * pull 1 it resets to page 1 and replaces the list; with pull 2 it appends the page that
 * onLoadMore already advanced, and an empty page turns off further loading. Tapping a row calls
 * getPlayerUrl, which fetches a value from GETPLAYERURLVIDEO and passes it to WebviewWeikeActivity
 * as the sign extra.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.AiCloudListAdapter;
import com.tt.education.constans.Constants;
import com.tt.education.databinding.ActivityAicloudBinding;
import com.tt.education.javabean.WeiKeBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AI智能微课: the micro courses shared with the student's classes, filtered by name and month and
 * paged; a row opens its recording in the micro-course player.
 */
public class AiCloudListActivity extends BaseActivity implements PullToRefreshListener {

    private ActivityAicloudBinding binding;
    private AiCloudListAdapter adapter;
    private final List<WeiKeBean> list = new ArrayList<>();
    /**
     * Page sent with the next request. It starts at 1, pull 1 resets it, and a failed load-more
     * steps it back.
     */
    private int pages = 1;
    /**
     * Set to true in onRefresh and back to false when either response arrives; while it is true,
     * the list's touch listener swallows touches.
     */
    private boolean mIsRefreshing = false;
    //空表示不限月份
    private String year = "", month = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityAicloudBinding) getDataBinding(R.layout.activity_aicloud));
        binding.cdImgFanhui.setOnClickListener(v -> {
            // RESULT_OK is set before closing so the calling screen receives a success result.
            setResult(RESULT_OK);
            finish();
        });
        // Passes this activity as the refresh listener for the list.
        Tools.recLoad(this, binding.recyclerView, this);
        // 刷新中屏蔽列表触摸
        binding.recyclerView.setOnTouchListener((v, event) -> mIsRefreshing);
        // Row taps come back through getPlayerUrl.
        adapter = new AiCloudListAdapter(this, list, this::getPlayerUrl);
        binding.recyclerView.setAdapter(adapter);

        binding.btnLinTime.setOnClickListener(v -> new TimePickerBuilder(this, (date, view) -> {
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            // Calendar months start at 0, so one is added and the result is padded to two digits:
            // March gives "03" and November gives "11".
            int m = now.get(Calendar.MONTH) + 1;
            year = String.valueOf(now.get(Calendar.YEAR));
            month = m < 10 ? "0" + m : String.valueOf(m);
            binding.btnTime.setText(year + "-" + month);
            // A new month filter always reloads from page 1.
            getWeike(1);
        }).setTitleText("选择日期")
                .setCancelColor(Color.GRAY)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "").build().show());
        binding.btnMaxMonth.setOnClickListener(v -> {
            // Clearing both fields back to empty strings reloads page 1, and the name filter still
            // applies.
            year = "";
            month = "";
            binding.btnTime.setText("选择时间");
            getWeike(1);
        });
        // The name box is read when the request is built, so the query uses its current text
        // together with the current month filter.
        binding.btnQuery.setOnClickListener(v -> getWeike(1));
        getWeike(1);
    }

    /**
     * pull标识 1-下拉刷新 2-上划加载更多
     */
    private void getWeike(final int pull) {
        // Re-enabling load-more happens only on a fresh load, because an earlier empty page may
        // have switched it off.
        if (pull == 1) {
            pages = 1;
            binding.recyclerView.setLoadingMoreEnabled(true);
        }
        createLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("page", pages);
        // The name is trimmed; an empty box sends an empty string.
        map.put("name", binding.editName.getText().toString().trim());
        map.put("year", year);
        map.put("month", month);
        Tools.logLook("微课列表", Constants.WEIKE + Tools.getReqJson(map));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.WEIKE, Tools.getReqJson(map), response -> {
            Tools.logLook("微课列表", response);
            dismisProgressDialog();
            // The list is cleared only when the response arrives, so the old rows stay visible
            // while a refresh is loading.
            if (pull == 1) {
                list.clear();
                binding.recyclerView.setRefreshComplete();
            } else {
                binding.recyclerView.setLoadMoreComplete();
            }
            mIsRefreshing = false;
            try {
                // Rows are added only when Tools.getJsonData returns true; on a refresh that
                // leaves the cleared list empty.
                if (Tools.getJsonData(response)) {
                    JSONArray records = response.getJSONObject("data").getJSONArray("records");
                    Gson gson = new Gson();
                    for (int i = 0; i < records.length(); i++) {
                        list.add(gson.fromJson(records.getString(i), WeiKeBean.class));
                    }
                    // An empty records array stops further load-more. The toast appears only for a
                    // load-more, not for a first load.
                    if (records.length() == 0) {
                        binding.recyclerView.setLoadingMoreEnabled(false);
                        if (pull == 2) {
                            toast("已加载全部数据");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }, error -> {
            dismisProgressDialog();
            mIsRefreshing = false;
            if (pull == 1) {
                binding.recyclerView.setRefreshComplete();
            } else {
                binding.recyclerView.setLoadMoreComplete();
                // Undoes the increment from onLoadMore so that the next load-more asks for the
                // same page again.
                pages--;
            }
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request sends the device id as a header, passed through
                // Tools.sendVolleyMap.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 获取微课的播放签名，打开微课播放页
     */
    private void getPlayerUrl(WeiKeBean bean) {
        // Returns early when Tools.isFastDoubleClick reports a quick repeat tap.
        if (Tools.isFastDoubleClick()) {
            return;
        }
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.GETPLAYERURLVIDEO, Tools.getReqJson(map), response -> {
            Tools.logLook("微课播放地址", response);
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    // The player screen opens only when Tools.getJsonData accepts the response;
                    // the data field is passed on as a String.
                    Intent intent = new Intent(this, WebviewWeikeActivity.class);
                    intent.putExtra("sign", response.getString("data"));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        // Posted with zero delay so the load runs after the current callback returns instead of
        // inside it.
        binding.recyclerView.postDelayed(() -> getWeike(1), 0);
    }

    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(() -> {
            // The page is advanced before the load, and getWeike's error path steps it back on
            // failure.
            pages++;
            getWeike(2);
        }, 0);
    }
}
