/*
 * Shows a student's history tasks for one month at a time and opens the matching screen when a
 * task is tapped. init wires the buttons, the list adapter and a year-month picker, then loads the
 * current month. getHistoryList sends a GET for the month held in his_year and his_month, then
 * refills the shared taskNewList in place and refreshes the adapter; it runs from init, after each
 * picker choice, and on every onResume. Tapping an exercise task goes through a permission check
 * that parks the intent in pendingIntent until onRequestPermissionsResult decides whether to start
 * it.
 */
package com.tt.education.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.examoriented.PdfActivity;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.adapter.TaskHistoryNewAdapter;
import com.tt.education.databinding.ActivityHistorytasknewBinding;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.javabean.StudentUserInfoBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 按月份查看历史任务
 */
public class HistoryTaskNewActivity extends BaseActivity {

    /**
     * Assigned in onCreate before init runs; init and the response callback use it.
     */
    private ActivityHistorytasknewBinding binding;

    private TaskHistoryNewAdapter taskHistoryNewAdapter;

    /**
     * Year and zero-padded two-digit month that build startDate; written by init and the picker,
     * read by getHistoryList.
     */
    private String his_year = "";
    private String his_month = "";
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<MainTaskNewBean> taskNewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(binding = (ActivityHistorytasknewBinding) getDataBinding(R.layout.activity_historytasknew));

        init();
    }

    private void init() {

        // Only "1" shows the button and any other value hides it; a null flag leaves the layout's
        // own visibility.
        StudentUserInfoBean.Permissions permissions = BcUtils.getStudentInfo().getPermissions();
        if (permissions.getGuoWangRenWu() != null) {
            if (permissions.getGuoWangRenWu().equals("1")) {
                binding.btnPast.setVisibility(View.VISIBLE);
            } else {
                binding.btnPast.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.cd_img_fanhui).setOnClickListener(v -> {
            // Reports RESULT_OK to the caller on every back press, whatever was viewed.
            setResult(RESULT_OK);
            finish();
        });

        binding.btnPast.setOnClickListener(v -> {
            String rights = BcUtils.getStudentInfo().getRights();
            // Rights "011" or "010" go to HistorySceneActivity and every other value goes to
            // HistoryTaskActivity; both get the same type extra.
            if (rights.equals("011") || rights.equals("010")) {
                Intent intent = new Intent(this, HistorySceneActivity.class);
                intent.putExtra("type", "guowangrenwu");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, HistoryTaskActivity.class);
                intent.putExtra("type", "guowangrenwu");
                startActivity(intent);
            }
        });


        Tools.recLoad(this, binding.recyclerView, 2);
        taskHistoryNewAdapter = new TaskHistoryNewAdapter(this, taskNewList, taskBean -> {
            // Comparing from the literal sends a null typeId to the exercise branch instead of
            // throwing; "-1" opens the answer sheet with the task's ids.
            if ("-1".equals(taskBean.getTypeId())) {
                Intent intent = new Intent(this, ExamAnswerSheetActivity.class);
                intent.putExtra("paperId", taskBean.getPaperId());
                intent.putExtra("textbookId", taskBean.getTextbookId());
                intent.putExtra("classId", taskBean.getClassId());
                intent.putExtra("taskId", taskBean.getBusyworkId());
                intent.putExtra("isDrag",1);
                intent.putExtra("isTaskType", "historyTask");
                intent.putExtra("busyworkStatus", taskBean.getBusyworkStatus());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ExercisesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("taskBean", taskBean);
                intent.putExtras(bundle);
                intent.putExtra("typeTask", "2");
                // The exercise screen starts now only when all three permissions are already held;
                // otherwise the intent is stored and started later from
                // onRequestPermissionsResult.
                if (checkAudioAndStoragePermissions(intent)) {
                    startActivity(intent);
                }
            }
        });
        binding.recyclerView.setAdapter(taskHistoryNewAdapter);
        /**
         * 打开pdf试卷
         */
        taskHistoryNewAdapter.setOnPdfClickListener(position -> {
            // Repeated fast taps are ignored; position indexes taskNewList, the same list the
            // adapter draws.
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(this, PdfActivity.class);
                intent.putExtra("id", taskNewList.get(position).getPaperId());
                intent.putExtra("pdfUrl", taskNewList.get(position).getPaperURL());
                startActivity(intent);
            }
        });


        // The first load uses the current year and month, shown on the button as year-month.
        his_year = getNowYear() + "";
        his_month = getNowMonth();
        binding.btnTime.setText(his_year + "-" + his_month);
        getHistoryList();

        binding.btnLinTime.setOnClickListener(view -> {
            //选择时间
            new TimePickerBuilder(this, (date, v) -> {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                String mMonth;
                // Calendar.MONTH counts from zero, so 1 is added and values below 10 are padded:
                // index 0 becomes "01", index 10 becomes "11".
                if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                    mMonth = "0" + (calendar.get(Calendar.MONTH) + 1);
                } else {
                    mMonth = (calendar.get(Calendar.MONTH) + 1) + "";
                }

                binding.btnTime.setText(calendar.get(Calendar.YEAR) + "-" + mMonth);
                his_year = calendar.get(Calendar.YEAR) + "";
                his_month = mMonth;
                getHistoryList();

            }).setTitleText("选择日期")
                    .setCancelColor(Color.GRAY)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLabel("年", "月", "", "", "", "")
                    .build().show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume refreshes task status after returning from a task screen; on first
        // launch this follows the load already started in init.
        getHistoryList();
    }

    private void getHistoryList() {
        // startDate is always day 01 of the selected month, e.g. his_month "03" yields "-03-01".
        String url = "https://www.education-app.example/student/homeworkstudentbusywork/getHistoryTask?" +
                "studentId=" + BcUtils.getStudentId() +
                "&startDate=" + his_year + "-" + his_month + "-01";
        Tools.logLook("历史任务 -获取答题题型", url);
        // studentId is also sent as a JSON body built by getReqJson, besides the query string.
        Map<String, String> param = new HashMap<>();
        param.put("studentId", BcUtils.getStudentId());
        Tools.logLook("历史任务 -上传json", Tools.getReqJson(param));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                Tools.getReqJson(param), response -> {
            Tools.logLook("历史任务", response.toString());
            Gson gson = new Gson();
            try {
                // When getJsonData rejects the response, the list and the no-data view stay as
                // they were.
                if (Tools.getJsonData(response)) {
                    JSONArray array = response.getJSONArray("data");
                    // Parsing into a temporary list first means a parse exception, caught below,
                    // leaves the displayed list unchanged.
                    List<MainTaskNewBean> loaded = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        MainTaskNewBean bean = gson.fromJson(array.getString(i),
                                MainTaskNewBean.class);
                        loaded.add(bean);
                    }
                    taskNewList.clear();
                    taskNewList.addAll(loaded);
                    // An empty array shows the no-data layout over the now empty list.
                    if (array.length() > 0) {
                        binding.linNodata.setVisibility(View.GONE);
                    } else {
                        binding.linNodata.setVisibility(View.VISIBLE);
                    }
                    taskHistoryNewAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            // Network and server errors are handed to checkError from BaseActivity.
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The deviceId header is passed through sendVolleyMap, whose returned map is the
                // header set actually sent.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 获取当前月份
     */
    public static String getNowMonth() {
        Calendar calendar = Calendar.getInstance();
        // Same zero-based correction and padding as the picker, so both produce matching month
        // strings.
        String mMonth = (calendar.get(Calendar.MONTH) + 1) < 10 ?
                "0" + (calendar.get(Calendar.MONTH) + 1) :
                "" + (calendar.get(Calendar.MONTH) + 1);
        return mMonth;
    }

    /**
     * 获取当前年份
     */
    public static int getNowYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Matched in onRequestPermissionsResult to recognise this class's own request.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Intent waiting for a permission answer; cleared after both a grant and a refusal so it
     * starts at most once.
     */
    private Intent pendingIntent;

    private boolean checkAudioAndStoragePermissions(Intent intent) {

        // Below API 23 permissions are granted at install time, so the method returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean record = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean readPhone = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean readPhoneState = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;


            // If any one of the three is missing, all three are requested and the caller must not
            // start the intent.
            if (!record || !readPhone || !readPhoneState) {

                pendingIntent = intent;
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);

                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the RECORD_AUDIO entry decides the outcome; if audio is granted but storage
        // refused, the pending intent still starts.
        boolean result = false;
        if (requestCode == PERMISSON_REQUESTCODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                    result = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    break;
                }
            }

            if (result) {
                if (pendingIntent != null) {
                    startActivity(pendingIntent);
                    pendingIntent = null;
                }
            } else {
                Tools.toast("录音权限是答题必需的，请开启权限！");
                pendingIntent = null;
            }
            return;
        }

    }

}
