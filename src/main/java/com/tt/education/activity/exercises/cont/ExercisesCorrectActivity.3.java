package com.tt.education.activity.exercises.cont;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tt.education.R;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.LineMatchingView;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TaskMainUiBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.dialog.Dialog_CloseTask;
import com.tt.education.service.InnerReceiver;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.PaintView;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    public static ExercisesCorrectActivity instance;
    private AnimationDrawable animationDrawable;
    private Dialog_CloseTask dialogCloseTask;
    private RelativeLayout exemain;
    private ImageView iv_activity_exercises_correct_amend_success_pic;
    private InnerReceiver innerReceiver;
    private OSSClient oss;
    public int exNum; //题目顺序
    public Map<Integer, TaskMainUiBean> map_MainUi;
    private Boolean autoNextBoolean;                    //自动跳转下一题
    Map<Integer, PaintView> paintViewMap;
    Map<Integer, JzvdStd> mapJzvdStd;          //视频
    private Map<Integer, Integer> mapOneTime; //记录单题作答时间
    private String send_startTime; //当前系统时间
    public int exitQuizOrCutOut; //0 主动退出答题
    Map<String, String> uploadWavMap;
    Map<String, String> checkUploadWavMap;
    private Integer oneTimeNum;           //单题计时
    private Handler handlerTime;
    private Runnable runnable;
    private String falseIds;
    private String textbookId;
    private String volumeId;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;   //连连看
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;   //连连看结果
    ActivityExercisesCorrectBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityExercisesCorrectBinding) getDataBinding(R.layout.activity_exercises_correct));
        instance = this;
        innerReceiver = new InnerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The system sends this action when the home or recent-apps key closes system dialogs,
        // which lets the receiver react to the user leaving the screen.
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(innerReceiver, intentFilter);
        // The OSS client is built before init() so it exists before any question can upload audio.
        initOSSClient();
        this.send_startTime = TimeUtils.getTimeDay();
        init();
    }


    private void initOSSClient() {
        String endpoint = "https://oss-cn-zhangjiakou.aliyuncs.com";
        Log.i("初始化oss", endpoint);
        // Each connection and socket wait is capped at 15 s, at most 8 requests run together, and
        // a failed request is retried twice.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), endpoint, Tools.credentialProvider, conf);
    }

    /**
     * Each answer in checkUploadWavMap whose value is this local path gets its remote URL in
     * uploadWavMap before the transfer starts. The key is a dash-free random UUID plus ".wav", so
     * each call writes a new object even for the same file.
     */
    private void upOssWav(String filePath) {
        Log.i("上传音频本地路径", filePath);
        String substring = UUID.randomUUID().toString().replace("-", "") + ".wav"; //UUID获取随机字符串
        Log.i("上传音频objKey", BcUtils.getOssUrl() + "/" + substring);
        for (Map.Entry<String, String> entry : checkUploadWavMap.entrySet()) {
            if (filePath.equals(entry.getValue())) {
                uploadWavMap.put(entry.getKey(), "https://audio-bucket.example/" + BcUtils.getOssUrl() + "/" + substring);
            }
        }
        final PutObjectRequest put = new PutObjectRequest("audio-bucket", BcUtils.getOssUrl() + "/" + substring, filePath);
        try {
            PutObjectResult putObjectResult = oss.putObject(put);
            Log.e("putObjectResult", putObjectResult.toString());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        // The progress callback is attached here, so only the asynchronous put below reports
        // progress.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Map.Entry<String, String> entry;

                        // Success removes every entry that points at this file, so whatever is
                        // left in checkUploadWavMap is still waiting for an upload. The iterator's
                        // remove is used because removing from the map inside a for-each loop
                        // would throw ConcurrentModificationException.
                        for (Iterator<Map.Entry<String, String>> it = checkUploadWavMap.entrySet().iterator(); it.hasNext(); ) {
                            entry = it.next();
                            if (filePath.equals(entry.getValue())) {
                                uploadWavMap.put(entry.getKey(), "https://audio-bucket.example" + "/" + request.getObjectKey());
                                it.remove();
                            }
                        }
                        Log.e("上传成功", "https://audio-bucket.example" + "/" + request.getObjectKey());
                        Log.e("上传成功Map", checkUploadWavMap.toString());
                        Log.e("上传成功MapSize", checkUploadWavMap.size() + "");
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                // A client-side failure only prints its trace. The progress dialog is dismissed
                // and the toast shown only when a service error is present.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Log.e("上传日志ErrorCode", serviceException.getErrorCode());
                            Log.e("上传日志RequestId6", serviceException.getRequestId());
                            Log.e("上传日志HostId", serviceException.getHostId());
                            Log.e("上传日志RawMessage", serviceException.getRawMessage());
                            dismisProgressDialog();
                            BaseActivity.toast("当前网络连接质量不佳，语音上传失败，请稍候再试。");
                        }
                    });
                }
            }

        });
    }

    /*
     * 单题计时
     * */
    public void startOneTimer() {
        handlerTime.post(runnable);
    }

    /**
     * Time is added to what the current question already has, so returning to a question keeps its
     * total. For example, 12 stored plus 5 now gives 17. The counter is then reset to 0 so the
     * next question starts from zero.
     */
    public void stopOneTimer() {
        if (mapOneTime.get(exNum) != null) {
            mapOneTime.put(exNum, mapOneTime.get(exNum) + oneTimeNum);
        } else {
            mapOneTime.put(exNum, oneTimeNum);
        }
        Log.i("记录单题计时", String.valueOf(mapOneTime.get(exNum)));
        oneTimeNum = 0;
        handlerTime.removeCallbacks(runnable);
    }

    private void init() {
        // getExtras() must be non-null. The screen expects falseIds, textbookId and volumeId from
        // its caller.
        falseIds = getIntent().getExtras().getString("falseIds");
        textbookId = getIntent().getExtras().getString("textbookId");
        volumeId = getIntent().getExtras().getString("volumeId");
        iv_activity_exercises_correct_amend_success_pic = findViewById(R.id.iv_activity_exercises_correct_amend_success_pic);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any dialog still open is cancelled first, so only one close dialog is ever on
                // screen.
                if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
                    dialogCloseTask.cancel();
                }
                dialogCloseTask = new Dialog_CloseTask(ExercisesCorrectActivity.this, new Dialog_CloseTask.OnSignOut() {
                    @Override
                    public void onClick(String whichButton) {
                        // Only the "ok" button leaves. Speech stops, the result is RESULT_OK and
                        // exitQuizOrCutOut is 0, marking a voluntary exit.
                        if (whichButton.equals("ok")) {
                            exitQuizOrCutOut = 0;
                            speechStop();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
                dialogCloseTask.show();
            }
        });
        // This is a static field, so it applies to every JzvdStd player in the process, not just
        // this screen's.
        JzvdStd.typeJzvdStd = "answer";
        exemain = findViewById(R.id.exemain);
        // The button background must be an AnimationDrawable, otherwise this cast throws.
        animationDrawable = (AnimationDrawable) binding.btnRecording.getBackground();

        audioOperation();

        binding.gestureView.gestureViewListener = this;
        binding.clearGestureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the strokes also hides the board; it stays hidden until something shows
                // it again.
                binding.gestureView.clear();
                binding.gestureBoard.setVisibility(View.GONE);
            }
        });
        getTaskVolley(falseIds);
    }

    /**
     * The buttons, the auto-next flag and the animation are reset before each question. If exNum
     * has no UI entry, nothing else is updated and only the timer starts.
     */
    public void getMainUi() {
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        autoNextBoolean = false;
        stopMyBtnAnimation();
        //消除按钮显示隐藏
        if (map_MainUi.get(exNum) != null) {
            TaskMainUiBean taskMainUiBean = map_MainUi.get(exNum);
            binding.tvTitle.setText(taskMainUiBean.getTitle());
            if ("".equals(taskMainUiBean.getSubTitle())) {
                binding.tvTitle2.setVisibility(View.GONE);
            } else {
                binding.tvTitle2.setVisibility(View.VISIBLE);
                binding.tvTitle2.setText(taskMainUiBean.getSubTitle());
            }
            // Type "7" shows its label; every other type hides both the label and its layout.
            if (getTaskBean().getQuestionTypeId().equals("7")) {
                binding.task07lable.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            if (getTaskBean().getQuestionTypeId().equals("2")) {
                // Type "2" needs a player already stored for exNum, otherwise this call throws.
                mapJzvdStd.get(exNum).startVideo();
            }
            if (taskMainUiBean.getAudioLuyinType()) {
                taskTypeState(1);
            } else {
                taskTypeState(2);
            }

            if (taskMainUiBean.getaudioBofangqiType()) {
                startPlayerTaskAudio();
            } else {
                binding.linBofangqi.setVisibility(View.GONE);
            }
            if (taskMainUiBean.getImgclear()) {
                binding.imgClear.setVisibility(View.VISIBLE);
                // The listener is replaced each time a question is shown, so it always clears the
                // question that is current now.
                binding.imgClear.setOnClickListener(view -> {
                    if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("15")) {
                        Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore();
                        Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear();
                    } else if (getTaskBean().getQuestionTypeId().equals("13")) {
                        Log.i("清理临摹", paintViewMap.get(exNum).toString());
                        Objects.requireNonNull(paintViewMap.get(exNum)).clear();
                        Objects.requireNonNull(paintViewMap.get(exNum)).destroyDrawingCache();
                    } else if (getTaskBean().getQuestionTypeId().equals("20")) {
                        resetTask20();
                    } else if (getTaskBean().getQuestionTypeId().equals("21")) {
                        resetTask21();
                    } else if (getTaskBean().getQuestionTypeId().equals("22")) {
                        JSONObject questionContent = getQuestionContent();
                        String connectionType = null;
                        try {
                            connectionType = questionContent.getString("connectionType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("task22", questionContent.toString());

                        // connectionType stays null if the key is missing; then neither view is
                        // reset.
                        if ("1".equals(connectionType)) {
                            Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore();
                            Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear();
                        } else if ("2".equals(connectionType)) {
                            matchingView.restore();
                        }
                    } else if (getTaskBean().getQuestionTypeId().equals("23")) {
                        // This clears every sub-item's answer, selection and chosen text, then the
                        // whole answer list for this question id.
                        for (int i = 0; i < listBaseTask23Bean.size(); i++) {
                            listBaseTask23Bean.get(i).getStudentAnswer().clear();
                            mapListMapBean23.get(exNum).remove(Integer.valueOf(i));
                            mapListAnswerSelectText23.get(exNum).set(i, new ArrayList<>());
                        }
                        answerListMap.get(getquestionId()).clear();
                        baseTask23Adapter.notifyDataSetChanged();
                    } else if (getTaskBean().getQuestionTypeId().equals("24")) {
                        JSONObject questionContent = getQuestionContent();
                        String titleType = null;
                        try {
                            // Only titleType "1" (words) and "2" (images) are reset; any other
                            // value does nothing.
                            titleType = questionContent.getString("titleType");
                            if ("1".equals(titleType)) {
                                resetTaskWord24();
                            } else if ("2".equals(titleType)) {
                                resetTaskImg24();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                binding.imgClear.setVisibility(View.GONE);
            }
        }
        startOneTimer();
    }

    /**
     * Auto-next follows isTitle. The entry for exNum is overwritten, so the last call for a
     * question wins.
     */
    private void sendMainUiMap(TaskInfoBean taskBean, Boolean isTitle, Boolean audioLuyin, Boolean imgclear) {
        if (isTitle) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        map_MainUi.put(exNum, new TaskMainUiBean(
                taskBean.getTitle(), taskBean.getSubTitle(), isTitle, audioLuyin, imgclear
        ));
    }

    /**
     * This overload always stores imgclear as false, so no clear button is shown for these
     * questions.
     */
    private void sendMainUiMap(TaskInfoBean taskBean, Boolean isTitle, Boolean audioLuyin) {
        if (isTitle) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        map_MainUi.put(exNum, new TaskMainUiBean(
                taskBean.getTitle(), taskBean.getSubTitle(), isTitle, audioLuyin, false
        ));
    }


}
