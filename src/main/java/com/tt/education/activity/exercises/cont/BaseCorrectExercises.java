/*
 * Turns the question JSON of each exercise type into an Android view for the answer-correction
 * screen, and records the learner's current answer as they tap, drag or pick. Each baseTaskNN
 * method inflates a layout and fills its RecyclerViews through the inner adapters or the imported
 * ones. It then wires listeners that write into the shared maps: answerMap keeps one string per
 * question, answerListMap and answerListMap03_11_10_08_14 keep lists of parts, and several
 * per-type maps keep slot bindings. Most keys come from
 * ExercisesCorrectActivity.instance.getquestionId() or exNum, read when a listener fires, so the
 * activity must already point at the question whose view is on screen. The reset and getTaskNNList
 * helpers use lists and adapters that the matching builder created, so that builder has to run
 * first for the current question.
 */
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

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.tt.education.activity.exercises.BaseTask25Adapter;
import com.tt.education.activity.exercises.BaseTask25CheckDialogActivity;
import com.tt.education.activity.exercises.BaseTask25HeaderAdapter;
import com.tt.education.activity.exercises.BaseTaskBottom26Adapter;
import com.tt.education.activity.exercises.BaseTaskBottom26Bean;
import com.tt.education.activity.exercises.BaseTaskTop26Adapter;
import com.tt.education.activity.exercises.BaseTaskTop26Bean;
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesMapInterface;
import com.tt.education.activity.exercises.Task27FragmentBean;
import com.tt.education.activity.exercises.TaskInfoBean.Task03.ContentDTO.AnswerDisDTO;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.PaintView;
import com.tt.education.widge.CenteringGridLayoutManager;
import com.tt.education.widge.CustomViewPager;
import com.tt.education.widge.HtmlTextView;
import com.tt.education.widge.MyLayoutManager;
import com.tt.education.widge.ObservableHorizontalScrollView;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the views for exercise types 19 to 22 and keeps each question's current answer in
 * answerMap, keyed by the question id from ExercisesCorrectActivity.instance.
 *
 * Holds answer state for the task 22 matching and task 23 exercises. It is keyed by the current
 * question id or exNum of ExercisesCorrectActivity.instance.
 *
 * Activity base for two arrange-the-answer tasks: words moved from a bottom pool into top slots,
 * and lettered choices moved into a horizontal row. answerMap holds the current answer string per
 * question id and is updated after every accepted click.
 *
 * Builds the views for the type 25 grid and the type 26 fill-in question. It also records answers
 * in answerMap keyed by the current question id.
 *
 * Hosts the shared building blocks of the answer-review screens. All per-question state below is
 * keyed by the question id that ExercisesCorrectActivity.instance reports when the code runs.
 *
 * Base activity holding the drag-and-drop and yes/no adapters. It also holds the answers collected
 * from them, keyed by task id.
 */
public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    /**
     * Each builder below assigns new adapters and lists to these fields. After a rebuild they
     * refer to the newest view of that exercise type, not to a view built earlier for another
     * question.
     */
    public BaseTask23Adapter baseTask23Adapter;
    public BaseTaskBottom20Adapter baseTaskBottom20Adapter;
    public BaseTaskBottomImg24Adapter baseTaskBottomImg24Adapter;
    public BaseTaskBottomWord24Adapter baseTaskBottomWord24Adapter;
    /**
     * Assigned by both baseTask19 and baseTask1arrange19, so it holds whichever of the two ran
     * last.
     */
    BaseTaskCorrect19Adapter baseTaskCorrect19Adapter;
    private BaseTaskCorrect21Adapter baseTaskCorrect21Adapter;
    public BaseTaskMatching22Adapter baseTaskMatching22Adapter;
    public BaseTaskTop20Adapter baseTaskTop20Adapter;
    public BaseTaskTopImg24Adapter baseTaskTopImg24Adapter;
    public BaseTaskTopWord24Adapter baseTaskTopWord24Adapter;
    /**
     * Texts of the task 20 letter pool, taken from answerDis. An index here is the same position
     * that baseTaskBottom20Adapter uses, and the value stored for a slot in mapPositionMap.
     */
    public List<String> bottomItems;
    /**
     * Word pool of the type 24 word task, taken from content.answerDis. Indexes match
     * baseTaskBottomWord24Adapter positions and the values of mapPositionWord24Map.
     */
    public List<String> bottomWord24Items;
    /**
     * Task 21 slots. Entries whose isChecked is "0" carry fixed text; the rest start empty and are
     * counted in top21Count.
     */
    public List<BaseTask21Bean> listBaseTask21Bean;
    public List<BaseTask23Bean> listBaseTask23Bean;
    /**
     * Every type 25 cell, row by row with the header row first. A body cell at adapter position p
     * sits at index p + columnCount in this list.
     */
    public List<BaseTask25Bean> listBaseTask25Bean;
    public List<BaseTaskBottomImg24Bean> listBaseTaskBottomImg24Bean;
    /**
     * Only the body rows of type 25, the rows after the first, in the same order. Its index is
     * therefore the body adapter position.
     */
    private List<BaseTask25Bean> listBaseTaskPress25Bean;
    public List<BaseTaskTop20Bean> listBaseTaskTop20Bean;
    /**
     * Slots of the type 24 picture task. Index 0 is an extra leading entry added before the answer
     * slots, and getTaskImg24List reads it like the others.
     */
    public List<BaseTaskTop24Bean> listBaseTaskTopImg24Bean;
    public List<BaseTaskTop24Bean> listBaseTaskTopWord24Bean;
    /**
     * The type 22 three-column matching view. showAnswerStr, cacheItemViews and getItemView all
     * read the one built last.
     */
    public TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView;
    public RecyclerView recyclerView21Top;
    public RecyclerView recyclerViewImg24Bottom;
    public RecyclerView recyclerViewImg24Top;
    public RecyclerView recyclerViewWord24Bottom;
    public RecyclerView recyclerViewWord24Top;
    /**
     * Single characters of the task 20 spellContent. A "*" becomes an empty blank slot; any other
     * character becomes a slot with fixed text.
     */
    private String[] spellContentArr;
    /**
     * Question id to one answer string. Types 17, 20, 24, 25 and 26 write here, and type 21 writes
     * "" on reset. Type 25 stores a JSON grid and removes its entry once no mark is left.
     */
    public Map<String, String> answerMap = new HashMap<>();
    public Map<String, String> answerAudioMap = new HashMap<>();
    /**
     * Question or task id to an ordered list of answer parts. Types 03, 08, 11, 14, 22, 23 and 27
     * write it, and type 27 also reads it back to restore selections on a rebuild.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();
    /**
     * The type 03, 08, 11 and 14 adapters put the same list object here as in answerListMap.
     * Tapping a type 11 slot removes the entry from both maps.
     */
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();
    public Map<Integer, TaskScoreBean> scoreMap = new HashMap<>();
    /**
     * Shared Gson instance. The inner adapters also use it to encode drag payloads and to decode
     * the items they receive.
     */
    public Gson gson=new Gson();
    /**
     * Joined text of the filled, unlocked task 20 slots, rebuilt by getTask20List.
     */
    public String top20VisibleStr = "";
    /**
     * Question id to the number of "*" blanks in its task 20 spellContent. An answer is complete
     * when that many slots hold text.
     */
    public Map<String, Integer> mapTop20Count = new LinkedHashMap<>();
    /**
     * Top slot picked in task 21, or -1 when none is picked. The task 20 bottom listener and
     * resetTask20 read and reset this same field, so the two types share one selection.
     */
    private int selectedTopPosition = -1;
    /**
     * Per question id, a task 20 top slot index mapped to the pool index placed in it. A slot with
     * no key is empty.
     */
    private Map<String, Map<Integer, Integer>> mapPositionMap = new HashMap<>();
    /**
     * Number of task 21 slots that started empty, reset on every build.
     */
    public int top21Count = 0;
    public String top21VisibleStr = "";
    /**
     * Cached item views of the matching view. Keys come from getItemKey, so left, middle and right
     * items with the same index do not collide.
     */
    private final Map<Integer, View> itemViewCache = new HashMap<>();
    /**
     * exNum to a map from row position to the option beans shown in the type 23 dialog.
     * notifyTask23 reads the beans saved for position23.
     */
    public Map<Integer, Map<Integer, List<BaseTask23DialogBean>>> mapListMapBean23 = new LinkedHashMap<>();
    /**
     * Question id to the number of type 23 rows.
     */
    public Map<String, Integer> mapTask23Count = new LinkedHashMap<>();
    /**
     * Row whose type 23 dialog was opened last. notifyTask23 writes the picks back to this row.
     */
    public int position23 = 0;
    /**
     * exNum to one list of picked option names per type 23 row, in row order.
     */
    public Map<Integer, List<List<String>>> mapListAnswerSelectText23 = new LinkedHashMap<>();
    /**
     * Words of the filled type 24 word slots, joined with spaces.
     */
    public String topWord24VisibleStr = "";
    public int topWord24Count = 0;
    /**
     * Word slot picked by a tap, or -1. Set to the adapter's first empty position after each top
     * tap.
     */
    private int selectedTopWord24Position = -1;
    /**
     * Per question id, a word-24 top slot index mapped to the pool index it holds.
     * decreaseKeysFrom renumbers the keys when a slot is removed.
     */
    private Map<String, Map<Integer, Integer>> mapPositionWord24Map = new LinkedHashMap<>();
    /**
     * Texts of the options placed in the picture-24 slots, joined with spaces.
     */
    public String topImg24VisibleStr = "";
    public int topImg24Count = 0;
    /**
     * Picture-24 slot picked by a tap, or -1 for none.
     */
    private int selectedTopImg24Position = -1;
    /**
     * Per question id, a picture-24 top slot index mapped to the lettered option index it holds.
     */
    private Map<String, Map<Integer, Integer>> mapPositionImg24Map = new LinkedHashMap<>();
    public int scoreInt25 = 0;
    /**
     * Names in the type 26 blanks joined without a separator, rebuilt by getTask26List.
     */
    public String top26VisibleStr = "";
    /**
     * Number of type 26 blanks. An answer is saved only when this many blanks hold text.
     */
    public int top26Count = 0;
    /**
     * Question id to the number of type 27 pages. The first build of that question fixes it.
     */
    public Map<String, Integer> mapTotal27Fragments = new LinkedHashMap<>();
    /**
     * Question id to the picked option names of each type 27 page, one inner list per page.
     */
    public Map<String, List<List<String>>> mapTask27AnswerList = new LinkedHashMap<>();
    /**
     * Pager per question id. The delayed auto-advance in type 27 looks the pager up here when it
     * fires.
     */
    private Map<String, ViewPager2> mapViewPager = new LinkedHashMap<>();
    /**
     * Page adapter per question id, looked up together with the pager above.
     */
    private Map<String, FragmentStateAdapter> mapFragmentStateAdapter = new LinkedHashMap<>();
    /**
     * Prebuilt type 27 fragments per question id.
     */
    private Map<String, List<Task27Fragment>> mapTask27Fragments = new LinkedHashMap<>();
    //图片rec里面的实际宽高
    public int bitmapWidth,bitmapHeight;

    /**
     * Sets the bitmap size used by textAsBitmap and starts the SkEgnManager cloud engine if none
     * is running yet. The width is the full display width in pixels and the height a fixed 260 dp,
     * so handwriting text is drawn into a canvas as wide as the screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //计算图片实际的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 使用getMetrics
        bitmapWidth = dm.widthPixels;
        // dip2px rounds to the nearest pixel: at density 3.0, 260 dp gives 780 + 0.5, which
        // truncates to 780.
        bitmapHeight=dip2px(this,260.0F);

        // The listener is attached before initCloudEngine below, so the start, success and failure
        // of that call reach the log.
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
            // Runs only when getCurrentEngineType reports no engine, so an engine set up by an
            // earlier screen is reused instead of being started again.
            skEgnManager.initCloudEngine("YOUR_APP_KEY", "YOUR_SECRET_KEY", "userId",setting);
        }
    }

    private EngineSetting setting;
    /**
     * Released in onDestroy when set.
     */
    private MediaPlayer mediaPlayer;

    // 设置播放速度
    public boolean setPlaySpeed(MediaPlayer mediaPlayer, float speed) {
        // PlaybackParams needs API 23. On older devices the speed is left unchanged, and false
        // tells the caller the request was not applied.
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
     * Plays a raw sound resource through a new SoundPool limited to one stream. The pool from the
     * previous call is released first, so a new effect cuts off the last one and at most one pool
     * is alive at a time.
     */
    public void playSound(int audioId) {//资源ID

        try {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }

            // API 21 and later build the pool with AudioAttributes on the music stream type. Older
            // releases fall back to the deprecated constructor on the system stream.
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

            // Playback is started from the load-complete callback because SoundPool loads samples
            // asynchronously, and a sample cannot play before it has loaded.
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
            // An invalid argument ends here. The effect is skipped, only a stack trace is printed,
            // and the screen carries on.
            e.printStackTrace();
        }

    }
    //可拖动的黑边布局初始化
    public void coverInit(View taskView) {
        // Makes the view with id body draggable up and down by touch. It moves between the top of
        // its parent and the top it had at the first touch after layout. Drag state lives in
        // one-element arrays because the lambda below can only capture effectively final locals.
        RelativeLayout relativeLayout = taskView.findViewById(R.id.body);

        final int[] lastX = {0};
        final int[] lastY = {0};

        // Called on a freshly inflated view, this reads 0 until layout has run. The DOWN handler
        // then reads the value again, so the lower limit becomes the laid-out position.
        final int[] initialTop = {relativeLayout.getTop()};

        final float[] touchY = new float[1];
        final float[] eTouchY = new float[1];

        // isDragging says whether the 10 px threshold was passed in this gesture. isMoved says
        // whether the panel was moved at all, which decides how the gesture ends.
        final boolean[] isDragging = {false};
        final boolean[] isMoved = {false};

        relativeLayout.setOnTouchListener((v, event) -> {
            ViewParent parent = v.getParent();

            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Stops a scrolling parent from taking the gesture, so vertical moves reach
                    // this handler. UP and CANCEL hand control back to the parent.
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

                    lastX[0] = x;
                    lastY[0] = y;
                    touchY[0] = event.getY();

                    // Captured at the first touch after layout, then kept as the lowest top the
                    // panel may reach.
                    if (initialTop[0] == 0) {
                        initialTop[0] = relativeLayout.getTop();
                    }

                    // Both flags are cleared at every DOWN, so a tap that follows a drag is not
                    // taken for another drag.
                    isDragging[0] = false;
                    isMoved[0] = false;   // ✅ 新一次手势开始时重置

                    Log.i("手势", "DOWN - body高度:" + relativeLayout.getHeight() + ", initialTop=" + initialTop[0]);
                    return true;
                }

                case MotionEvent.ACTION_MOVE: {
                    int dx = x - lastX[0];
                    int dy = y - lastY[0];

                    // While the finger has moved less than 10 px from the DOWN point, no drag
                    // starts and lastY stays where it is. Small moves therefore add up until they
                    // pass the threshold; after that the delta is measured from one event to the
                    // next.
                    if (!isDragging[0] && Math.abs(dy) < 10) {
                        return true;
                    }

                    isDragging[0] = true;
                    isMoved[0] = true;     // ✅ 标记为确实滑动过

                    eTouchY[0] = event.getY();

                    int currentTop = relativeLayout.getTop();
                    int offSetY = dy;
                    // The new top is the current top plus the finger delta. For example, top 300
                    // moved by -40 gives 260. The value is then clamped to 0..initialTop, so the
                    // panel cannot leave the top of the screen or sink below its start.
                    int newTop = currentTop + offSetY;

                    Log.d("滑动", "currentTop=" + currentTop + ", offSetY=" + offSetY +
                            ", newTop=" + newTop + ", initialTop=" + initialTop[0]);

                    if (newTop < 0) newTop = 0;
                    if (newTop > initialTop[0]) newTop = initialTop[0];

                    // Fresh WRAP_CONTENT params with only a top margin place the panel. Rules from
                    // the layout file are replaced on the first move.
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

                    // After a real move the gesture is consumed. Without one, false is returned so
                    // the event can still be handled as a tap.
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
            // Other actions, such as extra pointers, are not consumed.
            return false;
        });
    }

    /**
     * 加载task_01题型布局*/
    public View baseTask1(String mode,JSONObject question,ExercisesStartAudioInterface audioInterface) throws JSONException {
        // Builds a single-choice question: an optional title and picture on a draggable cover, and
        // baseTask1Adapter for the options. mode "1" lays the options out with Tools.recLoadGrid
        // and "2" with Tools.recLoad. Any other mode leaves the RecyclerView without an adapter.
        TaskInfoBean.Task01Bean task01Bean = gson.fromJson(String.valueOf(question), TaskInfoBean.Task01Bean.class);
        View taskView = View.inflate(this, R.layout.task_01, null);
        //设置固定文字
        TextView tvTitle = taskView.findViewById(R.id.tvTitle);
        ImageView img = taskView.findViewById(R.id.img);


        // main must be present in optionDetail. An empty string hides the title.
        if(task01Bean.getOptionDetail().getMain().equals("")){
            tvTitle.setVisibility(View.GONE);
        }else{
            //字体 ,没有传就默认
            if(task01Bean.getOptionDetail().getFontSize()!=null){
                // A fontSize from the data must parse as an int. Style "2" left-aligns and "1"
                // centres; without fontSize the title keeps the size from the layout.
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

        // An empty titlePhoto hides the image. Otherwise Tools sizes the view before loading, so
        // the picture gets its fixed box.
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
        // The adapter also gets the whole optionDetail, so it can read the option font size and
        // style for every row.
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
     * 加载task_01arrange题型布局*/
    public View baseTask1arrange1(String mode,JSONObject question,ExercisesStartAudioInterface audioInterface) throws JSONException {
        // Same as baseTask1, but inflates task_01arrange and does not make the body draggable.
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

        // Parses questionContent itself with org.json, so a missing titlePhoto, optionDetail, main
        // or options key throws JSONException to the caller. The options are decoded one by one
        // with Gson and shown with layout type "1".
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
        // A missing key throws above; an empty string hides the image.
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
        for (int j=0;j<options.length();j++){
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO  optionsDTO= gson.fromJson(options.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
            items.add(optionsDTO);
        }
        // optionDetail is decoded a second time as a whole, so the adapter can read its option
        // font settings.
        TaskInfoBean.Task01Bean.OptionDetailDTO optionDetailDTO= gson.fromJson(question.getString("optionDetail"), TaskInfoBean.Task01Bean.OptionDetailDTO.class);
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

        // task_05arrange variant of baseTask05, without the draggable cover.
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
        // Inflates the task 07 layout and only sets layout managers on its two lists. No adapters,
        // audio handlers or question data are attached here, and taskInfoBean is not read.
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


        Tools.recLoad(this, recycleView, 2);
        Tools.recLoad(this, recycleViewIndex, 1);

        return taskView;
    }

    //初始化任务08单项选择判断正误
    public View baseTask08(JSONObject jsonObject, String id, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        // Builds the drag-a-number question. Numbered index chips from BaseTask08IndexAdapter are
        // dragged onto the statements of BaseTask08Adapter, which stores the placed numbers under
        // id.
        View view= View.inflate(this, R.layout.task_08,null);
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The statement list is given a fixed width: the display width minus the x60 dimension.
        int screenWidth = displayMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.x60) ;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = screenWidth;
        recyclerView.setLayoutParams(layoutParams);
        RecyclerView indexRecyclerView=view.findViewById(R.id.indexRecyclerView);
        ImageView img=view.findViewById(R.id.img);
        List<TaskInfoBean.Task08> list=new ArrayList<>();
        String fontSize="";
        String fontStyle="";
        List<String> indexList=new ArrayList<>();
        // fontSize and fontStyle are optional and default to "", which the adapter treats as no
        // styling.
        if(jsonObject.has("fontSize"))fontSize=jsonObject.getString("fontSize");
        if(jsonObject.has("fontStyle"))fontStyle=jsonObject.getString("fontStyle");
        // titlePhoto is required here; getString throws if the key is missing.
        String titlePhoto=jsonObject.getString("titlePhoto");
        if(titlePhoto!=null&&!"".equals(titlePhoto)){
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this,titlePhoto,img);
        }else{
            img.setVisibility(View.GONE);
        }
        JSONArray jsonArray=jsonObject.getJSONArray("contentList");
        // Index labels are 1-based, so three contentList entries give "1", "2" and "3".
        int indexI=1;
        for(int i=0;i<jsonArray.length();i++){
            Log.i("task8数据",gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task08.class).toString());
            indexList.add(indexI+"");
            indexI=indexI+1;
            list.add(gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task08.class));
        }
        String layout=jsonObject.getString("layout");
        // layout "1" passes layoutNum + 1 to Tools.recLoadGrid (layoutNum 2 gives 3), and then
        // layoutNum must exist. layout "2" uses Tools.recLoad. Any other value leaves the
        // statements without an adapter.
        if(layout.equals("1")){
            int layoutNum=jsonObject.getInt("layoutNum");
            BaseTask08Adapter baseTask08Adapter=new BaseTask08Adapter(list,layout,id,exercisesStartAudioInterface,fontSize,fontStyle);
            Tools.recLoadGrid(this,recyclerView, layoutNum+1);
            recyclerView.setAdapter(baseTask08Adapter);
        }else if(layout.equals("2")){
            BaseTask08Adapter baseTask08Adapter=new BaseTask08Adapter(list,layout,id,exercisesStartAudioInterface,fontSize,fontStyle);
            Tools.recLoad(this,recyclerView, 2);
            recyclerView.setAdapter(baseTask08Adapter);
        }

        // The index adapter also receives the parsed statements, but each chip drags only its
        // label.
        BaseTask08IndexAdapter baseTask08IndexAdapter=new BaseTask08IndexAdapter(indexList,list);
        Tools.recLineBreakLoad(indexRecyclerView);
        indexRecyclerView.setAdapter(baseTask08IndexAdapter);
        return view;
    }

    //初始化任务09竖版多项选择
    public View baseTask09Ver(TaskInfoBean taskInfoBean,ExercisesMapInterface exercisesMapInterface) throws JSONException {
        // Lists true/false statements from contentList. Each yes or no tap passes the whole
        // position-to-answer map to exercisesMapInterface.
        View inflate=  View.inflate(this, R.layout.task_09ver,null);
        RecyclerView view = inflate.findViewById(R.id.recyclerview);
        String questionContent=taskInfoBean.getQuestionContent();
        JSONObject jsonObject=new JSONObject(questionContent);
        List<TaskInfoBean.Task09> daList = new ArrayList<>();
        JSONArray jsonArray=jsonObject.getJSONArray("contentList");
        for(int i=0;i<jsonArray.length();i++){
            daList.add(gson.fromJson(jsonArray.getString(i),TaskInfoBean.Task09.class));
        }

        baseTask09Adapter baseTask09Adapter = new baseTask09Adapter(daList,exercisesMapInterface);
        Tools.recLoad(this,view, 2);
        view.setAdapter(baseTask09Adapter);
        return inflate;
    }

    //初始化任务03我是排序高手和11我是搭配高手
    public View baseTask03(TaskInfoBean taskInfoBean) throws JSONException {
        // Builds the ordering question. There are numbered slots 1..n, where n is the number of
        // answer entries, and answerDis items from the index list below are dragged into them.
        // baseTask03Adapter saves the result under the task id.
        TaskInfoBean.Task03 task03=gson.fromJson(taskInfoBean.getQuestionContent(), TaskInfoBean.Task03.class);
        View view= View.inflate(this,R.layout.task_03arrange,null);
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        RecyclerView indexRecyclerView=view.findViewById(R.id.indexRecyclerView);
        ImageView img=view.findViewById(R.id.img);
        if("".equals(task03.getTitlePhoto())){
            img.setVisibility(View.GONE);
        }else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this,task03.getTitlePhoto(),img);
        }
        List<String> list=new ArrayList<>();
        // Slot labels are plain positions as strings, so four answers give "1" to "4". The slot
        // adapter also uses them as keys in its maps.
        for(int i=0;i<task03.getContent().getAnswer().size();i++){
            list.add((i+1)+"");
        }
        baseTask03Adapter baseTask03Adapter=new baseTask03Adapter(list,taskInfoBean.getId());
        Tools.recLoadGrid(this,recyclerView,2);
        recyclerView.setAdapter(baseTask03Adapter);

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> indexList=new ArrayList<>();
        indexList.addAll(task03.getContent().getAnswerDis());
        baseTask03IndexAdapter baseTask03IndexAdapter=new baseTask03IndexAdapter(indexList);
        Tools.recLoadGrid(this,indexRecyclerView,2);
        indexRecyclerView.setAdapter(baseTask03IndexAdapter);
        return view;
    }

    //任务11我是搭配高手方式二
    public View baseTask11(TaskInfoBean taskInfoBean) throws JSONException {
        // Task 11 keeps two lists in step: a pool built from answerDis and one slot per answer
        // entry. Dropping a pool item into an empty slot removes it from the pool, and tapping a
        // filled slot puts its item back.
        View inflate=  View.inflate(this, R.layout.task_11,null);
        RecyclerView recyclerView=inflate.findViewById(R.id.recyclerView);//数据库中的数据
        RecyclerView indexRecyclerView=inflate.findViewById(R.id.indexRecyclerView);//打乱后的数据

        Tools.recLineBreakLoad(recyclerView);
        Tools.recLineBreakLoad(indexRecyclerView);

        String questionContent=taskInfoBean.getQuestionContent();
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mList = new ArrayList<>();//初始化自定义的空数据
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mIndexList = new ArrayList<>();//初始化自定义的空数据
        JSONObject jsonObject = new JSONObject(questionContent);
        JSONObject contentObject = jsonObject.getJSONObject("content");
        JSONArray answerJson = contentObject.getJSONArray("answer");
        JSONArray answerDisJson = contentObject.getJSONArray("answerDis");
        // mIndexList only sets how many slots exist; the slots start empty.
        for(int i = 0;i<answerJson.length();i++){
            mIndexList.add(gson.fromJson(answerJson.getString(i), TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }
        for(int i = 0;i<answerDisJson.length();i++){
            mList.add(gson.fromJson(answerDisJson.getString(i),TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }

        MyAdapterbaseTask11 baseTask11Adapter = new MyAdapterbaseTask11(mList);
        recyclerView.setAdapter(baseTask11Adapter);

        // The first callback receives the dropped item's JSON and removes the first pool entry
        // with the same sort value. The second callback adds an item back to the pool and ignores
        // a null item, which is what tapping an empty slot sends.
        MyAdapterbaseTaskIndex11 baseTaskIndex11Adapter = new MyAdapterbaseTaskIndex11(mIndexList,taskInfoBean.getId(), new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String s) {
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = gson.fromJson(s, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                // Only the first match is removed, so pool items that share a sort value are taken
                // out one per drop.
                for(int i = 0;i<mList.size();i++){
                    if(mList.get(i).getSort().equals(answerDisDTO.getSort())){
                        mList.remove(i);
                        break;
                    }
                }
                baseTask11Adapter.notifyDataSetChanged();
            }
        }, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String s) {
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = gson.fromJson(s, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                if(answerDisDTO!=null){
                    mList.add(answerDisDTO);
                    baseTask11Adapter.notifyDataSetChanged();
                }
            }
        });
        indexRecyclerView.setAdapter(baseTaskIndex11Adapter);
        return inflate;
    }

    //任务14我是连线高手
    public View baseTask14(JSONObject jsonObject, String elemid) throws JSONException {
        // Task 14 shows the answerDisStr entries as toggle labels in MyAdapterbaseTask13, which
        // records the selected labels under elemid.
        List<String> mList=new ArrayList<>();
        JSONArray jsonArray=jsonObject.getJSONArray("answerDisStr");
        for(int i=0; i<jsonArray.length();i++){
            mList.add(jsonArray.getString(i));
        }
        View inflate=  View.inflate(this, R.layout.task_14,null);
        RecyclerView recyclerview=inflate.findViewById(R.id.recycleView);
        Tools.recLoadGrid(this,recyclerview,2);
        MyAdapterbaseTask13 adapter=new MyAdapterbaseTask13(mList,elemid);
        recyclerview.setAdapter(adapter);
        return inflate;
    }

    //任务16听音选词(带图片)
    public View baseTask16(JSONObject jsonObject) throws JSONException {
        // Shows an optional picture and stem text for task 16; no answer state is kept here.
        View inflate= View.inflate(this, R.layout.task_16,null);
        String titlePhoto=jsonObject.getString("titlePhoto");
        String stem=jsonObject.getString("stem");
        ImageView img=inflate.findViewById(R.id.img);
        TextView tvName=inflate.findViewById(R.id.tvName);
        if(titlePhoto.equals("")){
            img.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this,titlePhoto,img);
        }
        if(stem.equals("")){
            tvName.setVisibility(View.GONE);
        }else{
            tvName.setVisibility(View.VISIBLE);
            // The style keys are read only when stemFontSize is present, and stemFontStyle must
            // then exist too or getString throws.
            if(jsonObject.has("stemFontSize")){
                String stemFontSize=jsonObject.getString("stemFontSize");
                String stemFontStyle=jsonObject.getString("stemFontStyle");
                int stemfontSize = Integer.parseInt(stemFontSize);
                if ("2".equals(stemFontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tvName, stemfontSize, R.color.gray_4D5364);
                } else if ("1".equals(stemFontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tvName, stemfontSize, R.color.gray_4D5364);
                }
            }
            tvName.setText(stem);
        }
        return inflate;
    }

    //我是连线高手，第二版，选项和图片连线
    public View baseTask17(TaskInfoBean taskInfoBean) throws JSONException {
        // Task 17: option cards are dragged onto one picture. A correct drop blanks the matching
        // card and records its name under the task id. A wrong drop plays another sound and, if an
        // answer was stored, rebuilds every card from optionsArray and removes the answer.
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        View inflate=  View.inflate(this, R.layout.task_17,null);
        TextView tvName = inflate.findViewById(R.id.tvName);
        LinearLayout linbody=inflate.findViewById(R.id.linbody);
        JSONObject optionDetail = jsonObject.getJSONObject("optionDetail");
        tvName.setText(optionDetail.getString("main"));
        JSONArray optionsArray = optionDetail.getJSONArray("options");
        RecyclerView recycleView = inflate.findViewById(R.id.recycleView);
        RelativeLayout rl_img = inflate.findViewById(R.id.rl_img);
        ImageView img=inflate.findViewById(R.id.img);
        ImageView img_enlargement=inflate.findViewById(R.id.img_enlargement);
        // Opens dragPhoto in the full-screen viewer. A missing key is only logged.
        img_enlargement.setOnClickListener(view -> {
            try {
                Tools.showPicture(this,jsonObject.getString("dragPhoto"),0,null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // The same dragPhoto is shown with rounded corners as the drop target.
        Tools.loadImgYuanjiao(this,jsonObject.getString("dragPhoto"),img);
        Tools.recLoadGrid(this,recycleView,2);
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> mList=new ArrayList<>();
        for(int i=0;i<optionsArray.length();i++){
            mList.add(gson.fromJson(optionsArray.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
        }

        // Each audio tap first stops current playback and then starts the new clip. The
        // two-argument form also animates the tapped button.
        MyAdapterbaseTask17 myAdapterbaseTask17 = new MyAdapterbaseTask17(mList, taskInfoBean.getId(), new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String audio) {
                ExercisesCorrectActivity.instance.restorativeAudioState();
                ExercisesCorrectActivity.instance.myAudioStart(audio);
            }

            @Override
            public void audioOnClick(String audio, ImageView img) {
                ExercisesCorrectActivity.instance.restorativeAudioState();
                ExercisesCorrectActivity.instance.startMyBtnAudio_AnimationDrawable(img);
                ExercisesCorrectActivity.instance.myAudioStart(audio);
            }

            @Override
            public void indexOnClick(String str) {

            }
        });
        recycleView.setAdapter(myAdapterbaseTask17);

        // The expected option name is answerContent.answer.option, read once when the view is
        // built.
        String answerContent=taskInfoBean.getAnswerContent();
        JSONObject jsonObject1 = new JSONObject(answerContent);
        String answer = jsonObject1.getJSONObject("answer").getString("option");
        // The drop target is the picture, while the highlight is drawn on linbody around it.
        img.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED: // 拖动开始时触发
                        // Returning true on DRAG_STARTED registers the picture as a drop target
                        // for the rest of this drag.
                        return true; // 返回true表示DragEvent期望在此视图上接收事件
                    case DragEvent.ACTION_DRAG_ENTERED: // 拖动进入目标区域时触发
                        System.out.println("进入区域");
                        linbody.setBackgroundResource(R.drawable.exercises_blue);
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION: // 拖动在目标区域内移动时触发
                        return true; // 返回true表示DragEvent期望在此视图上接收事件
                    case DragEvent.ACTION_DRAG_EXITED: // 拖动离开目标区域时触发
                        Log.i("离开目标",event.getResult()+"");
                        linbody.setBackgroundResource(R.drawable.line_oval_grey3);
                        return true;
                    case DragEvent.ACTION_DROP: // 拖放动作被接受时触发
                        ClipData dragData = event.getClipData();
                        // Only drags started by MyAdapterbaseTask17 carry this label, so drops
                        // from other lists are ignored.
                        if (dragData != null && dragData.getDescription().getLabel().toString().equals("mybaseTask17")) {
                            String str=dragData.getItemAt(0).getText().toString();
                            Log.i("判断是否正确17题",str);
                            // Compares the dragged option name with the expected name as exact
                            // strings. On a match the answer is saved before the card is blanked.
                            if(str.equals(answer)){
                                playSound(R.raw.audiogood);
                                answerMap.put(taskInfoBean.getId(),str);
                                // Blanking all four fields makes the adapter hide the card, which
                                // takes the option out of play without shifting list positions.
                                for(int i=0;i<mList.size();i++){
                                    if(mList.get(i).getName().equals(str)){
                                        mList.get(i).setName("");
                                        mList.get(i).setPhoto("");
                                        mList.get(i).setSound("");
                                        mList.get(i).setText("");
                                        myAdapterbaseTask17.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }else{
                                // The highlight is undone on a wrong drop; a correct drop leaves
                                // the blue frame.
                                linbody.setBackgroundResource(R.drawable.line_oval_grey3);
                                playSound(R.raw.audiooops);
                                // The cards are rebuilt only when a correct answer had been
                                // stored. A wrong first drop just plays the sound.
                                if(answerMap.get(taskInfoBean.getId())!=null){
                                    answerMap.remove(taskInfoBean.getId());
                                    try {
                                        // Rebuilding from optionsArray brings back the card that
                                        // was blanked by the earlier correct drop.
                                        mList.clear();
                                        for(int i=0;i<optionsArray.length();i++){
                                            mList.add(gson.fromJson(optionsArray.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                                        }
                                        myAdapterbaseTask17.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        // A parse failure here is rethrown unchecked because
                                        // onDrag cannot throw JSONException.
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }
                }
                // Every drag event, including ENDED and unknown actions, is reported as handled.
                return true;
            }
        });
        return inflate;
    }

    //把文字绘制成位图
    public Bitmap textAsBitmap(PaintView paintView,String text, int textColor) {
        // Draws text centred into a transparent bitmapWidth x bitmapHeight bitmap in the
        // handwriting font, shrinking the size until the text fits the width. When a PaintView is
        // given, its stroke width is scaled to the final text size.
        TextView textView = new TextView(this);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        // 400 sp is the starting size, and adjustTvTextSize shrinks it from there.
        textView.setTextSize(400);
        textView.setTypeface(ResourcesCompat.getFont(this,R.font.handfont));
        adjustTvTextSize(textView,bitmapWidth,text);

        TextPaint paint = textView.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        if(paintView!=null){
            // Stroke width is textSize * 50 / bitmapWidth, so 540 px text on a 1080 px bitmap
            // gives 25.
            paintView.lineWidth = (int) (paint.getTextSize()*50/bitmapWidth);
            // Text larger than 80% of the width is capped there and gets a fixed stroke of 38. On
            // a 1080 px bitmap the cap is 864 px.
            if(paint.getTextSize()>bitmapWidth*0.8f){
                paint.setTextSize(bitmapWidth*0.8f);
                paintView.lineWidth = 38;
            }
        }
        // StaticLayout wraps at bitmapWidth and centres each line, using line spacing multiplier
        // 1.0 with no extra spacing.
        StaticLayout staticLayout=new StaticLayout(text, paint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, (int) (bitmapHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the canvas so the text block is vertically centred. With a 780 px bitmap and a
        // 300 px block, drawing starts at (780 - 300) / 2 = 240.
        canvas.translate(0, (bitmapHeight - staticLayout.getHeight()) / 2);
        canvas.drawColor(Color.TRANSPARENT);
        staticLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Lowers the text size 1 px at a time until the measured text fits the width minus padding
     * minus 20 px, then caps the size at 300 dp. Empty text measures 0 and keeps the start size. A
     * zero or negative available width returns without any change.
     */
    private void adjustTvTextSize(TextView textView, int width, String text) {
        int availableWidth = width - textView.getPaddingLeft() - textView.getPaddingRight()-20;
        if (availableWidth <= 0) {
            return;
        }

        TextPaint textPaint = new TextPaint(textView.getPaint());
        float textSize = textPaint.getTextSize();
        float textLength = textPaint.measureText(text);

        while (textLength > availableWidth) {
            textSize -= 1;
            textPaint.setTextSize(textSize);
            textLength = textPaint.measureText(text);
        }
        // The size is set in pixels; on a density 3.0 screen the 300 dp cap is 900 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize > dip2px(this,300f)?dip2px(this,300f):textSize); // 设置缩小后的字体大小给TextView
    }

    /**
     * Converts dp to whole pixels, rounding half up: 10 dp at density 2.75 is 27.5 + 0.5, giving
     * 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //任务19 竖版多选（忽略选项前缀）
    public View baseTask19(String layout, JSONObject jsonObject, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        // Task 19 builds the same title, picture and option list as baseTask1, but with
        // BaseTaskCorrect19Adapter, which is kept in the field.
        TaskInfoBean.Task01Bean taskBean = gson.fromJson(String.valueOf(jsonObject),TaskInfoBean.Task01Bean.class);
        View baseTask19view=View.inflate(this,R.layout.task_01,null);
        TextView tvTitle = baseTask19view.findViewById(R.id.tvTitle);
        ImageView img = baseTask19view.findViewById(R.id.img);
        if(!taskBean.getOptionDetail().getMain().equals("")){
            if(taskBean.getOptionDetail().getFontSize()!=null){
                int fontSize = Integer.parseInt(taskBean.getOptionDetail().getFontSize());
                String fontStyle = taskBean.getOptionDetail().getFontStyle();
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tvTitle, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tvTitle, fontSize, R.color.gray_4D5364);
                }
            }
            tvTitle.setText(taskBean.getOptionDetail().getMain());
        }else{
            tvTitle.setVisibility(View.GONE);
        }
        String titlePhoto=taskBean.getTitlePhoto();
        if(!titlePhoto.equals("")){
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this,titlePhoto,img);
        }else{
            img.setVisibility(View.GONE);
        }
        // Only this form gets the draggable cover; the arrange form below does not.
        coverInit(baseTask19view);
        RecyclerView recyclerView=baseTask19view.findViewById(R.id.recycleView);
        // layout "1" uses the grid loader and "2" the list loader; other values leave the list
        // without an adapter.
        baseTaskCorrect19Adapter=new BaseTaskCorrect19Adapter(this,taskBean.getOptionDetail(),taskBean.getOptionDetail().getOptions(),layout,exercisesStartAudioInterface);
        if(layout.equals("1")){
            Tools.recLoadGrid(this,recyclerView,2);
            recyclerView.setAdapter(baseTaskCorrect19Adapter);
        }else if(layout.equals("2")){
            Tools.recLoad(this,recyclerView,2);
            recyclerView.setAdapter(baseTaskCorrect19Adapter);
        }
        baseTaskCorrect19Adapter.notifyDataSetChanged();
        return baseTask19view;
    }

    /**
     * Arrange variant of baseTask19: it uses the task_01arrange layout and no draggable cover, and
     * contenttype chooses grid ("1") or list ("2").
     */
    public View baseTask1arrange19(String contenttype, JSONObject SubjectContentJsonArray, ExercisesStartAudioInterface playintefaces) throws JSONException {
        String temp = String.valueOf(SubjectContentJsonArray);
        TaskInfoBean.Task01Bean task19 = gson.fromJson(temp, TaskInfoBean.Task01Bean.class);

        View view = View.inflate(BaseCorrectExercises.this, R.layout.task_01arrange, null);

        //============================================= title ==============================================================
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imgtitle = view.findViewById(R.id.img);

        String titlePhoto = task19.getTitlePhoto();
        if (!task19.getOptionDetail().getMain().equals("")) {
            if (task19.getOptionDetail().getFontSize() != null) {
                int fontSize = Integer.parseInt(task19.getOptionDetail().getFontSize());
                String fontStyle = task19.getOptionDetail().getFontStyle();
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tvTitle, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tvTitle, fontSize, R.color.gray_4D5364);
                }
            }
            tvTitle.setText(task19.getOptionDetail().getMain());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!titlePhoto.equals("")) {
            imgtitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imgtitle);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imgtitle);
        } else {
            imgtitle.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycleView);

        baseTaskCorrect19Adapter = new BaseTaskCorrect19Adapter(BaseCorrectExercises.this, task19.getOptionDetail(), task19.getOptionDetail().getOptions(), contenttype, playintefaces);
        if (contenttype.equals("1")) {//grid
            Tools.recLoadGrid(BaseCorrectExercises.this, recyclerView, 2);
            recyclerView.setAdapter(baseTaskCorrect19Adapter);
        } else if (contenttype.equals("2")) {//list
            Tools.recLoad(BaseCorrectExercises.this, recyclerView, 2);
            recyclerView.setAdapter(baseTaskCorrect19Adapter);
        }
        baseTaskCorrect19Adapter.notifyDataSetChanged();
        return view;
    }

    // 20----------------------------------------------------------------------------------------------------------------------------------------20
    public View baseTask20(JSONObject SubjectContentJsonArray) throws JSONException {
        // Task 20 spells a word. The top row shows spellContent with "*" as blanks, and the bottom
        // row offers the answerDis letters. Tapping a letter fills the first free blank, tapping a
        // filled blank returns its letter, and answerMap keeps the joined top text.
        String titleSound = SubjectContentJsonArray.getString("titleSound");
        String titlePhoto = SubjectContentJsonArray.getString("titlePhoto");
        String spellcontent = SubjectContentJsonArray.getString("spellContent");
        // Splits spellContent into single characters, so "c*t" becomes c, *, t.
        spellContentArr = spellcontent.split("");

        String content = SubjectContentJsonArray.getString("content");
        Map<String, Object> contentmap = Tools.getMap(content);
        // A missing answer or answerDis key gives null from the map, and toString then throws.
        String answer = contentmap.get("answer").toString().trim();
        List listanswer = Tools.getList(answer);
        String answerDis = contentmap.get("answerDis").toString().trim();
        List listanswerDis = Tools.getList(answerDis);

        View view = View.inflate(BaseCorrectExercises.this, R.layout.task_20, null);
        ImageView imgtitle = view.findViewById(R.id.img);

        if (!titlePhoto.equals("")) {
            imgtitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imgtitle);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imgtitle);
        } else {
            imgtitle.setVisibility(View.GONE);
        }
        // Each build starts this question's slot map and blank counter afresh, so returning to the
        // question drops the earlier placement.
        mapPositionMap.put(ExercisesCorrectActivity.instance.getquestionId(), new LinkedHashMap<>());
        mapTop20Count.put(ExercisesCorrectActivity.instance.getquestionId(), 0);

        listBaseTaskTop20Bean = new ArrayList<>();
        for (int i = 0; i < spellContentArr.length; i++) {
            if ("*".equals(spellContentArr[i])) {
                BaseTaskTop20Bean baseTaskTop20Bean = new BaseTaskTop20Bean("", false);
                listBaseTaskTop20Bean.add(baseTaskTop20Bean);
                // Counts blanks: "c*t" has one, so one filled slot completes the answer.
                mapTop20Count.put(ExercisesCorrectActivity.instance.getquestionId(), mapTop20Count.get(ExercisesCorrectActivity.instance.getquestionId()) + 1);
            } else {
                BaseTaskTop20Bean baseTaskTop20Bean = new BaseTaskTop20Bean(spellContentArr[i], true);
                listBaseTaskTop20Bean.add(baseTaskTop20Bean);
            }

        }
        RecyclerView recyclerView20Top = view.findViewById(R.id.recyclerView20Top);

        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView20Top.setLayoutManager(myLayoutManager);

        baseTaskTop20Adapter = new BaseTaskTop20Adapter(BaseCorrectExercises.this, listBaseTaskTop20Bean);
        recyclerView20Top.setAdapter(baseTaskTop20Adapter);
        // A top tap ignores locked slots. A filled slot gives its letter back to the pool, enabled
        // and visible again, and is cleared.
        baseTaskTop20Adapter.setOnItemClickListener((position) -> {
            if (baseTaskTop20Adapter.isLocked(position)) {
                return;
            }

            // A slot with no mapping was never filled, so tapping it changes nothing.
            if (mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(position)) {
                int linkedBottomPosition = mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).get(position);
                // Enable the linked bottom item and make it visible
                baseTaskBottom20Adapter.setEnabled(linkedBottomPosition, true);
                baseTaskBottom20Adapter.setContentVisible(linkedBottomPosition, true);
                // Remove the connection from the mapPositionMap
                mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).remove(position);
                // Reset the top item (clear text and ensure it's visible)
                baseTaskTop20Adapter.resetItem(position);
            }

            // getTask20List rebuilds top20VisibleStr and already stores it. The put when every
            // blank is filled writes that same value.
            if (getTask20List().size() == mapTop20Count.get(ExercisesCorrectActivity.instance.getquestionId())) {
                answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top20VisibleStr);
            }
        });


        //===============================================================================================
        RecyclerView recyclerView20Bottom = view.findViewById(R.id.recyclerView20Bottom);
        CenteringGridLayoutManager layoutManager = new CenteringGridLayoutManager(this, 5);
        recyclerView20Bottom.setLayoutManager(layoutManager);

        bottomItems = new ArrayList<>();
        for (int i = 0; i < listanswerDis.size(); i++) {
            // Each answerDis entry must carry text; its trimmed text is the letter shown.
            bottomItems.add(((Map<String, Object>) listanswerDis.get(i)).get("text").toString().trim());
        }

        baseTaskBottom20Adapter = new BaseTaskBottom20Adapter(bottomItems);
        recyclerView20Bottom.setAdapter(baseTaskBottom20Adapter);
        baseTaskBottom20Adapter.setOnItemClickListener((position) -> {
            // The lock state is read from the shared selection before the branch, and it is copied
            // to whichever slot receives the letter.
            boolean isTopPositionLocked = baseTaskTop20Adapter.isLocked(selectedTopPosition);

            // With no slot picked, the letter goes into the first slot that has no mapping and is
            // not locked. If every blank is taken, nothing is placed.
            if (selectedTopPosition == -1) {
                for (int topPosition = 0; topPosition < listBaseTaskTop20Bean.size(); topPosition++) {
                    if (!mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(topPosition) && !baseTaskTop20Adapter.isLocked(topPosition)) {
                        String selectedText = baseTaskBottom20Adapter.getItem(position);
                        baseTaskTop20Adapter.updateItem(topPosition, selectedText);
                        baseTaskBottom20Adapter.setEnabled(position, false);
                        baseTaskBottom20Adapter.setContentVisible(position, false);
                        mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).put(topPosition, position);
                        if (isTopPositionLocked) {
                            baseTaskTop20Adapter.lockItem(topPosition);
                        }
                        break;
                    }
                }
            } else {
                // A picked slot that is locked cannot be overwritten, so the tap is dropped
                // without touching the pool.
                if (baseTaskTop20Adapter.isLocked(selectedTopPosition)) {
                    return;
                }
                String selectedText = baseTaskBottom20Adapter.getItem(position);
                baseTaskTop20Adapter.updateItem(selectedTopPosition, selectedText);
                baseTaskBottom20Adapter.setEnabled(position, false);
                baseTaskBottom20Adapter.setContentVisible(position, false);
                // 更新位置映射
                mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).put(selectedTopPosition, position);
                if (isTopPositionLocked) {
                    baseTaskTop20Adapter.lockItem(selectedTopPosition);
                }
                // Filling a picked slot ends the selection, so the next tap falls back to the
                // first free slot.
                baseTaskTop20Adapter.resetSelection();
                selectedTopPosition = -1;
            }

            // The size check compares the filled, unlocked slots with the number of blanks counted
            // at build time.
            if (getTask20List().size() == mapTop20Count.get(ExercisesCorrectActivity.instance.getquestionId())) {
                answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top20VisibleStr);
            }
        });
        return view;
    }

    /**
     * Clears every unlocked slot, returns all letters to the pool, clears the mapping and the
     * selection, and stores "" as the answer. baseTask20 must have run for the same question,
     * because this uses that build's lists and adapters.
     */
    public void resetTask20() {
        for (int i = 0; i < listBaseTaskTop20Bean.size(); i++) {
            if (!baseTaskTop20Adapter.isLocked(i)) {
                baseTaskTop20Adapter.resetItem(i);
            }
        }
        // The map entry is created by baseTask20; without it for the current id this throws.
        mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).clear();
        top20VisibleStr = "";
        selectedTopPosition = -1;
        baseTaskTop20Adapter.resetSelection();

        // Pool items are re-enabled by index, which is why bottomItems and the adapter positions
        // must match.
        for (int i = 0; i < bottomItems.size(); i++) {
            baseTaskBottom20Adapter.setEnabled(i, true);
            baseTaskBottom20Adapter.setContentVisible(i, true);
            baseTaskBottom20Adapter.resetItem(i);
        }
        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), "");
    }

    /**
     * Collects the non-empty texts of unlocked top slots in order, joins them with no separator
     * into top20VisibleStr, and stores that in answerMap. Slots "a", "" and "b" give "ab".
     */
    public List<String> getTask20List() {
        List<String> nonEmptyExposedContents = new ArrayList<>();
        for (int i = 0; i < listBaseTaskTop20Bean.size(); i++) {
            String content = listBaseTaskTop20Bean.get(i).getText();
            if (!content.isEmpty() && !baseTaskTop20Adapter.isLocked(i)) {
                nonEmptyExposedContents.add(content);
            }
        }
        top20VisibleStr = TextUtils.join("", nonEmptyExposedContents.toArray(new String[0]));
        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top20VisibleStr);
        return nonEmptyExposedContents;
    }

    //21----------------------------------------------------------------------------------------------------------------------21
    public View baseTask21(JSONObject SubjectContentJsonArray) throws JSONException {
        // Task 21 shows answer entries as slots: entries with isChecked "0" show their text, and
        // the others start empty. A tap picks or unpicks one unlocked slot through the shared
        // selectedTopPosition; no answer string is stored here.
        String titlePhoto = SubjectContentJsonArray.getString("titlePhoto");
        String answer = SubjectContentJsonArray.getString("answer");
        List listanswer = Tools.getList(answer.trim());

        View view = View.inflate(BaseCorrectExercises.this, R.layout.task_21, null);
        ImageView imgtitle = view.findViewById(R.id.img);

        if (!titlePhoto.equals("")) {
            imgtitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imgtitle);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imgtitle);
        } else {
            imgtitle.setVisibility(View.GONE);
        }
        // Reset on each build, so the count belongs to this question.
        top21Count = 0;

        listBaseTask21Bean = new ArrayList<>();
        for (int i = 0; i < listanswer.size(); i++) {
            // isChecked and text must be present on every entry, or toString on the missing value
            // throws.
            if ("0".equals(((Map<String, Object>) listanswer.get(i)).get("isChecked").toString().trim())) {
                BaseTask21Bean baseTask21Bean = new BaseTask21Bean(((Map<String, Object>) listanswer.get(i)).get("text").toString().trim(), true);
                listBaseTask21Bean.add(baseTask21Bean);
            } else {
                BaseTask21Bean baseTask21Bean = new BaseTask21Bean("", false);
                listBaseTask21Bean.add(baseTask21Bean);
                top21Count += 1;
            }
        }
        recyclerView21Top = view.findViewById(R.id.recyclerView21Top);

        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView21Top.setLayoutManager(myLayoutManager);

        baseTaskCorrect21Adapter = new BaseTaskCorrect21Adapter(this, listBaseTask21Bean);
        recyclerView21Top.setAdapter(baseTaskCorrect21Adapter);
        baseTaskCorrect21Adapter.setOnItemClickListener((position) -> {
            if (baseTaskCorrect21Adapter.isLocked(position)) {
                return;
            }
            // Tapping the picked slot again clears the selection instead of picking it twice.
            if (selectedTopPosition == position) {
                baseTaskCorrect21Adapter.resetSelection();
                selectedTopPosition = -1;
                return;
            }
            baseTaskCorrect21Adapter.setSelectedPosition(position);
            selectedTopPosition = position;
        });
        return view;
    }

    /**
     * Resets every slot, the joined text and the shared selection, and stores "" for the current
     * question.
     */
    public void resetTask21() {
        for (int i = 0; i < listBaseTask21Bean.size(); i++) {
            baseTaskCorrect21Adapter.resetItem(i);
        }
        top21VisibleStr = "";
        selectedTopPosition = -1;
        baseTaskCorrect21Adapter.resetSelection();
        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), "");
    }

    /**
     * Collects the non-empty texts of unlocked slots and joins them with commas into
     * top21VisibleStr, so "go" and "went" give "go,went". Nothing is stored in answerMap here.
     */
    public List<String> getTask21List() {
        List<String> nonEmptyExposedContents = new ArrayList<>();
        for (int i = 0; i < listBaseTask21Bean.size(); i++) {
            String content = listBaseTask21Bean.get(i).getText();
            if (!content.isEmpty() && !baseTaskCorrect21Adapter.isLocked(i)) {
                nonEmptyExposedContents.add(content);
            }
        }
        top21VisibleStr = TextUtils.join(",", nonEmptyExposedContents.toArray(new String[0]));
        return nonEmptyExposedContents;
    }

    /**
     * Clears focus and hides the keyboard for the first EditText inside each attached child. Only
     * children the layout manager currently holds are visited, and a list with no layout manager
     * is left alone.
     */
    public void clearAllEditTextFocus(RecyclerView nestedRecyclerView) {
        RecyclerView.LayoutManager layoutManager = nestedRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View childView = layoutManager.getChildAt(i);
            if (childView != null) {
                EditText editText = findEditTextInView(childView);
                if (editText != null) {
                    editText.clearFocus();
                    // Hiding through the EditText's window token dismisses the keyboard that was
                    // opened for that field.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Depth-first search that returns the first EditText among the descendants, or null. The view
     * passed in is not tested itself, only its children.
     */
    private EditText findEditTextInView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof EditText) {
                    return (EditText) childView;
                } else if (childView instanceof ViewGroup) {
                    EditText editText = findEditTextInView(childView);
                    if (editText != null) {
                        return editText;
                    }
                }
            }
        }
        return null;
    }

    // 22----------------------------------------------------------------------------------------------------------------------22

    public View baseTask22(JSONObject SubjectContentJsonobject, JSONObject SubjectAnswerJsonobject) throws JSONException {
        // Task 22 three-column matching. Left, middle and right items come from the content JSON,
        // and each middle item is given the left and right ids it should link to, taken from the
        // answer's result list. The matching view draws and checks the lines, and showAnswerStr
        // reads the outcome.
        View view22 = View.inflate(BaseCorrectExercises.this, R.layout.task_22, null);

        String content = SubjectContentJsonobject.getString("leftContent");
        List<Map<String, Object>> leftContent = Tools.getList(content.trim());

        String middleContent = SubjectContentJsonobject.getString("middleContent");
        List<Map<String, Object>> middleContentList = Tools.getList(middleContent.trim());

        String rightContent = SubjectContentJsonobject.getString("rightContent");
        List<Map<String, Object>> rightContentList = Tools.getList(rightContent.trim());

        String multiLineQuestionStem = SubjectContentJsonobject.getString("multiLineQuestionStem");

        String answerJson = SubjectAnswerJsonobject.getString("answer");
        Map<String, Object> dataMap = Tools.getMap(answerJson.trim());
        // result is a list of id triples, each joined into one string: left "1", middle "a" and
        // right "X" give "1aX".
        List<String> answerarr = Tools.getListStr(dataMap.get("result").toString().trim());

        TextView tv22 = view22.findViewById(R.id.tv_task_22_rich_textview);
        // An empty stem is hidden. fontSize and fontStyle are read only together, so fontStyle
        // must exist whenever fontSize does.
        if ("".equals(multiLineQuestionStem)) {
            tv22.setVisibility(View.GONE);
        } else {
            tv22.setVisibility(View.VISIBLE);
            if (SubjectContentJsonobject.has("fontSize")) {
                String fontSize = SubjectContentJsonobject.getString("fontSize");
                String fontStyle = SubjectContentJsonobject.getString("fontStyle");
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv22, Integer.parseInt(fontSize), R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv22, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }
            }
            tv22.setText(multiLineQuestionStem);
        }

        // 获取TripleLineMatchingView引用
        matchingView = view22.findViewById(R.id.matchingView);
        // 创建并设置适配器
        baseTaskMatching22Adapter = new BaseTaskMatching22Adapter(BaseCorrectExercises.this);
        matchingView.init(baseTaskMatching22Adapter);
        // 布局变化时重新缓存条目视图
        matchingView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Layout changes can replace the item views, so the cache is rebuilt every time the
            // view is laid out.
            cacheItemViews();
        });

        // Font settings are optional per column; "" leaves the adapter's default.
        String leftFontSize = "", leftFontStyle = "";
        if (SubjectContentJsonobject.has("leftFontSize")) {
            leftFontSize = SubjectContentJsonobject.getString("leftFontSize");
            leftFontStyle = SubjectContentJsonobject.getString("leftFontStyle");
        }
        List<BaseTaskMatchingItem22Bean> leftItems = new ArrayList<>();
        for (int i = 0; i < leftContent.size(); i++) {
            // Every item map must carry text, sound, photo and id, or toString on the missing
            // value throws.
            leftItems.add(new BaseTaskMatchingItem22Bean(leftContent.get(i).get("text").toString().trim(), leftContent.get(i).get("sound").toString().trim(), leftContent.get(i).get("photo").toString().trim(), leftContent.get(i).get("id").toString().trim(), 1, leftFontSize, leftFontStyle));
        }
        String fontSize = "", fontStyle = "";
        if (SubjectContentJsonobject.has("middleFontSize")) {
            fontSize = SubjectContentJsonobject.getString("middleFontSize");
            fontStyle = SubjectContentJsonobject.getString("middleFontStyle");
        }
        List<BaseTaskMatchingItem22Bean> middleItems = new ArrayList<>();
        for (int i = 0; i < middleContentList.size(); i++) {
            // 查找以左边项id加该中间项id开头的答案
            String answerLeft = "", answerRight = "";
            String middleId = middleContentList.get(i).get("id").toString().trim();
            for (int j = 0; j < answerarr.size() && answerLeft.isEmpty(); j++) {
                // An answer is the left, middle and right ids joined; the first one that starts
                // with a left id and this middle item's id is used. With none, both stay "".
                for (int l = 0; l < leftContent.size(); l++) {
                    String leftId = leftContent.get(l).get("id").toString().trim();
                    if (answerarr.get(j).startsWith(leftId + middleId)) {
                        answerLeft = leftId;
                        // With leftId "2", middleId "5" and the answer "257", the remainder "7"
                        // becomes the expected right id.
                        answerRight = answerarr.get(j).substring(leftId.length() + middleId.length());
                        break;
                    }
                }
            }
            middleItems.add(new BaseTaskMatchingItem22Bean(middleContentList.get(i).get("text").toString().trim(), middleContentList.get(i).get("sound").toString().trim(),
                    middleContentList.get(i).get("photo").toString().trim(), middleContentList.get(i).get("id").toString().trim(),
                    answerLeft, answerRight, 2, fontSize, fontStyle));
        }
        String fontSize2 = "", fontStyle2 = "";
        if (SubjectContentJsonobject.has("rightFontSize")) {
            fontSize2 = SubjectContentJsonobject.getString("rightFontSize");
            fontStyle2 = SubjectContentJsonobject.getString("rightFontStyle");
        }
        List<BaseTaskMatchingItem22Bean> rightItems = new ArrayList<>();
        for (int i = 0; i < rightContentList.size(); i++) {
            // Right items get column code 3, middle items 2 and left items 1.
            rightItems.add(new BaseTaskMatchingItem22Bean(rightContentList.get(i).get("text").toString().trim(), rightContentList.get(i).get("sound").toString().trim(), rightContentList.get(i).get("photo").toString().trim(), rightContentList.get(i).get("id").toString().trim(), 3, fontSize2, fontStyle2));
        }
        // 最终设置数据
        matchingView.setItems(leftItems, middleItems, rightItems);
        // 在Activity中设置点击监听器
        baseTaskMatching22Adapter.setOnAudioButtonClickListener((itemBean, position, isLeft, isMiddle) -> {
            // Looks up the row view so its ViewHolder tag can drive playback. If the view is not
            // laid out yet, the tap does nothing.
            View view = getItemView(itemBean, position, isLeft, isMiddle);
            if (view != null) {
                BaseTaskMatching22Adapter.ViewHolder holder = (BaseTaskMatching22Adapter.ViewHolder) view.getTag();
                // A second tap on a playing item stops all playback instead of restarting it.
                if (itemBean.isPlaying()) {
                    baseTaskMatching22Adapter.clearAllPlayingStates();
                } else {
                    // 使用适配器的方法处理点击
                    baseTaskMatching22Adapter.playAudioForItem(itemBean, holder);
                }
            }
        });

        // 设置横向进度条
        ObservableHorizontalScrollView scrollView = view22.findViewById(R.id.horizontalScrollView);
        SeekBar seekBar = view22.findViewById(R.id.seekBar);

        scrollView.setOnScrollChangedListener((scrollX, scrollY, oldX, oldY) -> {
            int maxScroll = scrollView.getMaxScrollRange();
            if (maxScroll > 0) {
                // Maps the scroll offset to a 0-100 seekbar value: scrollX 150 of a 600 range
                // gives 25. With no scroll range the bar keeps its value.
                int progress = (int) ((float) scrollX / maxScroll * 100);
                seekBar.setProgress(progress);
            }
        });

        return view22;
    }

    /**
     * When every line is drawn, checks them, saves the group ids and returns the percentage of
     * correct groups. Otherwise it highlights the missing ends or prompts the user, and returns 0.
     */
    public int showAnswerStr() {
        if (matchingView.isFinished()) {
            matchingView.checkResult();
            showGroupDetails(matchingView);

            int correctCount = matchingView.getCorrectGroupCount();
            int totalCount = matchingView.getTotalGroupCount();

            Log.v("MatchingResult", "答对 " + correctCount + "/" + totalCount + " 组");

            // Integer division truncates before the rounding, so 2 of 3 correct gives 200 / 3 =
            // 66. A finished view must report a non-zero total, since a zero total would divide by
            // zero.
            int progress = Math.round(correctCount * 100 / totalCount);
            return progress;
        } else {
            // With some lines drawn, the items missing a line are highlighted; with none, the user
            // is only asked to start.
            if (matchingView.hasAnyLines()) {
                // 高亮未连线的项目
                highlightUnconnectedItems(matchingView);
                toast("请完成所有连线");
            } else {
                toast("请开始连线");
            }
        }
        return 0;
    }
    /**
     * Builds one left+middle+right id string for every middle item linked on both sides, sorts
     * them by leading number, and saves the list under the question id. Middle items missing a
     * line are left out.
     */
    private void showGroupDetails(TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView) {
        List<String> listAnswer = new ArrayList<>();
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> middleItem =
                    matchingView.getMiddleItems().get(i);

            if (middleItem.leftLine != null && middleItem.rightLine != null) {
                // The left line starts at a left index and the right line ends at a right index,
                // so both can index the item lists directly.
                int  leftIndex= middleItem.leftLine.start;    // 左侧索引
                int rightIndex = middleItem.rightLine.end;

                BaseTaskMatchingItem22Bean leftItem = matchingView.getLeftItems().get(leftIndex).item;
                BaseTaskMatchingItem22Bean midItem = middleItem.item;
                BaseTaskMatchingItem22Bean rightItem = matchingView.getRightItems().get(rightIndex).item;

                // 判断组连线是否正确
                boolean isGroupCorrect = middleItem.leftLine.color == matchingView.getLineCorrectColor() &&
                        middleItem.rightLine.color == matchingView.getLineCorrectColor();
                // Ids are concatenated with no separator, the same form the answer's result list
                // uses.
                listAnswer.add(leftItem.getId() + midItem.getId() + rightItem.getId());
                // 显示日志
                Log.d("GroupDetail", (isGroupCorrect ? "✓" : "✗") +
                        " 组: " + leftItem.getText() +
                        " → " + midItem.getText() +
                        " → " + rightItem.getText());
            }
        }
        // Sorting makes the saved order depend on the ids rather than on the order the lines were
        // drawn.
        sortByNumber(listAnswer);
        TextUtils.join(",", listAnswer.toArray(new String[0]));
        answerListMap.put(ExercisesCorrectActivity.instance.getquestionId(),listAnswer);
    }
    /**
     * Sorts in place by the integer at the start of each string. Entries without leading digits,
     * or with digits beyond int range, count as 0. Collections.sort is stable, so equal numbers
     * keep their order: "10b", "2a", "x" becomes "x", "2a", "10b".
     */
    public static void sortByNumber(List<String> list) {
        Collections.sort(list, new Comparator<String>() {
            // Anchored at the start, so only a leading run of digits counts; "a12" yields no match
            // and sorts as 0.
            private final Pattern pattern = Pattern.compile("^(\\d+)");

            @Override
            public int compare(String s1, String s2) {
                return Integer.compare(extractNumber(s1), extractNumber(s2));
            }

            private int extractNumber(String str) {
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    try {
                        return Integer.parseInt(matcher.group(1));
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
                return 0;
            }
        });
    }
    /**
     * Refills itemViewCache from the matching view's current item views for all three columns;
     * positions with no view yet are skipped.
     */
    private void cacheItemViews() {
        itemViewCache.clear();

        for (int i = 0; i < matchingView.getLeftItems().size(); i++) {
            View view = matchingView.getItemView(i, true, false);
            if (view != null) {
                itemViewCache.put(getItemKey(true, false, i), view);
            }
        }

        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            View view = matchingView.getItemView(i, false, true);
            if (view != null) {
                itemViewCache.put(getItemKey(false, true, i), view);
            }
        }

        for (int i = 0; i < matchingView.getRightItems().size(); i++) {
            View view = matchingView.getItemView(i, false, false);
            if (view != null) {
                itemViewCache.put(getItemKey(false, false, i), view);
            }
        }
    }

    /**
     * Tries the cache first, then the matching view. A view found there is cached for the next
     * tap.
     */
    private View getItemView(BaseTaskMatchingItem22Bean item, int position, boolean isLeft, boolean isMiddle) {
        int key = getItemKey(isLeft, isMiddle, position);
        View view = itemViewCache.get(key);
        if (view == null) {
            view = matchingView.getItemView(position, isLeft, isMiddle);
            if (view != null) {
                itemViewCache.put(key, view);
            }
        }
        return view;
    }
    /**
     * Flags every item missing a line: left and right items without a line, and middle items
     * missing either side. A middle item missing both sides is flagged twice.
     */
    private void highlightUnconnectedItems(TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView) {
        // 高亮显示未连接的项
        for (int i = 0; i < matchingView.getLeftItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> leftItem =
                    matchingView.getLeftItems().get(i);
            if (!leftItem.lined) {
                matchingView.notifyItemStateChanged(i, 105, true, false);
            }
        }
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> midItem =
                    matchingView.getMiddleItems().get(i);
            if (!midItem.leftLined) {
                matchingView.notifyItemStateChanged(i, 105, false, true);
            }
        }
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> midItem =
                    matchingView.getMiddleItems().get(i);
            if (!midItem.rightLined) {
                matchingView.notifyItemStateChanged(i, 105, false, true);
            }
        }
        for (int i = 0; i < matchingView.getRightItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> rightItem =
                    matchingView.getRightItems().get(i);
            if (!rightItem.lined) {
                matchingView.notifyItemStateChanged(i, 105, false, false);
            }
        }
    }
    /**
     * Stops task 22 audio when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 停止所有播放
        if (baseTaskMatching22Adapter != null) {
            baseTaskMatching22Adapter.clearAllPlayingStates();
        }
    }
    /**
     * Releases the media player and sound pool and stops any task 22 playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (baseTaskMatching22Adapter != null) {
            baseTaskMatching22Adapter.clearAllPlayingStates();
        }
    }
    /**
     * Task 23 has one row per contentList entry, each with a picture. Tapping a row opens
     * BaseTaskCorrect23DialogActivity to pick options, and notifyTask23 writes the picks back. The
     * clean listener either clears a row (action > 0) or opens the dialog like a row tap.
     */
    public View baseTask23(JSONObject jsonObject) throws JSONException {
        View view=View.inflate(this, R.layout.task_23,null);
        String img= jsonObject.getString("titlePhoto");
        /* 标题图片 */
        ImageView imageView=view.findViewById(R.id.img);
        if(!img.equals("")){
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,imageView);
            Tools.loadImg(this,img,imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }
        // layoutNum is only passed through to the dialog.
        String layoutNum = jsonObject.getString("layoutNum");
        String contentList = jsonObject.getString("contentList").trim();
        String options = jsonObject.getString("options").trim();
        List<Map<String, Object>> mapsContent = Tools.getList(contentList);
        List<Map<String, Object>> mapsOptions = Tools.getList(options);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so the rows scroll with the page. A leftover first item
        // decoration is removed before the rows are added.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        listBaseTask23Bean = new ArrayList<>();
        // The selection list for this exNum is replaced on every build, and the loop adds one
        // empty list per row, so the rows start with no picks.
        mapListAnswerSelectText23.put(ExercisesCorrectActivity.instance.exNum,new ArrayList<>());
        for (int i = 0; i < mapsContent.size(); i++) {
            if(mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).size()!=mapsContent.size()){
                mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).add(new ArrayList<>());
            }
            int countInex=i+1;
            List<String> studentAnswerList;
            if(mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum)==null){
                studentAnswerList=new ArrayList<>();
            }else{
                studentAnswerList=mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(i);
                if(studentAnswerList==null){
                    studentAnswerList=new ArrayList<>();
                }
            }
            // Row labels are 1-based, so the first content entry is "1". Each entry must carry
            // photo and options.
            listBaseTask23Bean.add(new BaseTask23Bean(""+countInex,mapsContent.get(i).get("photo").toString().trim(), mapsContent.get(i).get("options").toString().trim(), studentAnswerList));
        }
        // Row count for this question, kept under the question id.
        mapTask23Count.put(ExercisesCorrectActivity.instance.getquestionId(),mapsContent.size());
        baseTask23Adapter = new BaseTask23Adapter(this, listBaseTask23Bean);
        recyclerView.setAdapter(baseTask23Adapter);
        baseTask23Adapter.setOnItemClickListener(new BaseTask23Adapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Remembered so notifyTask23 knows which row to update when the dialog finishes.
                position23 = position;
                Intent intent = new Intent(BaseCorrectExercises.this, BaseTaskCorrect23DialogActivity.class);
                // First dialog for this exNum: every option is offered unpicked ("0"), with its
                // index as id.
                if (mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum) == null) {
                    mapListMapBean23.put(ExercisesCorrectActivity.instance.exNum, new LinkedHashMap<>());
                    List<BaseTask23DialogBean> studentAnswerDialogList = new ArrayList<>();
                    for (int i = 0; i < mapsOptions.size(); i++) {
                        studentAnswerDialogList.add(new BaseTask23DialogBean("" + i, mapsOptions.get(i).get("name").toString().trim(), mapsOptions.get(i).get("text").toString().trim(), "0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                    intent.putExtra("position", position);
                    intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                    intent.putExtra("count", listBaseTask23Bean.size());
                    intent.putExtra("layoutNum", layoutNum);
                } else {
                    // When beans were saved for this row, those whose name is among the row's
                    // picks are marked "1" before sending, so the dialog reopens with them
                    // checked.
                    if (mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position) != null && mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position).size() > 0) {
                        List<BaseTask23DialogBean> studentAnswerDialogList = mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position);
                        List<String> stringList = mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(position);
                        if (stringList != null && stringList.size() > 0) {
                            for (int i = 0; i < stringList.size(); i++) {
                                String name = stringList.get(i);
                                for (int j = 0; j < studentAnswerDialogList.size(); j++) {
                                    if (name.equals(studentAnswerDialogList.get(j).getName())) {
                                        studentAnswerDialogList.get(j).setIsChosen("1");
                                    }
                                }
                            }
                        }
                        if (studentAnswerDialogList == null || studentAnswerDialogList.size() <= 0) {
                        } else {
                            intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                            intent.putExtra("position", position);
                            intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                            intent.putExtra("count", listBaseTask23Bean.size());
                            intent.putExtra("layoutNum", layoutNum);
                        }
                    }else{
                        // With no saved beans for this row, a fresh unpicked list is sent.
                        List<BaseTask23DialogBean> studentAnswerDialogList = new ArrayList<>();
                        for (int i = 0; i < mapsOptions.size(); i++) {
                            studentAnswerDialogList.add(new BaseTask23DialogBean("" + i, mapsOptions.get(i).get("name").toString().trim(), mapsOptions.get(i).get("text").toString().trim(), "0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                        intent.putExtra("position", position);
                        intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                        intent.putExtra("count", listBaseTask23Bean.size());
                        intent.putExtra("layoutNum", layoutNum);
                    }
                }
                // Extras sent: answerContent (the option list as JSON), position, imgUrl, count
                // (number of rows) and layoutNum.
                startActivity(intent);
            }
        });
        baseTask23Adapter.setOnCleanClickListener(new BaseTask23Adapter.OnCleanClickListener() {
            @Override
            public void onClick(View view, int action, int position) {
                // action > 0 is the clear button. The row's answer part becomes "", and when every
                // part is empty the list is emptied so the question holds no answer parts.
                if (action > 0) {
                    answerListMap.get(ExercisesCorrectActivity.instance.getquestionId()).set(position,"");
                    if(answerListMap.get(ExercisesCorrectActivity.instance.getquestionId())!=null&&answerListMap.get(ExercisesCorrectActivity.instance.getquestionId()).size()>0){
                        boolean isReturn=false;
                        for(String str:answerListMap.get(ExercisesCorrectActivity.instance.getquestionId())){
                            if(!"".equals(str)){
                                isReturn=true;
                            }
                        }
                        if(!isReturn){
                            answerListMap.get(ExercisesCorrectActivity.instance.getquestionId()).clear();
                        }
                    }
                    // The row's picks, saved dialog beans and selection list are all dropped, so a
                    // reopened dialog starts fresh.
                    listBaseTask23Bean.get(position).getStudentAnswer().clear();
                    mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).remove(position);
                    mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).set(position, new ArrayList<>());
                    baseTask23Adapter.notifyDataSetChanged();
                } else {
                    // Any other action opens the dialog exactly as a row tap does.
                    position23 = position;
                    Intent intent = new Intent(BaseCorrectExercises.this, BaseTaskCorrect23DialogActivity.class);
                    if (mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum) == null) {
                        mapListMapBean23.put(ExercisesCorrectActivity.instance.exNum, new LinkedHashMap<>());
                        List<BaseTask23DialogBean> studentAnswerDialogList = new ArrayList<>();
                        for (int i = 0; i < mapsOptions.size(); i++) {
                            studentAnswerDialogList.add(new BaseTask23DialogBean("" + i, mapsOptions.get(i).get("name").toString().trim(), mapsOptions.get(i).get("text").toString().trim(), "0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                        intent.putExtra("position", position);
                        intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                        intent.putExtra("count", listBaseTask23Bean.size());
                        intent.putExtra("layoutNum", layoutNum);
                    } else {
                        if (mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position) != null && mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position).size() > 0) {
                            List<BaseTask23DialogBean> studentAnswerDialogList = mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position);
                            List<String> stringList = mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(position);
                            if (stringList != null && stringList.size() > 0) {
                                for (int i = 0; i < stringList.size(); i++) {
                                    String name = stringList.get(i);
                                    for (int j = 0; j < studentAnswerDialogList.size(); j++) {
                                        if (name.equals(studentAnswerDialogList.get(j).getName())) {
                                            studentAnswerDialogList.get(j).setIsChosen("1");
                                        }
                                    }
                                }
                            }
                            if (studentAnswerDialogList == null || studentAnswerDialogList.size() <= 0) {

                            } else {
                                intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                                intent.putExtra("position", position);
                                intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                                intent.putExtra("count", listBaseTask23Bean.size());
                                intent.putExtra("layoutNum", layoutNum);
                            }
                        }else{
                            List<BaseTask23DialogBean> studentAnswerDialogList = new ArrayList<>();
                            for (int i = 0; i < mapsOptions.size(); i++) {
                                studentAnswerDialogList.add(new BaseTask23DialogBean("" + i, mapsOptions.get(i).get("name").toString().trim(), mapsOptions.get(i).get("text").toString().trim(), "0"));
                            }
                            intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                            intent.putExtra("position", position);
                            intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                            intent.putExtra("count", listBaseTask23Bean.size());
                            intent.putExtra("layoutNum", layoutNum);
                        }
                    }
                    startActivity(intent);
                }
            }
        });
        return view;
    }
    /**
     * Called after the dialog has saved its beans for position23 under the current exNum. It keeps
     * the names marked "1", stores them for the row, and rebuilds answerListMap with one joined
     * string per row. Picks [A, C], [] and [B] give "AC", "" and "B".
     */
    public void notifyTask23() {
        List<BaseTask23DialogBean> baseTask23DialogBeans = mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position23);
        List<String> resultStrList = new ArrayList<>();
        for (int i = 0; i < baseTask23DialogBeans.size(); i++) {
            // "1" marks a picked option; any other value is treated as not picked.
            if ("1".equals(baseTask23DialogBeans.get(i).getIsChosen())) {
                resultStrList.add(baseTask23DialogBeans.get(i).getName());
            }
        }
        mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).set(position23, resultStrList);
        listBaseTask23Bean.get(position23).setStudentAnswer(resultStrList);
        if (baseTask23Adapter != null) {
            baseTask23Adapter.notifyDataSetChanged();
        }
        List<String> answerStrList=new ArrayList<>();
        for (int i = 0; i < mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).size(); i++) {
            if(mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(i).size()==0){
                answerStrList.add("");
            }else{
                answerStrList.add(TextUtils.join("", mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(i).toArray(new String[0])));
            }
            // The list is stored on every pass, so after the loop the entry holds all rows.
            answerListMap.put(ExercisesCorrectActivity.instance.getquestionId(),answerStrList);
        }
    }

    /**
     * Type 24 word order: one empty top slot per entry in content.answer, with the words of
     * content.answerDis below. Tapping a word fills the picked slot or the first free one. Tapping
     * a filled slot removes it, returns the word and renumbers the later slot keys. The answer is
     * the slot words joined with spaces.
     */
    public View baseTaskWord24(JSONObject jsonObject) throws JSONException {
        // titleType is required: getString throws if it is missing.
        jsonObject.getString("titleType");
        String titlePhoto = jsonObject.getString("titlePhoto");
        Map<String, Object> map = Tools.getMap(jsonObject.getString("content"));
        List<Map<String, Object>> listAnswerBottom = Tools.getList(map.get("answer").toString().trim());
        List<Map<String, Object>> listAnswerTop = Tools.getList(map.get("answerDis").toString().trim());

        // fontSize is optional and is passed to both adapters.
        String fontSize = "";
        if (map.get("fontSize") != null)
            fontSize = map.get("fontSize").toString().trim();

        View contentView = View.inflate(this, R.layout.task_24_word, null);
        ImageView imageViewImg = contentView.findViewById(R.id.img);
        if (!titlePhoto.equals("")) {
            imageViewImg.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imageViewImg);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imageViewImg);
        } else {
            imageViewImg.setVisibility(View.GONE);
        }

        topWord24VisibleStr = "";
        topWord24Count = 0;
        selectedTopWord24Position = -1;
        // Each build resets this question's slot map, selection and joined text.
        mapPositionWord24Map.put(ExercisesCorrectActivity.instance.getquestionId(), new LinkedHashMap<>());

        listBaseTaskTopWord24Bean = new ArrayList<>();
        for (int i = 0; i < listAnswerBottom.size(); i++) {
            BaseTaskTop24Bean baseTaskTop24Bean = new BaseTaskTop24Bean("", false);
            listBaseTaskTopWord24Bean.add(baseTaskTop24Bean);
            topWord24Count++;
        }
        recyclerViewWord24Top = contentView.findViewById(R.id.recyclerViewWord24Top);
        RecyclerView.LayoutManager layoutManager = new MyLayoutManager();
        ((MyLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        recyclerViewWord24Top.setLayoutManager(layoutManager);
        baseTaskTopWord24Adapter = new BaseTaskTopWord24Adapter(BaseCorrectExercises.this, listBaseTaskTopWord24Bean, fontSize);
        recyclerViewWord24Top.setAdapter(baseTaskTopWord24Adapter);

        // 设置唯一的点击监听
        baseTaskTopWord24Adapter.setOnItemClickListener(position -> {
            if (baseTaskTopWord24Adapter.isLocked(position)) return;

            // Removing a filled slot gives its word back to the pool and drops the slot from the
            // adapter. Keys above it move down by one so they keep pointing at the same words.
            if (mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(position)) {
                Integer number = mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).get(position);
                baseTaskBottomWord24Adapter.setEnabled(number, true);
                baseTaskBottomWord24Adapter.setContentVisible(number, true);
                mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).remove(position);

                // Example: {0:3, 2:1} after slot 1 was removed becomes {0:3, 1:1}.
                Map<Integer, Integer> integerIntegerMap = decreaseKeysFrom(mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()), position);
                mapPositionWord24Map.put(ExercisesCorrectActivity.instance.getquestionId(), integerIntegerMap);

                baseTaskTopWord24Adapter.removeItem(position);
            }

            // 点击空位定位到空位绑定点击事件
            selectedTopWord24Position = baseTaskTopWord24Adapter.getItemEmptyPosition();

            // The joined words are rebuilt before storing, so a removal shows up in the answer at
            // once.
            getTaskWord24List();
            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), topWord24VisibleStr);
        });


        recyclerViewWord24Bottom = contentView.findViewById(R.id.recyclerViewWord24Bottom);
        RecyclerView.LayoutManager layoutManager2 = new MyLayoutManager();
        ((MyLayoutManager) layoutManager2).setAutoMeasureEnabled(true);
        recyclerViewWord24Bottom.setLayoutManager(layoutManager2);
        bottomWord24Items = new ArrayList<>();
        // Each answerDis entry must carry text, which becomes a pool word at the same index.
        for (int i = 0; i < listAnswerTop.size(); i++) {
            bottomWord24Items.add(listAnswerTop.get(i).get("text").toString().trim());
        }
        baseTaskBottomWord24Adapter = new BaseTaskBottomWord24Adapter(BaseCorrectExercises.this, bottomWord24Items, fontSize);
        recyclerViewWord24Bottom.setAdapter(baseTaskBottomWord24Adapter);
        // 设置唯一的点击监听
        baseTaskBottomWord24Adapter.setOnItemClickListener(position -> {
            // Lock state of the picked slot, copied to whichever slot receives the word.
            boolean currentLockStatus = baseTaskTopWord24Adapter.isLocked(selectedTopWord24Position);
            // 没有选中位置的情况：放入第一个空位
            if (selectedTopWord24Position == -1) {
                // With no slot picked, the first slot that has no mapping and is not locked gets
                // the word. With none free, nothing is placed, but the answer is still rebuilt.
                for (int i = 0; i < listBaseTaskTopWord24Bean.size(); i++) {
                    if (!mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(i)) {
                        if (!baseTaskTopWord24Adapter.isLocked(i)) {
                            String item = baseTaskBottomWord24Adapter.getItem(position);
                            baseTaskTopWord24Adapter.updateItem(i, item);
                            baseTaskBottomWord24Adapter.setEnabled(position, false);
                            baseTaskBottomWord24Adapter.setContentVisible(position, false);
                            mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).put(i, position);
                            if (currentLockStatus) {
                                baseTaskTopWord24Adapter.lockItem(i);
                            }
                            break;
                        }
                    }
                }
            } else if (!baseTaskTopWord24Adapter.isLocked(selectedTopWord24Position)) {
                // 并且锁的item不能通过点击进行交换
                String item = baseTaskBottomWord24Adapter.getItem(position);
                // A picked, unlocked slot takes the word and the selection ends; a picked locked
                // slot makes the tap return early.
                baseTaskTopWord24Adapter.updateItem(selectedTopWord24Position, item);
                baseTaskBottomWord24Adapter.setEnabled(position, false);
                baseTaskBottomWord24Adapter.setContentVisible(position, false);
                mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).put(selectedTopWord24Position, position);

                if (currentLockStatus) {
                    baseTaskTopWord24Adapter.lockItem(selectedTopWord24Position);
                }

                baseTaskTopWord24Adapter.resetSelection();
                selectedTopWord24Position = -1;
            } else
                return;  // 锁的item不能通过item进行交换


            //处理下答案
            getTaskWord24List();
            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), topWord24VisibleStr);
        });

        return contentView;
    }

    /**
     * Returns a new HashMap where keys >= startKey drop by one, and a key that would clash is
     * lowered further until it is free. Callers remove startKey first, so {0:a, 2:b, 3:c} with
     * startKey 1 gives {0:a, 1:b, 2:c}. Which key moves further on a clash depends on the order
     * the original map is iterated.
     */
    public Map<Integer, Integer> decreaseKeysFrom(Map<Integer, Integer> originalMap, int startKey) {
        Map<Integer, Integer> resultMap = new HashMap<>();

        for (Map.Entry<Integer, Integer> entry : originalMap.entrySet()) {
            int newKey = entry.getKey();

            // 如果当前key大于等于指定值，则减1
            if (newKey >= startKey) {
                newKey--;
            }

            // 如果新的key已经存在，就继续减1，直到找到一个未被占用的key
            while (resultMap.containsKey(newKey)) {
                newKey--;
            }

            // 将新的键值对放入结果Map
            resultMap.put(newKey, entry.getValue());
        }

        return resultMap;
    }

    /**
     * Clears every top slot, the mapping, the selection and the joined text, returns all pool
     * words, and stores "" for the question. baseTaskWord24 must have run for that question.
     */
    public void resetTaskWord24() {
        for (int j = 0; j < listBaseTaskTopWord24Bean.size(); j++) {
            baseTaskTopWord24Adapter.resetItem(j);
        }
        mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).clear();
        topWord24VisibleStr = "";

        selectedTopWord24Position = -1;
        baseTaskTopWord24Adapter.resetSelection();
        for (int k = 0; k < bottomWord24Items.size(); k++) {
            baseTaskBottomWord24Adapter.setEnabled(k, true);
            baseTaskBottomWord24Adapter.setContentVisible(k, true);
            baseTaskBottomWord24Adapter.resetItem(k);
        }

        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), "");
    }

    public List<String> getTaskWord24List() {
        List<String> word24List = new ArrayList<>();

        for (int k = 0; k < listBaseTaskTopWord24Bean.size(); k++) {
            String item = listBaseTaskTopWord24Bean.get(k).getText();
            if (!item.isEmpty() && !baseTaskTopWord24Adapter.isLocked(k))
                word24List.add(item);
        }

        topWord24VisibleStr = TextUtils.join(" ", word24List.toArray(new String[0]));
        return word24List;
    }


    /**
     * Type 24 picture order. The bottom row holds lettered options (A, B, ...) built from
     * content.answerDis, and the horizontal top row has one slot per content.answer entry plus a
     * leading extra slot. Placing an option writes its letter into a slot and scrolls that slot
     * into view; the stored answer is the option texts in slot order.
     */
    public View baseTaskImg24(JSONObject jsonObject) throws JSONException {
        String titlePhoto = jsonObject.getString("titlePhoto");
        Map<String, Object> map = Tools.getMap(jsonObject.getString("content"));
        List<Map<String, Object>> listAnswerTop = Tools.getList(map.get("answer").toString().trim());
        List<Map<String, Object>> listAnswerBottom = Tools.getList(map.get("answerDis").toString().trim());

        String fontSize = "";
        if (map.get("fontSize") != null)
            fontSize = map.get("fontSize").toString().trim();

        View contentView = View.inflate(this, R.layout.task_24_img, null);
        ImageView imageViewImg = contentView.findViewById(R.id.img);
        if (!titlePhoto.equals("")) {
            imageViewImg.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imageViewImg);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imageViewImg);
        } else {
            imageViewImg.setVisibility(View.GONE);
        }

        topImg24VisibleStr = "";
        topImg24Count = 0;
        selectedTopImg24Position = -1;
        mapPositionImg24Map.put(ExercisesCorrectActivity.instance.getquestionId(), new LinkedHashMap<>());
        listBaseTaskTopImg24Bean = new ArrayList<>();

        // The leading slot is created before the answer slots, so answer slot k sits at index k +
        // 1. topImg24Count does not count it.
        BaseTaskTop24Bean firstBean = new BaseTaskTop24Bean("", true);
        listBaseTaskTopImg24Bean.add(firstBean);

        for (int i = 0; i < listAnswerTop.size(); i++) {
            BaseTaskTop24Bean baseTaskTop24Bean = new BaseTaskTop24Bean("", false);
            listBaseTaskTopImg24Bean.add(baseTaskTop24Bean);
            topImg24Count++;
        }
        recyclerViewImg24Top = contentView.findViewById(R.id.recyclerViewImg24Top);
        // The horizontal LinearLayoutManager is kept so the scroll helpers can find slot views by
        // position.
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewImg24Top.setLayoutManager(layoutManager5);
        baseTaskTopImg24Adapter = new BaseTaskTopImg24Adapter(BaseCorrectExercises.this, listBaseTaskTopImg24Bean);
        recyclerViewImg24Top.setAdapter(baseTaskTopImg24Adapter);

        // 设置唯一的点击监听
        baseTaskTopImg24Adapter.setOnItemClickListener(position -> {
            // Tapping a filled slot frees it and returns its option. Tapping the picked slot again
            // clears the selection; tapping another slot makes it the picked one.
            if (baseTaskTopImg24Adapter.isLocked(position)) return;

            if (mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(position)) {
                Integer number = mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).get(position);
                baseTaskBottomImg24Adapter.setEnabled(number, true);
                baseTaskBottomImg24Adapter.setContentVisible(number, true);
                mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).remove(position);

                baseTaskTopImg24Adapter.resetItem(position);
            }

            if (selectedTopImg24Position == position) {
                baseTaskTopImg24Adapter.resetSelection();
                selectedTopImg24Position = -1;
            } else {
                baseTaskTopImg24Adapter.setSelectedPosition(position);
                selectedTopImg24Position = position;
            }

            getTaskImg24List();
            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), topImg24VisibleStr);
        });

        recyclerViewImg24Bottom = contentView.findViewById(R.id.recyclerViewImg24Bottom);
        RecyclerView.LayoutManager layoutManager2 = new MyLayoutManager();
        ((MyLayoutManager) layoutManager2).setAutoMeasureEnabled(true);
        recyclerViewImg24Bottom.setLayoutManager(layoutManager2);
        listBaseTaskBottomImg24Bean = new ArrayList<>();

        for (int i = 0; i < listAnswerBottom.size(); i++) {
            // The letter comes from the index, so the first option is "A" and the 27th is "AA".
            BaseTaskBottomImg24Bean baseTaskBottomImg24Bean = new BaseTaskBottomImg24Bean(getLetterForIndex(i), listAnswerBottom.get(i).get("text").toString().trim());
            listBaseTaskBottomImg24Bean.add(baseTaskBottomImg24Bean);
        }
        baseTaskBottomImg24Adapter = new BaseTaskBottomImg24Adapter(BaseCorrectExercises.this, listBaseTaskBottomImg24Bean, fontSize);
        recyclerViewImg24Bottom.setAdapter(baseTaskBottomImg24Adapter);
        // 设置唯一的点击监听
        baseTaskBottomImg24Adapter.setOnItemClickListener(position -> {
            // Lock state of the picked slot, copied to the slot that receives the option.
            boolean currentLockStatus = baseTaskTopImg24Adapter.isLocked(selectedTopImg24Position);
            if (selectedTopImg24Position == -1) {
                for (int i = 0; i < listBaseTaskTopImg24Bean.size(); i++) {
                    if (!mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(i)) {
                        if (!baseTaskTopImg24Adapter.isLocked(i)) {
                            String item = baseTaskBottomImg24Adapter.getItem(position);
                            baseTaskTopImg24Adapter.updateItem(i, item);
                            baseTaskBottomImg24Adapter.setEnabled(position, false);
                            // Unlike the word task, a placed option stays visible in the pool; it
                            // is only disabled.
                            baseTaskBottomImg24Adapter.setContentVisible(position, true);
                            mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).put(i, position);
                            if (currentLockStatus) {
                                baseTaskTopImg24Adapter.lockItem(i);
                            }
                            break;
                        }
                    }
                }
            } else if (!baseTaskTopImg24Adapter.isLocked(selectedTopImg24Position)) {
                // 并且锁的item不能通过点击进行交换
                String item = baseTaskBottomImg24Adapter.getItem(position);
                baseTaskTopImg24Adapter.updateItem(selectedTopImg24Position, item);
                baseTaskBottomImg24Adapter.setEnabled(position, false);
                baseTaskBottomImg24Adapter.setContentVisible(position, true);
                mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).put(selectedTopImg24Position, position);
                if (currentLockStatus) {
                    baseTaskTopImg24Adapter.lockItem(selectedTopImg24Position);
                }

                baseTaskTopImg24Adapter.resetSelection();
                selectedTopImg24Position = -1;
            } else
                return;  // 锁的item不能通过item进行交换

            // The slot index is also the adapter position in recyclerViewImg24Top, so it can be
            // passed to the scroll helpers directly.
            Integer keyByValue = getKeyByValue(mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()), position);
            // 没有空位时该项未被放入，无需滚动
            if (keyByValue != null && !isItemFullyVisible(recyclerViewImg24Top, layoutManager5, keyByValue)) {
                scrollToScreenCenter(recyclerViewImg24Top, layoutManager5, keyByValue);
            }

            //处理下答案
            getTaskImg24List();
            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), topImg24VisibleStr);
        });

        return contentView;
    }

    /**
     * Linear search for the first key mapped to value, in the map's iteration order; null when no
     * entry has that value.
     */
    public static Integer getKeyByValue(Map<Integer, Integer> map, Integer value) {
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * True when the item view is laid out and lies wholly between the list's left and right inner
     * edges. A view that is not on screen gives false, which makes the caller scroll.
     */
    private boolean isItemFullyVisible(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView == null) return false;

        int itemLeft = targetView.getLeft();
        int itemRight = targetView.getRight();
        int viewWidth = targetView.getWidth();
        int rvLeftPadding = recyclerView.getPaddingLeft();
        // This is the right inner edge, the list width minus its right padding.
        int rvRightPadding = recyclerView.getWidth() - recyclerView.getPaddingRight();

        // 检查是否完全在可视区域内
        if (itemLeft < rvLeftPadding || itemRight > rvRightPadding) {
            return false;
        }

        // 检查可见部分是否超过50%
        int visiblePart = Math.min(itemRight, rvRightPadding) - Math.max(itemLeft, rvLeftPadding);
        return !(visiblePart < viewWidth * 0.5);
    }

    /**
     * Centres an item horizontally: scroll distance = item centre - list centre. Left 600 and
     * width 200 on a 1000 px list scroll 700 - 500 = 200 px. An item not created yet is first
     * brought on screen and then centred when scrolling stops.
     */
    private void scrollToScreenCenter(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {

        // 如果视图已存在
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView != null) {
            int itemLeft = targetView.getLeft();
            int itemCenter = itemLeft + (targetView.getWidth() / 2);
            int screenCenter = recyclerView.getWidth() / 2;
            int scrollDistance = itemCenter - screenCenter;

            recyclerView.smoothScrollBy(scrollDistance, 0);
        } else {
            // 视图未创建时，先滚动到目标位置
            recyclerView.smoothScrollToPosition(position);

            // 添加一次性滚动监听器
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The listener removes itself at the first idle state, so it runs once per
                        // call.
                        rv.removeOnScrollListener(this);

                        // 重新计算目标位置
                        View v = layoutManager.findViewByPosition(position);
                        // If the item is still not laid out after the scroll, it is left where it
                        // is.
                        if (v != null) {
                            int left = v.getLeft();
                            int center = left + (v.getWidth() / 2);
                            int screenC = rv.getWidth() / 2;
                            rv.smoothScrollBy(center - screenC, 0);
                        }
                    }
                }
            });
        }
    }


    /**
     * Spreadsheet-style column letters from a 0-based index: 0 is A, 25 is Z, 26 is AA, 27 is AB,
     * 701 is ZZ and 702 is AAA. A negative index gives "".
     */
    public String getLetterForIndex(int n) {
        StringBuilder sb = new StringBuilder();
        while (n >= 0) {
            int remainder = n % 26;
            sb.insert(0, (char) ('A' + remainder));
            // Subtracting 1 after the division makes the numbering bijective. For 27: remainder 1
            // gives B, then 27 / 26 - 1 = 0 gives A, then -1 ends the loop, so the result is AB.
            n = (n / 26) - 1;
        }
        return sb.toString();
    }

    /**
     * Clears all slots including the leading one, the mapping, the selection and the joined text,
     * re-enables every option, scrolls the row back to the start, and stores "" for the question.
     */
    public void resetTaskImg24() {

        for (int j = 0; j < listBaseTaskTopImg24Bean.size(); j++) {
            baseTaskTopImg24Adapter.resetItem(j);
        }
        mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).clear();
        topImg24VisibleStr = "";

        selectedTopImg24Position = -1;
        baseTaskTopImg24Adapter.resetSelection();
        for (int k = 0; k < listBaseTaskBottomImg24Bean.size(); k++) {
            baseTaskBottomImg24Adapter.setEnabled(k, true);
            baseTaskBottomImg24Adapter.setContentVisible(k, true);

            baseTaskBottomImg24Adapter.resetItem(k);
        }
        recyclerViewImg24Top.smoothScrollToPosition(0);
        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), "");

    }

    /**
     * Returns the letters in the filled, unlocked slots in slot order, and sets topImg24VisibleStr
     * to the matching option texts joined with spaces. Slots A and C with A = "cat" and C = "dog"
     * give "cat dog".
     */
    public List<String> getTaskImg24List() {
        List<String> word24List = new ArrayList<>();

        for (int k = 0; k < listBaseTaskTopImg24Bean.size(); k++) {
            String item = listBaseTaskTopImg24Bean.get(k).getText();
            if (!item.isEmpty() && !baseTaskTopImg24Adapter.isLocked(k))
                word24List.add(item);
        }

        String[] word24Array = word24List.toArray(new String[0]);

        List<String> word24VisibleList = new ArrayList<>();
        for (int h = 0; h < word24List.size(); h++) {
            String s = word24List.get(h);

            // Every option whose name equals the letter adds its text, so each letter maps to one
            // text as long as names are unique.
            for (int i = 0; i < listBaseTaskBottomImg24Bean.size(); i++) {
                if (s.equals(listBaseTaskBottomImg24Bean.get(i).getName()))
                    word24VisibleList.add(listBaseTaskBottomImg24Bean.get(i).getText());
            }
        }
        topImg24VisibleStr = TextUtils.join(" ", word24VisibleList.toArray(new String[0]));
        return word24List;
    }

    // 25题型视图
    public View baseTask25(JSONObject json) throws JSONException {
        // Type 25 grid: contentList is a list of rows, where the first row is the header and the
        // rest are tappable cells. Body cells whose y is not "0" toggle a tick, and the whole grid
        // with its ticks is saved in answerMap as JSON and rebuilt from it on the next build.
        // Cells with y "0" and header cells open a detail dialog.
        View view = View.inflate(this, R.layout.task_25, null);
        //布局宽度设为屏幕宽度
        LinearLayout llTask25Layout = (LinearLayout) view.findViewById(R.id.ll_task_25_layout);
        // The layout is forced to the screen width so the two grids share one width.
        int screenWidth = Tools.getScreenWidth(this);
        LinearLayout.LayoutParams llTask25LayoutParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        llTask25Layout.setLayoutParams(llTask25LayoutParams);

        listBaseTask25Bean = new ArrayList<BaseTask25Bean>();
        listBaseTaskPress25Bean = new ArrayList<BaseTask25Bean>();
        String contentList = json.getString("contentList").trim();
        List<String> listStr = Tools.getListStr(contentList);

        RecyclerView recyclerView_header = (RecyclerView) view.findViewById(R.id.recyclerView_header);
        // The first row's length sets the column count of both grids, so every row must have that
        // many cells.
        int columnCount = Tools.getList(listStr.get(0)).size();
        CenteringGridLayoutManager gridLayoutManager = new CenteringGridLayoutManager(this, columnCount);
        recyclerView_header.setLayoutManager(gridLayoutManager);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        CenteringGridLayoutManager gridLayoutManager1 = new CenteringGridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(gridLayoutManager1);
        // The scrollbar stays visible, hinting that the body can scroll.
        recyclerView.setScrollbarFadingEnabled(false);


        // With no saved answer, the cells come from contentList with result "0" and their column
        // index as indexPosition. With a saved answer, the stored grid is used instead, results
        // included.
        if (answerMap.get(ExercisesCorrectActivity.instance.getquestionId()) == null) {
            //所有listBaseTask25Bean对象存到 集合 里，res=0
            for (int i = 0; i < listStr.size(); i++) {
                for (int j = 0; j < Tools.getList(listStr.get(i)).size(); j++) {
                    BaseTask25Bean itemVo = new BaseTask25Bean("" + j,
                            (Tools.getList(listStr.get(i).trim())).get(j).get("x").toString().trim(),
                            (Tools.getList(listStr.get(i).trim())).get(j).get("y").toString().trim(),
                            (Tools.getList(listStr.get(i).trim())).get(j).get("type").toString().trim(),
                            "0",
                            (Tools.getList(listStr.get(i).trim())).get(j).get("photo").toString().trim(),
                            (Tools.getList(listStr.get(i).trim())).get(j).get("text").toString().trim());
                    listBaseTask25Bean.add(itemVo);
                    // Rows after the first also go to the body list, and both lists share the same
                    // bean objects.
                    if (i > 0) {
                        listBaseTaskPress25Bean.add(itemVo);
                    }
                }
            }
        } else {
            // The saved form is the JSON that convertTo2DList produces below.
            List<String> gnListAnswer = Tools.getListStr(answerMap.get(ExercisesCorrectActivity.instance.getquestionId()));
            for (int i = 0; i < gnListAnswer.size(); i++) {
                List<Map<String, Object>> mapList = Tools.getList(gnListAnswer.get(i));
                for (int j = 0; j < mapList.size(); j++) {
                    BaseTask25Bean itemVo = new BaseTask25Bean(mapList.get(j).get("indexPosition").toString().trim(),
                            mapList.get(j).get("x").toString().trim(),
                            mapList.get(j).get("y").toString().trim(),
                            mapList.get(j).get("type").toString().trim(),
                            mapList.get(j).get("result").toString().trim(),
                            mapList.get(j).get("photo").toString().trim(),
                            mapList.get(j).get("text").toString().trim());
                    listBaseTask25Bean.add(itemVo);
                    if (i > 0) {
                        listBaseTaskPress25Bean.add(itemVo);
                    }
                }
            }
        }
        BaseTask25HeaderAdapter baseTask25HeaderAdapter = new BaseTask25HeaderAdapter(this, listBaseTask25Bean, columnCount);
        recyclerView_header.setAdapter(baseTask25HeaderAdapter);


        //头部列表布局完成后的回调
        recyclerView_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, because the header must be laid out before its adapter can compute
                // the max height that the body adapter needs.
                recyclerView_header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //取得item的尺寸
                int itemWidth_img = getResources().getDimensionPixelSize(R.dimen.x115);
                // 计算并设置最大高度
                baseTask25HeaderAdapter.safeCalculateAndSetMaxHeight(itemWidth_img);

                BaseTask25Adapter baseTask25Adapter = new BaseTask25Adapter(BaseCorrectExercises.this, listBaseTaskPress25Bean, baseTask25HeaderAdapter.getMaxHeight());
                recyclerView.setAdapter(baseTask25Adapter);

                // 设置点击事件
                baseTask25Adapter.setItemOnClickListener((view, position) -> {
                    //Y不为0时切换对错标记，Y为0时打开查看对话框
                    if (!("0").equals(listBaseTaskPress25Bean.get(position).getY())) {
                        // Body cells whose y is not "0" toggle between result "0" (no mark) and
                        // "1" (right_pic). The toggled bean replaces the entry in the body list
                        // and the entry columnCount places later in the full list: with 4 columns,
                        // body cell 5 is full index 9. Both get the body position as
                        // indexPosition.
                        ImageView im_item_task25_image = view.findViewById(R.id.iv_item_task25_image);
                        // A result other than "0" or "1" leaves this as "", and "" is what gets
                        // stored.
                        String RESULT = "";//切换的值

                        //如果res=0，那么改变为1，否则改变为0
                        if (("0").equals(listBaseTaskPress25Bean.get(position).getResult())) {
                            im_item_task25_image.setImageResource(R.mipmap.right_pic);
                            RESULT = "1";

                        } else {
                            //当值是1时，需要去除背景
                            if (("1").equals(listBaseTaskPress25Bean.get(position).getResult())) {
                                im_item_task25_image.setImageResource(0);
                                RESULT = "0";
                            }
                        }

                        // 用切换后的值刷新点击列表中的数据
                        listBaseTaskPress25Bean.set(position,
                                new BaseTask25Bean("" + position, listBaseTaskPress25Bean.get(position).getX(), listBaseTaskPress25Bean.get(position).getY(),
                                        listBaseTaskPress25Bean.get(position).getType(),
                                        RESULT + "",
                                        listBaseTaskPress25Bean.get(position).getPhoto(), listBaseTaskPress25Bean.get(position).getText()));

                        //改变总列表中对应位置的res属性值（跳过首行）
                        listBaseTask25Bean.set((position + columnCount),
                                new BaseTask25Bean("" + position, listBaseTask25Bean.get(position + columnCount).getX(), listBaseTask25Bean.get(position + columnCount).getY(),
                                        listBaseTask25Bean.get(position + columnCount).getType(),
                                        RESULT + "",
                                        listBaseTask25Bean.get(position + columnCount).getPhoto(), listBaseTask25Bean.get(position + columnCount).getText()));


                        //有非0结果时保存答案，否则移除答案
                        List<List<Map<String, Object>>> twoDList = convertTo2DList(listBaseTask25Bean, Tools.getList(listStr.get(0)).size());
                        // The grid is saved only while at least one cell has a result other than
                        // "0". When every mark is cleared, the answer is removed, so no answer is
                        // stored for the question.
                        boolean isContinue = false;
                        for (int i = 0; i < listBaseTask25Bean.size(); i++) {
                            if (!("0").equals(listBaseTask25Bean.get(i).getResult())) {
                                isContinue = true;
                                break;
                            }
                        }
                        if (isContinue == true) {
                            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(),
                                    new Gson().toJson(twoDList));
                        } else {
                            if (isContinue == false) {
                                if (answerMap.get(ExercisesCorrectActivity.instance.getquestionId()) != null) {
                                    answerMap.remove(ExercisesCorrectActivity.instance.getquestionId());
                                }
                            }
                        }
                    } else {
                        //取得点击的文字photo
                        String photoStr = listBaseTaskPress25Bean.get(position).getPhoto();
                        // Cells with y "0" are label cells; tapping one opens
                        // BaseTask25CheckDialogActivity with the cell's picture and text.
                        String textStr = listBaseTaskPress25Bean.get(position).getText();
                        Intent intent = new Intent(BaseCorrectExercises.this, BaseTask25CheckDialogActivity.class);
                        intent.putExtra("imgUrl", photoStr);
                        intent.putExtra("text", textStr);
                        startActivity(intent);
                    }

                });

            }
        });


        //头部添加监听
        baseTask25HeaderAdapter.setItemHeaderOnClickListener((valueNum -> {
            // Header taps: x and y both "0" is the empty corner and does nothing. x or y "0" opens
            // the detail dialog, and other header cells are ignored.
            if (("0").equals(listBaseTask25Bean.get(valueNum).getX()) && ("0").equals(listBaseTask25Bean.get(valueNum).getY())) {
                // 点击的是空白处，不处理
            } else {
                if (("0").equals(listBaseTask25Bean.get(valueNum).getX())) {
                    //取得点击的文字photo
                    String photoStr = listBaseTask25Bean.get(valueNum).getPhoto();
                    String textStr = listBaseTask25Bean.get(valueNum).getText();
                    Intent intent = new Intent(BaseCorrectExercises.this, BaseTask25CheckDialogActivity.class);
                    intent.putExtra("imgUrl", photoStr);
                    intent.putExtra("text", textStr);
                    startActivity(intent);
                } else if (("0").equals(listBaseTask25Bean.get(valueNum).getY())) {
                    //取得点击的文字photo
                    String photoStr = listBaseTask25Bean.get(valueNum).getPhoto();
                    String textStr = listBaseTask25Bean.get(valueNum).getText();
                    Intent intent = new Intent(BaseCorrectExercises.this, BaseTask25CheckDialogActivity.class);
                    intent.putExtra("imgUrl", photoStr);
                    intent.putExtra("text", textStr);
                    startActivity(intent);
                }
            }

        }));

        return view;
    }

    /**
     * 将列表按列数转换为二维结构，用于保存答题数据
     */
    public static List<List<Map<String, Object>>> convertTo2DList(List<BaseTask25Bean> beanList, int numColumns) {
        // Splits the flat list into rows of numColumns maps holding the fields saved for type 25,
        // and keeps a short last row: 10 cells in 4 columns give rows of 4, 4 and 2. A numColumns
        // of 0 throws ArithmeticException at the row test.
        List<List<Map<String, Object>>> result = new ArrayList<>();

        List<Map<String, Object>> currentRow = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            BaseTask25Bean bean = beanList.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("indexPosition", bean.getIndexPosition());
            map.put("x", bean.getX());
            map.put("y", bean.getY());
            map.put("type", bean.getType());
            map.put("result", bean.getResult());
            map.put("photo", bean.getPhoto());
            map.put("text", bean.getText());
            currentRow.add(map);
            if ((i + 1) % numColumns == 0 || i == beanList.size() - 1) {
                result.add(currentRow);
                currentRow = new ArrayList<>();
            }
        }

        return result;
    }

    /**
     * Shows an HTML string in a WebView with a transparent background, default font size 15, zoom
     * off and JavaScript on. The HTML is loaded with a null base URL.
     */
    public void setWebView(WebView wv, String str) {
        WebSettings seting = wv.getSettings();
        seting.setDefaultFontSize(15);
        seting.setLoadWithOverviewMode(true);
        seting.setBuiltInZoomControls(false);
        seting.setSupportZoom(false);
        seting.setJavaScriptEnabled(true);
        wv.setBackgroundColor(0); // 设置背景色
        wv.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        wv.loadDataWithBaseURL(null,str, "text/html", "UTF-8", null);
    }

    /**
     * Type 26 fill-in: one top blank per contentList entry and a vertical list of options. Tapping
     * a blank picks it. Tapping an option writes its name into the picked blank and, 500 ms later,
     * moves the selection to the next empty blank after it. The joined blanks are stored only once
     * every blank holds text.
     */
    public View baseTask26(JSONObject json) throws JSONException {
        View view = View.inflate(this, R.layout.task_26, null);
        //题干
        WebView wv_task_26_rich_textview = (WebView) view.findViewById(R.id.wv_task_26_rich_textview);
        //图片
        ImageView imageView = (ImageView) view.findViewById(R.id.img);

        //获取标题图片
        String tiltle = json.getString("titlePhoto");
        //获取题干html格式内容
        String stem = ExercisesCorrectActivity.instance.getStemPhone();
        //获取填空内容列表
        String contentListStr = json.getString("contentList").trim();

        // Only the number of entries is used; each entry becomes an empty blank.
        List<Map<String, Object>> Task26ADDContentJSONArray = Tools.getList(contentListStr);

        //获取选项列表
        String options = json.getString("options").trim();
        List<Map<String, Object>> listBase26 = Tools.getList(options);


        // The stem comes from ExercisesCorrectActivity rather than from this JSON; an empty stem
        // hides the WebView.
        if (!"".equals(tiltle)) {
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imageView);
            Tools.loadImg(this, tiltle, imageView);

        } else if ("".equals(tiltle)) {
            imageView.setVisibility(View.GONE);
        }
        // 设置 WebView 的内容
        if ("".equals(stem)) {
            wv_task_26_rich_textview.setVisibility(View.GONE);

        } else {
            setWebView(wv_task_26_rich_textview, stem);
        }
        coverInit(view);

        List<BaseTaskTop26Bean> listBaseTaskTop26Bean = new ArrayList<>();
        top26Count = 0;
        for (int i = 0; i < Task26ADDContentJSONArray.size(); i++) {
            listBaseTaskTop26Bean.add(new BaseTaskTop26Bean());
            top26Count++;
        }

        RecyclerView recyclerView26Top = view.findViewById(R.id.recyclerView26Top);
        MyLayoutManager wrapContentLayoutManager = new MyLayoutManager();
        wrapContentLayoutManager.setAutoMeasureEnabled(true);
        recyclerView26Top.setLayoutManager(wrapContentLayoutManager);

        // 设置适配器
        BaseTaskTop26Adapter baseTaskTop26Adapter = new BaseTaskTop26Adapter(this, listBaseTaskTop26Bean);
        recyclerView26Top.setAdapter(baseTaskTop26Adapter);
        // The first blank starts picked, so contentList must not be empty or get(0) throws.
        listBaseTaskTop26Bean.get(0).setSelected(true);
        baseTaskTop26Adapter.notifyDataSetChanged();

        List<BaseTaskBottom26Bean> listBaseTaskBottom26Bean = new ArrayList<BaseTaskBottom26Bean>();

        //Button bottom
        RecyclerView recyclerView26Bottom = view.findViewById(R.id.recyclerView26Bottom);
        //垂直线性布局
        LinearLayoutManager layoutManager26Bottom = new LinearLayoutManager(this);
        layoutManager26Bottom.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView26Bottom.setLayoutManager(layoutManager26Bottom);

        //设置适配器
        for (int k = 0; k < listBase26.size(); k++) {
            // Each option must carry name and text; the name is what gets written into a blank.
            listBaseTaskBottom26Bean.add(new BaseTaskBottom26Bean(listBase26.get(k).get("name").toString().trim(), listBase26.get(k).get("text").toString().trim()));
        }
        BaseTaskBottom26Adapter baseTaskBottom26Adapter = new BaseTaskBottom26Adapter(this, listBaseTaskBottom26Bean);
        recyclerView26Bottom.setAdapter(baseTaskBottom26Adapter);

        // Picking a blank also moves the option highlight to the option it holds, or clears the
        // highlight for an empty blank.
        baseTaskTop26Adapter.setOnItemClickListener(position -> {
            for (BaseTaskTop26Bean item : listBaseTaskTop26Bean) {
                item.setSelected(false);
            }
            listBaseTaskTop26Bean.get(position).setSelected(true);
            baseTaskTop26Adapter.notifyDataSetChanged();
            // 更新底部选中状态
            updateBottomSelection(listBaseTaskTop26Bean.get(position), baseTaskBottom26Adapter);
            //取出答案list
            List<String> task26List = getTask26List(listBaseTaskTop26Bean);
            // Three blanks holding "A", null and "C" give two parts, which is not 3, so nothing is
            // stored yet.
            if (task26List.size() == top26Count) {
                answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top26VisibleStr);
            }
        });

        baseTaskBottom26Adapter.setOnItemClickListener(position -> {
            //避免短时间重复点击
            if (FunctionUtils.isFastDoubleClick() == false) {
                // Taps that FunctionUtils rates as fast double clicks are dropped. This local is
                // the adapter's selection and hides the field of the same name.
                int selectedTopPosition = baseTaskTop26Adapter.getSelectedPosition();
                if (selectedTopPosition == -1) {
                    // 顶部没有选中项，不处理
                } else {//设置
                    // 获取顶部选中项 并更新它的文本，从listBaseTaskTop26Bean，listBaseTaskBottom26Bean已经准备数据了
                    BaseTaskTop26Bean selectedBean = listBaseTaskTop26Bean.get(selectedTopPosition);
                    BaseTaskBottom26Bean bottomBean = listBaseTaskBottom26Bean.get(position);
                    // The blank shows the option name and remembers the option index, so picking
                    // the blank again restores the highlight.
                    selectedBean.setText(bottomBean.getName());  // 设置文本
                    selectedBean.setSelectedBottomPosition(position);  // 跟踪选中状态
                    baseTaskTop26Adapter.notifyItemChanged(selectedTopPosition);
                    baseTaskBottom26Adapter.setSelectedPosition(position);
                    // 使用 Handler 延迟500毫秒执行跳转逻辑
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // 查找下一个未选中的顶部
                        for (int i = baseTaskTop26Adapter.getSelectedPosition() + 1; i < listBaseTaskTop26Bean.size(); i++) {
                            // A null text marks an unfilled blank. The search starts after the
                            // blank picked at the moment the delay ends and does not wrap around.
                            if (listBaseTaskTop26Bean.get(i).getText() == null) {
                                // 找到一个未选中的顶部选项，选中它
                                for (BaseTaskTop26Bean item2 : listBaseTaskTop26Bean) {
                                    item2.setSelected(false);
                                }
                                BaseTaskTop26Bean nextSelected = listBaseTaskTop26Bean.get(i);
                                nextSelected.setSelected(true);
                                baseTaskTop26Adapter.notifyDataSetChanged();
                                // 更新底部选中状态
                                updateBottomSelection(nextSelected, baseTaskBottom26Adapter);
                                // 退出循环
                                break;
                            }
                        }
                    }, 500); // 延迟500毫秒

                    //取出答案list
                    List<String> task26List = getTask26List(listBaseTaskTop26Bean);
                    // Stored only when every blank is filled, using the top26VisibleStr that
                    // getTask26List just rebuilt.
                    if (task26List.size() == top26Count) {
                        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top26VisibleStr);
                    }
                }
            }

        });

        return view;
    }

    // 更新底部选中状态,如果为空，他就取消选中状态，不为空，就根据自己的位置设置选中状态即可
    public void updateBottomSelection(BaseTaskTop26Bean Top26Bean, BaseTaskBottom26Adapter baseTaskBottom26Adapter) {
        // Non-null text means the blank was filled from an option, so that option's stored index
        // is highlighted.
        if (Top26Bean.getText() != null) {
            baseTaskBottom26Adapter.setSelectedPosition(Top26Bean.getSelectedBottomPosition());
        } else {
            baseTaskBottom26Adapter.clearSelection();
        }
    }

    //输入一个List 返回一个 List<String>
    public List<String> getTask26List(List<BaseTaskTop26Bean> task26List) {

        // Collects the non-null, non-empty blank texts in order and joins them with no separator
        // into top26VisibleStr: "A" and "B" give "AB".
        List<String> answerList = new ArrayList<>();
        // 使用 for 循环来遍历列表
        for (int i = 0; i < task26List.size(); i++) {
            // 获取每个对象的 getText() 值
            String text = task26List.get(i).getText();

            // 如果 text 不为 null 且不是空字符串，将其添加到 answerList
            if (text != null && !text.isEmpty()) {
                answerList.add(text);
            }
        }

        //拼接为答案字符串
        top26VisibleStr = TextUtils.join("", answerList.toArray(new String[0]));

        return answerList;
    }

    /**
     * Type 27: a ViewPager2 of Task27Fragment pages, one per contentList entry. Each page reports
     * its picked positions; the names are kept per page in mapTask27AnswerList and flattened into
     * answerListMap as one string per page. Earlier answers in answerListMap are handed back to
     * the pages when the view is rebuilt.
     */
    public View baseTask27(JSONObject jsonObject) throws JSONException {
        // 加载布局
        View view27 = View.inflate(this, R.layout.task_27, null);
        WebView wv = view27.findViewById(R.id.wv_task_27_rich_textview);
        ImageView img = view27.findViewById(R.id.img);//主题图片
        String titlePhoto = jsonObject.getString("titlePhoto");
        String stemPhone = ExercisesCorrectActivity.instance.getStemPhone();
        // Each entry must carry num, optionText and options; isMultiple is optional.
        List<Map<String, Object>> optionBeanList = Tools.getList(jsonObject.getString("contentList").trim());

        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }
        // 设置 wv 的内容
        if ("".equals(stemPhone)) {
            wv.setVisibility(View.GONE);
        } else {
            setWebView(wv, stemPhone);
        }
        //27题总题型数量
        if (mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()) == null) {
            // Set only on the first build for this id; later builds reuse the stored count.
            mapTotal27Fragments.put(ExercisesCorrectActivity.instance.getquestionId(), optionBeanList.size());
        }
        //每一小题点击正确答案集合
        mapTask27AnswerList.put(ExercisesCorrectActivity.instance.getquestionId(), new ArrayList<>());
        // A saved answer becomes one list per page: "" gives an empty list, and anything else a
        // one-element list holding the whole string, so "AC" comes back as the single element
        // "AC".
        if (answerListMap.get(ExercisesCorrectActivity.instance.getquestionId()) != null) {
            List<List<String>> listList = new ArrayList<>();
            for (String da : answerListMap.get(ExercisesCorrectActivity.instance.getquestionId())) {
                List<String> optionsList = new ArrayList<>();
                if (!da.isEmpty()) {
                    optionsList.add(da);
                }
                listList.add(optionsList);
            }
            mapTask27AnswerList.put(ExercisesCorrectActivity.instance.getquestionId(), listList);
        } else {
            // With no saved answer, each page gets an empty selection list.
            List<List<String>> listList = new ArrayList<>();
            for (int b = 0; b < mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()); b++) {
                List<String> optionsList = new ArrayList<>();
                listList.add(optionsList);
            }
            mapTask27AnswerList.put(ExercisesCorrectActivity.instance.getquestionId(), listList);
        }
        //初始化控件
        coverInit(view27);

        List<Task27Fragment> fragments = new ArrayList<>();

        // Registered before the loop fills the list, so the map sees every fragment added below.
        mapTask27Fragments.put(ExercisesCorrectActivity.instance.getquestionId(), fragments);
        List<List<String>> runs = mapTask27AnswerList.get(ExercisesCorrectActivity.instance.getquestionId());
        for (int i = 0; i < mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()); i++) {
            List<String> strings;
            // Pages beyond the saved answer start with no selection.
            if (runs.size() > i) {
                strings = runs.get(i);
            } else {
                strings = new ArrayList<>();
            }
            // isMultiple defaults to true when the key is absent; otherwise it is true only for
            // "1".
            Task27Fragment fragment = Task27Fragment.newInstance(mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()), i, optionBeanList.get(i).get("num").toString().trim(), optionBeanList.get(i).get("optionText").toString().trim(), optionBeanList.get(i).get("options").toString().trim(), optionBeanList.get(i).get("isMultiple") == null ? "1".equals("1") : "1".equals(optionBeanList.get(i).get("isMultiple").toString().trim()), strings);
            fragments.add(fragment);
            final int i_ = i;
            fragment.setOnItemSelectedClickListener((fragment_index, selectedPositions) -> {
                List<String> names_ = new ArrayList<>();

                // Picked positions are mapped to option names, and positions outside the item list
                // are skipped.
                List<Task27FragmentBean> task27FragmentBeans = fragments.get(i_).getItems();
                for (int itemPosition : selectedPositions) {
                    if ( itemPosition >= 0 && itemPosition < task27FragmentBeans.size()) {
                        // 选中的item对象
                        names_.add(task27FragmentBeans.get(itemPosition).getName());
                    }
                }

                List<List<String>> currentRuns = mapTask27AnswerList.get(ExercisesCorrectActivity.instance.getquestionId());
                // Pads the page list until index i_ exists, then replaces that page's names.
                if (currentRuns.size() <= i_) {
                    while (currentRuns.size() <= i_) {
                        currentRuns.add(new ArrayList<>());
                    }
                }

                currentRuns.set(i_, names_);
                List<String> answerListMap_ = new ArrayList<>();
                for (List<String> run : currentRuns) {
                    // Flattening: no names gives "", one name is kept as it is, and several are
                    // joined and passed through Tools.sortString.
                    if (run.isEmpty()) {
                        answerListMap_.add("");
                    } else if (run.size() == 1) {
                        answerListMap_.add(run.get(0));
                    } else {
                        String joined = TextUtils.join("", run);
                        answerListMap_.add(Tools.sortString(joined));
                    }

                }
                answerListMap.put(ExercisesCorrectActivity.instance.getquestionId(), answerListMap_);
                // For a page whose isMultiple is true, the pager moves to the next page after 500
                // ms; on the last page it stays put.
                boolean isMultiple = optionBeanList.get(fragment_index).get("isMultiple") == null ? "1".equals("1") : "1".equals(optionBeanList.get(fragment_index).get("isMultiple").toString().trim());
                if (isMultiple) {
                    // The pager and adapter are looked up when the delay ends, under the question
                    // id current at that moment.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> navigateToNextFragment(mapViewPager.get(ExercisesCorrectActivity.instance.getquestionId()), mapFragmentStateAdapter.get(ExercisesCorrectActivity.instance.getquestionId())), 500);
                }
            });
        }
        ProgressBar progressBar = view27.findViewById(R.id.progressBar);
        progressBar.setMax(mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()));
        TextView tv_progress_count = view27.findViewById(R.id.tv_progress_count);
        // The progress bar and counter are shown only when there is more than one page.
        if (mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()) > 1) {
            progressBar.setVisibility(View.VISIBLE);
            tv_progress_count.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            tv_progress_count.setVisibility(View.GONE);
        }
        ViewPager2 viewPager2 = view27.findViewById(R.id.viewPager);
        mapViewPager.put(ExercisesCorrectActivity.instance.getquestionId(), viewPager2);
        // The adapter hands out the prebuilt fragments, so the selection listeners attached above
        // stay on the pages that are shown.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        mapFragmentStateAdapter.put(ExercisesCorrectActivity.instance.getquestionId(), fragmentStateAdapter);
        mapViewPager.get(ExercisesCorrectActivity.instance.getquestionId()).setAdapter(mapFragmentStateAdapter.get(ExercisesCorrectActivity.instance.getquestionId()));
        mapViewPager.get(ExercisesCorrectActivity.instance.getquestionId()).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Changing page stops any audio and button animation left from the previous page.
                ExercisesCorrectActivity.instance.restorativeAudioState();
                ExercisesCorrectActivity.instance.stopMyBtnAnimation();
                ExercisesCorrectActivity.instance.myAudioStop();

                // The counter is 1-based, so the second of five pages shows "(2/5)".
                progressBar.setProgress(position + 1);
                tv_progress_count.setText("(" + (position + 1) + "/" + String.valueOf(mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId())) + ")");

            }
        });

        return view27;
    }

    // 辅助方法：切换到下一个Fragment
    private void navigateToNextFragment(ViewPager2 viewPager2, FragmentStateAdapter fragmentStateAdapter) {
        // 获取当前显示的Fragment位置
        int currentPosition = viewPager2.getCurrentItem();

        // 检查是否还有下一个Fragment
        if (currentPosition < fragmentStateAdapter.getItemCount() - 1) {
            // 切换到下一个Fragment
            viewPager2.setCurrentItem(currentPosition + 1, true);
        }
    }

    /**
     * Builds an int key for the item cache: bit 28 marks a left item, bit 29 a middle item, and
     * right items keep their plain index. Left index 3 gives 268435459 and middle index 3 gives
     * 536870915. Indexes must stay below 2^28 for the keys to stay distinct.
     */
    private int getItemKey(boolean isSymbo, boolean isChests, int channelId) {
        if (isSymbo) {
            channelId |= 1 << 28;
        }

        if (isChests) {
            channelId |= 1 << 29;
        }
        return channelId;
    }

    /**
     * 专区练习-任务1 基础choiceType
     */
    public class baseTask1Adapter extends RecyclerView.Adapter<baseTask1Adapter.ViewHolder> {
        /**
         * Option list of the single-choice builders (baseTask1, baseTask05 and their arrange
         * forms). optionDetail supplies the option font size and style for every row.
         */
        private TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail;
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layoutType;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        /**
         * Option name to its picked flag; after a tap, only the tapped option is true. Options
         * that share a name share one flag.
         */
        Map<String, Boolean> map = new HashMap<>();

        public baseTask1Adapter(TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail, List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String layoutType, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.optionDetail = optionDetail;
            this.list = list;
            this.layoutType = layoutType;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            // All options start unpicked.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @Override
        public baseTask1Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(layoutType.equals("1")?R.layout.item_task01:R.layout.item_task01vertical, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                // An inflation error is printed and null is returned to RecyclerView.
                return null;
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(baseTask1Adapter.ViewHolder holder, int position) {
            // Every bind first hides the audio button, picture and title, because a recycled
            // holder may still show the previous option's parts.
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO bean = list.get(position);

            holder.btnAudio.setVisibility(View.GONE);
            holder.rl_img.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.INVISIBLE);
            if(layoutType.equals("1")) {      //判断item的类型水平布置还是垂直布置
                if ("".equals(bean.getText())) {
                    holder.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    //文字设置 s
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    //正确页面不用考虑自动计算，直接使用后台返回的数据
                    if (optionDetail.getOptionFontSize() != null) {
                        // With a font size from the data, that size is used as given; style "2"
                        // left-aligns and "1" centres.
                        int size = Integer.parseInt(optionDetail.getOptionFontSize());
                        String type = optionDetail.getOptionFontStyle();
                        if ("2".equals(type)) {
                            TextAttributeUtils.setupLeftAlignedTextViewRelativeLayout(BaseCorrectExercises.this, holder.tvTitle, size, R.color.gray_4D5364);
                        } else if ("1".equals(type)) {
                            TextAttributeUtils.setupCenterAlignedTextViewRelativeLayout(BaseCorrectExercises.this, holder.tvTitle, size, R.color.gray_4D5364);
                        }
                    } else {
                        // Without one, the size depends on the option: 16 dp for text alone or
                        // text with sound, 13 dp when a photo is present.
                        if (bean.getSound().length() == 0 && bean.getPhoto().length() == 0) {
                            float px = Tools.dpToPx(BaseCorrectExercises.this, 16);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        } else if (bean.getSound().length() != 0 && bean.getPhoto().length() == 0) {
                            float px = Tools.dpToPx(BaseCorrectExercises.this, 16);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        } else {
                            float px = Tools.dpToPx(BaseCorrectExercises.this, 13);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        }
                    }
                    holder.tvTitle.setText(bean.getText());
                }

                // sound
                if (bean.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                }

                // img
                if (!bean.getPhoto().equals("")) {
                    // Photo layout: a photo alone fills the card, a photo with sound but no text
                    // gets a centred x220 by x180 box, and a photo with text gets the same box
                    // placed relative to the title.
                    if (bean.getText().equals("") && bean.getSound().equals("")) {
                        LayoutUtils.setMatchParentRelativeLayout(holder.rl_img);
                    } else if (bean.getText().equals("")) {
                        LayoutUtils.setMatchParentRelativeLayoutCenter(holder.rl_img, getResources().getDimensionPixelSize(R.dimen.x220), getResources().getDimensionPixelSize(R.dimen.x180));
                    } else {
                        LayoutUtils.setMatchParentRelativeLayout(holder.rl_img, getResources().getDimensionPixelSize(R.dimen.x220), getResources().getDimensionPixelSize(R.dimen.x180), holder.tvTitle);
                    }

                    Tools.loadImg(BaseCorrectExercises.this, bean.getPhoto(), holder.img);
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_img.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);

                    // 布局
                    if (!bean.getText().equals("")) {
                        // Without a photo, a text option centres the title vertically and pins the
                        // audio button bottom-right with margins. CENTER_IN_PARENT is cleared with
                        // 0 because rules stay on recycled params.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        holder.tvTitle.setLayoutParams(layoutParams);

                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        layoutParams2.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30));
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    } else if (!bean.getPhoto().equals("")) {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        layoutParams2.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30));
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    } else {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        // Sound only: the button is centred and the corner rules are cleared.
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    }
                }

            }else{
                // The list layout draws text in a WebView through HtmlTextView, and the plain
                // title stays hidden.
                if ("".equals(bean.getText())) {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.webview.setVisibility(View.GONE);
                } else {
                    //文字设置 s
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.webview.setVisibility(View.VISIBLE);
                    //正确页面不用考虑自动计算，直接使用后台返回的数据
                    if (optionDetail.getOptionFontSize() != null) {
                        int size = Integer.parseInt(optionDetail.getOptionFontSize());
                        String type = optionDetail.getOptionFontStyle();
                        //向HTML返回的左右居中 1文字居中对齐，2左对齐
                        if ("2".equals(type)) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), size, 2);
                        } else if ("1".equals(type)) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), size, 1);
                        }
                    } else {
                        if (bean.getSound().length() == 0 && bean.getPhoto().length() == 0) {
                            // Fallback sizes match the card layout, 16 or 13, left-aligned (2).
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), 16, 2);
                        } else if (bean.getSound().length() != 0 && bean.getPhoto().length() == 0) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), 16, 2);
                        } else {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), 13, 2);
                        }
                    }
                }

                // sound
                if (bean.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    // With neither text nor photo, the audio button is centred; otherwise it is
                    // pinned bottom-right.
                    if (bean.getText().equals("") && bean.getPhoto().equals("")) {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    } else {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    }

                }

                if (bean.getPhoto().equals("")) {
                    holder.rl_img.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                    Tools.loadImg(BaseCorrectExercises.this, bean.getPhoto(), holder.img);
                }
            }

            // Stops speech and running button animations before passing the clip and the button to
            // the caller's audio handler.
            holder.btnAudio.setOnClickListener(v -> {
                //关闭文字转语音播放
                ExercisesCorrectActivity.instance.speechStop();
                //关闭音频播放按钮动画
                ExercisesCorrectActivity.instance.stopMyBtnAnimation();
                exercisesStartAudioInterface.audioOnClick(bean.getSound(), holder.btnAudio);

            });
            // The picked option gets the blue frame and the others the grey one.
            if (Boolean.TRUE.equals(map.get(list.get(position).getName()))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);

            } else {
                holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);

            }

            // A tap picks this option alone, reports its name through indexOnClick and redraws
            // every row.
            holder.itemView.setOnClickListener(v -> {
                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).getName(), false);
                }
                map.put(list.get(position).getName(), true);
                exercisesStartAudioInterface.indexOnClick(bean.getName());
                notifyDataSetChanged();
            });
            // The WebView takes touches itself, so ACTION_UP on it repeats the row tap. Other
            // touch events are left to the WebView.
            holder.webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i).getName(), false);
                        }
                        map.put(list.get(position).getName(), true);
                        exercisesStartAudioInterface.indexOnClick(bean.getName());
                        notifyDataSetChanged();
                        return true;
                    }
                    return false;
                }
            });
            // The enlarge button opens the option photo full screen.
            holder.img_enlargement.setOnClickListener(v -> {
                Tools.showPicture(BaseCorrectExercises.this, bean.getPhoto(),0,null);
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnAudio, img, img_enlargement;
            TextView tvTitle;
            WebView webview;
            RelativeLayout rl_img;
            LinearLayout lin;


            ViewHolder(View view, Activity activity) {
                super(view);
                btnAudio = view.findViewById(R.id.btnAudio);
                lin = view.findViewById(R.id.lin);
                rl_img = view.findViewById(R.id.rl_img);
                img = view.findViewById(R.id.img);
                img_enlargement = view.findViewById(R.id.img_enlargement);
                tvTitle = view.findViewById(R.id.tvTitle);
                webview = view.findViewById(R.id.webview);
            }
        }
    }


    /**
     * Called by Task27FragmentAdapter when an option's audio is tapped. It forwards to
     * setAudio27Click, which stops current playback, animates the button and plays the URL.
     */
    @Override
    public void onAdapterItemClicked(int fragmentIndex, int imageIndex, ImageView btnAudio, String audioUrl) {
        Log.d("MainActivity", "Fragment " + fragmentIndex + " 点击了位置: " + imageIndex + ", 点击的音频的控件: imageView, 音频的URL: " + audioUrl);
        setAudio27Click(btnAudio, audioUrl);
    }

    /**
     * 正确页面
     * 播放音乐 27 任务点击
     */
    public void setAudio27Click(ImageView btnAudio, String sound) {
        //关闭所有的动画并事件停止播放
        ExercisesCorrectActivity.instance.restorativeAudioState();
        //音频播放按钮动画
        ExercisesCorrectActivity.instance.startMyBtnAudio_AnimationDrawable(btnAudio);
        //开启media-exercises播放语音
        ExercisesCorrectActivity.instance.myAudioStart(sound);
    }


    /**
     * Drag source for task 10 answers: pressing a row starts a drag that carries the answer as
     * Gson JSON under the label mybaseTask10IndexAdapter.
     */
    public class baseTask10IndexAdapter extends RecyclerView.Adapter<baseTask10IndexAdapter.ViewHolder> {
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private List<TaskInfoBean.Task10.AnswerDTO> list;
        Map<String, Boolean> map = new HashMap();
        private String titleFontSize;

        public baseTask10IndexAdapter(List<TaskInfoBean.Task10.AnswerDTO> list, String titleFontSize) {
            this.list = list;
            this.titleFontSize = titleFontSize;
        }

        @Override
        public baseTask10IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask10IndexAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task03index, viewGroup, false), BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask10IndexAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task10.AnswerDTO answerDTO = this.list.get(position);
            // An empty titleFontSize keeps the layout's size; otherwise it must parse as an int.
            if (!this.titleFontSize.isEmpty()) {
                TextAttributeUtils.setupTextViewSize(BaseCorrectExercises.this, holder.tvName, Integer.parseInt(this.titleFontSize), R.color.gray_4D5364);
            }
            holder.tvName.setText(answerDTO.getText());
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The drag starts on ACTION_DOWN and every touch is consumed, so these rows do
                    // not produce clicks.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.i("点击了", "点击");
                        ClipData dragData = null;
                        dragData = ClipData.newPlainText("mybaseTask10IndexAdapter", BaseCorrectExercises.this.gson.toJson(answerDTO));
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                        holder.itemView.startDrag(dragData, myShadow, v, 0);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



    /**
     * Task 10 statements: text and an optional picture side by side. Without a picture the text
     * takes the full width.
     */
    public class baseTask10BodyAdapter extends RecyclerView.Adapter<baseTask10BodyAdapter.ViewHolder> {
        private List<TaskInfoBean.Task10> list;
        private String titleFontSize;

        public baseTask10BodyAdapter(List<TaskInfoBean.Task10> list, String titleFontSize) {
            this.list = list;
            this.titleFontSize = titleFontSize;
        }

        @Override
        public baseTask10BodyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask10BodyAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task10, viewGroup, false), BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask10BodyAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task10 task10 = this.list.get(position);
            if (task10.getMain().equals("")) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                if (!this.titleFontSize.isEmpty()) {
                    TextAttributeUtils.setupLeftTextViewSize(BaseCorrectExercises.this, holder.tvName, Integer.parseInt(this.titleFontSize), R.color.gray_4D5364);
                }
                holder.tvName.setText(task10.getMain());
            }
            if ("".equals(task10.getPhoto())) {
                holder.rl_img.setVisibility(View.GONE);
                // Width 0 with weight 1 lets the text fill the row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1.0f;
                holder.tvName.setLayoutParams(layoutParams);
            } else {
                holder.rl_img.setVisibility(View.VISIBLE);
                final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Long or multi-line text takes the remaining width once it has been laid out
                holder.tvName.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout, so the line count is known. A single line of 25
                        // characters gets weight 1, while one of 12 characters keeps its natural
                        // width. With no layout yet, the params are applied unweighted.
                        Layout layout = holder.tvName.getLayout();
                        if (layout != null) {
                            if (layout.getLineCount() > 1) {
                                layoutParams2.weight = 1.0f;
                            } else if (layout.getLineCount() == 1 && task10.getMain().length() > 20) {
                                layoutParams2.weight = 1.0f;
                            }
                        }
                        holder.tvName.setLayoutParams(layoutParams2);
                    }
                });
                // 设置 RelativeLayout 的宽度和高度
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.x150),  // 自定义宽度
                        getResources().getDimensionPixelSize(R.dimen.x150)   // 自定义高度
                );

                // The picture box is a fixed x150 square, vertically centred at the start of the
                // row.
                imageLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

                holder.rl_img.setLayoutParams(imageLayoutParams);

                Tools.loadImgPlaceholderNull(BaseCorrectExercises.this, task10.getPhoto(), holder.img);
                holder.img_enlargement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.showPicture(BaseCorrectExercises.this, task10.getPhoto(), 0, null);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img)
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rl_img = itemView.findViewById(R.id.rl_img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
            }
        }
    }


    /**
     * True/false list for task 09: the yes and no buttons set the entry for the row and pass the
     * whole map to exercisesMapInterface.
     */
    public class baseTask09Adapter extends RecyclerView.Adapter<baseTask09Adapter.ViewHolder> {
        private ExercisesMapInterface exercisesMapInterface;
        private List<TaskInfoBean.Task09> list;
        /**
         * Position as a string to the chosen answer; a position with no entry is unanswered.
         */
        Map<String, Boolean> map = new HashMap();

        public baseTask09Adapter(List<TaskInfoBean.Task09> list, ExercisesMapInterface exercisesMapInterface) {
            this.list = list;
            this.exercisesMapInterface = exercisesMapInterface;
        }

        @Override
        public baseTask09Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask09Adapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task09, viewGroup, false), BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask09Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task09 task09 = this.list.get(position);
            if ("".equals(task09.getText())) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(task09.getText());
            }
            if ("".equals(task09.getPhoto())) {
                holder.rl_img.setVisibility(View.GONE);
                // After layout, multi-line text is left-aligned and a single line is centred.
                holder.tvName.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = holder.tvName.getLayout();
                        if (layout != null) {
                            if (layout.getLineCount() > 1) {
                                holder.tvName.setGravity(Gravity.LEFT);
                            } else {
                                holder.tvName.setGravity(Gravity.CENTER);
                            }
                        }
                    }
                });
            } else {
                holder.rl_img.setVisibility(View.VISIBLE);
                Tools.loadImgPlaceholderNull(BaseCorrectExercises.this, task09.getPhoto(), holder.img);
            }
            holder.btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons capture the bind position, so the map keys follow adapter
                    // positions.
                    baseTask09Adapter.this.map.put(position + "", false);
                    baseTask09Adapter.this.exercisesMapInterface.taskMap(baseTask09Adapter.this.map);
                    baseTask09Adapter.this.notifyDataSetChanged();
                }
            });
            holder.btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseTask09Adapter.this.map.put(position + "", true);
                    baseTask09Adapter.this.exercisesMapInterface.taskMap(baseTask09Adapter.this.map);
                    baseTask09Adapter.this.notifyDataSetChanged();
                }
            });
            holder.img_enlargement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.showPicture(BaseCorrectExercises.this, task09.getPhoto(), 0, null);
                }
            });
            // true highlights yes, false highlights no, and no entry shows both plain.
            if (Boolean.valueOf(true).equals(this.map.get(position + ""))) {
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes1);
            } else if (Boolean.valueOf(false).equals(this.map.get(position + ""))) {
                holder.btnno.setImageResource(R.mipmap.taskno1);
                holder.btnyes.setImageResource(R.mipmap.taskyes);
            } else {
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes);
            }
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.btnno)
            ImageView btnno;
            @BindView(R.id.btnyes)
            ImageView btnyes;
            @BindView(R.id.img)
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rl_img = itemView.findViewById(R.id.rl_img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
            }
        }
    }


    /**
     * Drag source for the task 03 ordering answers. Each row carries its AnswerDisDTO as JSON
     * under the label mybaseTask08IndexAdapter, which baseTask03Adapter accepts.
     */
    public class baseTask03IndexAdapter extends RecyclerView.Adapter<baseTask03IndexAdapter.ViewHolder> {
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        Map<String, Boolean> map = new HashMap();

        public baseTask03IndexAdapter(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @Override
        public baseTask03IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask03IndexAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task03index, viewGroup, false), BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask03IndexAdapter.ViewHolder holder, int position) {
            final TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDTO = this.list.get(position);
            holder.tvName.setText(answerDTO.getText());
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.i("点击了", "点击");
                        ClipData dragData = ClipData.newPlainText("mybaseTask08IndexAdapter", BaseCorrectExercises.this.gson.toJson(answerDTO));
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                        holder.itemView.startDrag(dragData, myShadow, v, 0);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Numbered drop slots for task 03. A dropped answer is put into this slot and cleared from any
     * other slot holding the same sort, and the placed texts are saved under taskid in both answer
     * maps.
     */
    public class baseTask03Adapter extends RecyclerView.Adapter<baseTask03Adapter.ViewHolder> {
        private String taskid;
        private List<String> list;
        Map<String, Boolean> map = new HashMap();
        /**
         * Slot label ("1", "2", ...) to the answer placed in it; null for a slot that was emptied.
         */
        Map<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> mapIndex = new HashMap();

        public baseTask03Adapter(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            // Highlight flags keyed by slot label, all false at the start.
            for (int i = 0; i < list.size(); i++) {
                this.map.put(list.get(i), false);
            }
        }

        @Override
        public baseTask03Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask03Adapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task03, viewGroup, false), BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask03Adapter.ViewHolder holder, int position) {
            holder.tvIndex.setText((position + 1) + ".");
            if (Boolean.valueOf(true).equals(this.map.get(this.list.get(position)))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                holder.lin.setBackgroundResource(0);
            }
            // An empty slot shows blank text.
            if (this.mapIndex.get(this.list.get(position)) == null) {
                holder.tvValue.setText("");
            } else {
                holder.tvValue.setText(this.mapIndex.get(this.list.get(position)).getText());
            }
            holder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    if (action == DragEvent.ACTION_DROP) {
                        // Dropped: place the answer in this slot and clear it from any other slot
                        ClipData clipData = event.getClipData();
                        if (clipData != null && clipData.getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {
                            TaskInfoBean.Task03.ContentDTO.AnswerDTO answerDTO = BaseCorrectExercises.this.gson.fromJson(clipData.getItemAt(0).getText().toString(), TaskInfoBean.Task03.ContentDTO.AnswerDTO.class);
                            for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> entry : baseTask03Adapter.this.mapIndex.entrySet()) {
                                // An earlier slot holding the same sort is set to null, so one
                                // answer occupies at most one slot.
                                if (!(entry == null || baseTask03Adapter.this.mapIndex.get(entry.getKey()) == null || !baseTask03Adapter.this.mapIndex.get(entry.getKey()).getSort().equals(answerDTO.getSort()))) {
                                    baseTask03Adapter.this.mapIndex.put(entry.getKey(), null);
                                }
                            }
                            baseTask03Adapter.this.mapIndex.put(baseTask03Adapter.this.list.get(position), answerDTO);
                            ArrayList sorts = new ArrayList();
                            ArrayList<String> texts = new ArrayList<>();
                            // Texts are collected in the map's iteration order, and null slots are
                            // skipped.
                            for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> entry : baseTask03Adapter.this.mapIndex.entrySet()) {
                                TaskInfoBean.Task03.ContentDTO.AnswerDTO value = entry.getValue();
                                if (value != null) {
                                    sorts.add(value.getSort());
                                    texts.add(value.getText());
                                }
                            }
                            BaseCorrectExercises.this.answerListMap.put(baseTask03Adapter.this.taskid, texts);
                            BaseCorrectExercises.this.answerListMap03_11_10_08_14.put(baseTask03Adapter.this.taskid, texts);
                            Log.i("保存list答案", BaseCorrectExercises.this.answerListMap.toString());
                            // Clearing the flags removes the highlight after a drop.
                            baseTask03Adapter.this.map.clear();
                            baseTask03Adapter.this.notifyDataSetChanged();
                        }
                    } else if (action != DragEvent.ACTION_DRAG_ENTERED) {
                        // Leaving resets every highlight. DRAG_STARTED, LOCATION and ENDED also
                        // reach this branch and do nothing.
                        if (action == DragEvent.ACTION_DRAG_EXITED) {
                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < baseTask03Adapter.this.list.size(); i++) {
                                baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(i), false);
                            }
                            baseTask03Adapter.this.notifyDataSetChanged();
                        }
                    } else {
                        // Drag entered: highlight only this slot
                        System.out.println("进入区域");
                        // Entering highlights only this slot.
                        for (int i = 0; i < baseTask03Adapter.this.list.size(); i++) {
                            baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(i), false);
                        }
                        baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(position), true);
                        baseTask03Adapter.this.notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * One drop slot per answer entry for task 11. exercisesObjInterface removes a dropped item
     * from the pool, and saveData puts an item back into the pool.
     */
    public class MyAdapterbaseTaskIndex11 extends RecyclerView.Adapter<MyAdapterbaseTaskIndex11.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnClear;
            TextView tvName;

            ViewHolder(View itemView, Activity a) {
                super(itemView);
                btnClear = itemView.findViewById(R.id.btnClear);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        /**
         * Highlight flags. onBindViewHolder and the drag handler key them by sort, the constructor
         * by text.
         */
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Slot position to the item dropped there.
         */
        Map<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mapIndex = new HashMap<>();
        ExercisesIndexInterface exercisesObjInterface;
        String taskid;
        ExercisesIndexInterface saveData;

        public MyAdapterbaseTaskIndex11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list, String taskid, ExercisesIndexInterface exercisesObjInterface, ExercisesIndexInterface saveData) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesObjInterface = exercisesObjInterface;
            this.saveData = saveData;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getText(), false);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            try {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_taskindex11, viewGroup, false);
                return new ViewHolder(v, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            if (Boolean.TRUE.equals(map.get(list.get(i).getSort()))) {
                viewHolder.tvName.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                viewHolder.tvName.setBackgroundResource(R.drawable.line_oval_grey3);

            }
            if (mapIndex.get(i) != null) {
                AnswerDisDTO answerDisDTO = mapIndex.get(i);
                viewHolder.tvName.setText(answerDisDTO.getText());
                viewHolder.btnClear.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnClear.setVisibility(View.GONE);
                viewHolder.tvName.setText("");
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a slot returns its item to the pool through saveData; an empty slot
                    // sends the JSON of null, which the pool ignores. The whole stored answer for
                    // the task is then dropped.
                    AnswerDisDTO answerDisDTO = mapIndex.get(i);
                   saveData.taskIndexOnClick(gson.toJson(answerDisDTO));
                    mapIndex.remove(i);
                    answerListMap.remove(taskid);
                    answerListMap03_11_10_08_14.remove(taskid);
                    Log.i("删除数据了", answerListMap.toString());
                    notifyDataSetChanged();
                }
            });
            viewHolder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent startEvent) {
                    switch (startEvent.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:

                            break;

                        case DragEvent.ACTION_DROP://手指松开拖拽操作时系统会发送DROP事件
                            ClipData startClipData = startEvent.getClipData();
                            if (startClipData != null) {
                                String text = startClipData.getDescription().getLabel().toString();//获取操作类型
                                if (text.equals("mybaseTask11")) {//判断拖拽来源
                                    String json = startClipData.getItemAt(0).getText().toString();
                                    AnswerDisDTO answerDisDTO = gson.fromJson(json, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                                    // Dropping into an occupied slot first hands the dragged item
                                    // back to the pool, and the call below then removes the first
                                    // pool copy, so the item stays in the pool at its end and the
                                    // slot keeps its item. An empty slot takes the item.
                                    if (mapIndex.get(i) != null) {
                                       saveData.taskIndexOnClick(gson.toJson(answerDisDTO));
                                    } else {
                                        mapIndex.put(i, answerDisDTO);
                                    }
                                    // Removes the first pool entry whose sort matches the dragged
                                    // item.
                                    exercisesObjInterface.taskIndexOnClick(json);
                                    List<String> collection = new ArrayList<>();
                                    List<String> list=new ArrayList<>();
                                    // The answer is the texts of all filled slots in the map's
                                    // iteration order.
                                    for (Map.Entry<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> entry : mapIndex.entrySet()) {
                                        TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answer = entry.getValue();
                                        if (answer != null) {
                                            collection.add(answer.getSort());
                                            list.add(answer.getText());
                                        }

                                    }
                                    Log.i("答题评分 answerListMap---------", collection.toString());
                                    answerListMap.put(taskid, list);
                                    answerListMap03_11_10_08_14.put(taskid, list);
                                    Log.i("答题评分 answerListMap", answerListMap.toString());
                                    map.clear();
                                    notifyDataSetChanged();
                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED://拖拽过程中系统会发送ENTENED事件,代表进入了一个可释放区域
                            System.out.println("进入区域");
                            // Entering highlights only this slot. The loop variable hides the bind
                            // position, which is used again after the loop.
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i).getSort(), false);
                            }
                            map.put(list.get(i).getSort(), true);
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION://拖拽过程中系统会发送LOCATION事件
                            break;
                        case DragEvent.ACTION_DRAG_EXITED://拖拽过程中系统会发送EXITED事件,代表拖出了可释放区域

                            Log.i("离开目标", startEvent.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i).getSort(), false);
                            }
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_ENDED://拖拽结束后系统会发送ENDED事件
                            break;
                    }
                    return true;
                }

            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    /**
     * Draggable option cards for task 17. A card whose text, photo, sound and name are all empty
     * is hidden but keeps its place, which is how baseTask17 removes a correctly dropped option.
     */
    public class MyAdapterbaseTask17 extends RecyclerView.Adapter<BaseCorrectExercises.MyAdapterbaseTask17.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            RelativeLayout rl_img;
            ImageView img;
            ImageView btnAudio;
            ImageView btnAudioCenter;
            LinearLayout lin;
            ImageView img_enlargement;

            ViewHolder(View itemView, Activity a) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                rl_img = itemView.findViewById(R.id.rl_img);
                img = itemView.findViewById(R.id.img);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                btnAudioCenter = itemView.findViewById(R.id.btnAudioCenter);
                lin = itemView.findViewById(R.id.lin);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
            }
        }

        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String taskid;

        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Option name to a placed Task17 item; when one is present, its photo replaces the card
         * picture.
         */
        Map<String, TaskInfoBean.Task17> mapIndex = new HashMap<>();

        public MyAdapterbaseTask17(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @Override
        public MyAdapterbaseTask17.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            try {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task17, viewGroup, false);
                return new MyAdapterbaseTask17.ViewHolder(v, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask17.ViewHolder viewHolder, int i) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionBean = list.get(i);
            if ("".equals(optionBean.getText()) && "".equals(optionBean.getPhoto()) && "".equals(optionBean.getSound()) && "".equals(optionBean.getName())) {
                viewHolder.lin.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.lin.setVisibility(View.VISIBLE);
            }
            if (!optionBean.getText().equals("")) {// 显示文字
                viewHolder.tvTitle.setText(optionBean.getText());
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                // Text size is 16 dp for text alone or text with sound, and 13 dp when a photo is
                // present.
                if (optionBean.getSound().length() == 0 && optionBean.getPhoto().length() == 0) {// 仅显示文字
                    float days = Tools.dpToPx(BaseCorrectExercises.this, 16.0F);
                    viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, days);
                } else if (optionBean.getSound().length() != 0 && optionBean.getPhoto().length() == 0) {// 仅显示文字和音频16号字体
                    float days = Tools.dpToPx(BaseCorrectExercises.this, 16.0F);
                    viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, days);
                } else {
                    float days = Tools.dpToPx(BaseCorrectExercises.this, 13.0F);
                    viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, days);
                }
            } else {// 不显示文字
                viewHolder.tvTitle.setVisibility(View.GONE);
            }

            // Without a photo, a sound plays from the centred button; with a photo, it plays from
            // the corner button.
            if (optionBean.getPhoto().equals("")) {// 无图片
                if (optionBean.getSound().equals("")) {// 无音频
                    viewHolder.btnAudio.setVisibility(View.GONE);
                    viewHolder.btnAudioCenter.setVisibility(View.GONE);
                } else {// 有音频，显示在中心
                    viewHolder.btnAudio.setVisibility(View.GONE);
                    viewHolder.btnAudioCenter.setVisibility(View.VISIBLE);
                    viewHolder.btnAudioCenter.setOnClickListener(v -> {
                        exercisesStartAudioInterface.audioOnClick(optionBean.getSound(), viewHolder.btnAudioCenter);
                    });
                }
                viewHolder.rl_img.setVisibility(View.GONE);
            } else {// 有图片
                if (optionBean.getSound().equals("")) {// 无音频
                    viewHolder.btnAudio.setVisibility(View.GONE);
                    viewHolder.btnAudioCenter.setVisibility(View.GONE);
                } else {// 有音频
                    viewHolder.btnAudio.setVisibility(View.VISIBLE);
                    viewHolder.btnAudioCenter.setVisibility(View.GONE);
                    viewHolder.btnAudio.setOnClickListener(v -> {
                        exercisesStartAudioInterface.audioOnClick(optionBean.getSound(), viewHolder.btnAudio);
                    });
                }
                viewHolder.rl_img.setVisibility(View.VISIBLE);
                // A photo-only card stretches the picture across the card.
                if (optionBean.getText().equals("") && optionBean.getSound().equals("")) {
                    LayoutUtils.setMatchParentLinearLayout(viewHolder.rl_img);
                }
                Tools.loadImg(BaseCorrectExercises.this, optionBean.getPhoto(), viewHolder.img);
            }
            if (mapIndex.get(optionBean.getName()) != null) {
                viewHolder.rl_img.setVisibility(View.VISIBLE);
                if(!optionBean.getSound().equals("")){
                    viewHolder.btnAudio.setVisibility(View.VISIBLE);
                    viewHolder.btnAudio.setOnClickListener(v -> {
                        exercisesStartAudioInterface.audioOnClick(optionBean.getSound(), viewHolder.btnAudio);
                    });
                }
                viewHolder.btnAudioCenter.setVisibility(View.GONE);
                Tools.loadImg(BaseCorrectExercises.this, mapIndex.get(optionBean.getName()).getPhoto(), viewHolder.img);
            }
            viewHolder.img_enlargement.setOnClickListener(view -> Tools.showPicture(BaseCorrectExercises.this, optionBean.getPhoto(), 0, null));
            // Pressing a card starts a drag whose single text item is the option name, labelled
            // mybaseTask17 so only the task 17 picture accepts it.
            viewHolder.itemView.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//获取到手指触摸的动作
                    Log.i("点击了", "点击");
                    ClipData.Item item = new ClipData.Item(optionBean.getName());  //文本数据
                    ClipData dragData = new ClipData("mybaseTask17", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);  //新建ClipData对象
                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);   //拖动阴影
                    viewHolder.itemView.startDrag(dragData, myShadow, view, 0);    //开始拖动
                }
                return true;
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    /**
     * Toggle labels for task 14. Tapping a label picks or unpicks it, and the picked labels are
     * saved under taskid in both answer maps.
     */
    public class MyAdapterbaseTask13 extends RecyclerView.Adapter<BaseCorrectExercises.MyAdapterbaseTask13.ViewHolder> {
        List<String> list;
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Row position to the label picked there.
         */
        Map<Integer, String> mapIndex = new HashMap<>();
        private String taskid;

        public MyAdapterbaseTask13(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        @Override
        public BaseCorrectExercises.MyAdapterbaseTask13.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            try {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task14, viewGroup, false);
                return new BaseCorrectExercises.MyAdapterbaseTask13.ViewHolder(v, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseCorrectExercises.MyAdapterbaseTask13.ViewHolder viewHolder, int i) {
            final String lable = list.get(i);
            viewHolder.tvName.setText(lable);
            // No flag and false look the same; only true draws the green picked state.
            if (map.get(lable) == null) {
                viewHolder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                viewHolder.tvName.setTextColor(Color.parseColor("#4D5364"));
            } else if (Boolean.TRUE.equals(map.get(lable))) {
                viewHolder.tvName.setBackgroundResource(R.drawable.oval_green);
                viewHolder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                viewHolder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                viewHolder.tvName.setTextColor(Color.parseColor("#4D5364"));
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A picked label is unpicked and its row entry removed; otherwise it is
                    // recorded. Labels that repeat share one flag, so picking one marks every
                    // copy.
                    if (Boolean.TRUE.equals(map.get(lable))) {
                        map.put(lable, false);
                        if (mapIndex.get(i) != null) {
                            mapIndex.remove(i);
                        }
                    } else {
                        mapIndex.put(i, lable);
                        map.put(lable, true);
                    }
                    List<String> collection = new ArrayList<>();
                    // Picked labels are collected in the map's iteration order.
                    for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                        String answer = entry.getValue();
                        collection.add(answer);
                    }
                    answerListMap.put(taskid, collection);
                    answerListMap03_11_10_08_14.put(taskid, collection);
                    notifyDataSetChanged();
                }
            });


        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;


            ViewHolder(View itemView, Activity a) {
                super(itemView);

                tvName = itemView.findViewById(R.id.tvName);

            }
        }
    }

    /**
     * Task 11 pool: pressing an item starts a drag that carries its AnswerDisDTO JSON under
     * mybaseTask11, which MyAdapterbaseTaskIndex11 slots accept.
     */
    public class MyAdapterbaseTask11 extends RecyclerView.Adapter<BaseCorrectExercises.MyAdapterbaseTask11.ViewHolder> {
     List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        public MyAdapterbaseTask11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @Override
        public BaseCorrectExercises.MyAdapterbaseTask11.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            try {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task11, viewGroup, false);
                return new BaseCorrectExercises.MyAdapterbaseTask11.ViewHolder(v, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseCorrectExercises.MyAdapterbaseTask11.ViewHolder viewHolder, int i) {
            TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO=list.get(i);
            viewHolder.tvName.setText(answerDisDTO.getText());
            viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {//获取到手指触摸的动作
                        Log.i("点击了", "点击");
                        ClipData.Item item = new ClipData.Item("" + gson.toJson(answerDisDTO));  //文本数据
                        ClipData dragData = new ClipData("mybaseTask11", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);  //新建ClipData对象
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);   //拖动阴影
                        viewHolder.itemView.startDrag(dragData, myShadow, view, 0);    //开始拖动
                    }
                    return true;
                }
            });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            ViewHolder(View itemView, Activity a) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }
    }


    /**
     * Numbered sub-question tabs for task 04. The first tab starts picked, and tabs whose bean is
     * neither ok nor ready are grey and disabled. A tap picks the tab and reports its position and
     * the task num through two callbacks.
     */
    public class MyAdapterbaseTask04 extends RecyclerView.Adapter<MyAdapterbaseTask04.ViewHolder> {

        List<TaskNextIndexCorrectBean> list;
        List<TaskInfoBean.Task04> listTask04;
        ImageView img;
        TextView tv;

        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface shiji;
        ExercisesIndexInterface exercisesIndexInterface1;
        public Map<String, Boolean> map = new HashMap<>();

        public MyAdapterbaseTask04(Context context,
                                   List<TaskInfoBean.Task04> listTask04,
                                   ImageView img, TextView tv, int width, List<TaskNextIndexCorrectBean> list,

                                   ExercisesIndexInterface exercisesIndexInterface,
                                   ExercisesIndexInterface exercisesIndexInterface1,
                                   ExercisesIndexInterface shiji1
        ) {

            this.list = list;
            this.img = img;
            this.tv = tv;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.shiji = shiji1;

            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }

            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new MyAdapterbaseTask04.ViewHolder(itemView, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask04.ViewHolder holder, int position) {

            holder.tvIndex.setText("" + (position + 1));
            // A lone tab hides its number.
            if (list.size() == 1) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }


            // The state background is set first, and the yellow picked background below overrides
            // it.
            if (!list.get(position).getOkTask() && !list.get(position).getReadyTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);
                }
            }


            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }

            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while ExercisesCorrectActivity reports a recording in progress, so
                    // the tab cannot change mid-recording.
                    if (ExercisesCorrectActivity.instance.btnRecordingBoolean) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true);

                    notifyDataSetChanged();


                    // The first callback gets the tab position and the second the num of the task
                    // at that position, so listTask04 must be at least as long as list.
                    exercisesIndexInterface.taskIndexOnClick("" + position);
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask04.get(position).getNum());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvIndex;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);

            }
        }
    }


    /**
     * Static copy of the task 04 tab adapter used for task 09, without the recording check; it
     * inflates the same item_task04 row.
     */
    public static class MyAdapterbaseTask09 extends RecyclerView.Adapter<MyAdapterbaseTask09.ViewHolder> {

        List<TaskNextIndexCorrectBean> list;
        List<TaskInfoBean.Task09> listTask04;
        ImageView img;
        TextView tv;

        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface exercisesIndexInterface1;

        Map<String, Boolean> map = new HashMap<>();

        public MyAdapterbaseTask09(Context context, List<TaskInfoBean.Task09> listTask04, ImageView img, TextView tv, int width, List<TaskNextIndexCorrectBean> list,
                                   ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1
        ) {

            this.list = list;
            this.img = img;
            this.tv = tv;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;


            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }

            }

        }

        @NonNull
        @Override
        public MyAdapterbaseTask09.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);

                return new MyAdapterbaseTask09.ViewHolder(itemView);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask09.ViewHolder holder, int position) {

            holder.tvIndex.setText("" + (position + 1));
            if (list.size() == 1) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }
            if (!list.get(position).getOkTask() && !list.get(position).getReadyTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);
                }
            }
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }

            // A tap picks only this tab, redraws, and reports the position and the task num.
            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true);

                    notifyDataSetChanged();
                    exercisesIndexInterface.taskIndexOnClick("" + position);
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask04.get(position).getNum());


                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvIndex;

            ViewHolder(View itemView) {
                super(itemView);
                tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);

            }
        }
    }


    /**
     * Image tabs for task 06 that also drive a ViewPager. The caller supplies the picked map and
     * shares it, and the constructor marks the first id true.
     */
    public class MyAdapterbaseTask06 extends RecyclerView.Adapter<MyAdapterbaseTask06.ViewHolder> {

        List<TaskNextIndexCorrectBean> list;
        List<TaskInfoBean.Task04> listTask06;
        ViewPager viewpage;

        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface exercisesIndexInterface1;
        Map map;

        public MyAdapterbaseTask06(Map map, List<TaskNextIndexCorrectBean> list, List<TaskInfoBean.Task04> listTask04,
                                   CustomViewPager viewpage,
                                   ExercisesIndexInterface exercisesIndexInterface,
                                   ExercisesIndexInterface exercisesIndexInterface1
        ) {

            this.list = list;
            this.listTask06 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.map = map;
            this.viewpage = viewpage;

            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task06, parent, false);
                return new ViewHolder(itemView, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {


            // Disabled when the bean is neither ok nor ready; the picked image below overrides the
            // state image.
            if (!list.get(position).getOkTask() && !list.get(position).getReadyTask()) {
                holder.img.setImageResource(R.mipmap.shape_3);
                holder.img.setEnabled(false);

            } else {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.img.setImageResource(R.mipmap.shape_1);
                    holder.img.setEnabled(true);

                }
            }


            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.img.setImageResource(R.mipmap.shape_2);
            }
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap leaves only this id marked, switches the pager page and notifies both
                    // callbacks.
                    map.clear();

                    map.put(list.get(position).getId(), true);


                    viewpage.setCurrentItem(position);
                    exercisesIndexInterface.taskIndexOnClick("" + position);
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask06.get(position).getNum());
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);

            }
        }
    }





    /**
     * Drag source for task 08 numbers: pressing a label starts a drag whose text is the label
     * itself, such as "2", under mybaseTask08IndexAdapter.
     */
    public class BaseTask08IndexAdapter extends RecyclerView.Adapter<BaseTask08IndexAdapter.ViewHolder> {
        private List<String> list;
        private List<TaskInfoBean.Task08> listTask08;
        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public BaseTask08IndexAdapter(List<String> list, List<TaskInfoBean.Task08> listTask08) {
            this.list = list;
            this.listTask08 = listTask08;

        }

        @NonNull
        @Override
        public BaseTask08IndexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08index, parent, false);
                return new BaseTask08IndexAdapter.ViewHolder(itemView, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();

                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseCorrectExercises.BaseTask08IndexAdapter.ViewHolder holder, int position) {
            String lable = list.get(position);
            TaskInfoBean.Task08 task08 = listTask08.get(position);
            holder.tvName.setText(lable);
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        Log.i("点击了", "点击");


                        // 创建ClipData对象，标签和字符串
                        ClipData clipData = ClipData.newPlainText("mybaseTask08IndexAdapter", "" + lable);

                        // 创建拖动阴影
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

                        // 开始拖动操作
                        holder.itemView.startDrag(clipData, shadowBuilder, view, 0);

                    }
                    return true; // 自己消费 touch 事件
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }


    }


    /**
     * Task 08 statements as drop targets. A dropped number is placed in this row and removed from
     * any other row that had it, and the non-empty numbers are saved under taskid in both answer
     * maps.
     */
    public class BaseTask08Adapter extends RecyclerView.Adapter<BaseTask08Adapter.ViewHolder> {
        private List<TaskInfoBean.Task08> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private String layoutType;  // 判断横向布局 还是竖向布局
        private String taskid;  // 题目id
        /**
         * Row position to highlight flag; a missing entry, as after map.clear(), means no
         * highlight.
         */
        Map<Integer, Boolean> map = new HashMap<>();
        /**
         * Row position to the number placed there; "" marks a row whose number moved elsewhere.
         */
        Map<Integer, String> mapIndex = new HashMap<>();
        private String fontSize;  //文字字号
        private String fontStyle;  //文字样式

        public BaseTask08Adapter(List<TaskInfoBean.Task08> list, String layoutType, String taskidInput, ExercisesStartAudioInterface exercisesStartAudioInterface, String size, String style) {
            this.list = list;
            this.layoutType = layoutType;
            this.taskid = taskidInput;
            fontSize = size;
            fontStyle = style;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(i, false);
            }
        }


        @NonNull
        @Override
        public BaseTask08Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutType.equals("1") ? R.layout.item_task08 : R.layout.item_task08vertucal, parent, false);
                return new BaseTask08Adapter.ViewHolder(itemView, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();

                return null;
            }
        }


        @Override
        public void onBindViewHolder(@NonNull BaseTask08Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task08 task08 = list.get(position);
            if ("".equals(task08.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);

                // 设置字体样式
                if (!fontStyle.isEmpty()) {
                    // 左对齐
                    if ("2".equals(fontStyle)) {
                        // fontStyle "2" left-aligns and "1" centres; fontSize must then parse as
                        // an int.
                        TextAttributeUtils.setupLeftAlignedTextViewWeight1Match(BaseCorrectExercises.this, holder.tvTitle, Integer.parseInt(fontSize), R.color.gray_4D5364);
                    }
                    // 居中对齐
                    else if ("1".equals(fontStyle)) {
                        TextAttributeUtils.setupCenterAlignedTextViewMatch(BaseCorrectExercises.this, holder.tvTitle, Integer.parseInt(fontSize), R.color.gray_4D5364);
                    }
                }

                holder.tvTitle.setText(task08.getText());
            }
            if ("1".equals(layoutType)) {
                if ("".equals(task08.getPhoto())) {
                    holder.rl_img.setVisibility(View.GONE);

                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    Tools.loadImgPlaceholderNull(BaseCorrectExercises.this, task08.getPhoto(), holder.img);

                    holder.img_enlargement.setOnClickListener(v -> {
                        Tools.showPicture(BaseCorrectExercises.this, task08.getPhoto(), 0, null);
                    });
                }

            } else {
                if ("".equals(task08.getPhoto())) {
                    holder.rl_img.setVisibility(View.GONE);
                    // List layout without a picture: the text takes the whole row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.weight = 1;
                    holder.tvTitle.setLayoutParams(params);

                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // After layout, multi-line text gets weight 1 and fills the space beside the
                    // picture; a single line keeps its natural width.
                    holder.tvTitle.post(() -> {
                        Layout layout = holder.tvTitle.getLayout();
                        if (layout != null) {
                            int lineCount = layout.getLineCount();

                            // 现在你可以使用 lineCount 来获取 TextView 的行数
                            if (lineCount > 1) {
                                // TextView 的内容是多行的

                                params.weight = 1;

                            }
                        }
                        holder.tvTitle.setLayoutParams(params);
                    });

                    // The picture box is a fixed x300 square with a small start margin.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.x300),
                            getResources().getDimensionPixelSize(R.dimen.x300)
                    );


                    params1.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    params1.setMargins(getResources().getDimensionPixelSize(R.dimen.x10), 0, 0, 0);
                    holder.rl_img.setLayoutParams(params1);

                    Tools.loadImgPlaceholderNull(BaseCorrectExercises.this, task08.getPhoto(), holder.img);
                    holder.img_enlargement.setOnClickListener(v -> {
                        Tools.showPicture(BaseCorrectExercises.this, task08.getPhoto(), 0, null);

                    });
                }

            }

            int positionTemp = position;

            if (map.get(positionTemp) == null) {
                if (layoutType.equals("1")) {
                    holder.lin.setBackgroundResource(0);
                } else {
                    holder.lin.setBackgroundResource(0);
                }
            } else {
                if (map.get(positionTemp)) {
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);

                } else {
                    if (layoutType.equals("1")) {

                        holder.lin.setBackgroundResource(0);
                    } else {
                        holder.lin.setBackgroundResource(0);
                    }
                }
            }


            // 设置字号
            if (!fontSize.isEmpty()) {
                // With a font size, the blank and the text around it use it, and the placed number
                // is drawn in blue.
                TextAttributeUtils.setupTextViewSizePin(BaseCorrectExercises.this, holder.tvIndexLeft, Integer.parseInt(fontSize), R.color.gray_4D5364);

                TextAttributeUtils.setupTextViewSizePin(BaseCorrectExercises.this, holder.tvIndex, Integer.parseInt(fontSize), R.color.blue_5798F2);

                TextAttributeUtils.setupTextViewSizePin(BaseCorrectExercises.this, holder.tvIndexRight, Integer.parseInt(fontSize), R.color.gray_4D5364);
            }

            if (mapIndex.get(positionTemp) == null) {
                holder.tvIndex.setText("");

            } else {
                holder.tvIndex.setText(mapIndex.get(positionTemp));
            }
            holder.itemView.setOnDragListener((v, event) -> {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:

                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:

                        System.out.println("进入区域");

                        for (int i = 0; i < list.size(); i++) {
                            map.put(i, false);
                        }
                        // Entering marks only this row and redraws it.
                        map.put(positionTemp, true);
                        notifyItemChanged(positionTemp);
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:

                        break;
                    case DragEvent.ACTION_DRAG_EXITED:

                        Log.i("离开目标", "" + event.getResult());

                        // Leaving clears every flag, so the row falls back to no background.
                        map.clear();
                        notifyItemChanged(positionTemp);

                        break;
                    case DragEvent.ACTION_DROP:

                        ClipData clipData = event.getClipData();
                        if (clipData != null) {
                            if (clipData.getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {

                                for (Map.Entry<Integer, String> entrytemp : mapIndex.entrySet()) {
                                    int key = entrytemp.getKey();
                                    // A number already placed in another row is blanked there, so
                                    // each number sits in one row.
                                    if (mapIndex.get(key).equals(clipData.getItemAt(0).getText().toString())) {
                                        mapIndex.put(key, "");
                                    }
                                }

                                mapIndex.put(positionTemp, clipData.getItemAt(0).getText().toString());

                                List<String> subStringList = new ArrayList<>();

                                // The saved answer is the numbers of all rows that hold one, in
                                // the map's iteration order. Rows holding "2", "" and "1" give the
                                // two numbers "2" and "1".
                                for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                                    String valueTemp = entry.getValue();
                                    if (!valueTemp.equals("")) {
                                        subStringList.add(valueTemp);
                                    }

                                }

                                answerListMap.put(taskid, subStringList);
                                answerListMap03_11_10_08_14.put(taskid, subStringList);
                                Log.i("task08题答案", mapIndex.toString());


                                map.clear();
                                notifyDataSetChanged();
                            }


                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // 拖拽结束

                        break;
                }
                return true; // 返回 true 表示我们处理了这个事件
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView img_enlargement;
            TextView tvIndexLeft;
            TextView tvIndexRight;
            TextView tvIndex;
            TextView tvTitle;
            RelativeLayout rl_img;

            LinearLayout lin;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                lin = itemView.findViewById(R.id.lin);
                tvIndexLeft = itemView.findViewById(R.id.tvIndexLeft);
                tvIndexRight = itemView.findViewById(R.id.tvIndexRight);
                tvIndex = itemView.findViewById(R.id.tvIndex);
                rl_img = itemView.findViewById(R.id.rl_img);
                img = itemView.findViewById(R.id.img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }
    }
}
