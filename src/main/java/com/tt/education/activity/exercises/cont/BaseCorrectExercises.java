package com.tt.education.activity.exercises.cont;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.BaseTask21Bean;
import com.tt.education.activity.exercises.BaseTask23Adapter;
import com.tt.education.activity.exercises.BaseTask23Bean;
import com.tt.education.activity.exercises.BaseTask23DialogBean;
import com.tt.education.activity.exercises.BaseTask25Bean;
import com.tt.education.activity.exercises.BaseTaskBottom20Adapter;
import com.tt.education.activity.exercises.BaseTaskBottomImg24Adapter;
import com.tt.education.activity.exercises.BaseTaskBottomImg24Bean;
import com.tt.education.activity.exercises.BaseTaskBottomWord24Adapter;
import com.tt.education.activity.exercises.BaseTaskMatching22Adapter;
import com.tt.education.activity.exercises.BaseTaskMatchingItem22Bean;
import com.tt.education.activity.exercises.BaseTaskTop20Adapter;
import com.tt.education.activity.exercises.BaseTaskTop20Bean;
import com.tt.education.activity.exercises.BaseTaskTop24Bean;
import com.tt.education.activity.exercises.BaseTaskTopImg24Adapter;
import com.tt.education.activity.exercises.BaseTaskTopWord24Adapter;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.Task27Fragment;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TaskScoreBean;
import com.tt.education.activity.exercises.TripleLineMatchingView;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    public BaseTask23Adapter baseTask23Adapter;
    public BaseTaskBottom20Adapter baseTaskBottom20Adapter;
    public BaseTaskBottomImg24Adapter baseTaskBottomImg24Adapter;
    public BaseTaskBottomWord24Adapter baseTaskBottomWord24Adapter;
    BaseTaskCorrect19Adapter baseTaskCorrect19Adapter;
    private BaseTaskCorrect21Adapter baseTaskCorrect21Adapter;
    public BaseTaskMatching22Adapter baseTaskMatching22Adapter;
    public BaseTaskTop20Adapter baseTaskTop20Adapter;
    public BaseTaskTopImg24Adapter baseTaskTopImg24Adapter;
    public BaseTaskTopWord24Adapter baseTaskTopWord24Adapter;
    public List<String> bottomItems;
    public List<String> bottomWord24Items;
    public List<BaseTask21Bean> listBaseTask21Bean;
    public List<BaseTask23Bean> listBaseTask23Bean;
    public List<BaseTask25Bean> listBaseTask25Bean;
    public List<BaseTaskBottomImg24Bean> listBaseTaskBottomImg24Bean;
    private List<BaseTask25Bean> listBaseTaskPress25Bean;
    public List<BaseTaskTop20Bean> listBaseTaskTop20Bean;
    public List<BaseTaskTop24Bean> listBaseTaskTopImg24Bean;
    public List<BaseTaskTop24Bean> listBaseTaskTopWord24Bean;
    public TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView;
    public RecyclerView recyclerView21Top;
    public RecyclerView recyclerViewImg24Bottom;
    public RecyclerView recyclerViewImg24Top;
    public RecyclerView recyclerViewWord24Bottom;
    public RecyclerView recyclerViewWord24Top;
    private String[] spellContentArr;
    public Map<String, String> answerMap = new HashMap<>();
    public Map<String, String> answerAudioMap = new HashMap<>();
    public Map<String, List<String>> answerListMap = new HashMap<>();
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();
    public Map<Integer, TaskScoreBean> scoreMap = new HashMap<>();
    public Gson gson=new Gson();
    public String top20VisibleStr = "";
    public Map<String, Integer> mapTop20Count = new LinkedHashMap<>();
    /**
     * -1 means no top item is selected; the Word24 and Img24 selections below use the same
     * convention.
     */
    private int selectedTopPosition = -1;
    private Map<String, Map<Integer, Integer>> mapPositionMap = new HashMap<>();
    public int top21Count = 0;
    public String top21VisibleStr = "";
    private final Map<Integer, View> itemViewCache = new HashMap<>();
    public Map<Integer, Map<Integer, List<BaseTask23DialogBean>>> mapListMapBean23 = new LinkedHashMap<>();
    public Map<String, Integer> mapTask23Count = new LinkedHashMap<>();
    public int position23 = 0;
    public Map<Integer, List<List<String>>> mapListAnswerSelectText23 = new LinkedHashMap<>();
    public String topWord24VisibleStr = "";
    public int topWord24Count = 0;
    private int selectedTopWord24Position = -1;
    private Map<String, Map<Integer, Integer>> mapPositionWord24Map = new LinkedHashMap<>();
    public String topImg24VisibleStr = "";
    public int topImg24Count = 0;
    private int selectedTopImg24Position = -1;
    private Map<String, Map<Integer, Integer>> mapPositionImg24Map = new LinkedHashMap<>();
    public int scoreInt25 = 0;
    public String top26VisibleStr = "";
    public int top26Count = 0;
    public Map<String, Integer> mapTotal27Fragments = new LinkedHashMap<>();
    public Map<String, List<List<String>>> mapTask27AnswerList = new LinkedHashMap<>();
    private Map<String, ViewPager2> mapViewPager = new LinkedHashMap<>();
    private Map<String, FragmentStateAdapter> mapFragmentStateAdapter = new LinkedHashMap<>();
    private Map<String, List<Task27Fragment>> mapTask27Fragments = new LinkedHashMap<>();
    //图片rec里面的实际宽高
    public int bitmapWidth,bitmapHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //计算图片实际的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 使用getMetrics
        // Width is the full display width in pixels. Height is a fixed 260 dp converted to pixels,
        // for example 780 px at density 3.0.
        bitmapWidth = dm.widthPixels;
        bitmapHeight=dip2px(this,260.0F);

        // The listener is registered before initCloudEngine, so the start, success and failure
        // callbacks of this initialization are logged.
        setting = EngineSetting.getInstance(this);
        // 设置监听器
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {
                Log.i("初始化声通引擎", "开始初始化");
            }
            
            @Override
            public void onInitEngineSuccess() {
                Log.i("初始化声通引擎", "成功");
            }
            
            @Override
            public void onInitEngineFailed(String errText) {
                Log.i("初始化声通引擎", "失败"+errText);
            }
        });
        
        SkEgnManager skEgnManager = SkEgnManager.getInstance(this); // 获取实例

        // 获取当前引擎类型，如果为null，则需要再次初始化引擎
        if (skEgnManager.getCurrentEngineType() == null){
            // Initialization runs only while the manager reports no engine type, so recreating
            // this activity reuses an engine already set up.
            skEgnManager.initCloudEngine("YOUR_APP_KEY", "YOUR_SECRET_KEY", "userId",setting);
        }
    }

    private EngineSetting setting;
    private MediaPlayer mediaPlayer;

    // 设置播放速度
    public boolean setPlaySpeed(MediaPlayer mediaPlayer, float speed) {
        // PlaybackParams exists from API 23 (M). Below that the speed is left unchanged, and false
        // tells the caller so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(speed);
            mediaPlayer.setPlaybackParams(playbackParams);
            return true;
        } else {
            return false;
        }
    }

    //播放语音
    SoundPool soundPool = null;
    /**
     * Each call releases the previous pool first, so an earlier clip is cut off and at most one
     * sound plays at a time.
     */
    public void playSound(int audioId) {//资源ID

        try {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }

            // API 21 and later use the builder with music-stream attributes. Older devices use the
            // constructor on the system stream, so volume follows different controls on the two
            // paths.
            if (Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频数量
                builder.setMaxStreams(1);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                //加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                /**
                 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
                 * 第二个参数：int streamType：AudioManager中描述的音频流类型
                 * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
                 */
                soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            }
            //第二个参数：int resId：音频资源ID
            //第三个参数：int priority：音频的优先级，目前没有效果(1)
            soundPool.load(this, audioId, 1);

            // Playback waits for the asynchronous load to finish. ID 1 is played instead of the
            // value returned by load. That holds because the pool is newly built and has exactly
            // one loaded sound.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                    //第二个参数：int soundID：从soundpool.load()返回一个声音ID
                    //第三个参数：float leftVolume, float rightVolume：左右音声大小
                    //第四个参数：int priority：流的优先级，值越大优先级高，不起作用
                    //第五个参数：int loop：循环次数，0无不循环，-1无永远循环，其他值为要重复的次数
                    //第六个参数：float rate：回放速度 ，该值在0.5-2.0之间，1为正常速度
                    soundPool.play(1, 1, 1, 0, 0, 1);
                }
            });


        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; other exceptions reach the caller.
            e.printStackTrace();
        }

    }
    //可拖动的黑边布局初始化
    public void coverInit(View taskView) {
        RelativeLayout relativeLayout = taskView.findViewById(R.id.body);

        // Touch state is kept in one-element arrays because the lambda can only capture
        // effectively final locals. Each call to coverInit gets its own set, so several task views
        // drag independently.
        final int[] lastX = {0};
        final int[] lastY = {0};

        // getTop() is 0 while the body has not been laid out yet. initialTop is the lowest
        // position the body can be dragged back to.
        final int[] initialTop = {relativeLayout.getTop()};

        final float[] touchY = new float[1];
        final float[] eTouchY = new float[1];

        final boolean[] isDragging = {false};
        final boolean[] isMoved = {false};

        relativeLayout.setOnTouchListener((v, event) -> {
            ViewParent parent = v.getParent();

            // Raw screen coordinates are used because moving the body shifts its own coordinate
            // space. View-relative values would feed each move back into the next delta.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Stops the parent from intercepting the gesture while the body is held, for
                    // example a scrolling list. The parent is released again on UP/CANCEL.
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

                    lastX[0] = x;
                    lastY[0] = y;
                    touchY[0] = event.getY();

                    // If the body was not laid out when coverInit ran, the first ACTION_DOWN
                    // re-reads its resting top.
                    if (initialTop[0] == 0) {
                        initialTop[0] = relativeLayout.getTop();
                    }

                    isDragging[0] = false;
                    isMoved[0] = false;   // ✅ 新一次手势开始时重置

                    Log.i("手势", "DOWN - body高度:" + relativeLayout.getHeight() + ", initialTop=" + initialTop[0]);
                    return true;
                }

                case MotionEvent.ACTION_MOVE: {
                    int dx = x - lastX[0];
                    int dy = y - lastY[0];

                    // Dragging starts only after a vertical move of at least 10 px, so horizontal
                    // movement never starts it. lastY is not updated below the threshold, so dy is
                    // measured from the DOWN point. A finger at 4 px and then 11 px from the start
                    // begins dragging on the second move.
                    if (!isDragging[0] && Math.abs(dy) < 10) {
                        return true;
                    }

                    isDragging[0] = true;
                    isMoved[0] = true;     // ✅ 标记为确实滑动过

                    eTouchY[0] = event.getY();

                    int currentTop = relativeLayout.getTop();
                    // Once dragging, each move applies only the delta since the previous move,
                    // because lastY is updated below.
                    int offSetY = dy;
                    int newTop = currentTop + offSetY;

                    Log.d("滑动", "currentTop=" + currentTop + ", offSetY=" + offSetY +
                            ", newTop=" + newTop + ", initialTop=" + initialTop[0]);

                    // newTop is clamped to the range 0 to initialTop. The body can be pulled up to
                    // the top of its parent and back to where it started, never lower. With
                    // initialTop 600, currentTop 590 and dy +30, the result 620 becomes 600.
                    if (newTop < 0) newTop = 0;
                    if (newTop > initialTop[0]) newTop = initialTop[0];

                    // Fresh params replace the body's existing ones on every move. Only
                    // WRAP_CONTENT size and the computed top margin remain.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    layoutParams.setMargins(0, newTop, 0, 0);
                    relativeLayout.setLayoutParams(layoutParams);

                    lastX[0] = x;
                    lastY[0] = y;
                    return true;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(false);

                    // After a drag the UP is consumed. Without movement the listener returns
                    // false, so the body's own onTouchEvent receives the UP and can handle it as a
                    // click.
                    if (isMoved[0]) {
                        isDragging[0] = false;
                        isMoved[0] = false;  // ✅ 重置状态，为下一次手势准备
                        Log.i("手势", "UP/CANCEL - 滑动结束");
                        return true;
                    } else {
                        Log.i("手势", "UP/CANCEL - 未发生滑动，作为点击处理");
                        return false;
                    }
                }
            }
            // Any other action, such as extra pointers, is not consumed.
            return false;
        });
    }

    /**
     * 加载task_01题型布局*/
    public View baseTask1(String mode,JSONObject question,ExercisesStartAudioInterface audioInterface) throws JSONException {
        TaskInfoBean.Task01Bean task01Bean = gson.fromJson(String.valueOf(question), TaskInfoBean.Task01Bean.class);
        View taskView = View.inflate(this, R.layout.task_01, null);
        //设置固定文字
        TextView tvTitle = taskView.findViewById(R.id.tvTitle);
        ImageView img = taskView.findViewById(R.id.img);


        // An empty main hides the title, and a null main throws here.
        if(task01Bean.getOptionDetail().getMain().equals("")){
            tvTitle.setVisibility(View.GONE);
        }else{
            //字体 ,没有传就默认
            if(task01Bean.getOptionDetail().getFontSize()!=null){
                // When fontSize is present it must be a decimal integer string, or parseInt throws
                // NumberFormatException. A fontStyle other than "1" or "2" keeps the layout's
                // default styling.
                int fontSize=Integer.parseInt(task01Bean.getOptionDetail().getFontSize());
                String fontStyle = task01Bean.getOptionDetail().getFontStyle();
                if("2".equals(fontStyle)){
                    TextAttributeUtils.setupLeftAlignedTextView( BaseCorrectExercises.this, tvTitle,fontSize, R.color.gray_4D5364);
                }else if("1".equals(fontStyle)){
                    TextAttributeUtils.setupCenterAlignedTextView(BaseCorrectExercises.this, tvTitle,fontSize, R.color.gray_4D5364);
                }
            }
            String title = task01Bean.getOptionDetail().getMain();
            tvTitle.setText(title);
        }
        String titlePhoto = task01Bean.getTitlePhoto();

        // titlePhoto must not be null; an empty string hides the image.
        if(titlePhoto.equals("")){
            img.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this,titlePhoto,img);
        }
        //拖动的初始化
        coverInit(taskView);
        RecyclerView recycleView = taskView.findViewById(R.id.recycleView);
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(task01Bean.getOptionDetail(),task01Bean.getOptionDetail().getOptions(),mode,audioInterface);
        // Modes "1" and "2" choose the layout helper. Any other mode leaves the RecyclerView
        // without an adapter, so no options are shown.
        if(mode.equals("1")) {
            //mode以判断选项布局显示样式
            Tools.recLoadGrid(this, recycleView, 2);
            recycleView.setAdapter(baseTask1Adapter);
        }else if(mode.equals("2")){
            Tools.recLoad(this, recycleView, 2);
            recycleView.setAdapter(baseTask1Adapter);
        }
        baseTask1Adapter.notifyDataSetChanged();
        return taskView;
    }
    /**
     * 加载task_01arrange题型布局*/
    public View baseTask1arrange1(String mode,JSONObject question,ExercisesStartAudioInterface audioInterface) throws JSONException {
        // This works the same as baseTask1 but uses the task_01arrange layout and skips coverInit,
        // so the body is not draggable.
        TaskInfoBean.Task01Bean task01Bean = gson.fromJson(String.valueOf(question), TaskInfoBean.Task01Bean.class);
        View taskView = View.inflate(this, R.layout.task_01arrange, null);//加载布局
        //设置固定文字
        TextView tvTitle = taskView.findViewById(R.id.tvTitle);
        ImageView img = taskView.findViewById(R.id.img);


        if(task01Bean.getOptionDetail().getMain().equals("")){
            tvTitle.setVisibility(View.GONE);
        }else{
            //字体 ,没有传就默认
            if(task01Bean.getOptionDetail().getFontSize()!=null){
                int fontSize=Integer.parseInt(task01Bean.getOptionDetail().getFontSize());
                String fontStyle = task01Bean.getOptionDetail().getFontStyle();
                if("2".equals(fontStyle)){
                    TextAttributeUtils.setupLeftAlignedTextView( BaseCorrectExercises.this, tvTitle,fontSize, R.color.gray_4D5364);
                }else if("1".equals(fontStyle)){
                    TextAttributeUtils.setupCenterAlignedTextView(BaseCorrectExercises.this, tvTitle,fontSize, R.color.gray_4D5364);
                }
            }
            String title = task01Bean.getOptionDetail().getMain();
            tvTitle.setText(title);
        }
        String titlePhoto = task01Bean.getTitlePhoto();

        if(titlePhoto.equals("")){
            img.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this,titlePhoto,img);
        }
        RecyclerView recycleView = taskView.findViewById(R.id.recycleView);
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(task01Bean.getOptionDetail(),task01Bean.getOptionDetail().getOptions(),mode,audioInterface);
        if(mode.equals("1")) {
            //mode以判断选项布局显示样式
            Tools.recLoadGrid(this, recycleView, 2);
            recycleView.setAdapter(baseTask1Adapter);
        }else if(mode.equals("2")){
            Tools.recLoad(this, recycleView, 2);
            recycleView.setAdapter(baseTask1Adapter);
        }
        baseTask1Adapter.notifyDataSetChanged();
        return taskView;
    }

    /**
     * 加载task_05题型布局
     * */
    public View baseTask05(TaskInfoBean questionArray,ExercisesStartAudioInterface audioInterface) throws JSONException {

        // questionContent must be a JSON object string. getString, getJSONObject and getJSONArray
        // throw JSONException when titlePhoto, optionDetail, main or options is missing.
        JSONObject question=new JSONObject(questionArray.getQuestionContent());
        String titlePhoto=question.getString("titlePhoto");
        JSONObject optionDetail = question.getJSONObject("optionDetail");
        String main=optionDetail.getString("main");
        
        View taskView = View.inflate(this, R.layout.task_05, null);
        //设置固定文字
        TextView tvTitle = taskView.findViewById(R.id.tvTitle);
        tvTitle.setText(main);
        //图片
        ImageView img = taskView.findViewById(R.id.img);
        if("".equals(titlePhoto)){
            img.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this,titlePhoto,img);
        }

        //拖动的初始化
        coverInit(taskView);
        RecyclerView recycleView = taskView.findViewById(R.id.recycleView);
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> items=new ArrayList<>();
        JSONArray options = optionDetail.getJSONArray("options");
        // Options are parsed one by one into OptionsDTO. optionDetail is then parsed a second time
        // as a whole DTO and passed to the adapter together with this list.
        for (int j=0;j<options.length();j++){
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO  optionsDTO= gson.fromJson(options.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
            items.add(optionsDTO);
        }
        TaskInfoBean.Task01Bean.OptionDetailDTO optionDetailDTO= gson.fromJson(question.getString("optionDetail"), TaskInfoBean.Task01Bean.OptionDetailDTO.class);
        // Mode is fixed to "1" here, so task_05 always uses the grid helper.
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(optionDetailDTO,items,"1",audioInterface);
        Tools.recLoadGrid(this, recycleView, 2);
        recycleView.setAdapter(baseTask1Adapter);
        baseTask1Adapter.notifyDataSetChanged();
        return taskView;
    }

    /**
     * 加载task_05arrange题型布局
     * */
    public View baseTask05arrange(TaskInfoBean questionArray,ExercisesStartAudioInterface audioInterface) throws JSONException {

        // This works the same as baseTask05 but uses the task_05arrange layout and skips
        // coverInit.
        JSONObject question=new JSONObject(questionArray.getQuestionContent());
        String titlePhoto=question.getString("titlePhoto");
        JSONObject optionDetail = question.getJSONObject("optionDetail");
        String main=optionDetail.getString("main");

        View taskView = View.inflate(this, R.layout.task_05arrange, null);
        //设置固定文字
        TextView tvTitle = taskView.findViewById(R.id.tvTitle);
        tvTitle.setText(main);
        //图片
        ImageView img = taskView.findViewById(R.id.img);
        if("".equals(titlePhoto)){
            img.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this,titlePhoto,img);
        }

        RecyclerView recycleView = taskView.findViewById(R.id.recycleView);
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> items=new ArrayList<>();
        JSONArray options = optionDetail.getJSONArray("options");
        for (int j=0;j<options.length();j++){
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO  optionsDTO= gson.fromJson(options.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
            items.add(optionsDTO);
        }
        TaskInfoBean.Task01Bean.OptionDetailDTO optionDetailDTO= gson.fromJson(question.getString("optionDetail"), TaskInfoBean.Task01Bean.OptionDetailDTO.class);
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(optionDetailDTO,items,"1",audioInterface);
        Tools.recLoadGrid(this, recycleView, 2);
        recycleView.setAdapter(baseTask1Adapter);
        baseTask1Adapter.notifyDataSetChanged();
        return taskView;
    }



    /**
     * 加载task_07题型布局
     * */
    public View baseTask07(TaskInfoBean questionArray) throws JSONException {
        View taskView = View.inflate(this, R.layout.task_07, null);
        //播放按钮
        ImageButton btnStartAudio = taskView.findViewById(R.id.btnStartAudio);
        //音频处理
        SeekBar seekbarAudio = taskView.findViewById(R.id.seekbarAudio);
        // 音频时间戳
        TextView tvTimeStart = taskView.findViewById(R.id.tvTimeStart);
        TextView tvTimeEnd = taskView.findViewById(R.id.tvTimeEnd);
        TextView tvTimeDouble = taskView.findViewById(R.id.tvTimeDouble);
        RecyclerView recycleView = taskView.findViewById(R.id.recycleView);
        RecyclerView recycleViewIndex = taskView.findViewById(R.id.recycleViewIndex);


        // Only layout helpers are attached here; this method binds no adapter, audio or data to
        // these views.
        Tools.recLoad(this, recycleView, 2);
        Tools.recLoad(this, recycleViewIndex, 1);

        return taskView;
    }
}
