/*
 * Shows a read-only list of questions and their answers for the question ids passed in the "qIds"
 * extra, with a title image picked by the "type" extra. initUI sets up the list and calls
 * getAnswerInfo. That method POSTs the ids and turns each returned question into a
 * TaskAnnouncementPreviewBean whose answer list depends on the question's answer type. It then
 * attaches a fresh adapter whose play callback streams an answer's audio. A single MediaPlayer
 * field is shared by that callback, the player's own listeners and onDestroy, so at most one clip
 * plays and any leftover player is released when the screen is destroyed.
 */
package com.tt.education.activity.home;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.TaskAnnouncementPreviewAdapter;
import com.tt.education.javabean.TaskAnnouncementPreviewBean;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskAnnouncementPreviewActivity extends BaseActivity {

    private RecyclerView rlv_activity_task_announcement_preview_list;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Refilled in place on each successful response: it is cleared first, so the adapter only ever
     * shows the latest result.
     */
    private List<TaskAnnouncementPreviewBean> listTaskAnnouncementPreviewBean = new ArrayList<>();//列表集
    private TaskAnnouncementPreviewAdapter taskAnnouncementPreviewAdapter;

    private String scheduleId, questionFieldName;

    /**
     * Holds the one live player or null; each play click releases the previous player before
     * creating a new one.
     */
    private MediaPlayer medPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_announcement_preview);
        initUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new width and height in dp; nothing is re-laid out here.
        Log.i("config","newConfig.screenHeightDp:"+newConfig.screenHeightDp+", newConfig.screenWidthDp"+newConfig.screenWidthDp);
    }

    private void initUI() {
        rlv_activity_task_announcement_preview_list = (RecyclerView) findViewById(R.id.rlv_activity_task_announcement_preview_list);
        mLinearLayoutManager = new LinearLayoutManager(this);
        rlv_activity_task_announcement_preview_list.setLayoutManager(mLinearLayoutManager);
        rlv_activity_task_announcement_preview_list.setItemAnimator(new DefaultItemAnimator());
        // Removes the first item decoration, if there is one, before any data is shown.
        if (rlv_activity_task_announcement_preview_list.getItemDecorationCount() > 0) {
            rlv_activity_task_announcement_preview_list.removeItemDecorationAt(0);
        }

        // The launching intent must carry extras with a non-null "type", because equals is called
        // on it below; "qIds" is passed on unchanged as the request's ids.
        String type = getIntent().getExtras().getString("type");

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        ImageView cd_txt_title = (ImageView) findViewById(R.id.cd_txt_title);
        // Only the exact string "max" selects the first title image; any other value selects the
        // second.
        if(type.equals("max")) {
            cd_txt_title.setImageResource(R.mipmap.lable_gaopincuoti);
        } else {
            cd_txt_title.setImageResource(R.mipmap.lable_dipincuoti);
        }

        getAnswerInfo(getIntent().getExtras().getString("qIds"));
    }

    /**
     * 根据题目id获取题目及答案
     */
    private void getAnswerInfo(String qIds) {
        // The loading dialog opened here is closed in both the success and the error callback.
        createLoadingDialog();
        String url = "https://www.edu-app.example/student/homework/getQuestionsByIds";
        Tools.logLook("获取答题题型", url);
        Map<String, String> map = new HashMap<>();
        // The ids string is sent as received, and "cacheType" is sent with its own name as its
        // value.
        map.put("ids", qIds);
        map.put("cacheType","cacheType");
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                Tools.logLook("获取答题题型", jsonObject);
                Gson gson = new Gson();
                // The dialog is dismissed before parsing, so it also closes when the parsing below
                // throws.
                dismisProgressDialog();
                try {
                    // Tools.getJsonData decides success; when it returns false the screen closes
                    // with RESULT_OK instead of showing anything.
                    boolean isRequestOk = Tools.getJsonData(jsonObject);
                    if (isRequestOk) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray result = data.getJSONArray("result");
                        if (result != null && !"".equals(result)) {
                            listTaskAnnouncementPreviewBean.clear();//清空
                            List<Map<String, Object>> list = Tools.getList(result.toString());
                            // An empty result hides the RecyclerView rather than showing an empty
                            // list.
                            if (list != null && list.size() > 0) {
                                rlv_activity_task_announcement_preview_list.setVisibility(View.VISIBLE);
                                for (int i = 0; i < list.size(); i++) {
                                    //获取答案类型
                                    Map<String, Object> maptype = Tools.getMap(list.get(i).get("questionType").toString().trim());
                                    String questionType = maptype.get("answerType").toString().trim();
                                    List<String> answerList = new ArrayList<>();
                                    //答案
                                    if("0".equals(questionType)) {
                                        answerList.add(list.get(i).get("wordAnswer").toString().trim());
                                    } else if("1".equals(questionType)) {
                                        answerList.add(list.get(i).get("wordAnswer").toString().trim());
                                    } else if("2".equals(questionType)) {//语音
                                        Map<String, Object> map = Tools.getMap(list.get(i).get("soundAnswer").toString().trim());
                                        if(map != null && map.size() > 0) {
                                            answerList.add(map.get("oss").toString().trim());
                                        } else {
                                            // The "" placeholder still gives the question one
                                            // entry, so the audio always sits at a fixed index.
                                            answerList.add("");
                                        }
                                    } else if("3".equals(questionType)) {
                                        answerList.add(list.get(i).get("wordAnswer").toString().trim());
                                    } else if("4".equals(questionType)) {
                                        answerList.add(list.get(i).get("wordAnswer").toString().trim());
                                    } else if("5".equals(questionType)) {
                                        // "sounds" is parsed as a JSON array of maps, and each
                                        // element's "oss" value becomes one answer entry in order.
                                        List<Map<String, Object>> mapList = Tools.getList(list.get(i).get("sounds").toString().trim());
                                        if(mapList != null && mapList.size() > 0) {
                                            if (mapList.size() > 0) {
                                                for (int j = 0; j < mapList.size(); j++) {
                                                    answerList.add(mapList.get(j).get("oss").toString().trim());
                                                }
                                            }
                                        } else {
                                            answerList.add("");
                                        }
                                    } else if("6".equals(questionType)) {//文字加语音
                                        answerList.add(list.get(i).get("wordAnswer").toString().trim());
                                        Map<String, Object> map = Tools.getMap(list.get(i).get("soundAnswer").toString().trim());
                                        if(map != null && map.size() > 0) {
                                            answerList.add(map.get("oss").toString().trim());
                                        } else {
                                            answerList.add("");
                                        }
                                    }

                                    // The display number is the 1-based position as a string; the
                                    // third question gets "3".
                                    TaskAnnouncementPreviewBean taskAnnouncementPreviewBean = new TaskAnnouncementPreviewBean(
                                            list.get(i).get("id").toString().trim(),
                                            (i + 1) + "",
                                            list.get(i).get("keyword").toString().trim(),
                                            questionType,
                                            answerList
                                    );
                                    listTaskAnnouncementPreviewBean.add(taskAnnouncementPreviewBean);
                                }
                                // A new adapter is built for every successful response, and the
                                // play listener below is attached to that instance.
                                taskAnnouncementPreviewAdapter = new TaskAnnouncementPreviewAdapter(TaskAnnouncementPreviewActivity.this, listTaskAnnouncementPreviewBean);
                                // Must run before setAdapter: RecyclerView.Adapter throws
                                // IllegalStateException if stable ids are changed once it has
                                // registered observers.
                                taskAnnouncementPreviewAdapter.setHasStableIds(true);
                                taskAnnouncementPreviewAdapter.notifyDataSetChanged();
                                rlv_activity_task_announcement_preview_list.setAdapter(taskAnnouncementPreviewAdapter);

                                taskAnnouncementPreviewAdapter.setOnPlayAudioClickListener((position, index) -> {
                                    // position selects the question and index selects the entry in
                                    // its answer list built above.
                                    String answerAudio = listTaskAnnouncementPreviewBean.get(position).getAnswerList().get(index);
                                    // Entries without "http" are ignored, so text answers and ""
                                    // placeholders never reach the player; for type 6 only index 1
                                    // can play.
                                    if(answerAudio.indexOf("http") == -1) {
                                        return;
                                    }
                                    // Stops and releases the earlier player so that two clips
                                    // never overlap.
                                    if (medPlay != null) {
                                        if (medPlay.isPlaying()) medPlay.stop();
                                        medPlay.release();
                                        medPlay = null;
                                    }
                                    medPlay = new MediaPlayer();
                                    // Playback begins only once asynchronous preparation has
                                    // finished.
                                    medPlay.setOnPreparedListener(player -> {
                                        int duration = player.getDuration();
                                        duration = duration / 1000;
                                        player.start();
                                    });
                                    // The field is cleared only if it still points at this player,
                                    // so a newer player created by a later click is kept.
                                    // Returning true marks the error as handled, so MediaPlayer
                                    // does not also call the completion listener.
                                    medPlay.setOnErrorListener((player, what, extra) -> {
                                        player.release();
                                        if (medPlay == player) {
                                            medPlay = null;
                                        }
                                        return true;
                                    });
                                    try {
                                        medPlay.setDataSource(TaskAnnouncementPreviewActivity.this, Uri.parse(answerAudio));
                                        // prepareAsync returns at once; a bad source found in
                                        // setDataSource lands in the catch, which releases the
                                        // player and skips the completion listener.
                                        medPlay.prepareAsync();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        medPlay.release();
                                        medPlay = null;
                                        return;
                                    }
                                    // Clears the shared field once the clip ends, leaving nothing
                                    // to release in onDestroy.
                                    medPlay.setOnCompletionListener(player -> {
                                        medPlay.stop();
                                        medPlay.release();
                                        medPlay = null;
                                    });
                                });
                            } else {
                                rlv_activity_task_announcement_preview_list.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // When the server reports failure the screen closes with RESULT_OK and
                        // shows nothing.
                        setResult(RESULT_OK);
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
                // Request failures are handled by checkError, after the dialog has been closed.
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Every request carries the device id header; Tools.sendVolleyMap builds the final
                // header map from it.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // Requests go through the app-wide queue instance rather than a per-activity one.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases any player still alive, whether it is playing or only preparing.
        if (medPlay != null) {
            if (medPlay.isPlaying()) medPlay.stop();
            medPlay.release();
            medPlay = null;
        }
    }

}
