package com.tt.education.activity.exercises;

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
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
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

// Base activity for exercise screens: holds the state for the matching, word and image tasks
// and builds the views for the task types.
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    public MediaPlayer mediaPlayer;
    public int bitmapWidth;     //屏幕宽度（像素）
    public int bitmapHeight;   //260dp 对应的像素
    private EngineSetting setting;

    public TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView;
    public RecyclerView recyclerView21Top;
    public BaseTaskMatching22Adapter baseTaskMatching22Adapter;

    public RecyclerView recyclerViewWord24Top;
    public RecyclerView recyclerViewWord24Bottom;
    public RecyclerView recyclerViewImg24Top;
    public RecyclerView recyclerViewImg24Bottom;


    public Map<String, String> answerMap = new HashMap<>();
    public Map<String, String> answerAudioMap = new HashMap<>();
    public Map<String, List<String>> answerListMap = new HashMap<>();//本地保存学生点击作答的内容
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();//本地保存学生点击作答的信息 用于题型 03, 11, 10, 08, 14

    public Map<Integer, TaskScoreBean> scoreMap = new HashMap<>();

    SoundPool soundPool = null;
    private String[] spellContentArr;

    public Gson gson = new Gson();

    /**
     * LinkedHashMap keeps adapters in insertion order when iterated.
     */
    public Map<String, BaseTask19Adapter> MapBaseTask19Adapter = new LinkedHashMap<>();


    public Map<String, BaseTaskTop20Adapter> mapBaseTaskTop20Adapter = new LinkedHashMap<>();
    public Map<String, BaseTaskBottom20Adapter> mapBaseTaskBottom20Adapter = new LinkedHashMap<>();
    public Map<String, List<BaseTaskTop20Bean>> mapListBaseTaskTop20Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据

    public String top20VisibleStr = "";
    public Map<String, Integer> mapTop20Count = new LinkedHashMap<>();
    public Map<String, List<String>> mapBottomItems = new LinkedHashMap<>();//每个控件的key的数据
    /**
     * Starts at -1, before any top item has been chosen.
     */
    private int selectedTopPosition = -1; // 上方当前选中位置


    private Map<String, Map<Integer, Integer>> mapPositionMap = new HashMap<>(); // key是recycleViewId，value是一个位置-值的map


    private Map<String, BaseTask21Adapter> mapBaseTask21Adapter = new LinkedHashMap<>();
    public Map<String, List<BaseTask21Bean>> mapListBaseTask21Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据
    public Map<String, Integer> mapTop21Count = new LinkedHashMap<>();//每个控件的key的数据
    public String top21VisibleStr = "";
    private final Map<Integer, View> itemViewCache = new HashMap<>();


    public Map<Integer, Map<Integer, List<BaseTask23DialogBean>>> mapListMapBean23 = new LinkedHashMap<>();
    public Map<String, List<BaseTask23Bean>> mapListBaseTask23Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据
    public Map<String, Integer> mapTask23Count = new LinkedHashMap<>();//每个控件的key的数据
    public Map<String, BaseTask23Adapter> mapBaseTask23Adapter = new LinkedHashMap<>();
    public int position23 = 0;


    public Map<Integer, List<List<String>>> mapListAnswerSelectText23 = new LinkedHashMap<>();//作答答案的数据 key是questionId

    public Map<String, BaseTaskTopWord24Adapter> mapBaseTaskTopWord24Adapter = new LinkedHashMap<>();
    public Map<String, BaseTaskBottomWord24Adapter> mapBaseTaskBottomWord24Adapter = new LinkedHashMap<>();
    public Map<String, List<BaseTaskTop24Bean>> mapListBaseTaskTopWord24Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据

    public String topWord24VisibleStr = "";
    public Map<String, Integer> mapTopWord24Count = new LinkedHashMap<>();//每个控件的key的数据
    public Map<String, List<String>> mapBottomWord24Items = new LinkedHashMap<>();//每个控件的key的数据
    /**
     * Starts at -1, before any top word has been chosen.
     */
    private int selectedTopWord24Position = -1; // 上方当前选中位置

    private Map<String, Map<Integer, Integer>> mapPositionWord24Map = new LinkedHashMap<>(); // key是recycleViewId，value是一个位置-值的map


    public Map<String, BaseTaskTopImg24Adapter> mapBaseTaskTopImg24Adapter = new LinkedHashMap<>();
    public Map<String, BaseTaskBottomImg24Adapter> mapBaseTaskBottomImg24Adapter = new LinkedHashMap<>();
    public Map<String, List<BaseTaskTop24Bean>> mapListBaseTaskTopImg24Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据

    public String topImg24VisibleStr = "";
    public Map<String, Integer> mapTopImg24Count = new LinkedHashMap<>();//每个控件的key的数据
    public Map<String, List<BaseTaskBottomImg24Bean>> mapListBaseTaskBottomImg24Bean = new LinkedHashMap<>();
    /**
     * Starts at -1, before any top image has been chosen.
     */
    private int selectedTopImg24Position = -1; // 上方当前选中位置

    private Map<String, Map<Integer, Integer>> mapPositionImg24Map = new LinkedHashMap<>(); // key是recycleViewId，value是一个位置-值的map


    public Map<String, List<BaseTask25Bean>> mapListBaseTask25Bean = new LinkedHashMap<>();
    private Map<String, List<BaseTask25Bean>> mapListBaseTaskPress25Bean = new LinkedHashMap<>();


    public String top26VisibleStr = "";
    public Map<String, Integer> mapTop26Count = new LinkedHashMap<>();//每个控件的key的数据


    public Map<String, Integer> mapTotal27Fragments = new LinkedHashMap<>();



    public Map<String, List<List<String>>> mapTask27AnswerList = new LinkedHashMap<>();
    private Map<String, ViewPager2> mapViewPager = new LinkedHashMap<>();
    private Map<String, FragmentStateAdapter> mapFragmentStateAdapter = new LinkedHashMap<>();
    private Map<String, List<Task27Fragment>> mapTask27Fragments = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        bitmapWidth = dm.widthPixels;
        // 260dp converted to pixels for this screen's density.
        bitmapHeight = dip2px(this,260);
        setting = EngineSetting.getInstance(this);//初始化引擎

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
            public void onInitEngineFailed(String error) {
                Log.i("初始化声通引擎", "失败" + error);
            }
        });
        // The cloud engine is initialised only while the manager reports no engine type, so
        // opening another exercise screen reuses the engine already started.
        if (SkEgnManager.getInstance(this).getCurrentEngineType() == null){
            SkEgnManager.getInstance(this).initCloudEngine("YOUR_APP_KEY","YOUR_SECRET_KEY", "userId", setting);
        }

    }

    /**
     * 音频倍速和减速
     */
    public boolean setPlaySpeed(MediaPlayer mediaPlayer, float speed) {
        // PlaybackParams exists only from API 23. On older devices the speed is left unchanged and
        // false tells the caller so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(speed);
            mediaPlayer.setPlaybackParams(playbackParams);
            return true;
        }
        return false;
    }


    /**
     * 使用 SoundPool 加载 raw 资源中的音效文件并播放
     */
    public void playSound(int id) {
        try {
            // The pool is rebuilt on every call, so a new sound cuts off the previous one and only
            // one sample is ever loaded at a time.
            if (soundPool != null) {
                //先释放之前的播放
                soundPool.release();
                soundPool = null;
            }
            // 如果版本过高 SoundPool 的创建方法需要调整
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频数量
                builder.setMaxStreams(1);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                // Pre-Lollipop constructor: one stream on the system stream type. The last
                // argument is the sample-rate quality.
                soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            }
            soundPool.load(this, id, 1);
            // The playing sample ID is fixed at 1 rather than using sampleId, which relies on each
            // new pool holding only the sample just loaded. The arguments are full left and right
            // volume, priority 0, no loop and normal rate.
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) ->
                    //播放。最后一个参数set这个音频播放的倍速幅度
                    soundPool.play(1, 1, 1, 0, 0, 1));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // 上下拖动 body，位置限制在 0 与初始位置之间
    public void coverInit(View view) {
        RelativeLayout body = view.findViewById(R.id.body);

        // One-element arrays let the lambda keep state across touch events while the captured
        // references stay effectively final.
        final int[] touchX = {0};
        final int[] touchY = {0};
        final int[] initialTop = {body.getTop()};
        final float[] downY = {0};
        final float[] moveY = {0};
        final boolean[] isDragging = {false};
        final boolean[] hasMoved = {false};

        body.setOnTouchListener((v, event) -> {
            ViewParent parent = v.getParent();

            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (parent != null) {
                        // Stops a scrolling parent from taking over the vertical gesture once the
                        // body has received the down event.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    touchX[0] = x;
                    touchY[0] = y;
                    downY[0] = event.getY();
                    // initialTop is read once at setup, which can be before layout when getTop()
                    // is still 0. It is re-read on the first touch, so the lower drag limit is the
                    // laid-out position.
                    if (initialTop[0] == 0) {
                        initialTop[0] = body.getTop();
                    }
                    isDragging[0] = false;
                    hasMoved[0] = false;
                    Log.i("手势", "DOWN - body高度:" + body.getHeight() + ", initialTop=" + initialTop[0]);
                    return true;

                case MotionEvent.ACTION_MOVE:
                    int offSetX = x - touchX[0];
                    int offSetY = y - touchY[0];

                    // Dragging starts only after the finger has moved at least 10 px vertically
                    // from the last recorded point. After that, every move is applied, however
                    // small.
                    if (isDragging[0] || Math.abs(offSetY) >= 10) {
                        isDragging[0] = true;
                        hasMoved[0] = true;
                        moveY[0] = event.getY();

                        int currentTop = body.getTop();
                        // touchX/touchY are reset after each applied move, so offSetY is the
                        // change since the previous event, not since the down event.
                        int newTop = currentTop + offSetY;

                        Log.d("滑动", "currentTop=" + currentTop + ", offSetY=" + offSetY + ", newTop=" + newTop + ", initialTop=" + initialTop[0]);

                        // 限制范围：顶部不能超过0，底部不能超过初始位置
                        int topLimit = 0;
                        int bottomLimit = initialTop[0];

                        // The top is clamped to the range 0 to initialTop. For example, with
                        // initialTop 600, currentTop 580 and offSetY +40, newTop 620 becomes 600.
                        // With currentTop 10 and offSetY -30, newTop -20 becomes 0.
                        if (newTop < topLimit) {
                            newTop = topLimit;
                        }
                        if (newTop > bottomLimit) {
                            newTop = bottomLimit;
                        }

                        // A fresh params object replaces any layout rules the body had, leaving
                        // only WRAP_CONTENT sizing and the top margin to place it.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, newTop, 0, 0);
                        body.setLayoutParams(params);

                        touchX[0] = x;
                        touchY[0] = y;
                        return true;
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    // An up or cancel with no drag returns false, matching the log that treats the
                    // gesture as a tap. The parent is allowed to intercept again in both cases.
                    if (!hasMoved[0]) {
                        Log.i("手势", "UP/CANCEL - 未发生滑动，作为点击处理");
                        return false;
                    }

                    isDragging[0] = false;
                    hasMoved[0] = false;
                    Log.i("手势", "UP/CANCEL - 滑动结束");
                    return true;
            }
            return false;
        });
    }

    public View baseTask1(String mode, JSONObject jsonObject, ExercisesStartAudioInterface onclick) throws JSONException {

        TaskInfoBean.Task01Bean jsonbean = gson.fromJson(String.valueOf(jsonObject), TaskInfoBean.Task01Bean.class);
        final View view = View.inflate(this, R.layout.task_01, null);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.img);


        //添加标题相关内容跟描述
        if (!jsonbean.getOptionDetail().getMain().equals("")) {

            //处理字号跟参数 添加文本样式与属性
            if (jsonbean.getOptionDetail().getFontSize() != null) {

                //字号 style对应得样式
                int fontSize = Integer.parseInt(jsonbean.getOptionDetail().getFontSize());
                String style = jsonbean.getOptionDetail().getFontStyle();

                //左对齐 居中
                if ("2".equals(style)) {

                    TextAttributeUtils.setupLeftAlignedTextView(this, title, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(style)) {

                    TextAttributeUtils.setupCenterAlignedTextView(this, title, fontSize, R.color.gray_4D5364);
                }
            }
            title.setText(jsonbean.getOptionDetail().getMain());
        } else {
            title.setVisibility(View.GONE);
        }

        String urlImg = jsonbean.getTitlePhoto();
        // An empty photo URL hides the image view, so it takes no space in the card.
        if (!urlImg.equals("")) {
            imgTitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitle);
            Tools.loadImg(this, urlImg, imgTitle);
        } else {
            imgTitle.setVisibility(View.GONE);
        }

        //按题目 id 记录整个卡片
        CardView cardView = view.findViewById(R.id.cardview);

        // The card is stored under the question id that ExercisesActivity.instance reports now, so
        // that instance must already exist when this view is built.
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardView);

        //底部遮罩
        coverInit(view);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(jsonbean.getOptionDetail(), jsonbean.getOptionDetail().getOptions(), mode, onclick);

        // Mode "1" uses the grid loader and mode "2" the list loader. Any other mode leaves the
        // adapter unattached, so the notify call below has no visible effect.
        if (mode.equals("1")) {
            Tools.recLoadGrid(this, recyclerView, 2);
            recyclerView.setAdapter(baseTask1Adapter);
        } else if (mode.equals("2")) {
            Tools.recLoad(this, recyclerView, 2);
            recyclerView.setAdapter(baseTask1Adapter);
        }

        baseTask1Adapter.notifyDataSetChanged();

        return view;
    }


    /**
     * 01 采分
     */
    public View baseTask1arrange1(String mode, JSONObject jsonObject, ExercisesStartAudioInterface onclick) throws JSONException {

        TaskInfoBean.Task01Bean jsonbean = gson.fromJson(String.valueOf(jsonObject), TaskInfoBean.Task01Bean.class);
        final View view = View.inflate(this, R.layout.task_01arrange, null);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.img);


        //添加标题相关内容跟描述
        if (!jsonbean.getOptionDetail().getMain().equals("")) {

            //处理字号跟参数 添加文本样式与属性
            if (jsonbean.getOptionDetail().getFontSize() != null) {

                //字号 style对应得样式
                int fontSize = Integer.parseInt(jsonbean.getOptionDetail().getFontSize());
                String style = jsonbean.getOptionDetail().getFontStyle();

                //左对齐 居中
                if ("2".equals(style)) {

                    TextAttributeUtils.setupLeftAlignedTextView(this, title, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(style)) {

                    TextAttributeUtils.setupCenterAlignedTextView(this, title, fontSize, R.color.gray_4D5364);
                }
            }
            title.setText(jsonbean.getOptionDetail().getMain());
        } else {
            title.setVisibility(View.GONE);
        }

        String urlImg = jsonbean.getTitlePhoto();
        if (!urlImg.equals("")) {
            imgTitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitle);
            Tools.loadImg(this, urlImg, imgTitle);
        } else {
            imgTitle.setVisibility(View.GONE);
        }


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(jsonbean.getOptionDetail(), jsonbean.getOptionDetail().getOptions(), mode, onclick);

        if (mode.equals("1")) {
            Tools.recLoadGrid(this, recyclerView, 2);
            recyclerView.setAdapter(baseTask1Adapter);
        } else if (mode.equals("2")) {
            Tools.recLoad(this, recyclerView, 2);
            recyclerView.setAdapter(baseTask1Adapter);
        }

        baseTask1Adapter.notifyDataSetChanged();

        return view;
    }




    /**
     * 05
     */
    public View baseTask05(TaskInfoBean taskInfoBean, ExercisesStartAudioInterface onclick) throws JSONException {

        // Reads the raw question JSON directly. A missing titlePhoto, optionDetail, main or
        // options key throws JSONException from the getter.
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        String titlePhoto = jsonObject.getString("titlePhoto");
        JSONObject optionDetail = jsonObject.getJSONObject("optionDetail");
        String main = optionDetail.getString("main");


        final View view = View.inflate(this, R.layout.task_05, null);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.img);


        //添加标题相关内容跟描述
        title.setText(main);

        if ("".equals(titlePhoto)) {
            imgTitle.setVisibility(View.GONE);
        } else {
            imgTitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitle);
            Tools.loadImg(this, titlePhoto, imgTitle);
        }

        //按题目 id 记录整个卡片
        CardView cardView = view.findViewById(R.id.cardview);

        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardView);

        //底部遮罩
        coverInit(view);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> optionsDTOList = new ArrayList<>();
        JSONArray options = optionDetail.getJSONArray("options");
        // Each option is turned back into a JSON string and parsed on its own by Gson. An empty
        // options array gives an empty list and an empty grid.
        for (int i = 0; i < options.length(); i++) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = gson.fromJson(options.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
            optionsDTOList.add(optionsDTO);
        }


        // optionDetail is parsed a second time as a whole object for the adapter's header data,
        // while the options list built above is passed separately. The mode is always "1", so this
        // task always uses the grid loader.
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(gson.fromJson(jsonObject.getString("optionDetail"), TaskInfoBean.Task01Bean.OptionDetailDTO.class), optionsDTOList, "1", onclick);

        Tools.recLoadGrid(this, recyclerView, 2);
        recyclerView.setAdapter(baseTask1Adapter);
        baseTask1Adapter.notifyDataSetChanged();

        return view;
    }


    /**
     * 05 采分
     */
    public View baseTask05arrange(TaskInfoBean taskInfoBean, ExercisesStartAudioInterface onclick) throws JSONException {

        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        String titlePhoto = jsonObject.getString("titlePhoto");
        JSONObject optionDetail = jsonObject.getJSONObject("optionDetail");
        String main = optionDetail.getString("main");


        final View view = View.inflate(this, R.layout.task_05arrange, null);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.img);


        //添加标题相关内容跟描述
        title.setText(main);

        if ("".equals(titlePhoto)) {
            imgTitle.setVisibility(View.GONE);
        } else {
            imgTitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitle);
            Tools.loadImg(this, titlePhoto, imgTitle);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> optionsDTOList = new ArrayList<>();
        JSONArray options = optionDetail.getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = gson.fromJson(options.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
            optionsDTOList.add(optionsDTO);
        }


        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(gson.fromJson(jsonObject.getString("optionDetail"), TaskInfoBean.Task01Bean.OptionDetailDTO.class), optionsDTOList, "1", onclick);

        Tools.recLoadGrid(this, recyclerView, 2);
        recyclerView.setAdapter(baseTask1Adapter);
        baseTask1Adapter.notifyDataSetChanged();

        return view;
    }



    /**
     * 07
     */
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        final View view = View.inflate(this, R.layout.task_07, null);

        ImageButton btnStartAudio = (ImageButton) view.findViewById(R.id.btnStartAudio);
        SeekBar seekbarAudio = (SeekBar) view.findViewById(R.id.seekbarAudio);
        TextView tvTimeStart = (TextView) view.findViewById(R.id.tvTimeStart);
        TextView tvTimeEnd = (TextView) view.findViewById(R.id.tvTimeEnd);
        TextView tvTimeDouble = (TextView) view.findViewById(R.id.tvTimeDouble);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecyclerView recyclerViewIndex = (RecyclerView) view.findViewById(R.id.recycleViewIndex);

        Tools.recLoad(this, recyclerView, 2);
        Tools.recLoad(this, recyclerViewIndex, 1);


        return view;
    }



}
