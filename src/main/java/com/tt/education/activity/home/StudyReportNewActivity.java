/*
 * Shows the new study report with two independent tab pairs. Month and season set the type field
 * and fetch again. 出勤统计 and 学习报告 only switch which sections are visible, with no request. Every
 * response goes through show(), which writes fixed text views for seven groups of counts and
 * refills the ability and attendance lists. Those lists are fields shared with their adapters.
 */
package com.tt.education.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.StudyAbilityAdapter;
import com.tt.education.adapter.StudyDiligentAdapter;
import com.tt.education.constans.Constants;
import com.tt.education.databinding.ActivityStudyreportNewBinding;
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
 * 学习报告(新): the month's or season's attendance, homework, make-up, phone-visit, open-class,
 * parent-meeting and test counts with the attendance record (出勤统计), or the ability scores (学习报告).
 */
public class StudyReportNewActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any listener or show() uses it.
     */
    private ActivityStudyreportNewBinding binding;
    private final List<StudyAbiltyBean> abilityList = new ArrayList<>();
    private final List<StudyDiligentBean> diligentList = new ArrayList<>();
    private StudyAbilityAdapter abilityAdapter;
    /**
     * Both adapters are created once, and show() refills their lists in place before notifying.
     */
    private StudyDiligentAdapter diligentAdapter;
    //1-本月 2-本季度
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityStudyreportNewBinding) getDataBinding(R.layout.activity_studyreport_new));
        binding.cdImgFanhui.setOnClickListener(v -> {
            // The back arrow reports RESULT_OK to the caller before closing, so the opener can
            // tell it was left this way.
            setResult(RESULT_OK);
            finish();
        });
        Tools.recLoad(this, binding.recyclerviewAbility, 2);
        Tools.recLoad(this, binding.recyclerviewDiligen, 2);
        abilityAdapter = new StudyAbilityAdapter(this, abilityList);
        diligentAdapter = new StudyDiligentAdapter(this, diligentList);
        binding.recyclerviewAbility.setAdapter(abilityAdapter);
        binding.recyclerviewDiligen.setAdapter(diligentAdapter);

        // The type is set before getReport, because getReport reads the field when it builds the
        // body.
        binding.btnMonth.setOnClickListener(v -> {
            type = "1";
            tab(binding.btnMonth, binding.btnSeason);
            getReport();
        });
        binding.btnSeason.setOnClickListener(v -> {
            type = "2";
            tab(binding.btnSeason, binding.btnMonth);
            getReport();
        });
        // Only visibility changes here. The info and attendance sections go together, opposite the
        // ability section, and no data is reloaded.
        binding.btnChuqintongji.setOnClickListener(v -> {
            tab(binding.btnChuqintongji, binding.btnXuexibaogao);
            binding.linInfo.setVisibility(View.VISIBLE);
            binding.linChuqinbaogao.setVisibility(View.VISIBLE);
            binding.linAbilty.setVisibility(View.GONE);
        });
        binding.btnXuexibaogao.setOnClickListener(v -> {
            tab(binding.btnXuexibaogao, binding.btnChuqintongji);
            binding.linInfo.setVisibility(View.GONE);
            binding.linChuqinbaogao.setVisibility(View.GONE);
            binding.linAbilty.setVisibility(View.VISIBLE);
        });
        // The first load uses the initial type "1", the month.
        getReport();
    }

    /**
     * Sets the chosen tab to cloud_btn1 with white text and the other to cloud_btn3 with #4D5364.
     * It works from the arguments only and does not check which tab was active.
     */
    private void tab(TextView on, TextView off) {
        on.setBackgroundResource(R.mipmap.cloud_btn1);
        on.setTextColor(Color.parseColor("#FFFFFF"));
        off.setBackgroundResource(R.mipmap.cloud_btn3);
        off.setTextColor(Color.parseColor("#4D5364"));
    }

    private void getReport() {
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        // The type is read at call time, so each tap on month or season sends its own value.
        map.put("type", type);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.XUEXIBAOGAO, Tools.getReqJson(map), response -> {
            Tools.logLook("学习报告", response);
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    // show() throws on a missing required key. The catch here absorbs that, so
                    // views set before the failure keep their new values.
                    show(response.getJSONObject("data"));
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

    /**
     * Each required group is read with getJSONObject, which throws if the key is missing. Rates
     * are shown as the server sends them, not computed here.
     */
    private void show(JSONObject data) throws Exception {
        JSONObject attend = data.getJSONObject("attend");
        binding.txtShouldAttend.setText(attend.getString("shouldAttend"));
        binding.txtActualAttend.setText(attend.getString("actualAttend"));
        binding.txtAbsent.setText(attend.getString("absent"));
        binding.txtAttendRate.setText(attend.getString("attendRate"));
        JSONObject work = data.getJSONObject("work");
        binding.txtShouldWork.setText(work.getString("shouldWork"));
        binding.txtActualWork.setText(work.getString("actualWork"));
        binding.txtNotWork.setText(work.getString("notWork"));
        binding.txtWorkRate.setText(work.getString("workRate"));
        JSONObject makeup = data.getJSONObject("makeup");
        binding.txtShouldMakeup.setText(makeup.getString("shouldMakeup"));
        binding.txtActualMakeup.setText(makeup.getString("actualMakeup"));
        binding.txtNotMakeup.setText(makeup.getString("notMakeup"));
        binding.txtMakeupRate.setText(makeup.getString("makeupRate"));
        JSONObject phone = data.getJSONObject("phone");
        binding.txtShouldPhone.setText(phone.getString("shouldPhone"));
        binding.txtActualPhone.setText(phone.getString("actualPhone"));
        binding.txtConfirmPhone.setText(phone.getString("confirmPhone"));
        JSONObject openClass = data.getJSONObject("openClass");
        binding.txtShouldOpenClass.setText(openClass.getString("shouldOpenClass"));
        binding.txtActualOpenClass.setText(openClass.getString("actualOpenClass"));
        binding.txtAttendCount.setText(openClass.getString("attendCount"));
        // The open-class rate goes to its own view, txtAttendRateGkk, not the attendance rate
        // view, even though both JSON keys are attendRate.
        binding.txtAttendRateGkk.setText(openClass.getString("attendRate"));
        JSONObject meeting = data.getJSONObject("meeting");
        // The parent-meeting counts use the txtJzh views, kept apart from the open-class views
        // that read the same attendCount and attendRate keys.
        binding.txtJzhShouldMeeting.setText(meeting.getString("shouldMeeting"));
        binding.txtJzhActualMeeting.setText(meeting.getString("actualMeeting"));
        binding.txtJzhAttendCount.setText(meeting.getString("attendCount"));
        binding.txtJzhAttendRate.setText(meeting.getString("attendRate"));
        //没有测试的学员不显示测试统计
        JSONObject test = data.optJSONObject("test");
        binding.linceshi.setVisibility(test == null ? View.GONE : View.VISIBLE);
        if (test != null) {
            binding.tvYingce.setText(test.getString("shouldTest"));
            binding.tvShice.setText(test.getString("actualTest"));
        }

        Gson gson = new Gson();
        abilityList.clear();
        // A missing abilityList throws here, after all the count views are filled, and the
        // attendance list stays as it was.
        JSONArray abilities = data.getJSONArray("abilityList");
        for (int i = 0; i < abilities.length(); i++) {
            abilityList.add(gson.fromJson(abilities.getString(i), StudyAbiltyBean.class));
        }
        // An empty result shows the no-data panel instead of an empty grid. A non-empty one hides
        // it again.
        binding.linNodata.setVisibility(abilityList.isEmpty() ? View.VISIBLE : View.GONE);
        abilityAdapter.notifyDataSetChanged();
        diligentList.clear();
        JSONArray attendList = data.getJSONArray("attendList");
        for (int i = 0; i < attendList.length(); i++) {
            diligentList.add(gson.fromJson(attendList.getString(i), StudyDiligentBean.class));
        }
        // Shows the no-attendance panel on an empty record, mirroring the ability list above.
        binding.linNochuqin.setVisibility(diligentList.isEmpty() ? View.VISIBLE : View.GONE);
        diligentAdapter.notifyDataSetChanged();
    }
}
