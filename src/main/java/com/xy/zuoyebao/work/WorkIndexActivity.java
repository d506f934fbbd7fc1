/*
 * Shows a paged, pull-to-refresh list of assignments of one type, taken from the "busyworkType"
 * intent extra, and opens WorkActivity when a row's answer button is tapped. onCreate binds the
 * XListView to an adapter over the shared items list and calls curSchedule. onRefresh and
 * onLoadMore change page and call curSchedule again, and its success callback fills items, which
 * the adapter reads directly. toWork(View) takes the row JSON from the button tag and gets
 * questions from saved unfinished progress or by posting to "questions". It then downloads each
 * distinct soundTitle audio URL and only after all reach 100% sends a Message to handler, which
 * starts WorkActivity on the UI thread.
 */
package com.xy.zuoyebao.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.player.listener.OnDownloadListener;
import com.xy.player.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.ResizableImageView;
import com.xy.zuoyebao.annex.RoundProgressBar;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.list.XList.XListView;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 在线作业列表页
 */
public class WorkIndexActivity extends ParentActivity implements XListView.IXListViewListener {
    /**
     * Row layout id, used both when the adapter is constructed and when getView inflates a new
     * row.
     */
    public static int RESOURCEID = R.layout.work_item;

    /**
     * Alias of the Activity so the anonymous callbacks below can pass it as a Context and call its
     * wait methods.
     */
    WorkIndexActivity activity = this;
    private ResizableImageView bgImg;
    private XListView tableView;
    /**
     * Used only to post the refresh and load-more runnables; navigation goes through the separate
     * handler field below.
     */
    private Handler mHandler;
    private MyArrayAdapter mAdapter;
    /**
     * Holds only the page most recently received; each successful response replaces it before its
     * entries are copied into items.
     */
    private JSONArray busyworks = new JSONArray();
    /**
     * Overwritten in onCreate; when the extra is missing it becomes -1, no response key matches,
     * busyworks stays empty and total stays 0, and toWork falls through to homeworkIds.
     */
    private int busyworkType = 1;
    /**
     * One-based page number sent to the server; onRefresh resets it to 1 and onLoadMore increments
     * it.
     */
    private int page = 1;
    private int size = 15;
    /**
     * Server-reported count for the selected type, compared with items.size() to decide whether
     * load-more stays enabled.
     */
    private int total = 0;
    /**
     * Rows accumulated across pages; the same list is passed to the adapter, whose getCount and
     * getItem read it.
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_index);

        try{
            // Defaults to -1 when the launching Intent carries no "busyworkType" extra.
            busyworkType = getIntent().getIntExtra("busyworkType", -1);
            bgImg = findViewById(R.id.bgImg);
            schoolLab = findViewById(R.id.schoolLab);
            tableView = findViewById(R.id.tableView);
            mAdapter = new MyArrayAdapter(WorkIndexActivity.this, RESOURCEID, items);
            tableView.setAdapter(mAdapter);
            // Routes pull-down and pull-up gestures to onRefresh and onLoadMore.
            tableView.setXListViewListener(this);
            mHandler = new Handler();
        }catch(Exception e){
            e.printStackTrace();
        }


        // First load runs with page 1, so the success handler starts from an empty list.
        curSchedule();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any waiting state still showing when the user returns to this screen, for example
        // after WorkActivity finishes.
        endWait();
    }

    /**
     * Posts page, size and type and handles the reply asynchronously; beginWait here is paired
     * with endWait in didLoad, which the success callback and all three failure callbacks call.
     */
    private void curSchedule() {
        beginWait();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("size", "" + size);
            params.put("type", "" + busyworkType);  //作业类型 1代表预习2代表作业3代表复习
            //网络

            TwitterRestClient.post(activity,"curSchedule", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                    try {
                        Log.i("作业列表", res.toString());
                        // The body's own status field decides success; the HTTP code is not
                        // checked here.
                        if(res.getInt("status") == 200) {
                            // Response keys depend on type: for example type 2 reads
                            // homeworkBusyworks and homeworkTotal, type 3 reads reviewBusyworks
                            // and reviewTotal.
                            if(busyworkType == 1){
                                busyworks = res.getJSONArray("prepareBusyworks");
                                total = res.getInt("prepareTotal");
                            }else if(busyworkType == 2){
                                busyworks = res.getJSONArray("homeworkBusyworks");
                                total = res.getInt("homeworkTotal");
                            }else if(busyworkType == 3){
                                busyworks = res.getJSONArray("reviewBusyworks");
                                total = res.getInt("reviewTotal");
                            }
                            // Page 1 replaces the list and later pages append, so a refresh drops
                            // stale rows.
                            if(page == 1) items.clear();
                            if (busyworks.length() > 0) {
                                for (int i = 0; i < busyworks.length(); i++) {
                                    items.add(busyworks.getJSONObject(i));
                                    Log.i("作业列表单独数据", busyworks.getJSONObject(i).toString());
                                }
                            }

                            // With total 32 and size 15, pages 1 and 2 give 30 items and keep
                            // load-more on, and page 3 adds 2, reaching 32 and turning it off; the
                            // test is equality, not greater-or-equal.
                            if (items.size() == total) {
                                tableView.setPullLoadEnable(false);
                            } else {
                                tableView.setPullLoadEnable(true);
                            }
                            // Must follow the list mutation so the ListView redraws with the new
                            // rows.
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // A non-200 status shows the server message and leaves items
                            // unchanged.
                            toast(res.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    didLoad();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, org.json.JSONObject res) {
                    // Rolls back the increment made by onLoadMore so the next pull retries the
                    // same page; page never drops below 1.
                    if (page > 1) page--;
                    didLoad();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    // Same rollback for a failure whose body arrived as plain text.
                    if (page > 1) page--;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, org.json.JSONArray errorResponse) {
                    // Same rollback for a failure whose body arrived as a JSON array.
                    if (page > 1) page--;
                    didLoad();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created while the Activity is constructed on the main thread, so handleMessage runs there;
     * download callbacks post to it so that startActivity and the toasts happen on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("练一练跳转json", msg.getData().toString());
            super.handleMessage(msg);
            // Common extras are set before the switch so each case adds only its own; for case 0
            // the Intent is built but never started.
            Intent i = new Intent(activity, WorkActivity.class);
            i.putExtra("submit", true);
            i.putExtra("showScore", true);
            i.putExtra("zuoyebao", true);
            switch (msg.what) {
                case 0://数据加载失败,在ui线程中执行toast
                    // The isWait guard limits the toast to the first failure: if two downloads
                    // fail, the first message toasts and ends the wait and the second sees no wait
                    // and does nothing.
                    if(isWait()) {
                        Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                        activity.endWait();
                    }
                    break;
                case 1://预习数据加载完成，在ui线程中进行试题的跳转
                    // Values missing from the bundle come back as Bundle defaults, 0 for getInt
                    // and null for getString; on the network path questionIndex therefore arrives
                    // as 0 and errorQuestions as null.
                    i.putExtra("questions", msg.getData().getString("questions"));
                    i.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
                    i.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    i.putExtra("errorQuestions", msg.getData().getString("errorQuestions"));
                    i.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
                    i.putExtra("questionIndex", msg.getData().getInt("questionIndex"));
                    i.putExtra("studentSoundsTempPathList", msg.getData().getString("studentSoundsTempPathList"));
                    activity.startActivity(i);
                    activity.endWait();
                    break;
                case 2://点弹跳转，在ui线程中进行试题的跳转
                    // Case 2 forwards only questions, busyworkId and busyworkType, without the
                    // saved-progress extras.
                    i.putExtra("questions", msg.getData().getString("questions"));
                    i.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
                    i.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    activity.startActivity(i);
                    activity.endWait();
                    break;
            }
        }
    };

    /**
     * The view's tag must be the row JSONObject that getView stores on the answer button; other
     * tag types throw and end in the outer catch, which ends the wait.
     */
    public void toWork(View view) {
        try {
            JSONObject homeworkJson = (JSONObject) view.getTag();//在线作业内容
            Log.i("答题json", homeworkJson.toString());
            // An empty JSON object stops here with a toast, before any waiting state begins.
            if(homeworkJson.length() <= 0){
                toast("获取失败");
                return;
            }
            // Type 1 uses prepareIds, type 3 uses reviewIds, and any other value, including -1,
            // uses homeworkIds.
            String ids = busyworkType == 1 ? homeworkJson.getJSONObject("schedule").getString("prepareIds") : busyworkType == 3 ? homeworkJson.getJSONObject("schedule").getString("reviewIds") : homeworkJson.getJSONObject("schedule").getString("homeworkIds");
            // Rejects id lists that hold nothing but commas, for example "" or ",,".
            if(ids.replaceAll(",", "").isEmpty()){
                toast("没有题目");
                return;
            }
            // Every later failure path calls endWait, and success ends it in the handler after
            // navigation.
            beginWait();
            //check if there is some unfinished questions, if it exists, check if it needs to download sound data, then send unfinished data to main page
            JSONObject obj = dataApp.getUnfinished(homeworkJson.getInt("id"));
            int busyworkId = homeworkJson.getInt("id");
            // A per-assignment folder under the app's external files directory, created if absent;
            // if external storage is unavailable getExternalFilesDir returns null and the
            // exception lands in the outer catch.
            String fileDir = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId + "/";
            File dir = new File(fileDir);//路径资源
            if (!dir.exists()) dir.mkdirs();

            if(obj == null){//数据为空，从网络加载
                HashMap<String, String> params = new HashMap<>();

                params.put("ids", ids);
                // Cache key is the type word plus the schedule id: with schedule id 12, type 3
                // sends "review_12" and type 2 or -1 sends "homework_12".
                params.put("cacheType", (busyworkType == 1 ? "prepare" : busyworkType == 3 ? "review" : "homework") + "_" + homeworkJson.getJSONObject("schedule").getInt("id"));
                TwitterRestClient.post(activity,"questions", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                        infoLog("获取题接口", res.toString());
                        try {
                            if (res.getInt("status") == 200) {//获取题接口返回成功
                                // Result is the questions JSON array as text; it is forwarded
                                // as-is and also reparsed below to find the audio URLs.
                                String questions = res.getString("result");
                                Message msg = new Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("questions", questions);
                                msg.setData(bundle);

                                // Collects distinct soundTitle oss URLs; isNull is true both for a
                                // null value and a missing key, so such questions are skipped, and
                                // three questions where two share one URL give a list of 2.
                                JSONArray data = new JSONArray(questions);
                                ArrayList<String> arr = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    try {
                                        JSONObject v = data.getJSONObject(i);
                                        if(!v.isNull("soundTitle")) {
                                            if (arr.indexOf(v.getJSONObject("soundTitle").getString("oss")) != -1) continue;//当前音频已经存在，跳过
                                            arr.add(v.getJSONObject("soundTitle").getString("oss"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        activity.endWait();
                                    }
                                }
                                // The bundle was already attached to msg by setData, so values put
                                // into it now still reach the handler.
                                bundle.putInt("busyworkId", homeworkJson.getInt("id"));
                                bundle.putInt("busyworkType", busyworkType);

                                // The message is sent only when the list empties: with 2 URLs the
                                // first 100% callback leaves 1 and the second leaves 0 and sends;
                                // only progress callbacks drive this, and onDownloadSuccess does
                                // nothing.
                                if (arr.size() > 0) {
                                    for (String url : arr) {
                                        VoiceDownloadUtil.instance()
                                                .download(url, new OnDownloadListener() {
                                                    @Override
                                                    public void onDownloadSuccess(File file) {
                                                    }
                                                    @Override
                                                    public void onDownloading(int progress, String url) {
                                                        if (progress == 100) {//当前音频下载完成
                                                            Log.e("onDownloading", url + "   " + progress + "%");
                                                            arr.remove(url);
                                                            if (arr.size() == 0) {//所有预习题音频下载完成，向主线程发送完成消息
                                                                try {
                                                                    handler.sendMessage(msg);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                        }
                                                    }
                                                    @Override
                                                    public void onDownloadFailed(Exception e) {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        handler.sendMessage(msg);
                                                        Log.e("onDownloadFailed", url + "加载失败");
                                                    }
                                                });
                                    }
                                } else {//没有可下载的预习题音频，直接向主线程发送完成消息
                                    // No audio to fetch, so navigation is requested at once.
                                    handler.sendMessage(msg);
                                }
                            } else {//获取题接口返回了错误信息
                                // The server rejected the request, and its message is shown as a
                                // toast.
                                toast(res.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t, org.json.JSONObject res) {
                        // All three failure overloads show the same toast and end the wait without
                        // navigating.
                        toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t, org.json.JSONArray res) {
                        toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                        toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }
                });
                // Returning here means the saved-progress branch below runs only when obj is not
                // null.
                return;
            }


            // Resumes saved progress: audio is gathered as in the network path, and the bundle
            // also carries errorQuestions, questionIndex and studentSoundsTempPathList from the
            // saved object.
            try {//check if there is some unfinished questions
                String questions = obj.getJSONArray("questions").toString();
                //第一个执行步骤：预习题数据加载成功，向主线程发送消息进行页面跳转
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("questions", questions);
                msg.setData(bundle);

                JSONArray data = new JSONArray(questions);
                ArrayList<String> arr = new ArrayList<>();//精华题中包含的音频地址个数的数组
                for (int i = 0; i < data.length(); i++) {
                    try {
                        JSONObject v = data.getJSONObject(i);
                        if(!v.isNull("soundTitle")) {
                            if (arr.indexOf(v.getJSONObject("soundTitle").getString("oss")) != -1)
                                continue;//当前音频已经存在，跳过
                            arr.add(v.getJSONObject("soundTitle").getString("oss"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.endWait();
                    }
                }
                bundle.putInt("busyworkId", homeworkJson.getInt("id"));
                // These getters throw if the saved object lacks the keys; the inner catch then
                // ends the wait and no navigation happens.
                bundle.putString("errorQuestions", obj.getJSONArray("errorQuestions").toString());
                bundle.putInt("busyworkType", busyworkType);
                bundle.putInt("questionIndex", obj.getInt("questionIndex"));
                bundle.putString("studentSoundsTempPathList", obj.getString("studentSoundsTempPathList"));

                // The same countdown over audio URLs as in the network path; the message goes out
                // only after the last one reaches 100%.
                if (arr.size() > 0) {//如果精华题存在音频地址
                    for (String url : arr) {//遍历答案音频地址
                        //第二个执行步骤：预习题中的音频加载完成，向主线程发送预习题加载成功的消息
                        VoiceDownloadUtil.instance()
                                .download(url, new OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess(File file) {
                                    }

                                    @Override
                                    public void onDownloading(int progress, String url) {
                                        if (progress == 100) {//当前音频下载完成
                                            Log.e("onDownloading", url + "   " + progress + "%");
                                            arr.remove(url);
                                            if (arr.size() == 0) {//所有预习题音频下载完成，向主线程发送完成消息
                                                try {
                                                    handler.sendMessage(msg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    }

                                    @Override
                                    public void onDownloadFailed(Exception e) {
                                        Message msg = new Message();
                                        msg.what = 0;
                                        handler.sendMessage(msg);
                                        Log.e("onDownloadFailed", url + "加载失败");
                                    }
                                });
                    }
                } else {//没有可下载的预习题音频，直接向主线程发送完成消息
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.endWait();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.endWait();
        }
    }

    /**
     * Runs the same checks as toWork(View) on a fixed JSON object parsed from a literal instead of
     * a view tag; without saved progress it starts WorkActivity directly with a fixed questions
     * string and empty-string extras, bypassing the server and the handler.
     */
    public void toWork(){
        try {
            JSONObject homeworkJson = new JSONObject("{\"answerTime\":null,\"beginTime\":\"2021-01-15 00:00:00\",\"classAge\":0,\"classGroupId\":1,\"classProperty\":0,\"completionNumber\":0,\"endTime\":\"2030-10-15 00:00:00\",\"highestScore\":0,\"id\":1369722,\"safaRecordId\":0,\"schedule\":{\"homeworkIds\":\"262,263,264,265,266,267,268,269,270,505\",\"id\":37,\"name\":\"启蒙阶段第一册（南方A班）第3周\",\"prepareIds\":\"278,279,280,281,269,282,283,284,285\",\"reviewIds\":\"236,237,238,239,298,296,534,643,302,301,250\"},\"scheduleId\":37,\"studentIds\":\"413376,413377,413378,413379,413380,413381,413382,413383,413384,413385,\",\"type\":3,\"unwork\":false}");
            Log.i("答题json", homeworkJson.toString());
            if(homeworkJson.length() <= 0){
                toast("获取失败");
                return;
            }
            // Same type-to-id-list choice as in toWork(View).
            String ids = busyworkType == 1 ? homeworkJson.getJSONObject("schedule").getString("prepareIds") : busyworkType == 3 ? homeworkJson.getJSONObject("schedule").getString("reviewIds") : homeworkJson.getJSONObject("schedule").getString("homeworkIds");
            if(ids.replaceAll(",", "").isEmpty()){
                toast("没有题目");
                return;
            }
            beginWait();
            //check if there is some unfinished questions, if it exists, check if it needs to download sound data, then send unfinished data to main page
            JSONObject obj = dataApp.getUnfinished(homeworkJson.getInt("id"));
            int busyworkId = homeworkJson.getInt("id");
            String fileDir = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId + "/";
            File dir = new File(fileDir);//路径资源
            if (!dir.exists()) dir.mkdirs();

            // Navigation happens synchronously here, so the wait is ended right after
            // startActivity.
            if(obj == null){//数据为空，直接用固定的题目数据跳转
                Intent i = new Intent(activity, WorkActivity.class);
                i.putExtra("submit", true);
                i.putExtra("showScore", true);
                i.putExtra("questions","{questions=[{\"answerBtns\":\"\",\"answerWavName\":\"\",\"busywork\":null,\"classify\":0,\"errorRecord\":false,\"id\":2655,\"isNew\":false,\"keyword\":\"大声读出字母并录音。capital V\",\"lineOptions\":\"\",\"name\":\"认读字母\",\"options\":\"\",\"photoTitle\":null,\"photos\":[],\"questionType\":{\"answerType\":2,\"id\":4,\"optionType\":2,\"titleType\":0},\"soundAnswer\":{\"auxiliary\":\"SIL T AE P AH G OW V IY SIL ZH\",\"duration\":1.48313,\"id\":407,\"name\":\"Capital V\",\"oss\":\"http:\\/\\/audio-cdn.example\\/d2404ce3e6b9400bb3b36cf0e9db6eb6.mp3\"},\"soundTitle\":null,\"sounds\":[],\"subName\":\"大声读出字母并录音。\",\"tabPhoto\":\"\",\"tabVideo\":\"\",\"videoTitle\":null,\"videos\":[],\"wordAnswer\":\"Capital V\",\"wordTitle\":\"V\"}], busyworkId=1369804, busyworkType=3}");
                i.putExtra("busyworkId", "");
                i.putExtra("busyworkType", "");
                i.putExtra("errorQuestions", "");
                i.putExtra("busyworkId", "");
                i.putExtra("questionIndex", "");
                i.putExtra("studentSoundsTempPathList", "");
                activity.startActivity(i);
                activity.endWait();
                return;
            }


            // From here the saved-progress flow matches toWork(View): gather distinct audio URLs,
            // download them, then send what 1 to handler.
            try {//check if there is some unfinished questions
                String questions = obj.getJSONArray("questions").toString();
                //第一个执行步骤：预习题数据加载成功，向主线程发送消息进行页面跳转
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("questions", questions);
                msg.setData(bundle);

                JSONArray data = new JSONArray(questions);
                ArrayList<String> arr = new ArrayList<>();//精华题中包含的音频地址个数的数组
                for (int i = 0; i < data.length(); i++) {
                    try {
                        JSONObject v = data.getJSONObject(i);
                        if(!v.isNull("soundTitle")) {
                            if (arr.indexOf(v.getJSONObject("soundTitle").getString("oss")) != -1)
                                continue;//当前音频已经存在，跳过
                            arr.add(v.getJSONObject("soundTitle").getString("oss"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.endWait();
                    }
                }
                bundle.putInt("busyworkId", homeworkJson.getInt("id"));
                bundle.putString("errorQuestions", obj.getJSONArray("errorQuestions").toString());
                bundle.putInt("busyworkType", busyworkType);
                bundle.putInt("questionIndex", obj.getInt("questionIndex"));
                bundle.putString("studentSoundsTempPathList", obj.getString("studentSoundsTempPathList"));

                // The message is sent only after every listed URL has reported 100% and been
                // removed from the list.
                if (arr.size() > 0) {//如果精华题存在音频地址
                    for (String url : arr) {//遍历答案音频地址
                        //第二个执行步骤：预习题中的音频加载完成，向主线程发送预习题加载成功的消息
                        VoiceDownloadUtil.instance()
                                .download(url, new OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess(File file) {
                                    }

                                    @Override
                                    public void onDownloading(int progress, String url) {
                                        if (progress == 100) {//当前音频下载完成
                                            Log.e("onDownloading", url + "   " + progress + "%");
                                            arr.remove(url);
                                            if (arr.size() == 0) {//所有预习题音频下载完成，向主线程发送完成消息
                                                try {
                                                    handler.sendMessage(msg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    }

                                    @Override
                                    public void onDownloadFailed(Exception e) {
                                        Message msg = new Message();
                                        msg.what = 0;
                                        handler.sendMessage(msg);
                                        Log.e("onDownloadFailed", url + "加载失败");
                                    }
                                });
                    }
                } else {//没有可下载的预习题音频，直接向主线程发送完成消息
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.endWait();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.endWait();
        }
    }

    /**
     * Stops both pull states whichever gesture started the load, stamps the header with the
     * current time, and ends the wait begun in curSchedule.
     */
    private void didLoad() {
        tableView.stopRefresh();
        tableView.stopLoadMore();
        // Produces "yyyy-MM-dd HH:mm:ss" text for the list header.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tableView.setRefreshTime(format.format(new Date(System.currentTimeMillis())));
        endWait();
    }

    @Override
    public void onRefresh() {
        // The 2 ms delay defers the reload to a later message-loop pass instead of running it
        // inside the gesture callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to page 1 makes the success handler clear items before adding rows.
                page = 1;
                curSchedule();
            }
        }, 2);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, and undone by the failure callbacks if the
                // request fails.
                page++;
                curSchedule();
            }
        }, 2);
    }

    /**
     * Reads the outer items list directly rather than the list passed to super; getItemId returns
     * the position.
     */
    private class MyArrayAdapter extends ArrayAdapter{
        protected DataApplication dataApp;
        private Context context;
        private LayoutInflater inflater;

        public MyArrayAdapter(Context context, int resource, ArrayList data){
            super(context, resource, data);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            // Used by getView to show each row's saved progress.
            this.dataApp = DataApplication.getInstance();
        }
        @Override
        public int getCount(){
            return items.size();
        }
        @Override
        public Object getItem(int position){
            return items.get(position);
        }
        @Override
        public long getItemId(int position){
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a new row is inflated and its child views are looked up once,
            // then recycled rows reuse the holder stored in their tag.
            MyViewHolder holder;
            View currentView = convertView;

            if (currentView == null) {
                currentView = inflater.inflate(RESOURCEID, parent, false);
                holder = new MyViewHolder();
                holder.scheduleLab = (TextView)currentView.findViewById(R.id.scheduleLab);
                holder.beginTimeLab = (TextView)currentView.findViewById(R.id.beginTimeLab);
                holder.completionNumberLab = (TextView)currentView.findViewById(R.id.completionNumberLab);
                holder.completionRateLab = (TextView)currentView.findViewById(R.id.completionRateLab);
                holder.progressView = (RoundProgressBar)currentView.findViewById(R.id.progressView);
                holder.answerBtn = (ImageButton)currentView.findViewById(R.id.answerBtn);
                holder.unfinishedLab = (TextView)currentView.findViewById(R.id.unfinishedLab);
                currentView.setTag(holder);
            } else {
                holder = (MyViewHolder)currentView.getTag();
            }

            JSONObject data = (JSONObject)this.getItem(position);
            try {
                // Completion rate uses integer division over the studentIds count: "5,6,7," splits
                // into 3 because split drops trailing empties, so 2 completions give 200/3 = 66%;
                // an empty studentIds string still splits into one element.
                int completionNumber = data.getInt("completionNumber");
                int total = 0;
                if(data.has("studentIds")) total = data.getString("studentIds").split(",").length;
                int rate = total > 0 ? (completionNumber * 100 / total) : 0;
                holder.completionRateLab.setText((rate) + "%");
                holder.progressView.setProgress((int)rate);
                holder.completionNumberLab.setText("已经有" + completionNumber + "人完成");
                holder.scheduleLab.setText(data.getJSONObject("schedule").getString("name"));
                // For text shaped like "yyyy-MM-dd HH:mm:ss", characters 5 to 15 give "MM-dd
                // HH:mm"; anything shorter than 16 characters, such as JSON null read back as
                // "null", clears the label.
                if(data.has("endTime") && data.getString("endTime") != null) {
                    String ds = data.getString("endTime");
                    holder.beginTimeLab.setText(ds.length() >= 16 ? ds.substring(5, 16) : "");
                }
                // Shows the saved questionIndex when this assignment has unfinished progress,
                // otherwise clears the label.
                JSONObject obj = this.dataApp.getUnfinished(data.getInt("id"));
                if(obj != null) holder.unfinishedLab.setText("上次完成" + obj.getInt("questionIndex") +"题");
                else holder.unfinishedLab.setText("");

                // The row JSON travels with the button so toWork(View) can read it from the tag.
                holder.answerBtn.setTag(data);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            return currentView;
        }
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    static class MyViewHolder {
        TextView scheduleLab;
        TextView beginTimeLab;
        TextView completionNumberLab;
        TextView completionRateLab;
        RoundProgressBar progressView;
        ImageButton answerBtn;
        TextView unfinishedLab;
    }


    /**
     * When false, infoLog writes nothing at all.
     */
    private static boolean debug = true;
    /**
     * Chunk size that keeps each log entry under the logcat per-entry length limit.
     */
    private static int showLength = 3999;
    /**
     * Logs long text in 3999-character chunks: a 10000-character message logs characters 0 to
     * 3998, recurses on the 6001 left, logs 3999 more, then logs the last 2002 directly; messages
     * of 3999 characters or fewer go out at error level through Log.e.
     */
    public static void infoLog(String tag, String msg) {
        if (debug) {
            if (msg.length() > showLength) {
                Log.i(tag, msg.substring(0, showLength));

                if (msg.length() - showLength > showLength){
                    infoLog(tag, msg.substring(showLength, msg.length()));
                } else {
                    Log.i(tag, msg.substring(showLength, msg.length()));
                }

            } else {
                Log.e(tag, msg);
            }
        }

    }
}
