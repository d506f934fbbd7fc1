/*
 * Lists the current student's past homework tasks page by page and opens a chosen one for
 * answering. getQIMENG loads a page into the list shown by HistoryTaskAdapter. It is called for
 * the first load in init, for pull-to-refresh (page 1, replacing the list) and for load-more (the
 * next page, appended). Tapping an item passes its question ids to getAnswerInfo, which fetches
 * the questions. goAnswer then starts WorkActivity, first showing a permission dialog when
 * recording or storage access is not granted. The pages counter and the mIsRefreshing flag are
 * shared between the request callbacks and the refresh handlers.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.HistoryTaskAdapter;
import com.tt.education.databinding.ActivityHistorytaskBinding;
import com.tt.education.dialog.Dialog_AnswerPower;
import com.tt.education.javabean.HistoryTaskBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 启蒙
 */

public class HistoryTaskActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityHistorytaskBinding binding;
    private HistoryTaskAdapter historyTaskAdapter;
    /**
     * Holds the loaded tasks; each change made here is followed by notifyDataSetChanged on the
     * adapter.
     */
    private List<HistoryTaskBean> list = new ArrayList<>();

    /**
     * Page requested next: reset to 1 on refresh, raised by onLoadMore, and lowered again when a
     * load-more request fails.
     */
    private int pages = 1;//页数
    /**
     * While true, the list's touch listener consumes every touch; onRefresh sets it, and the reply
     * or error of the request clears it.
     */
    private boolean mIsRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityHistorytaskBinding) getDataBinding(R.layout.activity_historytask);
        setContentView(binding);
        init();
    }

    private void init() {

        // The dialog opened here is closed by the response or error handler of the first page
        // request.
        createLoadingDialog();
        // Requires the starting intent to carry a type extra; any value other than the one
        // compared here swaps the title image.
        if(!getIntent().getExtras().getString("type").equals("guowangrenwu")){
            binding.cdTxtTitle.setImageResource(R.mipmap.lable_lishirenwu);
        }
        binding.txtClsName.setText(BcUtils.getStudentInfo().getClassName());
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果ture--禁止触摸   false---运行触摸
                return mIsRefreshing;
            }
        });
        Tools.recLoad(this, binding.recyclerView, this);
        // Item taps are filtered through Tools.isFastDoubleClick before the item's id string and
        // type start a question fetch.
        historyTaskAdapter = new HistoryTaskAdapter(this, list, new HistoryTaskAdapter.MessageInfoClick() {
            @Override
            public void onClick(String stringid, int type) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                getAnswerInfo(stringid, type);
            }
        });
        binding.recyclerView.setAdapter(historyTaskAdapter);
        historyTaskAdapter.notifyDataSetChanged();

        // First load; pull value 1 means a refresh of page 1.
        getQIMENG(1);
    }


    // 获取答题题型
    private void getAnswerInfo(String ids, int type) {
        Tools.logLook("获取答题题型", "https://api.example/student/homework/getQuestionsByIds");
        Map<String, Object> parms = new HashMap<>();
        parms.put("ids", ids);
        parms.put("cacheType", "cacheType");
        Log.i("传输json", Tools.getReqJson(parms) + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/student/homework/getQuestionsByIds", Tools.getReqJson(parms), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取答题题型", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // Only a response that Tools.getJsonData accepts moves on to goAnswer with its
                    // data object.
                    if (Tools.getJsonData(response)) {
                        JSONObject data = response.getJSONObject("data");
                        goAnswer(data, type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures go to checkError, and no dialog is dismissed on this path.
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }

    // 跳到答题
    private void goAnswer(JSONObject data, int type) {
        try {

            // Creates the directory for busywork id 0, the same id that is put into the intent
            // below.
            String studentDir = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId"+0+"/";
            File f = new File(studentDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            Intent intentGo = new Intent(HistoryTaskActivity.this, WorkActivity.class);
            intentGo.putExtra("submit", false);//是否提交过
            intentGo.putExtra("showScore", true);//是否显示分数
            intentGo.putExtra("questions", data.getString("result"));
            Log.i("查看数据",data.getString("result"));
            intentGo.putExtra("busyworkId", 0);
            intentGo.putExtra("busyworkType",type);
            // errorQuestions and studentSoundsTempPathList are put as null and questionIndex as 0,
            // so no saved errors or recordings are passed to the answering screen.
            intentGo.putExtra("errorQuestions", (Bundle) null);
            intentGo.putExtra("questionIndex", 0);
            intentGo.putExtra("studentSoundsTempPathList", (Bundle) null);
            // When tesPermission reports a missing permission, answering starts only if the
            // dialog's callback returns "ok"; any other message leaves the user on this screen.
            if (!tesPermission()){
                new Dialog_AnswerPower(HistoryTaskActivity.this, new Dialog_AnswerPower.OnSignOut() {
                    @Override
                    public void onClick(String msg) {
                        if (msg.equals("ok")) {
                            startActivity(intentGo);
                        }
                    }
                }).show();
            }else {
                startActivity(intentGo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 获取数据
    private void getQIMENG(final int pull) {
        // Load-more is enabled again before every request.
        binding.recyclerView.setLoadingMoreEnabled(true);
        // A refresh resets the page to 1 before the request is sent; a load-more uses the page
        // that onLoadMore has already raised.
        if (pull == 1) {
            pages = 1;
        }
        Tools.logLook("启蒙历史任务", "https://api.example/student/homework/history");
        Map<String, Object> parms = new HashMap<>();
        parms.put("studentId", BcUtils.getStudentId());
        parms.put("page", pages);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/student/homework/history", Tools.getReqJson(parms), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //成功或者失败都给他处理
                if (pull == 1) {
                    pages = 1;
                    // Old rows are cleared only when the reply arrives, so they stay visible while
                    // a refresh is in flight; load-more replies are appended to them.
                    list.clear();
                    binding.recyclerView.setRefreshComplete();//如果成功赶紧干掉加载动画
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();//如果成功赶紧干掉加载动画
                }
                Tools.logLook("启蒙历史任务", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        // Gson converts each result element into a HistoryTaskBean, which is
                        // appended in order; an empty result adds nothing.
                        JSONArray json = response.getJSONObject("data").getJSONArray("result");
                        for (int i = 0; i < json.length(); i++) {
                            HistoryTaskBean bean = gson.fromJson(json.getString(i), HistoryTaskBean.class);
                            list.add(bean);
                        }

                    }
                    // Runs whether or not Tools.getJsonData accepted the response, so a rejected
                    // refresh leaves an empty list on screen.
                    historyTaskAdapter.notifyDataSetChanged();
                    // Reached only when parsing does not throw. After an exception, the catch
                    // below clears mIsRefreshing so the list stops blocking touches.
                    mIsRefreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    historyTaskAdapter.notifyDataSetChanged();
                    mIsRefreshing = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //成功或者失败都给他处理
                dismisProgressDialog();
                // On failure, a refresh also empties the list, while a failed load-more keeps its
                // rows and moves pages back: a failed request for page 3 drops pages to 2, so the
                // next load-more asks for page 3 again.
                if (pull == 1) {
                    pages = 1;
                    list.clear();
                    historyTaskAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    pages--;
                    binding.recyclerView.setLoadMoreComplete();
                    mIsRefreshing = false;
                }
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }


    @Override
    public void onRefresh() {
        //true--禁止触摸
        mIsRefreshing = true;
        // Posting with no delay runs the reload on a later pass of the main loop rather than
        // inside the refresh callback; touches stay blocked from this point until the reply or
        // error clears the flag.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getQIMENG(1);
            }
        }, 0L);
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this does not set mIsRefreshing, so the list stays touchable during a
        // load-more.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request and is restored if the request fails.
                pages++;
                getQIMENG(2);
            }
        }, 0L);

    }
    /***********************************读写权限判段及三个权限的申明***************************************/
    public static String[] permissionsRecord = {"android.permission.RECORD_AUDIO"};
    /**
     * Storage read and write permissions, checked together with the recording permission before
     * answering starts.
     */
    public static String[] ccquanxian = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",};

    /**
     * 判断是否缺少权限
     */
    public boolean lacksPermissions(String[] permissions) {
        // Returns true when every listed permission is granted and false at the first denied one;
        // before Android M it always returns true, since runtime grants do not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (lacksPermission(permission)) {
                    return false;
                }
            }
        }
        return true;
    }
    private boolean lacksPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the recording permission and both storage permissions are granted; goAnswer
     * shows the permission dialog when this is false.
     */
    private boolean tesPermission(){
        boolean flagRecord = lacksPermissions(permissionsRecord);
        boolean flagSdcard = lacksPermissions(ccquanxian);
        if(flagRecord&&flagSdcard){
            return true;
        }
        return false;
    }
}
