/*
 * Shows the goals for one speaking topic before the user starts answering. The topic bean arrives
 * in the intent extras, and getTarget requests topicInfo for its topicId. From the response,
 * ability indexes become text lines in linTitle, knowledge points of type "0" fill the keyword
 * grid, and every other type adds AiTargetBean rows to the list. The OK button finishes any
 * existing AiAnswerActivity, starts a new one with the topic and the raw response, and closes this
 * screen. That button is wired on the normal path and again when parsing throws.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.AiTargetAdapter;
import com.tt.education.databinding.ActivityAitargetBinding;
import com.tt.education.javabean.AiTargetBean;
import com.tt.education.javabean.AiThemeListBean;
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

public class AiTargetActivity extends BaseActivity {

    private ActivityAitargetBinding mBi;
    /**
     * Read from the intent's "aithemebean" extra. The caller must supply it, because getTarget
     * dereferences it for the topic id.
     */
    private AiThemeListBean aithemebean;
    /**
     * This list is handed to the adapter in onCreate. Rows are appended to it and then
     * notifyDataSetChanged is called.
     */
    private List<AiTargetBean> listData = new ArrayList<>();
    private AiTargetAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBi = (ActivityAitargetBinding) getDataBinding(R.layout.activity_aitarget);
        setContentView(mBi);
        findViewById(R.id.rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK to the caller on the back button.
                setResult(RESULT_OK);
                finish();
            }
        });
        // getExtras() gives null when the intent has no extras, so launching without the bundle
        // fails here.
        Bundle bundle = getIntent().getExtras();
        aithemebean = (AiThemeListBean) bundle.getSerializable("aithemebean");
        Tools.recLoad(AiTargetActivity.this, mBi.recycleView, 2);
        adapter = new AiTargetAdapter(AiTargetActivity.this, listData);
        mBi.recycleView.setAdapter(adapter);
        // Runs after the adapter is attached, so notifyDataSetChanged in the response reaches it.
        getTarget();
    }


    /**
     * 键词
     */
    public void sendkeyWords(List<String> videoKey) {
        // Each call replaces the grid's adapter. If the response holds two type-0 entries, only
        // the second entry's keywords stay visible.
        ArrayAdapter<String> videos = new ArrayAdapter<String>(this, R.layout.item_aitargetlable, videoKey);
        mBi.mygridview.setAdapter(videos);
    }

    /**
     * 获取主题指标
     */
    private void getTarget() {
        // Cleared before the request so the adapter starts from an empty list.
        listData.clear();
        createLoadingDialog();
        String baseUrl = "http://203.0.113.10/edu/k12-eng/speaking/client/topicInfo?topicId=" + aithemebean.getTopicId();
        Tools.logLook("知识点查询", baseUrl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0, baseUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("知识点查询", response);
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            if (Tools.getJsonData(response)) {
                                JSONObject data = response.getJSONObject("data");
                                // getString gives the text form of the value, so an empty or blank
                                // list skips the loop. A missing key throws JSONException, which
                                // goes to the catch below.
                                if (Tools.isNotEmpty(data.getString("abilityIndexList"))) {
                                    JSONArray abilityIndexList = data.getJSONArray("abilityIndexList");
                                    for (int i = 0; i < abilityIndexList.length(); i++) {
                                        TextView textView = new TextView(AiTargetActivity.this);
                                        // Padding is in pixels: 10 above and 10 below each ability
                                        // line.
                                        textView.setPadding(0, 10, 0, 10);
                                        textView.setText("◦ " + abilityIndexList.getString(i));
                                        mBi.linTitle.addView(textView);
                                    }
                                }


                                // A missing knowledgePointList throws and falls into the catch,
                                // which still wires the OK button.
                                JSONArray listArray = data.getJSONArray("knowledgePointList");
                                if (Tools.isNotEmpty(listArray)) {
                                    for (int i = 0; i < listArray.length(); i++) {
                                        JSONObject jsonObject = listArray.getJSONObject(i);
                                        String typeName = jsonObject.getString("typeName");
                                        // The type is compared as text, so a numeric 0 in the JSON
                                        // also matches "0".
                                        if (jsonObject.getString("type").equals("0")) {
                                            List<String> videoKey = new ArrayList<>();
                                            JSONArray cpntentArray = jsonObject.getJSONArray("content");
                                            for (int e = 0; e < cpntentArray.length(); e++) {
                                                videoKey.add("◦ " + cpntentArray.getString(e));
                                            }
                                            sendkeyWords(videoKey);
                                        } else {

                                            JSONArray contentArray = jsonObject.getJSONArray("content");
                                            for (int d = 0; d < contentArray.length(); d++) {
                                                // Each content element is parsed with Gson into one
                                                // target row.
                                                listData.add(gson.fromJson(contentArray.getString(d), AiTargetBean.class));
                                            }
                                            // Called once per non-keyword entry, after all of that
                                            // entry's rows are added.
                                            adapter.notifyDataSetChanged();
                                        }

                                        // Reassigned on every knowledge point with the same
                                        // behaviour, so the last assignment wins. When the list is
                                        // empty or the response check fails, this path sets no
                                        // listener.
                                        mBi.btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // AiAnswerActivity keeps a static reference to its
                                                // running instance. An older one is closed first, so
                                                // it is not left under the new one.
                                                if(AiAnswerActivity.aiAnswerActivity != null) {
                                                    AiAnswerActivity.aiAnswerActivity.finish();
                                                }
                                                Intent intent = new Intent(AiTargetActivity.this, AiAnswerActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("aithemebean", aithemebean);
                                                intent.putExtras(bundle);
                                                // Passes the whole response text, not only data,
                                                // under the "target" key.
                                                intent.putExtra("target", response.toString());
                                                startActivity(intent);
                                                // Closing this screen means back from
                                                // AiAnswerActivity does not return here.
                                                finish();
                                            }
                                        });
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // On a parse failure the OK button still launches AiAnswerActivity
                            // with whatever response text arrived, so the user can continue.
                            Log.i("测试", "失败");
                            mBi.btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(AiAnswerActivity.aiAnswerActivity != null) {
                                        AiAnswerActivity.aiAnswerActivity.finish();
                                    }
                                    Intent intent = new Intent(AiTargetActivity.this, AiAnswerActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("aithemebean", aithemebean);
                                    intent.putExtras(bundle);
                                    intent.putExtra("target", response.toString());
                                    startActivity(intent);
                                    finish();
                                }
                            });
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                params.put("userId", BcUtils.getStudentId());
                params.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(params);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
