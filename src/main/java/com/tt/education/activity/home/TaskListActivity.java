/*
 * Lists the student's current tasks and opens the matching screen when one is tapped. geTaskList
 * refetches the list from onResume and onRestart and refills the list shared with
 * TaskNewListAdapter in place. A task whose typeId is "-1" opens ExamAnswerSheetActivity; any
 * other task opens ExercisesActivity, but only after the audio and storage permissions are
 * granted. A denied request parks the intent in pendingIntent until onRequestPermissionsResult.
 * PDF clicks open PdfActivity, and onDestroy cancels the adapter's timers.
 */
package com.tt.education.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.examoriented.PdfActivity;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.adapter.TaskNewListAdapter;
import com.tt.education.databinding.ActivityTasklistBinding;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskListActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this screen's own
     * permission request.
     */
    private static final int PERMISSON_REQUESTCODE = 100;// 录音及读写权限请求码
    /**
     * Holds the exercise intent while permissions are being asked for; it is cleared after the
     * result whether or not the audio permission was granted.
     */
    private Intent pendingIntent;
    private ActivityTasklistBinding binding;
    private TaskNewListAdapter taskNewListAdapter;//任务列表
    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged is enough to show new
     * data.
     */
    private List<MainTaskNewBean> taskNewList = new ArrayList<>();//任务列表数据集

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityTasklistBinding) getDataBinding(R.layout.activity_tasklist);
        setContentView(binding);
        initView();
    }

    private void initView() {
        binding.cdImgFanhui.setOnClickListener(v->{
            setResult(RESULT_OK);
            finish();
        });

        Tools.recLoad(this, binding.recyclerView, 2);
        //任务列表适配器
        taskNewListAdapter = new TaskNewListAdapter(this, taskNewList, taskBean -> {
            // Exam-type tasks ("-1") open the answer sheet with the paper, textbook, class and
            // task ids, the cached answer context and status, plus the fixed flags isDrag 1 and
            // isTaskType "newTask".
            if("-1".equals(taskBean.getTypeId())) {
                Intent intent = new Intent(this, ExamAnswerSheetActivity.class);
                intent.putExtra("paperId", taskBean.getPaperId());
                intent.putExtra("textbookId", taskBean.getTextbookId());
                intent.putExtra("classId", taskBean.getClassId());
                intent.putExtra("taskId", taskBean.getBusyworkId());
                intent.putExtra("CacheContext",taskBean.getCacheContext());
                intent.putExtra("isDrag", 1);
                intent.putExtra("isTaskType", "newTask");
                intent.putExtra("busyworkStatus",taskBean.getBusyworkStatus());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ExercisesActivity.class);
                Bundle bundle = new Bundle();
                // The whole task bean is passed to the exercise screen; putSerializable requires
                // MainTaskNewBean to be Serializable.
                bundle.putSerializable("taskBean", taskBean);
                intent.putExtras(bundle);
                intent.putExtra("typeTask","1");
                // When permissions are missing the intent is not started here; it is started later
                // from onRequestPermissionsResult if audio is granted.
                if(checkAudioAndStoragePermissions(intent)) {//检查录音读写文件权限
                    startActivity(intent);
                }
            }
        });
        binding.recyclerView.setAdapter(taskNewListAdapter);

        //pdf点击
        taskNewListAdapter.setOnPdfClickListener(position -> {
            // Ignores a second tap that comes too quickly, so the PDF screen does not open twice.
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(this, PdfActivity.class);
            // The position refers to taskNewList, the same list the adapter displays.
            intent.putExtra("id", taskNewList.get(position).getPaperId());
            intent.putExtra("pdfUrl", taskNewList.get(position).getPaperURL());
            startActivity(intent);
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskNewListAdapter != null) {
            // Stops the adapter's running timers so they do not outlive the activity.
            taskNewListAdapter.cancelAllTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched every time the screen comes to the foreground.
        geTaskList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is always followed by onResume, so returning to this screen triggers
        // geTaskList twice.
        geTaskList();
    }

    /**
     * 最新任务列表
     */
    public void geTaskList() {
        // The student id is sent both in the query string and in the JSON body of this GET.
        String url = "https://www.edu-app.example/student/homeworkstudentbusywork/getCurrentTask?studentId=" + BcUtils.getStudentId();
        Tools.logLook("最新任务", url);
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输JSON最新任务", map.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map), jsonObject -> {
                Tools.logLook("最新任务", jsonObject.toString());
                Gson gson = new Gson();
                try {
                    boolean isRequestOk = Tools.getJsonData(jsonObject);
                    if (isRequestOk) {
                        // The list is cleared only on a successful response; on failure the old
                        // items stay in place.
                        taskNewList.clear();
                        // Here "data" is the task array itself, and an empty array shows the
                        // no-data view.
                        JSONArray resultJsonArray = jsonObject.getJSONArray("data");
                        if (resultJsonArray.length() > 0) {
                            binding.linNodata.setVisibility(View.GONE);
                            for (int i = 0; i < resultJsonArray.length(); i++) {
                                // Each array element is re-serialised to a string and mapped by
                                // Gson onto MainTaskNewBean.
                                taskNewList.add(gson.fromJson(resultJsonArray.getString(i), MainTaskNewBean.class));
                            }
                        } else {
                            binding.linNodata.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs on every parsed response, including failures, so the adapter always
                    // matches the list's current contents.
                    taskNewListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }, volleyError -> checkError(volleyError)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 清空答题缓存
     */
    public void clearCache(String cacheKey) {
        // cacheKey is appended to the query string as given.
        String url = "https://www.edu-app.example/student/homeworkstudentbusywork/clearCache?cacheKey=" + cacheKey;
        Tools.logLook("最新任务", url);
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输JSON最新任务", map.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map), jsonObject -> {
            Tools.logLook("最新任务", jsonObject.toString());
            Gson gson = new Gson();
            try {
                boolean isRequestOk = Tools.getJsonData(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> checkError(volleyError)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    private boolean checkAudioAndStoragePermissions(Intent intent) {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean audioAccepted = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean writeAccepted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean readAccepted = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // If any of the three is missing, all three are requested together and the caller is
            // told not to start the intent.
            if (!audioAccepted || !writeAccepted || !readAccepted) {
                pendingIntent = intent;  // 保存Intent等待权限回调后继续执行
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSON_REQUESTCODE) {
            // Only the RECORD_AUDIO result decides whether to continue; the storage results are
            // not checked.
            boolean audioPermissionGranted = false;

            // 查找录音权限的授权结果
            for (int i = 0; i < permissions.length; i++) {
                // 仅关注录音权限
                if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        audioPermissionGranted = true;
                    }
                    // Stops at the first RECORD_AUDIO entry.
                    break;
                }
            }

            if (audioPermissionGranted) {
                // 如果录音权限被授予，继续执行下一步操作
                if (pendingIntent != null) {
                    // Resumes the navigation that was blocked earlier, then drops the saved intent
                    // so it cannot be started twice.
                    startActivity(pendingIntent);
                    pendingIntent = null;
                }
            } else {
                // 如果录音权限被拒绝，提示用户
                Tools.toast("录音权限是答题必需的，请开启权限！");
                pendingIntent = null;  // 清除保存的意图
            }
        }
    }


}
