package com.tt.education.activity.exercises.cont;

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
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TaskScoreBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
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

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    ActivityExercisesCorrectBinding binding;

    public Map<Integer, String> map_speech_questions_index;
    public int exNum;
    List<TaskInfoBean> listTaskJsonObject;
    public int exitQuizOrCutOut;
    boolean btnRecordingBoolean;

    Map<Integer, JzvdStd> mapJzvdStd;
    private ExercisesScoreRulesBean exercisesScoreRulesBean;

    public String getquestionId() {
        if (null != listTaskJsonObject.get(exNum)) {
            return listTaskJsonObject.get(exNum).getId();
        }
        return "";
    }
    /*** 提交使用的id*/

    private int exNumFixed;

    /**
     * Returns the question id to submit. With one question it is always item 0. Otherwise it reads
     * exNum - 1, so exNum is expected to be one past the answered question, and at least 1 in that
     * branch. When exNumFixed equals the last index, it also advances exNumFixed. The next call
     * then takes the size branch and reads exNum itself.
     */
    public String getquestionIdTijiao() {
        if (listTaskJsonObject.size() == 1) {
            if (null != listTaskJsonObject.get(0)) {
                return listTaskJsonObject.get(0).getId();
            }
        } else if (exNumFixed == (listTaskJsonObject.size() - 1)) {
            // The null checks only catch null entries. An index outside the list still throws
            // IndexOutOfBoundsException.
            if (null != listTaskJsonObject.get(exNum - 1)) {
                exNumFixed += 1;
                return listTaskJsonObject.get(exNum - 1).getId();
            }
        } else if (exNumFixed == (listTaskJsonObject.size())) {
            if (null != listTaskJsonObject.get(exNum)) {
                return listTaskJsonObject.get(exNum).getId();
            }
        } else {
            if (null != listTaskJsonObject.get(exNum - 1)) {
                return listTaskJsonObject.get(exNum - 1).getId();
            }
        }
        return "";
    }

    public Map<Integer, TaskInfoBean> map_Task;

    /*** 当前题目的题干json*/
    private JSONObject getQuestionContent() {
        JSONObject json = null;
        try {
            String questionContent = map_Task.get(exNum).getQuestionContent();
            Log.i("题干信息", questionContent);
            Log.i("题干信息 题型", getTaskBean().toString());
            json = new JSONObject(questionContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /*** 当前题目的答案json*/
    private JSONObject getAnswerContent() {
        JSONObject json = null;
        try {
            String jo = map_Task.get(exNum).getAnswerContent();
            json = new JSONObject(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /*** 当前题目信息*/
    private TaskInfoBean getTaskBean() {
        TaskInfoBean json = null;
        try {
            // Returns null when map_Task has no entry for exNum. btnRecording calls
            // getQuestionTypeId on the result.
            if (null != map_Task.get(exNum)) json = map_Task.get(exNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /************************ 任务题 ************************/
    /*** 任务1 构建题型 */
    private View task01() throws JSONException {
        JSONObject jo = getQuestionContent();
        Log.i("task01", jo.toString());
        View task1;
        // Java picks case "2" even though default comes first. Every other arrange value uses
        // baseTask1arrange1. A missing "arrange" or "layout" key throws JSONException.
        switch (jo.getString("arrange")) {
            default:
                task1 = baseTask1arrange1(jo.getString("layout"), jo, new ExercisesStartAudioInterface() {
                    @Override
                    public void audioOnClick(String url) {
                        restorativeAudioState();
                        myAudioStart(url);
                    }

                    @Override
                    public void audioOnClick(String url, ImageView iv) {
                        restorativeAudioState();
                        startMyBtnAudio_AnimationDrawable(iv);
                        myAudioStart(url);
                    }

                    @Override
                    public void indexOnClick(String answerIndex) {
                        // Stores the chosen option under the current question id. For question
                        // type "5", btnRecording reads this entry and refuses to record until it
                        // is filled.
                        answerMap.put(getquestionId(), answerIndex);
                    }
                });
                break;
            case "2":
                task1 = baseTask1(jo.getString("layout"), jo, new ExercisesStartAudioInterface() {
                    @Override
                    public void audioOnClick(String url) {
                        restorativeAudioState();
                        myAudioStart(url);
                    }

                    @Override
                    public void audioOnClick(String url, ImageView iv) {
                        restorativeAudioState();
                        startMyBtnAudio_AnimationDrawable(iv);
                        myAudioStart(url);
                    }

                    @Override
                    public void indexOnClick(String answerIndex) {
                        answerMap.put(getquestionId(), answerIndex);
                    }
                });
                break;
        }
        return task1;
    }

    /*** 任务2 构建题型 */
    private View task02() throws JSONException {
        JSONObject jo = new JSONObject(Objects.requireNonNull(map_Task.get(exNum)).getQuestionContent());
        String strUrl = jo.getString("titleVideo");
        View view = View.inflate(this, R.layout.task_02, null);
        final LinearLayout ll_task_02 = view.findViewById(R.id.ll_task_02);
        ll_task_02.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself before resizing. setLayoutParams triggers another layout pass,
                // and the listener would otherwise run again on every pass.
                ll_task_02.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int screenWidth = Tools.getScreenWidth(ExercisesCorrectActivity.this);
                ViewGroup.LayoutParams para = ll_task_02.getLayoutParams();
                para.width = screenWidth;
                ll_task_02.setLayoutParams(para);
            }
        });

        JzvdStd jcVideoPlayerStandard = view.findViewById(R.id.jcvideoView);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setText(getQuestionContent().getString("stem"));

        // One player per exNum. Building the same index again replaces the entry.
        mapJzvdStd.put(exNum,jcVideoPlayerStandard);
        jcVideoPlayerStandard.setUp(strUrl, "");
        jcVideoPlayerStandard.startVideo();
        // "video_start" and "video_pause" both stop speech and the button animation. "video_end"
        // does nothing.
        jcVideoPlayerStandard.onVideoStartListener = s -> {
            if ("video_start".equals(s)) {
                // 停止读题
                speechStop();
                stopMyBtnAnimation();
            }else if ("video_end".equals(s)){

            }else if ("video_pause".equals(s)) {
                speechStop();
                stopMyBtnAnimation();
            }
        };
        TextView tvContent = view.findViewById(R.id.txt_title);
        tvContent.setText(Objects.requireNonNull(getQuestionContent().getString("stem")));
        return view;
    }

    /*** task3 构建题型 */
    private View task03() throws JSONException {
        TaskInfoBean info = listTaskJsonObject.get(exNum);
        return baseTask03(info);
    }

    Boolean task04Boolean;
    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04;

    /*** task4 构建题型 */
    private View task04() throws JSONException {
        // Task 4 hides the next button, and moving between sub-items goes through the adapter
        // callback.
        binding.btnNext.setVisibility(View.GONE);
        TaskInfoBean info = map_Task.get(exNum);
        JSONObject jsonObject =  (JSONObject) Objects.requireNonNull(getQuestionContent()).getJSONArray("contentList").get(0);
        // Seeds the value only when nothing is stored for exNum. Building the view again keeps the
        // sub-item already reached.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, jsonObject.getString("num"));
        }
        return baseTask04(info, index -> {
            // The entry is written at the end of baseTask04, before the adapter can fire this
            // callback. It is looked up with exNum as it is at click time.
            TaskNextIndexCorrectBean.Task04Index val = map_index_next04.get(exNum);
            // Compares the string index with the sub-item count. With 3 entries, an index of "3"
            // marks the last one. task04Boolean is only ever set to true here, and it stays null
            // until then.
            if (index.equals((val.getList().size()) + "")) {
                task04Boolean = true;
                Log.i("task04 最后一题了", index + "---" + (val).getList().size());
            }
            Log.i("task04切换", "切换" + index + "---" + (val).getList().size());
            try {
                // When sortDirection is "1", audio is only paused. Otherwise the speech index is
                // updated first, all audio is stopped, and playback starts again for the new
                // sub-item, so two sources never play at once.
                if (getQuestionContent().getString("sortDirection").equals("1")) {
                    // 切换音频暂停
                    myAudioStop();
                    pauseStarAudio();
                } else {
                    // 音频 恢复初始化
                    restorativeAudioState();
                    map_speech_questions_index.put(exNum, index);
                    //停掉所有音频播放，包含暂停和播放状态
                    stopAudioAll();
                    startPlayerTaskAudio();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
    /*** task4 List Adapter */
    public View baseTask04(TaskInfoBean info, ExercisesIndexInterface exercisesIndexInterface) throws JSONException {
        View view = View.inflate(this, R.layout.task_04, null);
        LinearLayout llTask04 = view.findViewById(R.id.llTask04);
        ImageView ivImg = view.findViewById(R.id.img);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int minWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = llTask04.getLayoutParams();
        params.width = minWidth - this.getResources().getDimensionPixelSize(R.dimen.x60);
        llTask04.setLayoutParams(params);
        String questionContent = info.getQuestionContent();
        JSONObject jsonObject = new JSONObject(questionContent);
        JSONArray jsonArray = jsonObject.getJSONArray("contentList");
        // RecyclerView
        List<TaskNextIndexCorrectBean> indexList = new ArrayList<>();
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();
        Boolean bool = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题", i + "---");
            String i2 = jsonArray.getString(i);
            TaskInfoBean.Task04 Task04 = gson.fromJson(i2, TaskInfoBean.Task04.class);
            listTask04.add(Task04);
            // Only entry 0 gets true as its third flag; every other entry gets false for both
            // flags.
            if (i==0){
                indexList.add(new TaskNextIndexCorrectBean(i + "", bool, true));
            }else {
                indexList.add(new TaskNextIndexCorrectBean(i + "", bool, bool));
            }
            if (i == 0) {
                /** 添加题干图片*/
                if (null != listTask04.get(i).getTitlePhoto() && !listTask04.get(i).getTitlePhoto().isEmpty()) {
                    ivImg.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(this, ivImg);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask04.get(i).getTitlePhoto(), ivImg);
                } else {
                    ivImg.setVisibility(View.GONE);
                }

                /** 添加题干文字*/

                String stemFontSize = listTask04.get(i).getStemFontSize();
                if (null != stemFontSize) {
                    String stemFontStyle = listTask04.get(i).getStemFontStyle();
                    // A non-numeric size throws NumberFormatException. Style "2" aligns left, "1"
                    // centers, and any other value leaves the alignment unchanged.
                    int sz = Integer.parseInt(stemFontSize);
                    String str = "2";

                    if (str.equals(stemFontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextView(this, tvTitle, sz,R.color.gray_4D5364 );
                    } else if ("1".equals(stemFontStyle)){
                        TextAttributeUtils.setupCenterAlignedTextView(this,tvTitle,sz,R.color.gray_4D5364);
                    }
                }
                String title = TextSpaceUtils.processTextForWordWrap(listTask04.get(i).getStem());
                tvTitle.setText(title);
            }
        }

        // 创建RecyclerView对象
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        // 实例化展示的adapter
        MyAdapterbaseTask04 mAdapter = new MyAdapterbaseTask04(this, listTask04, ivImg, tvTitle, R.layout.item_task04
                , indexList
                , new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {

                restorativeAudioState();
                //停止跟读 讯飞识别
                speechStop();
                //停掉所有Btn动画
                stopMyBtnAnimation();
                // index is a zero-based position in listTask04. Only an empty photo string hides
                // the image here; a null photo goes to the load branch.
                if ("".equals(listTask04.get(Integer.parseInt(index)).getTitlePhoto())) {
                    ivImg.setVisibility(View.GONE);
                } else {
                    ivImg.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, ivImg);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask04.get(Integer.parseInt(index)).getTitlePhoto(), ivImg);
                }
                if (null != listTask04.get(Integer.parseInt(index)).getStemFontSize()) {
                    String stemFontSize = listTask04.get(Integer.parseInt(index)).getStemFontSize();
                    String stemFontStyle = listTask04.get(Integer.parseInt(index)).getStemFontStyle();
                    int sz = Integer.parseInt(stemFontSize);
                    String str = "2";
                    if (str.equals(stemFontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextView(ExercisesCorrectActivity.this, tvTitle, sz,R.color.gray_4D5364);
                    } else if ("1".equals(stemFontStyle)){
                        TextAttributeUtils.setupCenterAlignedTextView(ExercisesCorrectActivity.this,tvTitle,sz,R.color.gray_4D5364);
                    }
                }
                String title = TextSpaceUtils.processTextForWordWrap(listTask04.get(Integer.parseInt(index)).getStem());
                tvTitle.setText(title);
                // Stored one-based, so tapping position 0 stores "1". task04 seeds this value from
                // the first item's "num" only when it is empty.
                map_speech_questions_index.put(exNum, (Integer.parseInt(index) + 1) + "");
            }
        }, exercisesIndexInterface, url -> {
            // 初始化状态
            restorativeAudioState();
            //停止跟读 讯飞识别
            speechStop();
            // 停止音频播放的 动画
            stopMyBtnAnimation();
            //停掉所有音频播放，包含暂停和播放状态
            stopAudioAll();
            // 播放音频
            startPlayerTaskAudioTask04(url);
        });
        //为recyclerView设置adapter
        recyclerView.setAdapter(mAdapter);
        // 缓存 Task04 index and next
        map_index_next04.put(exNum, new TaskNextIndexCorrectBean.Task04Index(indexList, mAdapter));
        return view;
    }

    private int audio18CompletionStatus;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;

    /**
     * Order on click: debounce, reset audio, check that a type "5" option is answered, end any
     * playing video, then act. Type "18" opens the answer dialog only once audio18CompletionStatus
     * is 1. Other types toggle speech on btnRecordingBoolean.
     */
    public void btnRecording() {
        binding.btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Tools.isFastDoubleClicklong()) {
                    return;
                }
                //自动播放重置
                restorativeAudioState();
                stopAudioAll();
                if (getTaskBean().getQuestionTypeId().equals("5")) {
                    String s = answerMap.get(getquestionId());
                    if (s == null || s.length() == 0) {
                        BaseActivity.toast("请完成选项作答后，在进行录音");
                        return;
                    }
                }
                //结束正在播放的视频
                if (null != Jzvd.CURRENT_JZVD && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                    Jzvd.CURRENT_JZVD.onCompletion();
                }
                // 18题型 判断音频加载状态
                if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("18")) {
                    if (audio18CompletionStatus == 1) {
                        stopMyBtnAnimation();
                        dialog_taskAiAnswer = new Dialog_TaskAiAnswer();
                        dialog_taskAiAnswer.show();
                    } else {
                        BaseActivity.toast("正在加载，请等待...");
                    }
                } else {
                    // This handler only sets btnRecordingBoolean to true. A later click calls
                    // speechStop without clearing it here.
                    if (!btnRecordingBoolean) {
                        speechStart();
                        btnRecordingBoolean = true;
                    } else {
                        speechStop();
                    }
                }
            }
        });
    }

    /**
     * showStar点赞动画
     */
    public void showStar(int sc) {
        // Returns without storing a score when exitQuizOrCutOut is 0 or the scoring rules did not
        // load.
        if (exitQuizOrCutOut == 0) {
            return;
        }
        if (null == exercisesScoreRulesBean.getPaperStandard()) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandardBean;
        paperStandardBean = exercisesScoreRulesBean.getPaperStandard();
        int fraction = 0;
        fraction = scoreFinal(sc);
        Log.i("得分", "" + fraction);

        boolean b = false;
        if (binding.btnRecording.getVisibility() == View.VISIBLE)
            b = true;
        // Stored per exNum, together with whether the record button was visible when scored.
        scoreMap.put(exNum, new TaskScoreBean(
                b,
                fraction));

        Log.i("储存单题评分", scoreMap.toString());
        // A score of 0 or -1 plays the "oops" sound; any other score plays the "good" sound.
        if (fraction == 0 || fraction == -1) {
            playSound(R.raw.audiooops);
        } else {
            playSound(R.raw.audiogood);
        }
        // Thresholds are checked from highest to lowest, and the first one met picks the image. If
        // the rules are not in descending order, a higher tier can shadow a lower one. The last
        // branch catches anything below getHalfStar.
        if (fraction >= paperStandardBean.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (fraction >= paperStandardBean.getHalfFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (fraction >= paperStandardBean.getFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (fraction >= paperStandardBean.getHalfThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (fraction >= paperStandardBean.getThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (fraction >= paperStandardBean.getHalfTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (fraction >= paperStandardBean.getTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (fraction >= paperStandardBean.getHalfOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (fraction >= paperStandardBean.getOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (fraction >= paperStandardBean.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        } else if (fraction < paperStandardBean.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(scaleX, scaleY);
        animSet.start();
        // The no-argument Handler posts to the current thread's looper. The image stays for 1600
        // ms, well after the 500 ms scale animation ends.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        }, 1600);

    }

    /*** showStar点赞动画*/
    public void showStar(int sc, boolean isDefult) {
        ExercisesScoreRulesBean.PaperStandardBean paperStandardBean;
        if (exitQuizOrCutOut == 0) {
            return;
        }
        if (null == exercisesScoreRulesBean.getPaperStandard()) {
            toast("评分接口获取失败");
            return;
        }

        paperStandardBean = exercisesScoreRulesBean.getPaperStandard();
        if (sc == 0 || sc == -1) {
            playSound(R.raw.audiooops);
        } else {
            playSound(R.raw.audiogood);
        }
        if (sc >= paperStandardBean.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (sc >= paperStandardBean.getHalfFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (sc >= paperStandardBean.getFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (sc >= paperStandardBean.getHalfThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (sc >= paperStandardBean.getThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (sc >= paperStandardBean.getHalfTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (sc >= paperStandardBean.getTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (sc >= paperStandardBean.getHalfOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (sc >= paperStandardBean.getOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (sc >= paperStandardBean.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        } else if (sc < paperStandardBean.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(scaleX, scaleY);
        animSet.start();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.guliIv.setVisibility(View.GONE);

            }

        }, 1600);

    }

}
