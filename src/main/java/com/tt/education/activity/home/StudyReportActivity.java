/*
 * Requests the study report once and spreads it over three views. A ListView gets three summary
 * sentences, each with its own type label. Two grids get the ability scores and the attendance
 * records. Every list is a field handed to its adapter at creation and refilled in place by the
 * response handler, which then notifies that adapter.
 */
package com.tt.education.activity.home;

import android.os.Bundle;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.StudyAbilityAdapter;
import com.tt.education.adapter.StudyAdapter;
import com.tt.education.adapter.StudyDiligentAdapter;
import com.tt.education.constans.Constants;
import com.tt.education.javabean.StudyAbiltyBean;
import com.tt.education.javabean.StudyDiligentBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习报告(旧版, 未使用新任务的学员): the month's attendance, homework and make-up as lines, the
 * ability scores and the attendance record.
 */
public class StudyReportActivity extends BaseActivity {

    /**
     * infoList and infoType are parallel: infoType at index i labels the sentence at index i. Both
     * go to StudyAdapter, so they must be cleared and appended together to stay the same length.
     */
    private final List<String> infoList = new ArrayList<>();
    /**
     * Holds exactly three labels after a successful load: 出勤, 作业 and 补课, in that order.
     */
    private final List<String> infoType = new ArrayList<>();
    private final List<StudyAbiltyBean> abilityList = new ArrayList<>();
    private final List<StudyDiligentBean> diligentList = new ArrayList<>();
    private StudyAdapter studyAdapter;
    private StudyAbilityAdapter abilityAdapter;
    private StudyDiligentAdapter diligentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyreport);
        Tools.title_init(this, "学习报告");
        ListView lvInfo = findViewById(R.id.lv_info);
        RecyclerView recyclerAbility = findViewById(R.id.recyclerview_ability);
        RecyclerView recyclerDiligen = findViewById(R.id.recyclerview_diligen);
        studyAdapter = new StudyAdapter(this, infoList, infoType);
        lvInfo.setAdapter(studyAdapter);
        Tools.recLoad(this, recyclerAbility, 2);
        Tools.recLoad(this, recyclerDiligen, 2);
        abilityAdapter = new StudyAbilityAdapter(this, abilityList);
        diligentAdapter = new StudyDiligentAdapter(this, diligentList);
        recyclerAbility.setAdapter(abilityAdapter);
        recyclerDiligen.setAdapter(diligentAdapter);
        // Runs after all three adapters exist, since the response notifies each of them.
        getReport();
    }

    private void getReport() {
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        // The type is always "1", which StudyReportNewActivity's comment marks as the current
        // month. This screen has no season view.
        map.put("type", "1");
        // POST to the same report endpoint as the new screen, with the JSON body built by
        // Tools.getReqJson.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.XUEXIBAOGAO, Tools.getReqJson(map), response -> {
            Tools.logLook("学习报告", response);
            dismisProgressDialog();
            try {
                // Nothing is cleared or redrawn unless Tools.getJsonData accepts the response.
                if (Tools.getJsonData(response)) {
                    JSONObject data = response.getJSONObject("data");
                    // getJSONObject throws when a key is missing, so a missing attend, work or
                    // makeup object sends control to the catch before any list is touched.
                    JSONObject attend = data.getJSONObject("attend");
                    JSONObject work = data.getJSONObject("work");
                    JSONObject makeup = data.getJSONObject("makeup");
                    infoList.clear();
                    infoType.clear();
                    // Numbers are inserted as the server's strings. For example, shouldAttend 8,
                    // actualAttend 7 and absent 1 give "本月应到8次，实到7次，缺勤1次".
                    infoList.add("本月应到" + attend.getString("shouldAttend") + "次，实到" + attend.getString("actualAttend")
                            + "次，缺勤" + attend.getString("absent") + "次");
                    infoType.add("出勤");
                    infoList.add("本月应交作业" + work.getString("shouldWork") + "次，实交" + work.getString("actualWork")
                            + "次，未交" + work.getString("notWork") + "次");
                    infoType.add("作业");
                    // Unlike the other two lines, the make-up sentence has no count for missed
                    // sessions.
                    infoList.add("本月应补课" + makeup.getString("shouldMakeup") + "次，实补" + makeup.getString("actualMakeup") + "次");
                    infoType.add("补课");
                    // Notified only after all three sentences and labels are added, so the
                    // ListView never sees the lists at different lengths.
                    studyAdapter.notifyDataSetChanged();

                    Gson gson = new Gson();
                    abilityList.clear();
                    // A missing abilityList throws here, after the summary is already shown. The
                    // attendance grid is then left with its previous rows.
                    JSONArray abilities = data.getJSONArray("abilityList");
                    for (int i = 0; i < abilities.length(); i++) {
                        abilityList.add(gson.fromJson(abilities.getString(i), StudyAbiltyBean.class));
                    }
                    abilityAdapter.notifyDataSetChanged();
                    // Both grids share one Gson instance and use the same element-by-element parse
                    // as the ability list.
                    diligentList.clear();
                    JSONArray attendList = data.getJSONArray("attendList");
                    for (int i = 0; i < attendList.length(); i++) {
                        diligentList.add(gson.fromJson(attendList.getString(i), StudyDiligentBean.class));
                    }
                    diligentAdapter.notifyDataSetChanged();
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
                // Only the device id is sent as a header. The student is identified by the
                // studentId in the body.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }
}
