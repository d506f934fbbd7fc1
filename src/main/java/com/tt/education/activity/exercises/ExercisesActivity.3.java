package com.tt.education.activity.exercises;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.dialog.Dialog_CloseTask;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.service.InnerReceiver;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.PaintView;
import com.tt.education.utils.TimeUtils;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    ActivityExercisesBinding binding;
    public static ExercisesActivity instance;
    public int exNum = 0; //当前题目号，默认从0开始
    private String send_startTime;
    private InnerReceiver innerReceiver;//声明一个广播接收者对象
    private AnimationDrawable animationDrawable;  //录音动画对象
    List<TaskInfoBean> listTaskJsonObject;

    MainTaskNewBean homeworkBean;

    public Map<Integer, String> map_RecordingAudio;//存储语音录音的音频路径
    public Map<Integer, TaskMainUiBean> map_MainUi;
    private Boolean autoNextBoolean; //此变量判断：录音完成后，是否自动跳题下一题

    private RelativeLayout exemain;//根布局

    Map<Integer, JzvdStd> mapJzvdStd; //存储单题JzvdStd的用于传递值任务类型05_11_10
    Map<Integer, PaintView> paintViewMap;  //存储临摹任务画板类型13
    private Map<Integer, Integer> mapOneTime;
    private Dialog_CloseTask dialogCloseTask;
    private String typeTaskHistory;
    private int exNumFixedSave, exNumFixed; //创建这两个变量是为了后续处理无论怎么样，进度保存完善
    private OSSClient oss;
    public int exitQuizOrCutOut; //自定义退出答题或者切出去状态

    Map<String, String> uploadWavMap; //存储全部上传音频的远程地址
    Map<String, String> checkUploadWavMap; //检测是否上传成功：开始时候赋值一次，上传成功清除一次
    public Map<Integer, LineMatchingView> lineMatchingViewMap;    //连线题库对象集合
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer; //连线题库最终答案集合

    Map<String, String[]> audioShengTongInfo; //结论测试胜通评测网址及参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityExercisesBinding) getDataBinding(R.layout.activity_exercises);
        setContentView(binding);
        // This holds the most recently created instance.
        instance = this;
        //注册广播监听
        innerReceiver = new InnerReceiver();
        //动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);//系统出现的情况
        registerReceiver(innerReceiver, intentFilter);
        // The OSS client is built before init, so it exists before any upload can start.
        initOSSClient();
        // The start time is fixed once per activity and stored with every progress snapshot.
        send_startTime = TimeUtils.getTimeDay();
        init();
    }

    /**
     * 初始化 OSSClient
     */
    private void initOSSClient() {
        String Endpoint = "https://oss-cn-zhangjiakou.aliyuncs.com";
        Log.i("初始化oss", Endpoint);
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BcUtils.getOssId(), BcUtils.getOssKey());
        ClientConfiguration conf = new ClientConfiguration();
        // 15 × 1 × 1000 = 15000 ms.
        conf.setConnectionTimeout(15 * 1 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数8个
        // Two retries allow up to three attempts per request.
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(ExercisesActivity.this, Endpoint, credentialProvider, conf);
    }

    private void upOssWav(String localFilePath) {
        Log.i("上传音频本地路径", localFilePath);
        /*UUID*/
        String uuid;
        // Each call makes a fresh 32-character key plus ".wav", so uploading the same file twice
        // stores two separate objects. The address written at 120 and the one written on success
        // use this same key.
        uuid = UUID.randomUUID().toString().replace("-", "");
        String Extension = ".wav";
        String objectN = uuid + Extension;
        String objKey = BcUtils.getOssUrl() + "/" + objectN;// 上传oss文件夹路径
        Log.i("上传音频objKey", BcUtils.getOssUrl() + "/" + objectN);

        // Before the upload starts, every answer whose pending path equals this file gets its
        // remote address in uploadWavMap. A saved snapshot therefore already holds the final
        // address even while the upload is still unconfirmed. Keys that share one local path all
        // receive the same object key.
        for (Map.Entry<String, String> entryFirst : checkUploadWavMap.entrySet()) {
            if (localFilePath.equals(entryFirst.getValue())) {
                uploadWavMap.put(entryFirst.getKey(), "https://homework-bucket.example/" + objKey);//音频上传地址
            }
        }

        String BUCKET_NAME = "homework-bucket";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objKey, localFilePath);

        // 同步上传
        try {
            // This call blocks the calling thread until the upload ends. Its errors are only
            // logged, and the asynchronous upload below still runs with the same request.
            PutObjectResult putResult = oss.putObject(put);
            Log.e("putObjectResult", putResult.toString());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                // The OSS callback arrives off the main thread. Map changes are posted to the UI
                // thread so they run in sequence with the UI-thread code that reads both maps when
                // saving progress.
                runOnUiThread(() -> {
                    for (Iterator<Map.Entry<String, String>> iterator = checkUploadWavMap.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, String> next = iterator.next();
                        if (localFilePath.equals(next.getValue())) {
                            Log.i("上传音频地址ID", next.getKey());
                            uploadWavMap.put(next.getKey(), "https://homework-bucket.example/" + req.getObjectKey());//音频上传地址
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException. An entry leaves checkUploadWavMap
                            // only here, so whatever remains there is unconfirmed.
                            iterator.remove();//直接用迭代器的删除方法删除
                        }
                    }
                    Log.e("上传成功", "https://homework-bucket.example/" + req.getObjectKey());
                    Log.e("上传成功Map", checkUploadWavMap.toString());
                    Log.e("上传成功MapSize", checkUploadWavMap.size() + "");
                });
            }

            @Override
            public void onFailure(PutObjectRequest p, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                // Only server-side errors close the progress dialog and show the toast. A failure
                // that is purely local, such as a network error, is only logged.
                if (serviceException != null) {
                    // 服务异常
                    runOnUiThread(new Runnable() {
                        @Override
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

    //开始计时
    public void startOneTimer() {
        //开启计时器
        handlerTime.post(runnable);
    }

    //停止计时
    public void stopOneTimer() {
        // Time on a question accumulates across visits: 12 seconds, then 8 more, is stored as 20.
        // oneTimeNum must be non-null here because it is unboxed.
        if (mapOneTime.get(exNum) != null) {
            mapOneTime.put(exNum, mapOneTime.get(exNum) + oneTimeNum);
        } else {
            mapOneTime.put(exNum, oneTimeNum);
        }
        Log.i("记录单题计时", mapOneTime.get(exNum) + "");
        // The counter is zeroed before the next question starts its timer, so time is never
        // carried over to another index.
        oneTimeNum = 0;
        handlerTime.removeCallbacks(runnable);
    }

    private Handler handlerTime;
    private Integer oneTimeNum;
    private Runnable runnable;

    private void init() {
        //获取传值数据
        homeworkBean = (MainTaskNewBean) getIntent().getExtras().getSerializable("taskBean");
        Log.i("获取传值数据", homeworkBean.toString());
        typeTaskHistory = getIntent().getExtras().getString("typeTask");
        binding.btnBack.setOnClickListener(view -> {
            // An earlier dialog that is still showing is cancelled first, so repeated taps on back
            // never stack dialogs.
            if (dialogCloseTask != null) {
                if (dialogCloseTask.isShowing()) {
                    dialogCloseTask.cancel();
                }
            }
            dialogCloseTask = new Dialog_CloseTask(ExercisesActivity.this, s -> {
                if (s.equals("ok")) {
                    // Progress is cached only when both status and task type are "1". Every other
                    // case exits at once without saving.
                    if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {//需要保存进度时先暂存答题数据
                        Log.i("看看exNumFixedSave", exNumFixedSave + "");
                        createLoadingDialog();
                        //延迟2秒后暂存进度
                        new Handler().postDelayed(() -> {
                            //获取保存任务数
                            if (homeworkBean.getCacheContext() != null) {
                                Gson g = new Gson();
                                SaveTaskBean bean = g.fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);
                                // If the cached count equals the total, every question counts as
                                // reached. Any timed question then overrides this at 231.
                                if (Integer.parseInt(bean.getTaskNum()) == listTaskJsonObject.size()) {
                                    exNumFixed = listTaskJsonObject.size();
                                }
                            }
                            // mapOneTime has one key per visited question index, so its size is
                            // the number of distinct pages reached. For example, 4 of 10 questions
                            // visited saves "4", however often each was revisited.
                            if (mapOneTime.size() > 0) { //因为调用退出代表是答题哪一页，所以应该按照答题页数计算保存任务数
                                exNumFixed = mapOneTime.size();
                            }
                            // checkUploadWavMap is saved alongside uploadWavMap, so uploads still
                            // unconfirmed at exit travel with the snapshot.
                            SaveTaskBean saveTaskBean = new SaveTaskBean(String.valueOf(exNumFixed), send_startTime, mapOneTime, uploadWavMap, checkUploadWavMap, audioShengTongInfo, answerMap, answerAudioMap, answerListMap, answerListMap03_11_10_08_14, scoreMap, map_RecordingAudio);
                            Gson t = new Gson();
                            String jsonSaveTaskBean = t.toJson(saveTaskBean);
                            Log.i("暂存数据", jsonSaveTaskBean);
                            TeamAnswerVolley(jsonSaveTaskBean);
                        }, 2000);
                    } else {
                        dialogCloseTask.dismiss();
                        // Zero marks a deliberate exit from answering, as opposed to switching
                        // away.
                        exitQuizOrCutOut = 0;
                        speechStop(); //退出当前练习的时候，停止语音
                        setResult(RESULT_OK);  //关闭当前页面
                        finish();  //关闭当前页面
                    }
                }
            });
            dialogCloseTask.show();
        });
        //修改videoView全局变量
        JzvdStd.typeJzvdStd = "answer";
        exemain = this.findViewById(R.id.exemain);
        //播音员动画对象
        animationDrawable = (AnimationDrawable) binding.btnRecording.getBackground();
        audioOperation(); //语音录音初始化操作
        //手写板回调
        binding.gestureView.gestureViewListener = this;
        //清除手写板
        binding.clearGestureView.setOnClickListener((view -> {
            binding.gestureView.clear();
            binding.gestureBoard.setVisibility(View.GONE);
        }));
        getContinueForShow();
        //获取首页全部数据
        getTaskVolley(homeworkBean.getPaperId(), homeworkBean.getTextbookId(), homeworkBean.getVolumeId());
    }

    //获取exNum对应的练习，更新组件显示
    public void getMainUi() { //只管UI显示
        // The same buttons and panels serve every question, so they are reset before this
        // question's settings are applied.
        enableInteraction();
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        binding.linRoleLoad.setVisibility(View.GONE);
        // This overrides the value set in sendMainUiMap whenever the question is shown.
        autoNextBoolean = false;
        stopMyBtnAnimation();
        //联动重置
        if (map_MainUi.get(exNum) != null) {
            TaskMainUiBean taskMainUiBean = map_MainUi.get(exNum);
            binding.tvTitle.setText(taskMainUiBean.getTitle());
            // Only an empty subtitle hides the second title. A null subtitle shows the view.
            if ("".equals(taskMainUiBean.getSubTitle())) {
                binding.tvTitle2.setVisibility(View.GONE);
            } else {
                binding.tvTitle2.setVisibility(View.VISIBLE);
                binding.tvTitle2.setText(taskMainUiBean.getSubTitle());
            }
            if (getTaskBean() != null) {//作文题按钮放行
                if (getTaskBean().getQuestionTypeId().equals("7")) {
                    binding.task07lable.setVisibility(View.VISIBLE);
                } else {
                    binding.task07lable.setVisibility(View.GONE);
                    binding.linTask07.setVisibility(View.GONE);
                }
                if (getTaskBean().getQuestionTypeId().equals("2")) {
                    // Type "2" expects a player stored under the current exNum.
                    mapJzvdStd.get(exNum).startVideo();
                }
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
                // Setting the listener replaces the previous one. The click reads exNum and the
                // question type at click time.
                binding.imgClear.setOnClickListener(view -> {
                    if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("15")) {//15
                        Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore(); //清除画线
                        Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear(); //清除答案
                    } else if (getTaskBean().getQuestionTypeId().equals("13")) {//13
                        Log.i("清理临摹", paintViewMap.get(exNum).toString());
                        Objects.requireNonNull(paintViewMap.get(exNum)).clear();
                        Objects.requireNonNull(paintViewMap.get(exNum)).destroyDrawingCache();
                    } else if (getTaskBean().getQuestionTypeId().equals("20")) {//20
                        resetTask20();
                    } else if (getTaskBean().getQuestionTypeId().equals("21")) {//21
                        resetTask21();
                    } else if (getTaskBean().getQuestionTypeId().equals("22")) {//22
                        JSONObject sonObject22 = getQuestionContent();
                        String connectionType = null;
                        try {
                            // If connectionType is missing it stays null, and neither reset branch
                            // runs.
                            connectionType = sonObject22.getString("connectionType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("task22", sonObject22.toString());
                        if ("1".equals(connectionType)) {
                            Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore(); //清除画线
                            Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear(); //清除答案
                        } else if ("2".equals(connectionType)) {
                            matchingView.restore(); //清除画线
                        }
                    } else if (getTaskBean().getQuestionTypeId().equals("23")) {
                        //清理界面数据：完全清空
                        for (int i = 0; i < mapListBaseTask23Bean.get(getquestionId()).size(); i++) {
                            mapListBaseTask23Bean.get(getquestionId()).get(i).getStudentAnswer().clear();
                            mapListMapBean23.get(exNum).remove(Integer.valueOf(i));
                            mapListAnswerSelectText23.get(exNum).set(i, new ArrayList<>());
                        }
                        answerListMap.get(getquestionId()).clear();
                        mapBaseTask23Adapter.get(getquestionId()).notifyDataSetChanged();
                    } else if (getTaskBean().getQuestionTypeId().equals("24")) {//24
                        JSONObject sonObject24 = getQuestionContent();
                        try {
                            // A missing titleType throws, so nothing is reset.
                            String titleType = sonObject24.getString("titleType");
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
        // The timer starts on every call, even when no UI entry exists for exNum.
        startOneTimer();
    }

    //Map存储主页面标题信息
    private void sendMainUiMap(TaskInfoBean taskInfoBean, Boolean audioLuyinType, Boolean audioBofangqiType, Boolean imgclear) {
        // Recording questions are marked to advance automatically after recording.
        if (audioLuyinType) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        map_MainUi.put(exNum, new TaskMainUiBean(taskInfoBean.getTitle(), taskInfoBean.getSubTitle(), audioLuyinType, audioBofangqiType, imgclear));
    }

    //Map存储主页面标题信息
    private void sendMainUiMap(TaskInfoBean taskInfoBean, Boolean audioLuyinType, Boolean audioBofangqiType) {
        if (audioLuyinType) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        // This overload always hides the clear button.
        map_MainUi.put(exNum, new TaskMainUiBean(taskInfoBean.getTitle(), taskInfoBean.getSubTitle(), audioLuyinType, audioBofangqiType, false));
    }
}
