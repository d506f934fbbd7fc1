/*
 * Shows a paged list of a student's assignments of one kind and opens the answering screen for a
 * tapped item. The kind is type "1", "2" or "3" from the launching intent. getPracticeList posts
 * page, size and type to the server and fills listData, which the adapter displays.
 * Pull-to-refresh reloads page 1, and load-more appends the next page, with the shared pages
 * counter tracking the position. A tap first resumes a locally stored draft from DataApplication
 * through goAnswerHistory; otherwise getAnswerInfo fetches the questions and goAnswer launches
 * WorkActivity, showing a permission dialog first when recording or storage access is not granted.
 */
package com.tt.education.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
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
import com.tt.education.adapter.PracticeAdapter;
import com.tt.education.databinding.ActivityPracticeBinding;
import com.tt.education.dialog.Dialog_AnswerPower;
import com.tt.education.javabean.PracticeListBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择题型答题
 */

public class PracticeAnswerListActivity extends BaseActivity implements PullToRefreshListener {
    /**
     * Storage permissions, checked together with permissionsRecord by tesPermission before a fresh
     * answering session starts.
     */
    public static String[] ccquanxian = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] permissionsRecord = {Manifest.permission.RECORD_AUDIO,};
    private ActivityPracticeBinding binding;
    private PracticeAdapter practiceAdapter;
    private String typeTopic;
    /**
     * Backing list shared with practiceAdapter; the response and error handlers clear it or append
     * to it and then notify the adapter.
     */
    private List<PracticeListBean> listData = new ArrayList<>();
    /**
     * Page to request next: reset to 1 for a refresh, incremented by onLoadMore, and stepped back
     * when that load fails.
     */
    private int pages = 1;
    /**
     * While true, the recycler's touch listener consumes every touch, so the list cannot be
     * scrolled or tapped during a pull-to-refresh.
     */
    private boolean mIsRefreshing = false; // 下拉刷新标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getDataBinding(R.layout.activity_practice);
        setContentView(binding);
        // Type "1", "2" or "3" selects the title image here, the JSON array read from the list
        // response, and the id set and cache prefix used when an item is opened.
        typeTopic = getIntent().getExtras().getString("type");
        binding.txtClsname.setText(BcUtils.getStudentInfo().getClassName());
        ImageView xingquTopic = (ImageView) findViewById(R.id.cd_txt_title);
        if (typeTopic.equals("1")) {
            xingquTopic.setImageResource(R.mipmap.lable_kanyikan);
        } else if (typeTopic.equals("2")) {
            xingquTopic.setImageResource(R.mipmap.lable_wanyiwan);
        } else if (typeTopic.equals("3")) {
            xingquTopic.setImageResource(R.mipmap.lable_lianyilian);
        }

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
            }
        });

        init();
    }

    /**
     * 数据
     */
    private void init() {
        createLoadingDialog();
        Tools.recLoad(this, binding.recyclerView, this);
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks the event as consumed, blocking scrolls and taps until the
                // refresh response clears the flag.
                return mIsRefreshing;
            }
        });

        practiceAdapter = new PracticeAdapter(this, listData, new PracticeAdapter.MessageInfoClick() {
            @Override
            public void onClick(PracticeListBean msg) {
                // Ignores taps that Tools treats as a rapid repeat, so one item does not start two
                // requests.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                Log.i("答题列表数据", msg.toString());
                // Drafts are keyed by the numeric busywork id, so msg.getId() must parse as an int
                // or parseInt throws.
                JSONObject unfinished = DataApplication.getInstance().getUnfinished(Integer.parseInt(msg.getId()));
                if (unfinished != null) {//本地是否有未提交草稿
                    // exists unfinished work, go to continue answering
                    goAnswerHistory(unfinished, msg);
                } else if (typeTopic.equals("1")) {
                    // The cache key joins the kind and the schedule id; for example, type "1" with
                    // schedule id 42 sends "prepare_42" along with the schedule's prepare ids.
                    getAnswerInfo(msg.getSchedule().getPrepareIds(), "prepare_" + msg.getSchedule().getId(), msg);
                } else if (typeTopic.equals("2")) {
                    getAnswerInfo(msg.getSchedule().getHomeworkIds(), "homework_" + msg.getSchedule().getId(), msg);
                } else if (typeTopic.equals("3")) {
                    getAnswerInfo(msg.getSchedule().getReviewIds(), "review_" + msg.getSchedule().getId(), msg);
                }

            }
        });
        binding.recyclerView.setAdapter(practiceAdapter);
        // First load; onResume also requests page 1, so the list is fetched again whenever the
        // activity returns to the foreground, including after WorkActivity closes.
        getPracticeList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (practiceAdapter != null) {
            // Stops timers the adapter runs for its rows so they do not keep firing after the
            // activity is gone.
            practiceAdapter.cancelAllTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPracticeList(1);
    }

    /**
     * 作业列表
     */
    private void getPracticeList(int pull) {
        // pull is 1 for a refresh and 2 for load-more; load-more is re-enabled at the start of
        // every fetch.
        binding.recyclerView.setLoadingMoreEnabled(true);
        if (pull == 1) {
            pages = 1;
        }
        final String postURL = "https://www.homework-api.example/student/homework/getMyHomeworkByType";// 服务器地址
        Tools.logLook("作业列表",postURL);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("page", pages);
        map.put("type", typeTopic);
        // The server returns 20 items per page; page N is requested once pages reaches N through
        // successive load-more calls.
        map.put("size", 20);

        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, postURL, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A refresh drops the old rows before the new page is appended, so the list is
                // replaced; a load-more keeps them and appends.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    binding.recyclerView.setRefreshComplete();
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("作业列表",response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray rowsObjon = null;
                        int i = -1;
                        // Maps the type to the array holding that kind of work: "1" gives i=1 and
                        // prepareBusyworks, "2" gives i=0 and homeworkBusyworks, and "3" gives i=2
                        // and reviewBusyworks.
                        switch (typeTopic) {
                            case "1":
                                i = 1;
                                break;
                            case "2":
                                i = 0;
                                break;
                            case "3":
                                i = 2;
                                break;
                        }
                        switch (i) {
                            case 0:
                                rowsObjon = data.getJSONArray("homeworkBusyworks");//家庭作业
                                break;
                            case 1:
                                rowsObjon = data.getJSONArray("prepareBusyworks");//预习作业
                                break;
                            case 2:
                                rowsObjon = data.getJSONArray("reviewBusyworks");  //复习作业
                                break;
                        }
                        if (rowsObjon.length() != 0) {
                            for (int j = 0; j < rowsObjon.length(); j++) {
                                // Gson parses each array element separately into a
                                // PracticeListBean.
                                listData.add(gson.fromJson(rowsObjon.getString(j), PracticeListBean.class));
                            }
                        }
                        practiceAdapter.notifyDataSetChanged();
                    }
                    // Cleared after both success and a parse exception, so the list accepts
                    // touches again.
                    mIsRefreshing = false;
                } catch (Exception e) {
                    mIsRefreshing = false;
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // A failed refresh empties the list. A failed load-more steps pages back: if
                // fetching page 3 fails, pages returns to 2, so the next load-more asks for page 3
                // again.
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
                // checkError from BaseActivity handles the Volley error after the list state has
                // been restored.
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request carries the device id as a header; the map is passed through
                // Tools.sendVolleyMap, and its result becomes the headers.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Posts the id string and cache key to the questions endpoint. A success response hands the
     * data object to goAnswer; otherwise only the loading dialog is dismissed and nothing opens.
     */
    private void getAnswerInfo(String questionIds, String cacheType, PracticeListBean msg) {
        createLoadingDialog();
        final String postURL = "https://www.homework-api.example/student/homework/getQuestionsByIds";// 服务器地址
        Tools.logLook("获取答题题型",postURL);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ids", questionIds);
        map.put("cacheType", cacheType);

        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, postURL, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取答题题型",response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONObject model = response.getJSONObject("data");
                        goAnswer(model, msg);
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
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 进入答题
     *
     * @param model
     * @param msg
     */
    private void goAnswer(JSONObject model, PracticeListBean msg) {
        try {
            dismisProgressDialog();
            // Makes sure a per-assignment folder exists under the app's external files directory
            // before answering starts; for example, id 7 gives …/zuoyebao/busyworkId7/.
            File fileTemp = new File(getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + msg.getId() + "/");
            if (!fileTemp.exists()) {
                fileTemp.mkdirs();
            }
            Intent intent = new Intent(PracticeAnswerListActivity.this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            // A fresh session takes its question list from data.result and starts at index 0, with
            // no error questions or recorded sounds.
            intent.putExtra("questions", model.getString("result"));
            Log.i("查看数据", model.getString("result"));
            intent.putExtra("busyworkId", Integer.parseInt(msg.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            intent.putExtra("errorQuestions", (Bundle) null);
            intent.putExtra("questionIndex", 0);
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);
            // tesPermission is true only when audio recording and both storage permissions are
            // granted. Otherwise Dialog_AnswerPower is shown, and WorkActivity starts only if the
            // dialog reports "ok".
            if (!tesPermission()) {
                new Dialog_AnswerPower(PracticeAnswerListActivity.this, new Dialog_AnswerPower.OnSignOut() {
                    @Override
                    public void onClick(String result) {
                        if (result.equals("ok")) {
                            startActivity(intent);
                        }
                    }
                }).show();
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入答题草稿
     *
     * @param model
     */
    private void goAnswerHistory(JSONObject model, PracticeListBean msg) {
        try {
            File fileTemp = new File(getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + msg.getId() + "/");
            if (!fileTemp.exists()) {
                fileTemp.mkdirs();
            }
            Intent intent = new Intent(PracticeAnswerListActivity.this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            // A draft restores the saved question array, error questions, current index and sound
            // paths. If any key is missing, the catch logs the exception and nothing opens.
            intent.putExtra("questions", model.getJSONArray("questions").toString());
            Log.i("查看数据", model.getString("questions").toString());
            intent.putExtra("busyworkId", Integer.parseInt(msg.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            intent.putExtra("errorQuestions", model.getJSONArray("errorQuestions").toString());
            intent.putExtra("questionIndex", model.getInt("questionIndex"));
            intent.putExtra("studentSoundsTempPathList", model.getString("studentSoundsTempPathList"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Set before the fetch so touches stay blocked until the response or error handler clears
        // it.
        mIsRefreshing = true;
        // A zero delay posts the fetch to the main-thread queue, so it runs after the current
        // refresh callback returns.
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
                // Incremented before the request; the error handler undoes it if the page fails.
                pages++;
                getPracticeList(2);
            }
        }, 0);
    }

    /**
     * 判断是否有权限
     *
     * @param permissions
     * @return
     */
    public boolean lacksPermissions(String[] permissions) {
        // Returns false as soon as any listed permission is denied and true when all are granted;
        // below Android M nothing is checked and the result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (lacksPermission(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean lacksPermission(String permission) {
        // ContextCompat reports the runtime grant state of the permission for this context.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
    }

    private boolean tesPermission() {
        // Both results are true only when every permission in their group is granted.
        boolean audio = lacksPermissions(permissionsRecord);
        boolean wr = lacksPermissions(ccquanxian);
        if (audio && wr) {
            return true;
        } else {
            return false;
        }
    }
}
