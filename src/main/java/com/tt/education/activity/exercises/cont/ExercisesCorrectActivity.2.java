package com.tt.education.activity.exercises.cont;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.JzvdStd;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.LineMatchingView;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TaskMainUiBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.javabean.ExercisesScoreRulesBean;
import com.tt.education.utils.PaintView;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    public static String TAG="声通";
    boolean btnStartAudioBoolean=false;
    /**
     * These maps are keyed by exercise index, the same value as exNum, and hold state for each
     * question separately.
     */
    public Map<Integer, TaskInfoBean> map_Task = new HashMap<>();
    public Map<Integer, String> map_RecordingAudio = new HashMap<>();
    public Map<Integer, TaskMainUiBean> map_MainUi=new HashMap<>();
    public Map<Integer, String> map_speech_questions_index=new HashMap<>();
    private Boolean autoNextBoolean=false;
    /**
     * The audio and other score weights add up to 1.0.
     */
    public Double audioSocrePercentage=0.3;
    public Double otherScorePercentage=0.7;
    public int audioWrong=0;
    public int otherWrong=0;
    private int exNumFixed=1;
    public int taskNumMax=0;
    private int pronunciation=20;//标准音
    private int phoneme=30;//语音,发音
    private int accent=50;//音频中的语气
    private int Integrity=10;
    private int fluency=10;
    private int rhythm=10;
    private int grammar=40;//语法
    public int exNum=0;//默认从第一题开始,这里要记录当前的练习题
    Map<Integer, Boolean> loadRoleMap = new HashMap<>();
    private ExercisesScoreRulesBean exercisesScoreRulesBean = null;
    /**
     * 录音状态
     *      0 未录音
     *      1 录音
     */
    private int soundRecordingStatus = 0;
    /**
     * 14和15题听力状态
     *      0 未听过
     *      1 听过
     */
    private int listenAndHearStatus = 0;


    public int exitQuizOrCutOut = 1;

    Map<String, String> checkUploadWavMap=new HashMap<>();
    Map<Drawable, AnimationDrawable> myAudioType = new HashMap<>();

    private Boolean btnNextBoolean=true;
    List<TaskInfoBean> listTaskJsonObject=new ArrayList<>();
    Map<Integer, View> mapTaskView = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task09Index> map_index_next09 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task06Index> map_index_next06 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07 = new HashMap<>();
    Map<Integer, ViewPager> map_task06Viewpage = new HashMap<>();
    Map<Integer, Map<String, String>> task09Map = new HashMap<>();
    Map<Integer, JzvdStd> mapJzvdStd = new HashMap<>();
    Map<Integer, PaintView> paintViewMap = new HashMap<>();
    Map<Integer, Bitmap> paintViewMapBitmap = new HashMap<>();
    private Map<Integer, Integer> mapOneTime = new HashMap<>();
    private String send_startTime = "";
    private String send_endTime = "";
    private int audio18CompletionStatus=0;
    /**
     * 上传音频集合
     */
    Map<String, String> uploadWavMap = new HashMap<>();

    /**
     * 上传音频后的类型集合
     */
    Map<String, String[]> audioShengTongInfo = new HashMap<>();
    private Boolean sendWav=true;

    private Handler handlerTime;
    private Integer oneTimeNum = 0;
    private Runnable runnable;


    ActivityExercisesCorrectBinding binding;
    {
        handlerTime = new Handler();
        // 每秒累加一次计时
        runnable = new Runnable() {
            @Override
            public void run() {
                oneTimeNum++;
                handlerTime.postDelayed(this, 1000);
            }
        };
    }
    private String falseIds="";
    private String textbookId="";
    private String volumeId="";
    int scoreFinal=0;

    private int dingzhengNum=0;
    int task18NumNew=0;
    /**
     * Recorder callbacks from the speech engine. Only onRecordEnd and onScore change state; the
     * others only log.
     */
    OnRecorderListener mOnRecorderListener = new OnRecorderListener() {

        @Override
        public void onStart() {
            Log.i(TAG, "开始录制");
        }

        @Override
        public void onPause() {
            Log.i(TAG, "暂停录制");
        }

        @Override
        public void onStartRecordFail(String error) {
            Log.i(TAG, "录制失败");
        }

        @Override
        public void onTick(long l, double percent) {
            //计时器回调，l代表剩余录音时间，单位ms；percent代表录音进度的百分比
            Log.i(TAG, "剩余时间"+l+"-----"+"百分比"+percent);
        }

        @Override
        public void onRecording(int volume, int duration) {
            //录音音量及时长回调，volume代表录音的音量，duration代表录音时长，单位ms
            Log.i(TAG, "录制中");
        }

        @Override
        public void onRecordEnd() {
            //此回调表示录音结束，但不代表录音文件已生成完毕
            String recordPath = SkEgnManager.getInstance(ExercisesCorrectActivity.this).getLastRecordPath();

            // Delays restart at one second for every recording, so items queued from an earlier
            // recording do not push later ones further back.
            task18Ms =1*1000;
            TaskInfoBean taskbean=getTaskBean();
            // The type-18 flow runs only while exitQuizOrCutOut is 1. The upload keys below are
            // still recorded in either case.
            if (exitQuizOrCutOut == 1&&taskbean.getQuestionTypeId().equals("18")) {
                autoNextBoolean=false;
                task18NumNew++;
                Log.i("出题",task18NumNew+"");
                // A 1-based count of recordings made for this question, stored as text so it can
                // form the upload key suffix below.
                map_speech_questions_index.put(exNum,String.valueOf(task18NumNew));
                // A new single-entry map replaces the whole entry for exNum, so task18MapAudio
                // keeps only the latest recording of this question.
                Map<Integer, String> task18MapAudioOne = new HashMap<>();
                task18MapAudioOne.put(task18Num, recordPath);
                task18MapAudio.put(exNum, task18MapAudioOne);
                task18Num++;
                JSONArray arr= null;
                try {
                    arr = getQuestionContent().getJSONArray("contentList");
                // task18Num was already incremented, so this branch handles recordings 1 through
                // arr.length-1 of the first pass. The item just answered is at task18Num-1 and the
                // next prompt is at task18Num.
                if (task18Num < arr.length()) {
                    getTask18MsReste();
                    TaskInfoBean.Task18 task18Task = task18ListMap.get(exNum).get(task18Num-1);
                    // Each delayed item is posted with whatever task18Ms holds at this call, after
                    // getTask18MsReste has run. The lambda reads the field exNum when it fires,
                    // not when it is posted. If exNum has changed by then, the item goes into that
                    // other question's list. The null check drops the item when no list exists for
                    // that index.
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", recordPath, task18Task.getAnswerText()));
                        task18SendAdapterNotify();
                    }, task18Ms);
                    // The after-photo belongs to the item just answered and is queued before any
                    // of the next item's prompts.
                    if (task18Task.getAfterPhoto().length()!=0) {
                        getTask18MsReste();
                        new Handler().postDelayed(() -> {
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "5", task18Task.getAfterPhoto(), ""));
                            task18SendAdapterNotify();
                        }, task18Ms);
                    }
                    TaskInfoBean.Task18 nextTask18Task = task18ListMap.get(exNum).get(task18Num);
                // The next item's prompts are queued in this order: video, before-photo, question
                // sound, then middle photo. Their on-screen order follows the delays each one
                // received.
                if (!nextTask18Task.getVideo().equals("")) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", nextTask18Task.getVideo(), ""));
                        task18SendAdapterNotify();
                    }, task18Ms);
                }
                if (nextTask18Task.getBeforePhoto().length()!=0) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", nextTask18Task.getBeforePhoto(), ""));
                        task18SendAdapterNotify();
                    }, task18Ms);
                }
                if (!nextTask18Task.getQuestionSound().equals("")) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", nextTask18Task.getQuestionSound(), nextTask18Task.getQuestionText()));
                        task18SendAdapterNotify();
                    }, task18Ms);
                }
                if (nextTask18Task.getMiddlePhoto().length()!=0) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", nextTask18Task.getMiddlePhoto(), ""));
                        task18SendAdapterNotify();
                    }, task18Ms);
                }
                } else {
                    // Second pass over contentList, with the index offset by its length. For
                    // example, with 3 entries a task18Num of 3 gives index 0 and 5 gives index 2.
                    // At 6 the index is 3, which is out of range, so the else shows the end toast.
                    int task18NumIs= task18Num - arr.length();
                    if (task18NumIs < arr.length()) {
                        TaskInfoBean.Task18 task18Task = Objects.requireNonNull(task18ListMap.get(exNum)).get(task18NumIs);
                        // With no loadRoleMap entry for this question, recording is hidden until
                        // the next button is pressed. The button calls loadRole and restarts the
                        // chat list with the second pass's first prompt.
                        if (loadRoleMap.get(exNum) == null) {
                            binding.btnRecording.setVisibility(View.INVISIBLE);
                            // Reached when task18Num equals arr.length, so task18Num-1 is the
                            // final first-pass item. Its answer and after-photo are shown
                            // immediately, not delayed.
                            TaskInfoBean.Task18 lastTask18Task = task18ListMap.get(exNum).get(task18Num-1);
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", recordPath, lastTask18Task.getAnswerText()));
                            if(lastTask18Task.getAfterPhoto().length()>0){
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1","5",lastTask18Task.getAfterPhoto(),""));
                            }
                            task18SendAdapterNotify();
                            binding.btnTask18Next.setVisibility(View.VISIBLE);
                            binding.btnTask18Next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Marks that the first pass of this type-18 question has been
                                    // completed.
                                    audio18CompletionStatus=1;
                                    binding.btnRecording.setVisibility(View.VISIBLE);
                                    binding.btnTask18Next.setVisibility(View.GONE);
                                    loadRole();
                                    listInfoTask18Map.get(exNum).clear();
                                    task18Adapter.get(exNum).notifyDataSetChanged();
                                    if(!task18Task.getVideo().equals("")){
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","1",task18Task.getVideo(),""));
                                        task18SendAdapterNotify();
                                    }
                                    if(task18Task.getBeforePhoto().length()!=0){
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","2",task18Task.getBeforePhoto(),""));
                                        task18SendAdapterNotify();
                                    }
                                    // Undoes this recording's increment. The next onRecordEnd then
                                    // increments again and computes the same second-pass index.
                                    task18Num--;

                                }
                            });
                        } else {
                            // Resets the delay base again before the second pass schedules its
                            // answer and follow-up items.
                            task18Ms =1*1000;
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", recordPath, task18Task.getQuestionText()));
                            task18SendAdapterNotify();
                            if(task18Task.getMiddlePhoto().length()>0){
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    // Added without a notify call, so it appears on screen with
                                    // the next task18SendAdapterNotify.
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","3",task18Task.getMiddlePhoto(),""));
                                }, task18Ms);
                            }
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", task18Task.getAnswerSound(), task18Task.getAnswerText()));
                                task18SendAdapterNotify();
                            }, task18Ms);
                            if(task18Task.getAfterPhoto().length()>0){
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","5",task18Task.getAfterPhoto(),""));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                            }
                            // Looks ahead to the next prompt. Once past the last entry, automatic
                            // advance is set and recording is hidden, so no further onRecordEnd
                            // comes from this question.
                            task18NumIs++;
                            if (task18NumIs == arr.length()) {
                                autoNextBoolean =true;
                                binding.btnRecording.setVisibility(View.INVISIBLE);
                            } else {
                                TaskInfoBean.Task18 nextTask18Task = Objects.requireNonNull(task18ListMap.get(exNum)).get(task18NumIs);
                                if(!nextTask18Task.getVideo().equals("")){
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","1",nextTask18Task.getVideo(),""));
                                        task18SendAdapterNotify();
                                    }, task18Ms);
                                }
                                if(nextTask18Task.getBeforePhoto().length()!=0){
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","2",nextTask18Task.getBeforePhoto(),""));
                                        task18SendAdapterNotify();
                                    }, task18Ms);
                                }
                            }
                        }
                    } else BaseActivity.toast("结束了");
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Types 4, 6 and 18 record several times per question, so the key carries the
            // per-question counter. For example, question id 57 on its third recording gives
            // "57-3". With no counter stored for exNum, string concatenation yields a key ending
            // in "-null". For other types a later recording replaces the earlier one under the
            // bare question id.
            if (taskbean.getQuestionTypeId().equals("4")|| taskbean.getQuestionTypeId().equals("6")||taskbean.getQuestionTypeId().equals("18")) {
                String task18NumInfo=map_speech_questions_index.get(exNum);
                uploadWavMap.put(getquestionId()+"-"+task18NumInfo, recordPath);
                checkUploadWavMap.put(getquestionId()+"-"+task18NumInfo, recordPath);
            } else {
                uploadWavMap.put(getquestionId(), recordPath);
                checkUploadWavMap.put(getquestionId(), recordPath);
            }
            // Only the last recording path per exercise index is kept here, whatever the question
            // type.
            map_RecordingAudio.put(exNum, recordPath);
           Log.i(TAG,"声通 录制结束"+" 路径"+recordPath );
        }

        @Override
        public void onScore(String result) {
            Log.i(TAG,"声通 评分结果"+result);
            // The score JSON is passed whole to setResultScore, which does the parsing.
            setResultScore(result);
            //评分结束，SDK会将评分结果以json格式返回，可根据实际情况自行解析
        }
    };
    private Map<Integer, String> answerSoundTypeLableMap = new HashMap<>();
    Map<Integer, Map<String, String>> startRecordMap = new HashMap<>();
    boolean btnRecordingBoolean=false;
    Boolean task04Boolean=false;
    Map<Integer, Integer> map_next06ViewPageIndex = new HashMap<>();
    boolean task07start1=false;
    boolean seekbarAudioBoolean=true;
    boolean seekbarAudioBooleanTask07=true;
    private Timer countDownTimerTask07 = null;
    //连连看
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap = new HashMap<>();
    private int maxPos = 0;
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();

    public Map<Integer, Map<String, String>> task10GestureViewMap = new HashMap<>();
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap = new HashMap<>();
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap = new HashMap<>();
    public String gestureIndex = "0";
    public Map<Integer, Map<String, String>> task10InputMap = new HashMap<>();
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map = new HashMap<>();
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap = new HashMap<>();
    Map<Integer, Map<Integer, String>> task18MapAudio = new HashMap<>();
    List<TaskInfoBean.Task18> task18List = new ArrayList<>();
    Map<Integer,AianswerAdapter> task18Adapter=new HashMap<>();
    /**
     * The type-18 maps are keyed by exNum so that each question keeps its own chat list, adapter
     * and items.
     */
    Map<Integer, RecyclerView> task18RecyclerView = new HashMap<>();
    int task18Num = 0;
    int task18Ms = 0;
    private Map<String, String> task18OneStart = new HashMap<>();
    private Map<String, String> audioTimeMap = new HashMap<>();
    Timer timer = new Timer();
    private int timerTaskNum = 0;


    MediaPlayer myAudioMediaPlayer = null;
    private Timer countDownTimerplaySoundTaskMp3 = null;


    int loadRoleTimeNum = 0;
    /**
     * Any message delivered here clears isExit, whatever its what or contents.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private boolean isExit;

}
