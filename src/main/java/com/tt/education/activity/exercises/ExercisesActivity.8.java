package com.tt.education.activity.exercises;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.tt.education.R;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.javabean.ExercisesScoreRulesBean;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.TextSpaceUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.SpringScaleInterpolator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;
    /**
     * Static, so it is shared by every instance. Both showStar methods dereference it without a
     * null check, so it must be assigned before either is called.
     */
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;//卷子 星级标准

    private Dialog_TaskAiAnswer dialog_taskAiAnswer;


    private int audio18CompletionStatus;
    /**
     * Only showStar(int) checks this value; showStar(int, boolean) scores regardless.
     */
    public int exitQuizOrCutOut; //为0时不显示评分
    public int exNum;                                  //当前  试题下标
    public Map<Integer, TaskInfoBean> map_Task;      //试题集合
    public Map<Integer, String> map_speech_questions_index;      //当前 题的 下标
    Map<Integer, JzvdStd> mapJzvdStd;      //当前  视频
    /**
     * Once this is true, the record button calls speechStop instead of speechStart.
     */
    boolean btnRecordingBoolean = false;//判断 是否已开始录音
    Boolean task04Boolean;

    //当前  题的下标 : next 下标对象
    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04;

    List<TaskInfoBean> listTaskJsonObject;

    //录音按钮的点击事件
    public void btnRecording() {
        // The order matters. Audio is reset and stopped, and the current video is completed,
        // before recording starts, so no playback overlaps the recording.
        binding.btnRecording.setOnClickListener(v -> {
            //防止快速重复点击
            if (Tools.isFastDoubleClicklong()) {
                return;
            }
            restorativeAudioState();

            stopAudioAll();
            // Type "5" needs a selected option in answerMap under the current question id before
            // recording. The task01 option callbacks are what fill it.
            if (getTaskBean().getQuestionTypeId().equals("5")) {
                String answer = answerMap.get(getquestionId());
                if (answer == null || answer.length() == 0) {
                    toast("请完成选项作答后，在进行录音");
                    return;
                }
            }
            // The video is skipped when its url is empty; otherwise it is forced to completion.
            if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                Jzvd.CURRENT_JZVD.onCompletion();
            }
            if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("18")) {
                // Type "18" opens the answer dialog only when audio18CompletionStatus is 1. Any
                // other value only shows the loading toast.
                if (audio18CompletionStatus == 1) {
                    stopMyBtnAnimation();
                    dialog_taskAiAnswer = new Dialog_TaskAiAnswer();
                    dialog_taskAiAnswer.show();
                } else {
                    toast("正在加载，请等待...");
                }
            } else {//录音
                if (!btnRecordingBoolean) {
                    speechStart();
                    btnRecordingBoolean = true;
                } else {
                    speechStop();
                }
            }
        });
    }

    /**
     * Applies scoreFinal, stores the per-question result in scoreMap under exNum, plays a sound,
     * then picks a star image. A final score of 0 or -1 plays the oops sound.
     */
    public void showStar(int score) {
        if (exitQuizOrCutOut == 0) return;
        if (exercisesScoreRulesBean.getPaperStandard() == null) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard_bean = exercisesScoreRulesBean.getPaperStandard();
        int finalScore = scoreFinal(score);
        Log.i("得分", finalScore + "");
        // The record button's visibility is stored with the score to tell recorded answers from
        // the others. Both branches below play the same sound.
        boolean recordingTypeBoolean = binding.btnRecording.getVisibility() == View.VISIBLE;
        scoreMap.put(exNum, new TaskScoreBean(recordingTypeBoolean, finalScore));//存储单题评分
        Log.i("储存单题评分", scoreMap.toString());
        if (finalScore == 0 || finalScore == -1) {
            playSound(R.raw.audiooops);
        } else {
            if (recordingTypeBoolean) {
                playSound(R.raw.audiogood);
            } else {
                playSound(R.raw.audiogood);
            }
        }
        // Thresholds are checked from highest to lowest and the first match wins, so they must not
        // increase from getFiveStar down to getHalfStar. For example, with getFourStar 80 and
        // getHalfThreeStar 70, a score of 75 shows imgstart7.
        if (finalScore >= paperStandard_bean.getFiveStar()) {                      //10
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (finalScore >= paperStandard_bean.getHalfFourStar()) {           //9
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (finalScore >= paperStandard_bean.getFourStar()) {               //8
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (finalScore >= paperStandard_bean.getHalfThreeStar()) {          //7
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (finalScore >= paperStandard_bean.getThreeStar()) {              //6
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (finalScore >= paperStandard_bean.getHalfTwoStar()) {            //5
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (finalScore >= paperStandard_bean.getTwoStar()) {                //4
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (finalScore >= paperStandard_bean.getHalfOneStar()) {            //3
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (finalScore >= paperStandard_bean.getOneStar()) {                //2
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (finalScore >= paperStandard_bean.getHalfStar()) {               //1
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        } else if (finalScore < paperStandard_bean.getHalfStar()) {                //0
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        //动画提示
        binding.guliIv.setVisibility(View.VISIBLE);

        //缩放效果
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // The scale-up takes 500 ms and the image is hidden at 1600 ms, so the full-size image
        // stays on screen for about 1100 ms.
        animatorSet.setDuration(500);// 设置动画持续时间
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f)); // 设置动画插值器为弹性缩放插值器
        animatorSet.playTogether(animatorX, animatorY);// 将X轴和Y轴动画组合在一起
        animatorSet.start();


        // The no-argument Handler uses the calling thread's Looper, so this must run on the main
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            enableInteraction1000();
            binding.guliIv.setVisibility(View.GONE);
        }, 1600);
    }


    /**
     * Unlike showStar(int), this skips scoreFinal and scoreMap and uses the raw score for both
     * sound and stars.
     */
    public void showStar(int score, boolean bool) {
        if (exercisesScoreRulesBean.getPaperStandard() == null) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard_bean = exercisesScoreRulesBean.getPaperStandard();
        if (score != 0 && score != -1) {
            playSound(R.raw.audiogood);
        } else {
            playSound(R.raw.audiooops);
        }

        if (score >= paperStandard_bean.getFiveStar()) {                      //10
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (score >= paperStandard_bean.getHalfFourStar()) {           //9
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (score >= paperStandard_bean.getFourStar()) {               //8
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (score >= paperStandard_bean.getHalfThreeStar()) {          //7
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (score >= paperStandard_bean.getThreeStar()) {              //6
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (score >= paperStandard_bean.getHalfTwoStar()) {            //5
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (score >= paperStandard_bean.getTwoStar()) {                //4
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (score >= paperStandard_bean.getHalfOneStar()) {            //3
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (score >= paperStandard_bean.getOneStar()) {                //2
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (score >= paperStandard_bean.getHalfStar()) {               //1
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        } else if (score < paperStandard_bean.getHalfStar()) {                //0
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        //动画提示
        binding.guliIv.setVisibility(View.VISIBLE);

        //缩放效果
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);// 设置动画持续时间
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f)); // 设置动画插值器为弹性缩放插值器
        animatorSet.playTogether(animatorX, animatorY);// 将X轴和Y轴动画组合在一起
        animatorSet.start();


        Handler handler = new Handler();
        handler.postDelayed(() -> {
            enableInteraction1000();
            binding.guliIv.setVisibility(View.GONE);
        }, 1600);
    }

    /**
     * exNum must be a valid index into listTaskJsonObject, or get throws. A null entry yields "".
     */
    public String getquestionId() {
        return listTaskJsonObject.get(exNum) != null ? listTaskJsonObject.get(exNum).getId() : "";//取 当前下标 json对象
    }

    public String getquestionTypeId() {
        return listTaskJsonObject.get(exNum) != null ? (listTaskJsonObject.get(exNum).getQuestionTypeId()) : "";//取 当前下标 json对象
    }

    /**
     * Parses again on every call. Returns null when the content is not valid JSON. A missing
     * map_Task entry for exNum throws NullPointerException, which is not caught here.
     */
    private JSONObject getQuestionContent() {
        try {
            String questionContent = map_Task.get(exNum).getQuestionContent();
            return new JSONObject(questionContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    private JSONObject getAnswerContent() {
        try {
            String answerContent = map_Task.get(exNum).getAnswerContent();
            return new JSONObject(answerContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 当前下标的 实体
     */
    private TaskInfoBean getTaskBean() {
        try {
            if (map_Task.get(exNum) != null)
                return map_Task.get(exNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * "arrange" equal to "2" picks baseTask1; any other value picks baseTask1arrange1. Both sets
     * of callbacks behave the same.
     */
    private View task01() throws JSONException {//选择  试题
        JSONObject JSON01 = getQuestionContent();
        Log.i("task01", JSON01.toString());
        if (JSON01.getString("arrange").equals("2")) {
            return baseTask1(
                    JSON01.getString("layout"), JSON01, new ExercisesStartAudioInterface() {

                        @Override
                        public void audioOnClick(String RUL, ImageView iv) {
                            restorativeAudioState();
                            startMyBtnAudio_AnimationDrawable(iv);
                            myAudioStart(RUL);

                        }

                        @Override
                        public void audioOnClick(String RUL) {
                            restorativeAudioState();
                            myAudioStart(RUL);
                        }

                        @Override
                        public void indexOnClick(String index) {
                            answerMap.put(getquestionId(), index);      //下标    放入答案集合
                        }
                    });
        } else {
            return baseTask1arrange1(
                    JSON01.getString("layout"), JSON01, new ExercisesStartAudioInterface() {

                        @Override
                        public void audioOnClick(String RUL, ImageView iv) {

                            restorativeAudioState();
                            startMyBtnAudio_AnimationDrawable(iv);
                            myAudioStart(RUL);

                        }

                        @Override
                        public void audioOnClick(String RUL) {
                            restorativeAudioState();
                            myAudioStart(RUL);

                        }

                        @Override
                        public void indexOnClick(String index) {
                            answerMap.put(getquestionId(), index);      //下标    放入答案集合
                        }
                    });
        }
    }

    /**
     * Builds a video exercise that starts playing at once and registers the player in mapJzvdStd
     * under exNum.
     */
    private View task02() throws JSONException {        //视频  试题
        JSONObject jsonObjectTask02 = new JSONObject(Objects.requireNonNull(map_Task.get(exNum)).getQuestionContent());//取 当前下标 json对象
        final String titleVideo = jsonObjectTask02.getString("titleVideo");
        View inflate = View.inflate(this, R.layout.task_02, null);
        LinearLayout ll_task_02 = inflate.findViewById(R.id.ll_task_02);
        ll_task_02.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first because setLayoutParams triggers another layout pass, which would
                // otherwise call this again. The width is set only once, to the screen width.
                ll_task_02.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int screenWidth = Tools.getScreenWidth(ExercisesActivity.this);
                ViewGroup.LayoutParams params = ll_task_02.getLayoutParams();
                params.width = screenWidth;
                ll_task_02.setLayoutParams(params);
            }
        });
        JzvdStd jzvdStd = inflate.findViewById(R.id.jcvideoView);

        Tools.loadCover01(ExercisesActivity.this, titleVideo, jzvdStd.thumbImageView);//封面
        TextView tvTitle = inflate.findViewById(R.id.txt_title);
        tvTitle.setText(getQuestionContent().getString("stem"));
        mapJzvdStd.put(exNum, jzvdStd);
        jzvdStd.setUp(titleVideo, "");
        jzvdStd.startVideo();

        // Starting or pausing the video stops speech and the button animation so audio does not
        // overlap.
        jzvdStd.onVideoStartListener = s -> {
            if ("video_start".equals(s)) {
                //视频开启 停止语音播报
                speechStop();
                stopMyBtnAnimation();
            } else if ("video_end".equals(s)) {
                //视频播放结束，不处理
            } else if ("video_pause".equals(s)) {
                //视频暂停
                speechStop();
                stopMyBtnAnimation();
            }
        };
        tvTitle.setText(getQuestionContent().getString("stem"));
        return inflate;
    }

    private View task03() throws JSONException {
        return baseTask03(listTaskJsonObject.get(exNum));
    }

    private View task04() throws JSONException {
        // The next button is hidden for this type; moving on goes through the sub-item callback.
        binding.btnNext.setVisibility(View.GONE);
        TaskInfoBean taskBean = map_Task.get(exNum);
        JSONObject jsonObject1Task04 = ((JSONObject) Objects.requireNonNull(getQuestionContent()).getJSONArray("contentList").get(0));//取第一条
        // Seeds the default sub-item from the first entry's "num" only when none is stored yet, so
        // a position already recorded for this exercise is kept.
        if (map_speech_questions_index.get(exNum) == null)
            map_speech_questions_index.put(exNum, jsonObject1Task04.getString("num"));//默认选项
        return baseTask04(
                taskBean, next -> {

                    TaskNextIndexBean.Task04Index taskNextIndex = map_index_next04.get(exNum);
                    // next is compared as a string against the sub-item count. With 3 sub-items,
                    // next "3" marks the last one and sets task04Boolean.
                    if (next.equals("" + taskNextIndex.getList().size())) {
                        task04Boolean = true;
                        Log.i("task04 最后一题了", next + "---" + taskNextIndex.getList().size());
                    }
                    Log.i("task04切换", "切换" + next + "---" + taskNextIndex.getList().size());
                    try {
                        // When sortDirection is "1", switching only stops the audio. Otherwise it
                        // records the new sub-item first, because startPlayerTaskAudio is called
                        // after it and runs with that index stored.
                        if (getQuestionContent().getString("sortDirection").equals("1")) {
                            myAudioStop();
                            pauseStarAudio();
                        } else {
                            restorativeAudioState();
                            //记录 下一题的 下标
                            map_speech_questions_index.put(exNum, next);
                            stopAudioAll();
                            startPlayerTaskAudio();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * Builds the list exercise. Its width is the screen width minus the x60 dimension. The header
     * image and stem come from the first entry and are later swapped by taps.
     */
    public View baseTask04(TaskInfoBean taskBean, ExercisesIndexInterface indexOnClick) throws JSONException {
        View inflate = View.inflate(this, R.layout.task_04, null);
        LinearLayout llTask04 = inflate.findViewById(R.id.llTask04);
        ImageView imageView = inflate.findViewById(R.id.img);
        TextView textView = inflate.findViewById(R.id.tvTitle);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        ViewGroup.LayoutParams params_llTask04 = llTask04.getLayoutParams();
        params_llTask04.width = width - getResources().getDimensionPixelSize(R.dimen.x60);
        llTask04.setLayoutParams(params_llTask04);
        JSONObject questionContent = new JSONObject(taskBean.getQuestionContent());
        JSONArray jsonArray = questionContent.getJSONArray("contentList");

        //构造适配器接口数据
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();//适配器对象集合
        List<TaskNextIndexBean> listIndex = new ArrayList<>();//下标对象集合

        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题", i + "---");
            String itemJson = jsonArray.getString(i);
            TaskInfoBean.Task04 bean04 = gson.fromJson(itemJson, TaskInfoBean.Task04.class);
            listTask04.add(bean04);
            // Only the first index entry is created with the last flag true; all others get false.
            if (i == 0) listIndex.add(new TaskNextIndexBean(i + "", false, true));
            else listIndex.add(new TaskNextIndexBean(i + "", false, false));
            if (i == 0) {
                // A null or empty titlePhoto hides the image instead of loading it.
                if (listTask04.get(i).getTitlePhoto() == null || listTask04.get(i).getTitlePhoto().isEmpty()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesActivity.this, imageView);
                    Tools.loadImg(ExercisesActivity.this, listTask04.get(i).getTitlePhoto(), imageView);
                }

                if (listTask04.get(i).getStemFontSize() != null) {
                    String fontSize = listTask04.get(i).getStemFontSize();
                    String fontStyleT4 = listTask04.get(i).getStemFontStyle();

                    // 将数字字符串转换为整数
                    int textSize = Integer.parseInt(fontSize);
                    if ("2".equals(fontStyleT4)) {
                        TextAttributeUtils.setupLeftAlignedTextView(ExercisesActivity.this, textView, textSize, R.color.gray_4D5364);
                    } else if ("1".equals(fontStyleT4)) {
                        TextAttributeUtils.setupCenterAlignedTextView(ExercisesActivity.this, textView, textSize, R.color.gray_4D5364);
                    }
                }

                String processedText = TextSpaceUtils.processTextForWordWrap(listTask04.get(i).getStem());
                textView.setText(processedText);
            }
        }
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        MyAdapterbaseTask04 myAdapterbaseTask04 = new MyAdapterbaseTask04(
                ExercisesActivity.this, listTask04, imageView, textView,
                R.layout.item_task04, listIndex, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String indexString) {
                restorativeAudioState();
                speechStop();
                stopMyBtnAnimation();

                if (listTask04.get(Integer.parseInt(indexString)).getTitlePhoto() == null
                        || "".equals(listTask04.get(Integer.parseInt(indexString)).getTitlePhoto())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesActivity.this, imageView);
                    Tools.loadImg(ExercisesActivity.this, listTask04.get(Integer.parseInt(indexString)).getTitlePhoto(), imageView);
                }

                if (listTask04.get(Integer.parseInt(indexString)).getStemFontSize() != null) {
                    String fontSize = listTask04.get(Integer.parseInt(indexString)).getStemFontSize();
                    String fontStyleT4 = listTask04.get(Integer.parseInt(indexString)).getStemFontStyle();

                    // 将数字字符串转换为整数
                    int textSize = Integer.parseInt(fontSize);
                    if ("2".equals(fontStyleT4)) {
                        TextAttributeUtils.setupLeftAlignedTextView(ExercisesActivity.this, textView, textSize, R.color.gray_4D5364);
                    } else if ("1".equals(fontStyleT4)) {
                        TextAttributeUtils.setupCenterAlignedTextView(ExercisesActivity.this, textView, textSize, R.color.gray_4D5364);
                    }
                }

                String processedText = TextSpaceUtils.processTextForWordWrap(listTask04.get(Integer.parseInt(indexString)).getStem());
                textView.setText(processedText);

                // The list position here is 0-based, but the stored value is 1-based: tapping the
                // item at "0" stores "1". task04 compares its next value against the list size on
                // the same 1-based scale.
                map_speech_questions_index.put(exNum, String.valueOf(Integer.parseInt(indexString) + 1));
            }
        }, indexOnClick, num -> {
            restorativeAudioState();
            speechStop();
            stopMyBtnAnimation();
            // Unlike the tap handler, this stores num as given and then plays that sub-item's
            // audio.
            map_speech_questions_index.put(exNum, num);//记录当前题的下标
            stopAudioAll();
            startPlayerTaskAudioTask04(num);
        });

        recyclerView.setAdapter(myAdapterbaseTask04);
        // Registered under exNum so the task04 next callback can look up this list's size. It must
        // be in place before that callback first runs, or taskNextIndex there is null.
        map_index_next04.put(exNum, new TaskNextIndexBean.Task04Index(listIndex, myAdapterbaseTask04));
        return inflate;
    }

}
