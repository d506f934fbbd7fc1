package com.tt.education.activity.exercises;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.dialog.Dialog_CloseTask;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    ActivityExercisesBinding binding;

    public int exNum = 0;//作业内层功能 真实 固定
    private Dialog_CloseTask dialogCloseTask;
    MainTaskNewBean homeworkBean;
    List<TaskInfoBean> listTaskJsonObject;
    private CountDownTimer sendTimerCheck;//判断当前上传是否完成 如果完成进入结果页面

    public int exitQuizOrCutOut = 0;//当前页面退出情况判断 软退和硬退，防止在切屏模式下软切时弹窗和硬切弹窗发生冲突 0硬件 1软件

    //断点作答参数 备份值
    private int exNumFixed = 0;//真实固定
    private int exNumFixedSave = 0;//作答当前位置备份 固定
    public Map<Integer, TaskInfoBean> map_Task = new HashMap<>();//已经渲染好的模板数据
    public Map<Integer, String> map_RecordingAudio = new HashMap<>();//录音作答表 记录者读那一题有了录音
    Map<String, String[]> audioShengTongInfo = new TreeMap<String, String[]>();//听说作答
    Map<String, String> uploadWavMap = new TreeMap<String, String>();//听说作答是否上传
    Map<String, String> checkUploadWavMap = new TreeMap<String, String>();//上传音频转码完成列表

    private int soundRecordingStatus = 0;//跟读录音状态 0未录音 1正在录音

    private int listenAndHearStatus = 0;//听说按钮 0未播放 1正在播放

    private Map<Integer, Integer> mapOneTime = new TreeMap<Integer, Integer>();//记录每个有效作答的作答时间

    private String send_startTime;//上传全局作答开始时间
    private String send_endTime;//上传全局作答结束时间

    private String typeTaskHistory;//为"1"时可暂存和继续作答
    int scoreFinal;//最终分数


    private void sendTaskVolley(String jsonString) throws JSONException {
        createLoadingDialog();
        Tools.logLook("上传答题结果", "https://www.school-api.example/student/homeworkstudentbusywork/addRecord");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-api.example/student/homeworkstudentbusywork/addRecord",
                new JSONObject(jsonString),
                object -> {
                    Tools.logLook("上传答题结果", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            // Sixty one-second ticks. Each tick opens the result page as soon as
                            // checkUploadWavMap is empty. If the map is still not empty after 60
                            // seconds, onFinish reports an audio upload failure and closes the
                            // page without showing results.
                            sendTimerCheck = new CountDownTimer(Integer.parseInt("60") * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    if (checkUploadWavMap.isEmpty()) {
                                        //音频全部上传完成后进入结果页面
                                        Intent intent = new Intent(ExercisesActivity.this, ExercisesOverActivity.class);
                                        intent.putExtra("score", scoreFinal);
                                        startActivity(intent);
                                        sendTimerCheck.cancel();
                                        finish();
                                    }
                                }

                                public void onFinish() {
                                    BaseActivity.toast("提交失败,上传音频失败");
                                    finish();
                                }
                            };
                            sendTimerCheck.start();
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                volleyError -> {
                    dismisProgressDialog();
                    toast("提交失败," + volleyError);
                    checkError(volleyError);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request sends deviceId, which is passed through Tools.sendVolleyMap before
                // use.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 提交答案 暂存
     */
    private void TeamAnswerVolley(String jsonString) {

        Log.i("看看this。exnum", "" + exNumFixedSave);

        Map<String, String> params = new HashMap<>();

        params.put("studentId", BcUtils.getStudentId());
        params.put("busyworkId", homeworkBean.getBusyworkId());//作业ID
        params.put("jsonStr", jsonString);//暂存数据

        Tools.logLook("暂存答题", "https://www.school-api.example/student/homeworkstudentbusywork/temporaryAnswer");

        Tools.logLook("暂存答题 param", Tools.getReqJson(params));

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-api.example/student/homeworkstudentbusywork/temporaryAnswer",
                Tools.getReqJson(params),
                object -> {
                    Tools.logLook("暂存答题", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            // The page closes only after the server accepts the save. On failure
                            // it stays open and shows a toast.
                            setResult(RESULT_OK);
                            finish();

                        }
                    } catch (Exception e) {
                        dismisProgressDialog();
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                volleyError -> {
                    dismisProgressDialog();
                    toast("提交失败," + volleyError);
                    checkError(volleyError);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 提交作业完成 同时证明作业历史完成 上传历史作业类型
     */
    private void sendHistoryVolley(String score) throws JSONException {
        createLoadingDialog();
        Map<String, String> params = new HashMap<>();

        params.put("studentId", BcUtils.getStudentId());
        params.put("schoolId", BcUtils.getStudentInfo().getSchId());
        params.put("classId", homeworkBean.getClassId());
        params.put("taskId", homeworkBean.getBusyworkId());//作业ID
        params.put("beginTime", send_startTime);
        params.put("endTime", send_endTime);
        params.put("score", score);

        Tools.logLook("上传历史任务Map", params.toString());

        Tools.logLook("上传历史任务", "https://www.school-api.example/student/homeworkstudentbusywork/addRecordHistory");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-api.example/student/homeworkstudentbusywork/addRecordHistory",
                Tools.getReqJson(params),
                object -> {
                    Tools.logLook("上传历史任务", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            // The result page opens one second after the server accepts the
                            // history record.
                            new Handler().postDelayed(() -> {
                                Intent intent = new Intent(this, ExercisesOverActivity.class);
                                intent.putExtra("score", scoreFinal);
                                startActivity(intent);
                                finish();
                            }, 1000);

                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                volleyError -> {
                    dismisProgressDialog();
                    toast("提交失败," + volleyError);
                    checkError(volleyError);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 获取继续作答
     */
    private void getContinue() {

        // Restoring needs a resumable homework and a non-null cached save. A save that fails to
        // parse is rethrown as a RuntimeException.
        if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {

            try {
                if (homeworkBean.getCacheContext() != null) {
                    SaveTaskBean saveTaskBean = new Gson().fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);

                    if (saveTaskBean == null) {
                        return;
                    }

                    Tools.infoLog("获取暂存", saveTaskBean.toString());

                    //异常判断 作答存入开始题目和作答开始题目对应不上
                    if (Integer.parseInt(saveTaskBean.getTaskNum()) > listTaskJsonObject.size()) {
                        return;
                    }

                    //任一为空则 不再进行赋值
                    if (saveTaskBean.getTaskNum() == null
                            || saveTaskBean.getSend_startTime() == null
                            || saveTaskBean.getMapOneTime() == null
                            || saveTaskBean.getUploadWavMap() == null
                            || saveTaskBean.getCheckUploadWavMap() == null
                            || saveTaskBean.getAudioShengTongInfo() == null
                            || saveTaskBean.getAnswerMap() == null
                            || saveTaskBean.getAnswerAudioMap() == null
                            || saveTaskBean.getAnswerListMap() == null
                            || saveTaskBean.getAnswerListMap03_11_10_08_14() == null
                            || saveTaskBean.getScoreMap() == null
                            || saveTaskBean.getMap_RecordingAudio() == null) {
                        return;
                    }
                    //作答进度不对等暂存bean 也不进行赋值
                    int taskNumSave = Integer.parseInt(saveTaskBean.getTaskNum());
                    // A save is restored only when it holds one score and one answer time per
                    // saved question. Example: taskNum "3" needs exactly 3 entries in both
                    // scoreMap and mapOneTime; otherwise every field keeps its current value.
                    if (saveTaskBean.scoreMap.size() != taskNumSave
                            || saveTaskBean.getMapOneTime().size() != taskNumSave) {
                        Tools.infoLog("获取暂存", "获取暂存失败");
                        return;
                    }

                    send_startTime = saveTaskBean.getSend_startTime();
                    mapOneTime = saveTaskBean.getMapOneTime();
                    uploadWavMap = saveTaskBean.getUploadWavMap();
                    checkUploadWavMap = saveTaskBean.getCheckUploadWavMap();
                    audioShengTongInfo = saveTaskBean.getAudioShengTongInfo();
                    answerMap = saveTaskBean.getAnswerMap();
                    answerAudioMap = saveTaskBean.getAnswerAudioMap();
                    answerListMap = saveTaskBean.getAnswerListMap();
                    answerListMap03_11_10_08_14 = saveTaskBean.getAnswerListMap03_11_10_08_14();
                    map_RecordingAudio = saveTaskBean.getMap_RecordingAudio();//录音作答
                    scoreMap = saveTaskBean.getScoreMap();


                    exNum = 0;

                    //获取作答完的时机 对已经渲染出的数据获取数据进行填充
                    for (int i = 0; i < Integer.parseInt(saveTaskBean.getTaskNum()) - 1; i++) {

                        if (exNum == exNumFixed) {
                            exNumFixed++;

                        }
                        exNum++;
                        exNumFixedSave++;

                        Log.i("是否继续作答 真实位置", "" + exNumFixed);
                        Log.i("是否继续作答 记录位置", "" + exNum);

                        if (exNum == exNumFixed) {

                            Jzvd.releaseAllVideos();
                            TaskInfoBean taskInfoBean = listTaskJsonObject.get(exNum);
                            Log.i("位置", exNum + "加载布局---taskInfoBean");
                            if (map_Task.get(exNum) == null) {
                                sendView(taskInfoBean);
                            }


                        } else {
                            pauseStarAudio();//防止非当前暂停音频继续播放
                        }

                        //跳转预留
                        binding.recycleView.getLayoutManager().scrollToPosition(exNum);

                        getMainUi();
                    }

                    Log.i("跳转到 mapTaskView", "" + exNum);

                    //跳转预留
                    binding.recycleView.getLayoutManager().scrollToPosition(exNum);

                    getMainUi();

                    Log.i("跳转到 mapTaskView", "" + exNum);
                    //填充当前已经做到几题
                    binding.txtTaskNum.setText(String.valueOf(exNum + 1));
                    binding.btnUpper.setVisibility(View.VISIBLE);
                }
            }catch (JsonSyntaxException ex){
                Log.i("报错1", ""+exNum);
                throw new RuntimeException(ex);
            }catch (NumberFormatException ex){
                Log.i("报错2", ""+exNum);
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * 获取继续作答 只显示暂存数据
     */
    private void getContinueForShow() {

        if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {

            try {
                if (homeworkBean.getCacheContext() != null) {
                    SaveTaskBean saveTaskBean = new Gson().fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);

                    if (saveTaskBean == null) {
                        return;
                    }

                    Tools.infoLog("获取暂存", saveTaskBean.toString());

                    //任一为空则 不再进行赋值
                    if (saveTaskBean.getTaskNum() == null
                            || saveTaskBean.getSend_startTime() == null
                            || saveTaskBean.getMapOneTime() == null
                            || saveTaskBean.getUploadWavMap() == null
                            || saveTaskBean.getCheckUploadWavMap() == null
                            || saveTaskBean.getAudioShengTongInfo() == null
                            || saveTaskBean.getAnswerMap() == null
                            || saveTaskBean.getAnswerAudioMap() == null
                            || saveTaskBean.getAnswerListMap() == null
                            || saveTaskBean.getAnswerListMap03_11_10_08_14() == null
                            || saveTaskBean.getScoreMap() == null
                            || saveTaskBean.getMap_RecordingAudio() == null) {
                        return;
                    }
                    //作答进度不对等暂存bean 也不进行赋值
                    int taskNumSave = Integer.parseInt(saveTaskBean.getTaskNum());
                    if (saveTaskBean.scoreMap.size() != taskNumSave
                            || saveTaskBean.getMapOneTime().size() != taskNumSave) {
                        Tools.infoLog("获取暂存", "获取暂存失败");
                        return;
                    }

                    send_startTime = saveTaskBean.getSend_startTime();
                    mapOneTime = saveTaskBean.getMapOneTime();
                    uploadWavMap = saveTaskBean.getUploadWavMap();
                    checkUploadWavMap = saveTaskBean.getCheckUploadWavMap();
                    audioShengTongInfo = saveTaskBean.getAudioShengTongInfo();
                    answerMap = saveTaskBean.getAnswerMap();
                    answerAudioMap = saveTaskBean.getAnswerAudioMap();
                    answerListMap = saveTaskBean.getAnswerListMap();
                    answerListMap03_11_10_08_14 = saveTaskBean.getAnswerListMap03_11_10_08_14();
                    map_RecordingAudio = saveTaskBean.getMap_RecordingAudio();//录音作答
                    scoreMap = saveTaskBean.getScoreMap();

                }
            }catch (JsonSyntaxException ex){
                Log.i("报错1", ""+exNum);
                throw new RuntimeException(ex);
            }catch (NumberFormatException ex){
                Log.i("报错2", ""+exNum);
                throw new RuntimeException(ex);
            }
        }
    }

    public void sendInit() {
        getTaskVolley(homeworkBean.getPaperId(), homeworkBean.getTextbookId(), homeworkBean.getVolumeId());
    }

    public boolean onKeyDown(int Keycode, KeyEvent event) {

        // Back always opens the exit dialog. super is not called, so the activity is never
        // finished directly by this key.
        if (Keycode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(Keycode, event);
        }

    }

    public void exit() {
        // A dialog that is already showing is cancelled first, so repeated back presses leave a
        // single dialog.
        if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
            dialogCloseTask.cancel();
        }
        dialogCloseTask = new Dialog_CloseTask(ExercisesActivity.this, string -> {
            if (string.equals("ok")) {

                // Only a resumable homework, with both status and typeTaskHistory equal to "1",
                // saves progress before leaving. Any other case closes the page with RESULT_OK and
                // sends nothing.
                if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {

                    Log.i("看看exNumFixedSave",""+exNumFixedSave);

                    createLoadingDialog();
                    //获取当前 作答进度 做进去继续作答
                    new Handler().postDelayed(() -> {

                        if (homeworkBean.getCacheContext() != null) {

                            SaveTaskBean saveTaskBean = new Gson().fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);

                            // If the earlier save already covered every question, the count starts
                            // at the full list size. A non-empty mapOneTime below replaces it.
                            if (Integer.parseInt(saveTaskBean.getTaskNum()) == listTaskJsonObject.size()) {
                                exNumFixed = listTaskJsonObject.size();
                            }
                        }

                        // When any answer time exists, the saved question count is the number of
                        // timed answers. This is the count that getContinue later checks against
                        // scoreMap and mapOneTime.
                        if (mapOneTime.size() > 0) {
                            exNumFixed = mapOneTime.size();
                        }
                        // Field order must match the SaveTaskBean constructor. The getters read in
                        // getContinue and getContinueForShow take the same fields back out.
                        SaveTaskBean saveTaskBean = new SaveTaskBean(String.valueOf(exNumFixed), send_startTime, mapOneTime, uploadWavMap, checkUploadWavMap, audioShengTongInfo, answerMap, answerAudioMap, answerListMap, answerListMap03_11_10_08_14, scoreMap, map_RecordingAudio);
                        String jsonSaveString = new Gson().toJson(saveTaskBean);
                        Log.i("暂存数据", jsonSaveString);
                        TeamAnswerVolley(jsonSaveString);
                    }, 2000);

                } else {
                    setResult(RESULT_OK);
                    finish();

                }

            }
        });
        dialogCloseTask.show();
    }

    /**
     * 获取音频时长，失败时返回-1
     */
    public static long getAudioDurationFromUrl(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(durationStr); // 返回音频时长（毫秒）
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release() runs on both the success and the failure path.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 恢复音频模块状态
     */
    public void restorativeAudioState() {
        //当前页面恢复未播放状态初始值
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        // Resets both audio buttons to their idle icon and status 0, so the next press starts
        // playback or recording again.
        soundRecordingStatus = 0;//液恢复音频初始化状态0
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        listenAndHearStatus = 0;//液恢复音频初始化状态0
    }

    protected void onResume() {
        super.onResume();
        //延迟设置
        new Handler().postDelayed(() -> {
            // The flag becomes 1 one second after every resume and is never reset here. Code that
            // reads it sees 0 only before the first such delay has passed.
            exitQuizOrCutOut = 1;
        }, 1000);
    }

    protected void onPause() {
        super.onPause();
        stopMyBtnAnimation();

        //不处理大作业音频播放情况 大作业播放会根据设计来进行切屏操作
        if (null != listTaskJsonObject && !listTaskJsonObject.isEmpty()) {
            // The bounds check must come before get(exNum). Audio stops only when the current
            // question's type id is not "23" and getquestionTypeId() is not "25".
            if (exNum >= 0 && exNum < listTaskJsonObject.size()
                    && !"23".equals(listTaskJsonObject.get(exNum).getQuestionTypeId())) {
                if ("25".equals(getquestionTypeId())) {
                    return;
                }
                stopAudioAll();
            }
        }
    }

    private View overlayView;

    /**
     * 禁止页面交互
     */
    public void disableInteraction() {
        ViewGroup rootView = findViewById(android.R.id.content);

        // Each call adds a new full-screen overlay, and overlayView keeps only the latest one.
        // Calls must therefore pair one-to-one with enableInteraction or enableInteraction1000.
        overlayView = new View(this);
        overlayView.setBackgroundColor(getResources().getColor(R.color.achromatic));
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(overlayView);

        // 消耗所有的触摸事件
        overlayView.setOnTouchListener((v, event) -> true);
    }

    /**
     * 恢复页面交互
     */
    public void enableInteraction() {
        if (overlayView != null) {
            // The overlay is removed 500 ms after the call, not at once, so touches stay blocked
            // for that time.
            new Handler().postDelayed(() -> {
                ViewGroup rootView = findViewById(android.R.id.content);
                rootView.removeView(overlayView);
                overlayView = null;
            }, 500);
        }
    }

    /**
     * 恢复页面交互
     */
    public void enableInteraction1000() {
        if (overlayView != null) {
            // Same as enableInteraction, but touches stay blocked for 1000 ms.
            new Handler().postDelayed(() -> {
                ViewGroup rootView = findViewById(android.R.id.content);
                rootView.removeView(overlayView);
                overlayView = null;
            }, 1000);
        }
    }

    /**
     * 最后的分数不应该低于0，高于100
     */
    private int scoreFinal(int score) {
        // A raw 99 is lifted to 100, then the result is clamped to 0..100. Example: 99 gives 100,
        // 130 gives 100, -5 gives 0, 87 stays 87.
        if (score == 99) {
            score = 100;
        }
        if (score > 100) {
            score = 100;
        }
        if (score < 0) {
            score = 0;
        }
        return score;
    }
}
