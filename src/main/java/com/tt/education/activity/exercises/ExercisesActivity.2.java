package com.tt.education.activity.exercises;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.JzvdStd;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.utils.PaintView;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Many maps below are keyed by exNum, the index of the exercise on screen. Several delayed
 * callbacks read exNum when they run, not when they are posted.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    //声通
    public static String TAG = "声通";

    ActivityExercisesBinding binding;

    private boolean isExit;

    boolean btnStartAudioBoolean = false;

    boolean seekbarAudioBoolean = true;

    boolean seekbarAudioBooleanTask07 = true;

    /**
     * ConcurrentHashMap rejects null keys and values, so a put with a null recording path throws
     * NullPointerException in this map and the other concurrent maps.
     */
    public Map<Integer, TaskInfoBean> map_Task = new ConcurrentHashMap<>();

    public Map<Integer, String> map_RecordingAudio = new ConcurrentHashMap<>();

    public Map<Integer, TaskMainUiBean> map_MainUi = new ConcurrentHashMap<>();

    public Map<Integer, String> map_speech_questions_index = new ConcurrentHashMap<>();

    private Boolean autoNextBoolean = false;

    /**
     * These two weights add up to 1.0 (0.3 + 0.7).
     */
    public Double audioSocrePercentage = 0.3, otherScorePercentage = 0.7;
    public int audioWrong = 0, otherWrong = 0;

    public int taskNumMax = 0;

    public int exNum = 0;
    private int exNumFixed = 1, exNumFixedSave = 0;

    private int pronunciation = 20, phoneme = 30, accent = 50, Integrity = 10, fluency = 10, rhythm = 10, grammar = 40;

    private boolean btnNextBoolean = true;

    List<TaskInfoBean> listTaskJsonObject = new ArrayList<>();

    Map<Integer, View> mapTaskView = new ConcurrentHashMap<>();

    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04 = new ConcurrentHashMap<>();

    Map<Integer, TaskNextIndexBean.Task09Index> map_index_next09 = new ConcurrentHashMap<>();

    Map<Integer, TaskNextIndexBean.Task06Index> map_index_next06 = new ConcurrentHashMap<>();

    Map<Integer, TaskNextIndexBean.Task07Index> map_index_next07 = new ConcurrentHashMap<>();

    Map<Integer, ViewPager> map_task06Viewpage = new ConcurrentHashMap<>();

    Map<Integer, Map<String, String>> task09Map = new ConcurrentHashMap<>();

    Map<Integer, JzvdStd> mapJzvdStd = new ConcurrentHashMap<>();

    Map<Integer, PaintView> paintViewMap = new ConcurrentHashMap<>();

    Map<Integer, Bitmap> paintViewMapBitmap = new ConcurrentHashMap<>();

    private int soundRecordingStatus = 0;

    private int listenAndHearStatus = 0;

    private Map<Integer, Integer> mapOneTime = new ConcurrentHashMap<>();

    private String send_startTime = "";

    private String send_endTime = "";

    private int audio18CompletionStatus = 0;

    public int exitQuizOrCutOut = 1;

    public Map<String, CardView> mapCardView = new HashMap<>();

    Map<String, String> uploadWavMap = new ConcurrentHashMap<>();

    Map<String, String> checkUploadWavMap = new ConcurrentHashMap<>();

    Map<String, String[]> audioShengTongInfo = new ConcurrentHashMap<>();

    Map<Drawable, AnimationDrawable> myAudioType = new ConcurrentHashMap<>();

    private Boolean sendWav = true;

    private Integer oneTimeNum = 0;

    /**
     * This handler is bound to the main looper, so the runnable below always runs on the main
     * thread, whichever thread posts it.
     */
    private Handler handlerTime = new Handler(Looper.getMainLooper());

    // 每秒累加一次计时
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            oneTimeNum++;
            // The runnable posts itself again, so oneTimeNum keeps growing by one per second until
            // it is removed from handlerTime.
            handlerTime.postDelayed(this, 1000L);
        }
    };

    private String typeTaskHistory = "1";

    int scoreFinal = 0;

    int task18NumNew = 0;

    OnRecorderListener mOnRecorderListener = new OnRecorderListener() {
        @Override
        public void onStart() {
            Log.i(ExercisesActivity.TAG, "\u5f00\u59cb\u5f55\u5236");
        }

        @Override
        public void onStartRecordFail(String s) {
            Log.i(ExercisesActivity.TAG, "\u5f55\u5236\u5931\u8d25");
        }

        @Override
        public void onPause() {
            Log.i(ExercisesActivity.TAG, "\u6682\u505c\u5f55\u5236");
        }

        @Override
        public void onTick(long l, double d) {
            Log.i(ExercisesActivity.TAG, "\u5269\u4f59\u65f6\u95f4" + l + "-----\u767e\u5206\u6bd4" + d);
        }

        @Override
        public void onRecordEnd() {
            // Every branch below uses this single path, so every delayed chat entry refers to the
            // recording that just ended.
            String lastRecordPath = SkEgnManager.getInstance(ExercisesActivity.this).getLastRecordPath();
            // This resets the base delay for this batch. Each postDelayed call below reads
            // task18Ms when it is called, right after getTask18MsReste has run.
            task18Ms = 1000;
            TaskInfoBean taskBean = getTaskBean();
            // 角色扮演题：录音结束后推进对话
            if (exitQuizOrCutOut == 1 && taskBean.getQuestionTypeId().equals("18")) {
                autoNextBoolean = false;
                task18NumNew++;
                Log.i("\u51fa\u9898", "" + task18NumNew);
                map_speech_questions_index.put(exNum, String.valueOf(task18NumNew));
                Map<Integer, String> map = new HashMap<>();
                // The turn index is taken before the increment. A fresh map replaces the previous
                // one, so task18MapAudio keeps only the latest recording for this exercise.
                map.put(task18Num, lastRecordPath);
                task18MapAudio.put(exNum, map);
                task18Num++;
                try {
                    JSONArray jsonArray = getQuestionContent().getJSONArray("contentList");
                    // task18Num counts turns across both rounds. A value below the contentList
                    // length means round one is still running. Otherwise the round-two index is
                    // task18Num minus the length. For example, with 3 turns, task18Num 4 gives i1
                    // = 1.
                    if (task18Num < jsonArray.length()) {
                        getTask18MsReste();
                        // task is the turn just recorded. task1, read further down at task18Num,
                        // is the next turn. Both indexes stay under the contentList length here.
                        TaskInfoBean.Task18 task = task18ListMap.get(exNum).get(task18Num - 1);
                        Log.i("\u89d2\u8272\u626e\u6f14\u4e0b\u4e00\u9898\u6570\u636e", "" + task.toString());
                        Log.i("\u89d2\u8272\u626e\u6f14\u4e0b\u4e00\u9898\u6570\u636etask18ListMap.get(exNum)",
                                "" + task18ListMap.get(exNum).toString());
                        Log.i("\u89d2\u8272\u626e\u6f14\u4e0b\u4e00\u9898\u6570\u636eexNum", "" + exNum);
                        // The no-argument Handler uses the looper of the current thread, so this
                        // callback must run on a thread that has a Looper. The lambda reads exNum
                        // when it fires. If the exercise has changed by then, the entry goes to
                        // the new exercise's list, or is dropped if that list is absent.
                        new Handler().postDelayed(() -> {
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            listInfoTask18Map.get(exNum)
                                    .add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath, task.getAnswerText()));
                            task18SendAdapterNotify();
                        }, task18Ms);
                        if (task.getAfterPhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "5", task.getAfterPhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        TaskInfoBean.Task18 task1 = task18ListMap.get(exNum).get(task18Num);
                        // getVideo() is compared with equals, so a null video throws here. The
                        // photo fields are checked by length, so null photos would throw too.
                        if (!task1.getVideo().equals("")) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "1", task1.getVideo(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (task1.getBeforePhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "2", task1.getBeforePhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (!task1.getQuestionSound().equals("")) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "4", task1.getQuestionSound(),
                                        task1.getQuestionText()));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (task1.getMiddlePhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "3", task1.getMiddlePhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                    } else {
                        // 第一轮结束后，交换角色进入第二轮
                        int i1 = task18Num - jsonArray.length();
                        if (i1 < jsonArray.length()) {
                            TaskInfoBean.Task18 task = Objects.requireNonNull(task18ListMap.get(exNum)).get(i1);
                            // With no loadRoleMap entry for this exercise, the end of round one
                            // shows the next button instead of starting round two at once.
                            if (loadRoleMap.get(exNum) == null) {
                                binding.btnRecording.setVisibility(View.INVISIBLE);
                                TaskInfoBean.Task18 task1 = task18ListMap.get(exNum).get(task18Num - 1);
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath,
                                        task1.getAnswerText()));
                                if (task1.getAfterPhoto().length() > 0) {
                                    listInfoTask18Map.get(exNum)
                                            .add(new TaskInfoBean.Task18Info("1", "5", task1.getAfterPhoto(), ""));
                                }
                                task18SendAdapterNotify();
                                binding.btnTask18Next.setVisibility(View.VISIBLE);
                                // The click listener captures task, which is turn i1 (0 on first
                                // entry), so the video and photo shown come from the first turn of
                                // round two.
                                binding.btnTask18Next.setOnClickListener(view -> {
                                    audio18CompletionStatus = 1;
                                    binding.btnRecording.setVisibility(View.VISIBLE);
                                    binding.btnTask18Next.setVisibility(View.GONE);
                                    loadRole();
                                    // The list is cleared and the adapter refreshed directly, so
                                    // round two starts with an empty conversation.
                                    listInfoTask18Map.get(exNum).clear();
                                    task18Adapter.get(exNum).notifyDataSetChanged();
                                    if (!task.getVideo().equals("")) {
                                        listInfoTask18Map.get(exNum)
                                                .add(new TaskInfoBean.Task18Info("2", "1", task.getVideo(), ""));
                                        task18SendAdapterNotify();
                                    }
                                    if (task.getBeforePhoto().length() != 0) {
                                        listInfoTask18Map.get(exNum)
                                                .add(new TaskInfoBean.Task18Info("2", "2", task.getBeforePhoto(),
                                                ""));
                                        task18SendAdapterNotify();
                                    }
                                    // This undoes the increment made by the recording that closed
                                    // round one. With 3 turns, task18Num drops from 3 to 2, so the
                                    // next recording gives i1 = 0 again and the first turn of
                                    // round two is not skipped.
                                    task18Num--;
                                });
                            } else {
                                task18Ms = 1000;
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath,
                                        task.getQuestionText()));
                                task18SendAdapterNotify();
                                if (task.getMiddlePhoto().length() > 0) {
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum)
                                                .add(new TaskInfoBean.Task18Info("2", "3", task.getMiddlePhoto(),
                                                ""));
                                    }, task18Ms);
                                }
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum)
                                            .add(new TaskInfoBean.Task18Info("1", "4", task.getAnswerSound(),
                                            task.getAnswerText()));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                                if (task.getAfterPhoto().length() > 0) {
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum)
                                                .add(new TaskInfoBean.Task18Info("2", "5", task.getAfterPhoto(), ""));
                                        task18SendAdapterNotify();
                                    }, task18Ms);
                                }
                                // i2 is the next round-two turn. When it reaches the contentList
                                // length, round two is over: auto-advance is enabled and recording
                                // is hidden.
                                int i2 = i1 + 1;
                                if (i2 == jsonArray.length()) {
                                    autoNextBoolean = true;
                                    binding.btnRecording.setVisibility(View.INVISIBLE);
                                } else {
                                    TaskInfoBean.Task18 task1 = Objects.requireNonNull(task18ListMap.get(exNum)).get(i2);
                                    if (!task1.getVideo().equals("")) {
                                        getTask18MsReste();
                                        new Handler().postDelayed(() -> {
                                            if (listInfoTask18Map.get(exNum) == null) {
                                                return;
                                            }
                                            listInfoTask18Map.get(exNum)
                                                    .add(new TaskInfoBean.Task18Info("2", "1", task1.getVideo(), ""));
                                            task18SendAdapterNotify();
                                        }, task18Ms);
                                    }
                                    if (task1.getBeforePhoto().length() != 0) {
                                        getTask18MsReste();
                                        new Handler().postDelayed(() -> {
                                            if (listInfoTask18Map.get(exNum) == null) {
                                                return;
                                            }
                                            listInfoTask18Map.get(exNum)
                                                    .add(new TaskInfoBean.Task18Info("2", "2",
                                                    task1.getBeforePhoto(), ""));
                                            task18SendAdapterNotify();
                                        }, task18Ms);
                                    }
                                }
                            }
                        } else {
                            BaseActivity.toast("\u7ed3\u675f\u4e86");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // For types other than 4, 6 and 18, the key is the question id alone, so a new
            // recording overwrites the previous one for that question.
            if (!taskBean.getQuestionTypeId().equals("4") && !taskBean.getQuestionTypeId().equals("6")
                    && !taskBean.getQuestionTypeId().equals("18")) {
                checkUploadWavMap.put(getquestionId(), lastRecordPath);
            } else {
                // The index comes from map_speech_questions_index. If no entry exists, string
                // concatenation produces a key ending in "-null".
                String s = map_speech_questions_index.get(exNum);
                try {
                    // answerRule is read only for type 6, because of short-circuit evaluation. If
                    // it is missing, the JSONException is rethrown as a RuntimeException inside
                    // the recorder callback.
                    if (taskBean.getQuestionTypeId().equals("6")
                            && getQuestionContent().getString("answerRule").equals("2")) {
                        Log.i("\u662f\u4efb\u610f\u4f5c\u7b54\u9898",
                                "\u662f" + checkUploadWavMap.get(getquestionId()));
                        // With answerRule "2", type 6 uses the plain question id, so each new
                        // recording replaces the last one.
                        checkUploadWavMap.put(getquestionId(), lastRecordPath);
                    } else {
                        checkUploadWavMap.put(getquestionId() + "-" + s, lastRecordPath);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            // The field is public and may have been set to null. The replacement is a plain
            // HashMap, not a concurrent one.
            if (map_RecordingAudio == null) {
                map_RecordingAudio = new HashMap<>();
            }
            // Keyed by exercise index, so only the last recording per exercise is kept.
            map_RecordingAudio.put(exNum, lastRecordPath);
            Log.i(ExercisesActivity.TAG, "\u58f0\u901a \u5f55\u5236\u7ed3\u675f \u8def\u5f84" + lastRecordPath);
        }

        @Override
        public void onRecording(int i, int i1) {
            Log.i(ExercisesActivity.TAG, "\u5f55\u5236\u4e2d");
        }

        @Override
        public void onScore(String s) {
            Log.i(ExercisesActivity.TAG, "\u58f0\u901a \u8bc4\u5206\u7ed3\u679c" + s);
            // The raw score string is handed over unparsed.
            setResultScore(s);
        }
    };

    private Map<Integer, String> answerSoundTypeLableMap = new HashMap<>();

    Map<Integer, Map<String, String>> startRecordMap = new HashMap<>();

    boolean btnRecordingBoolean = false;

    Boolean task04Boolean = false;

    Map<Integer, Integer> map_next06ViewPageIndex = new HashMap<>();

    boolean task07start1 = false;

    private Timer countDownTimerTask07 = null;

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

    Map<Integer, AianswerAdapter> task18Adapter = new HashMap<>();

    Map<Integer, RecyclerView> task18RecyclerView = new HashMap<>();

    int task18Num = 0;

    int task18Ms = 0;

    private Map<String, String> task18OneStart = new HashMap<>();

    private Map<String, String> audioTimeMap = new HashMap<>();

    Timer timer = new Timer();

    private int timerTaskNum = 0;

    MediaPlayer myAudioMediaPlayer = null;

    private Timer countDownTimerplaySoundTaskMp3 = null;

    Map<Integer, Boolean> loadRoleMap = new HashMap<>();

    int loadRoleTimeNum = 0;

    // 重置退出标记
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            isExit = false;
        }
    };

}
