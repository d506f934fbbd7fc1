/*
 * Builds the views for numbered exercise task types inside an activity and records the student's
 * answers as they work. Each baseTaskNN method parses a question's JSON, inflates a layout, fills
 * RecyclerViews through the inner adapter classes and wires click, drag and touch handlers. Much
 * of the per-question state sits in maps keyed by ExercisesActivity.instance.getquestionId(). A
 * rebuilt view restores its answer from answerMap or answerListMap, and the handlers and adapters
 * write back into those maps. Several fields, such as the selected slot positions and the
 * visible-answer strings, are shared and refer to whichever question was built or touched last.
 * onCreate fills the screen-size values and starts the speech engine before any view is built.
 */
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

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.view.View.DragShadowBuilder;
import android.view.ViewGroup;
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
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.PaintView;
import com.tt.education.widge.CenteringGridLayoutManager;
import com.tt.education.widge.CustomViewPager;
import com.tt.education.widge.HtmlTextView;
import com.tt.education.widge.MyLayoutManager;
import com.tt.education.widge.ObservableHorizontalScrollView;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Base activity for exercise screens: holds the state for the matching, word and image tasks
// and builds the views for the task types.
// Task-view builders of the exercises base class: each method inflates a layout for one task type,
// fills its lists and adapters, and wires up its click and drag handling.
/**
 * Builds the views for exercise types 19, 20 and 21 and keeps their adapters and answers in maps
 * keyed by question id. Answers kept in answerMap are restored when a question's view is built
 * again.
 *
 * Builds the task-23 view: each content row opens a dialog of shared options, and the chosen
 * option names are kept per row and mirrored into answerListMap as joined strings.
 *
 * Word-ordering exercise state; every map is keyed by the current question id, so answers survive
 * rebuilding the view, while selectedTopWord24Position and topWord24VisibleStr are shared and
 * reset on each build.
 *
 * Builds and drives one fill-in exercise. Per-question state is keyed by
 * ExercisesActivity.instance.getquestionId(); selectedTopImg24Position, topImg24VisibleStr and the
 * two RecyclerView fields are shared and refer to the question built last.
 *
 * Exercises Activity
 *
 * Hosts the exercise views. State for task 27 is kept per question, keyed by
 * ExercisesActivity.instance.getquestionId(), so rebuilding a question's view restores its
 * answers.
 *
 * Base activity holding the drag-and-drop and yes/no adapters used by exercises. baseTask03Adapter
 * writes placed answers into the maps below, keyed by task id.
 *
 * Host activity whose inner adapters record answers into answerListMap and
 * answerListMap03_11_10_08_14 as options are clicked or dropped.
 *
 * Hosts the shared adapters for the exercise screens. Drag-and-drop answers are stored per task id
 * in the maps below.
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    /**
     * Released and set to null in onDestroy when it holds a player.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Filled in onCreate from the display's width in pixels. textAsBitmap uses it as the bitmap
     * width, as the text wrap width and as the base of its stroke-width ratio.
     */
    public int bitmapWidth;     //屏幕宽度（像素）
    /**
     * The bitmap height that textAsBitmap draws into and centers its text within; at density 3.0,
     * for example, it is 780 pixels.
     */
    public int bitmapHeight;   //260dp 对应的像素
    /**
     * Engine settings object fetched in onCreate. The same instance carries the init listener and
     * is handed to the cloud engine initialisation.
     */
    private EngineSetting setting;

    /**
     * Matching view of the task-22 view built last. showAnswerStr, showGroupDetails,
     * cacheItemViews and getItemView all read this field, so they act on that one view only.
     */
    public TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView;
    /**
     * Top list of the task-21 view built last; each baseTask21 call overwrites it.
     */
    public RecyclerView recyclerView21Top;
    /**
     * Adapter of the task-22 view built last. onPause and onDestroy call clearAllPlayingStates on
     * it, so only that view's playback is stopped.
     */
    public BaseTaskMatching22Adapter baseTaskMatching22Adapter;

    /**
     * Each word or image task-24 build overwrites the four list fields here, so they point at the
     * lists of the question built last. resetTaskImg24 scrolls recyclerViewImg24Top through this
     * shared reference.
     */
    public RecyclerView recyclerViewWord24Top;
    public RecyclerView recyclerViewWord24Bottom;
    public RecyclerView recyclerViewImg24Top;
    public RecyclerView recyclerViewImg24Bottom;


    /**
     * Single-string answers keyed by question id, or by task id for task 17. The format depends on
     * the task: tasks 19, 20 and 26 are read back as single characters, task 21 as comma-separated
     * blanks, task 24 as space-separated words, and task 25 as Gson JSON of the grid rows.
     * Builders read it back to restore a rebuilt view.
     */
    public Map<String, String> answerMap = new HashMap<>();
    public Map<String, String> answerAudioMap = new HashMap<>();
    /**
     * Keys are question ids or task ids. Tasks 22, 23 and 27 restore their views from this map,
     * and the drag and click adapters for tasks 03, 08, 11 and 14 write their lists here too.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();//本地保存学生点击作答的内容
    /**
     * Every writer of this map also writes answerListMap in the same call with the same list
     * object, so the two maps hold the same entries for those task types.
     */
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();//本地保存学生点击作答的信息 用于题型 03, 11, 10, 08, 14

    public Map<Integer, TaskScoreBean> scoreMap = new HashMap<>();

    /**
     * At most one pool exists at a time. playSound releases the previous pool before building a
     * new one, so only the latest sound effect keeps playing.
     */
    SoundPool soundPool = null;
    /**
     * Set by baseTask20 to spellContent split into one-character strings. Each "*" becomes an
     * empty blank slot and every other character becomes a fixed slot.
     */
    private String[] spellContentArr;

    /**
     * One Gson instance, shared for parsing question JSON and for serialising the option objects
     * carried in drag payloads.
     */
    public Gson gson = new Gson();

    /**
     * Task-19 option adapter per question id. Building the same question again replaces its entry,
     * and setAnswer19 reaches the new adapter through this map.
     */
    public Map<String, BaseTask19Adapter> MapBaseTask19Adapter = new LinkedHashMap<>();


    /**
     * Top adapter of task 20 per question id. It holds the spelled word, with fixed letters and
     * blank slots.
     */
    public Map<String, BaseTaskTop20Adapter> mapBaseTaskTop20Adapter = new LinkedHashMap<>();
    /**
     * Bottom adapter of task 20 per question id. It holds the letter options the student taps.
     */
    public Map<String, BaseTaskBottom20Adapter> mapBaseTaskBottom20Adapter = new LinkedHashMap<>();
    public Map<String, List<BaseTaskTop20Bean>> mapListBaseTaskTop20Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据

    /**
     * Rebuilt by getTask20List from the filled blanks in slot order, with no separator. All
     * questions share it, so it only reflects the question whose list was read last.
     */
    public String top20VisibleStr = "";
    /**
     * Number of "*" blanks in the question's spellContent. A task-20 answer is written to
     * answerMap only when the filled count equals this value.
     */
    public Map<String, Integer> mapTop20Count = new LinkedHashMap<>();
    /**
     * The index in each list equals the bottom adapter position, which is what mapPositionMap
     * stores as its values.
     */
    public Map<String, List<String>> mapBottomItems = new LinkedHashMap<>();//每个控件的key的数据
    /**
     * -1 means no slot is selected. The task-21 click handler toggles it, and resetTask20 and
     * resetTask21 clear it; both task types share this one field.
     */
    private int selectedTopPosition = -1; // 上方当前选中位置


    /**
     * For each question, maps a top slot index to the index of the bottom option whose letter
     * fills it. firstUnplaced treats any bottom index found among the values as used.
     */
    private Map<String, Map<Integer, Integer>> mapPositionMap = new HashMap<>(); // key是recycleViewId，value是一个位置-值的map


    /**
     * Task-21 adapter per question id. resetTask21 and getTask21List read it to tell locked items
     * apart.
     */
    private Map<String, BaseTask21Adapter> mapBaseTask21Adapter = new LinkedHashMap<>();
    public Map<String, List<BaseTask21Bean>> mapListBaseTask21Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据
    /**
     * Number of blanks, counted as answer entries whose isChecked is not "0".
     */
    public Map<String, Integer> mapTop21Count = new LinkedHashMap<>();//每个控件的key的数据
    /**
     * Comma-joined blanks written by getTask21List; an empty string when no blank is filled.
     */
    public String top21VisibleStr = "";
    /**
     * Item views of matchingView keyed by getItemKey. It is cleared and filled again on every
     * layout change of the matching view.
     */
    private final Map<Integer, View> itemViewCache = new HashMap<>();


    /**
     * The outer key is ExercisesActivity.instance.exNum and the inner key a row position. Each
     * value is the dialog option list for that row, with its isChosen flags.
     */
    public Map<Integer, Map<Integer, List<BaseTask23DialogBean>>> mapListMapBean23 = new LinkedHashMap<>();
    public Map<String, List<BaseTask23Bean>> mapListBaseTask23Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据
    /**
     * Row count of the question's contentList.
     */
    public Map<String, Integer> mapTask23Count = new LinkedHashMap<>();//每个控件的key的数据
    public Map<String, BaseTask23Adapter> mapBaseTask23Adapter = new LinkedHashMap<>();
    /**
     * Row whose option dialog was opened last. notifyTask23 writes the dialog result back into
     * this row, so the value must be set before the dialog returns.
     */
    public int position23 = 0;


    /**
     * Filled and read with ExercisesActivity.instance.exNum as the key. Each inner list holds the
     * chosen option names of one row, in row order.
     */
    public Map<Integer, List<List<String>>> mapListAnswerSelectText23 = new LinkedHashMap<>();//作答答案的数据 key是questionId

    public Map<String, BaseTaskTopWord24Adapter> mapBaseTaskTopWord24Adapter = new LinkedHashMap<>();
    public Map<String, BaseTaskBottomWord24Adapter> mapBaseTaskBottomWord24Adapter = new LinkedHashMap<>();
    /**
     * Top slot beans of word task 24, one per expected answer word, each starting empty with flag
     * false.
     */
    public Map<String, List<BaseTaskTop24Bean>> mapListBaseTaskTopWord24Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据

    /**
     * Shared by all word task-24 questions. getTaskWord24List sets it to the filled words joined
     * with single spaces, and baseTaskWord24 resets it on every build.
     */
    public String topWord24VisibleStr = "";
    /**
     * Slot count, taken from the size of the question's answer list.
     */
    public Map<String, Integer> mapTopWord24Count = new LinkedHashMap<>();//每个控件的key的数据
    /**
     * Bottom word texts per question; the list index equals the bottom adapter position.
     */
    public Map<String, List<String>> mapBottomWord24Items = new LinkedHashMap<>();//每个控件的key的数据
    /**
     * -1 means no slot is selected, so a bottom tap fills the first free unlocked slot instead.
     */
    private int selectedTopWord24Position = -1; // 上方当前选中位置

    /**
     * Top slot index to bottom word index, per question. Removing a slot shifts the later keys
     * down through decreaseKeysFrom, so the keys keep matching the adapter's positions.
     */
    private Map<String, Map<Integer, Integer>> mapPositionWord24Map = new LinkedHashMap<>(); // key是recycleViewId，value是一个位置-值的map


    public Map<String, BaseTaskTopImg24Adapter> mapBaseTaskTopImg24Adapter = new LinkedHashMap<>();
    public Map<String, BaseTaskBottomImg24Adapter> mapBaseTaskBottomImg24Adapter = new LinkedHashMap<>();
    /**
     * Top slot beans of image task 24: one leading bean built with flag true, then one empty bean
     * per answer.
     */
    public Map<String, List<BaseTaskTop24Bean>> mapListBaseTaskTopImg24Bean = new LinkedHashMap<>(); // key是recycleViewId，value是题目数据

    /**
     * Texts of the bottom options whose letter names fill the slots, joined with single spaces by
     * getTaskImg24List.
     */
    public String topImg24VisibleStr = "";
    /**
     * Number of answer entries. This is one less than the top slot count because of the leading
     * bean.
     */
    public Map<String, Integer> mapTopImg24Count = new LinkedHashMap<>();//每个控件的key的数据
    /**
     * Bottom option beans per question. Each is named by getLetterForIndex from its position and
     * carries the option text.
     */
    public Map<String, List<BaseTaskBottomImg24Bean>> mapListBaseTaskBottomImg24Bean = new LinkedHashMap<>();
    /**
     * -1 means no slot is selected. baseTaskImg24 resets it on each build, and the handlers clear
     * it after a placement.
     */
    private int selectedTopImg24Position = -1; // 上方当前选中位置

    /**
     * Top slot index to bottom option index, per question. getKeyByValue reverses it to find which
     * slot a bottom option filled.
     */
    private Map<String, Map<Integer, Integer>> mapPositionImg24Map = new LinkedHashMap<>(); // key是recycleViewId，value是一个位置-值的map


    /**
     * The whole task-25 grid, flattened row by row with the header row first. convertTo2DList
     * turns it back into rows for saving.
     */
    public Map<String, List<BaseTask25Bean>> mapListBaseTask25Bean = new LinkedHashMap<>();
    /**
     * Body cells only, meaning every row after the first, in the same order. At build time these
     * are the same bean objects as in the full list.
     */
    private Map<String, List<BaseTask25Bean>> mapListBaseTaskPress25Bean = new LinkedHashMap<>();


    /**
     * Filled blank texts of task 26, joined with no separator by getTask26List.
     */
    public String top26VisibleStr = "";
    /**
     * Blank count, one per contentList entry. The answer is saved only when every blank has text.
     */
    public Map<String, Integer> mapTop26Count = new LinkedHashMap<>();//每个控件的key的数据


    /**
     * Sub-question count per question id. It is stored the first time the question is built and
     * kept on later builds.
     */
    public Map<String, Integer> mapTotal27Fragments = new LinkedHashMap<>();



    /**
     * Chosen option names per sub-question, with the outer list in sub-question order.
     */
    public Map<String, List<List<String>>> mapTask27AnswerList = new LinkedHashMap<>();
    /**
     * ViewPager2 per question id, alongside its adapter and fragments below. The auto-advance
     * handler of baseTask27 looks the pager and adapter up here.
     */
    private Map<String, ViewPager2> mapViewPager = new LinkedHashMap<>();
    private Map<String, FragmentStateAdapter> mapFragmentStateAdapter = new LinkedHashMap<>();
    private Map<String, List<Task27Fragment>> mapTask27Fragments = new LinkedHashMap<>();


    /**
     * Fills the screen-size fields, then sets up the speech engine's listener and starts the cloud
     * engine once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the current display metrics so that bitmapWidth matches the full display width in
        // pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        bitmapWidth = dm.widthPixels;
        bitmapHeight = dip2px(this,260);
        // Obtains the engine settings before the listener is attached, because the same object is
        // passed to the engine below.
        setting = EngineSetting.getInstance(this);//初始化引擎

        // The listener only logs the start, success and failure of initialisation; nothing else
        // waits on it.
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
        // Initialises the engine only when the manager reports no current engine type, so
        // recreating the activity does not start a second initialisation.
        if (SkEgnManager.getInstance(this).getCurrentEngineType() == null){
            SkEgnManager.getInstance(this).initCloudEngine("YOUR_APP_KEY","YOUR_SECRET_KEY", "userId", setting);
        }

    }

    /**
     * 音频倍速和减速
     */
    public boolean setPlaySpeed(MediaPlayer mediaPlayer, float speed) {
        // PlaybackParams exist from API 23 on. On older versions the speed is left unchanged and
        // false is returned. For example, speed 1.5 plays half again as fast and 0.5 plays at half
        // speed.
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
        // Each call builds a fresh pool with one stream and plays the given raw resource once it
        // has loaded. An IllegalArgumentException from the pool is printed and the sound is
        // skipped.
        try {
            // Releasing the old pool first stops the previous effect and frees its resources, so
            // sounds never overlap.
            if (soundPool != null) {
                //先释放之前的播放
                soundPool.release();
                soundPool = null;
            }
            // 如果版本过高 SoundPool 的创建方法需要调整
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 and later build the pool through SoundPool.Builder with music-stream
                // attributes; older versions use the legacy constructor.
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
                soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            }
            // Loading is asynchronous, so playback starts from the load-complete listener rather
            // than right after this call.
            soundPool.load(this, id, 1);
            // Plays at full volume on both channels, with priority 0, no loop and normal rate.
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) ->
                    //播放。最后一个参数set这个音频播放的倍速幅度
                    soundPool.play(1, 1, 1, 0, 0, 1));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // 上下拖动 body，位置限制在 0 与初始位置之间
    public void coverInit(View view) {
        // The inflated view must contain a RelativeLayout with id body; that is the view the
        // gesture moves up and down.
        RelativeLayout body = view.findViewById(R.id.body);

        // One-element arrays let the touch lambda update its state across events, since captured
        // locals must be effectively final.
        final int[] touchX = {0};
        final int[] touchY = {0};
        // If the body has not been laid out yet this is 0. The DOWN handler reads the top again
        // for as long as it stays 0.
        final int[] initialTop = {body.getTop()};
        final float[] downY = {0};
        final float[] moveY = {0};
        final boolean[] isDragging = {false};
        final boolean[] hasMoved = {false};

        // Drags the body by changing its top margin between 0 and its starting top. A touch that
        // never moves past the threshold is passed on as a non-drag.
        body.setOnTouchListener((v, event) -> {
            ViewParent parent = v.getParent();

            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps parents, such as a scrolling container, from taking over the gesture
                    // while the body is being touched.
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    touchX[0] = x;
                    touchY[0] = y;
                    downY[0] = event.getY();
                    // Takes the real top on the first touch after layout. Once it is non-zero it
                    // is kept as the lower limit for all later drags.
                    if (initialTop[0] == 0) {
                        initialTop[0] = body.getTop();
                    }
                    isDragging[0] = false;
                    hasMoved[0] = false;
                    Log.i("手势", "DOWN - body高度:" + body.getHeight() + ", initialTop=" + initialTop[0]);
                    // Returning true on DOWN is what makes the view receive the MOVE and UP events
                    // that follow.
                    return true;

                case MotionEvent.ACTION_MOVE:
                    int offSetX = x - touchX[0];
                    int offSetY = y - touchY[0];

                    // A drag starts only after the finger moves at least 10 pixels vertically from
                    // the down point. touchY is not updated before that, so small moves add up.
                    // For example, moving from y 500 to 506 does nothing; reaching 512 gives an
                    // offset of 12 and starts the drag.
                    if (isDragging[0] || Math.abs(offSetY) >= 10) {
                        isDragging[0] = true;
                        hasMoved[0] = true;
                        moveY[0] = event.getY();

                        int currentTop = body.getTop();
                        // The new top is the current top plus the finger's movement since the last
                        // applied move.
                        int newTop = currentTop + offSetY;

                        Log.d("滑动", "currentTop=" + currentTop + ", offSetY=" + offSetY + ", newTop=" + newTop + ", initialTop=" + initialTop[0]);

                        // 限制范围：顶部不能超过0，底部不能超过初始位置
                        int topLimit = 0;
                        // The body can rise to the parent's top but cannot fall below where it
                        // started. For example, with initialTop 400 and a current top of 380, an
                        // offset of +40 gives 420, clamped to 400. An offset of -500 gives -120,
                        // clamped to 0.
                        int bottomLimit = initialTop[0];

                        if (newTop < topLimit) {
                            newTop = topLimit;
                        }
                        if (newTop > bottomLimit) {
                            newTop = bottomLimit;
                        }

                        // The new params carry only the top margin and a WRAP_CONTENT size, so
                        // none of the rules in the body's earlier layout params are kept.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, newTop, 0, 0);
                        body.setLayoutParams(params);

                        // Resetting the reference point makes each later offset relative to this
                        // move rather than to the down point.
                        touchX[0] = x;
                        touchY[0] = y;
                        return true;
                    }
                    // Moves under the threshold are still consumed, so the parent does not react
                    // to them.
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Gives touch interception back to the parents once the finger lifts or the
                    // gesture is cancelled.
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    // Returning false when no drag happened passes this UP event on to the view's
                    // own touch handling.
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

    /**
     * Builds a single-choice option grid or list from a Task01Bean, records the card for the
     * question and attaches the drag gesture to its body.
     */
    public View baseTask1(String mode, JSONObject jsonObject, ExercisesStartAudioInterface onclick) throws JSONException {

        // The JSONObject is turned back into text so that Gson can map it onto Task01Bean.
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

                    // When fontSize is present it must parse as an integer. Style "2" aligns left
                    // and "1" centers; any other style keeps the layout's default while still
                    // showing the text.
                    TextAttributeUtils.setupLeftAlignedTextView(this, title, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(style)) {

                    TextAttributeUtils.setupCenterAlignedTextView(this, title, fontSize, R.color.gray_4D5364);
                }
            }
            title.setText(jsonbean.getOptionDetail().getMain());
        } else {
            // An empty main text hides the title entirely instead of leaving a blank line.
            title.setVisibility(View.GONE);
        }

        String urlImg = jsonbean.getTitlePhoto();
        // An empty titlePhoto hides the image. Otherwise the image is sized by
        // Tools.setImageViewSize and loaded from its URL.
        if (!urlImg.equals("")) {
            imgTitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitle);
            Tools.loadImg(this, urlImg, imgTitle);
        } else {
            imgTitle.setVisibility(View.GONE);
        }

        //按题目 id 记录整个卡片
        CardView cardView = view.findViewById(R.id.cardview);

        // Stores the card under the current question id so that the exercises activity can find
        // this question's card later.
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardView);

        //底部遮罩
        coverInit(view);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        // The adapter reports selections through onclick.indexOnClick with the option name.
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(jsonbean.getOptionDetail(), jsonbean.getOptionDetail().getOptions(), mode, onclick);

        // Mode "1" uses the grid helper and mode "2" the list helper; any other mode leaves the
        // list without an adapter.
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

        // Same view as baseTask1, but inflated from task_01arrange. It neither records the card
        // view nor attaches the drag gesture.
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

        // Reads the title parts with org.json and each option with Gson. getString and
        // getJSONObject throw JSONException when a key is missing.
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        String titlePhoto = jsonObject.getString("titlePhoto");
        JSONObject optionDetail = jsonObject.getJSONObject("optionDetail");
        String main = optionDetail.getString("main");


        final View view = View.inflate(this, R.layout.task_05, null);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.img);


        //添加标题相关内容跟描述
        title.setText(main);

        // An empty titlePhoto hides the image; any other value is loaded as an image URL.
        if ("".equals(titlePhoto)) {
            imgTitle.setVisibility(View.GONE);
        } else {
            imgTitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitle);
            Tools.loadImg(this, titlePhoto, imgTitle);
        }

        //按题目 id 记录整个卡片
        CardView cardView = view.findViewById(R.id.cardview);

        // Records the card under the current question id, as baseTask1 does.
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardView);

        //底部遮罩
        coverInit(view);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> optionsDTOList = new ArrayList<>();
        JSONArray options = optionDetail.getJSONArray("options");
        // Each option is parsed on its own from the options array, and the adapter receives this
        // list rather than the one inside the parsed optionDetail.
        for (int i = 0; i < options.length(); i++) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = gson.fromJson(options.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
            optionsDTOList.add(optionsDTO);
        }


        // The whole optionDetail is parsed again only for its font settings. The adapter is always
        // in mode "1", so task 05 always uses the grid item layout.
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

        // Same as baseTask05, but inflated from task_05arrange, without recording the card view or
        // attaching the drag gesture.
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



    /**
     * Builds the drag-to-number task: options in one list and numbered labels in another, with
     * each label dropped onto an option. Answers are stored under the mytegory string.
     */
    public View baseTask08(JSONObject trim, String mytegory, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        View view = View.inflate(BaseExercises.this, R.layout.task_08, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width minus the x60 dimension gives the options list a fixed width. For
        // example, a 1080 pixel screen with an x60 of 60 pixels gives 1020.
        int screenWidth = metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.x60);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = screenWidth; // 设置宽度为屏幕宽度减去边距
        recyclerView.setLayoutParams(params);
        RecyclerView indexRecyclerView = (RecyclerView) view.findViewById(R.id.indexRecyclerView);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        List<TaskInfoBean.Task08> task08List = new ArrayList<>();
        String fontSize = "";
        // fontSize and fontStyle are optional and default to empty strings; the adapter skips its
        // custom styling when they are empty.
        if (trim.has("fontSize")) {
            fontSize = trim.getString("fontSize");
        }
        String fontStyle = "";
        if (trim.has("fontStyle")) {
            fontStyle = trim.getString("fontStyle");
        }
        // Labels are "1", "2" and so on, one per contentList entry, in entry order.
        List<String> task08IndexList = new ArrayList<>();
        int classNum = 1;
        if (trim.getString("titlePhoto") != null && !"".equals(trim.getString("titlePhoto"))) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, trim.getString("titlePhoto"), img);
        } else {
            img.setVisibility(View.GONE);//没有图片则隐藏
        }
        JSONArray jsonArray = trim.getJSONArray("contentList");
        for (int i = 0; i < jsonArray.length(); i++) {
            String stuStr = jsonArray.getString(i);
            TaskInfoBean.Task08 taskInfoBean = gson.fromJson(stuStr, TaskInfoBean.Task08.class);
            Log.i("task8数据", taskInfoBean.toString());
            task08IndexList.add(String.valueOf(classNum));
            classNum++;

            task08List.add(gson.fromJson(stuStr, TaskInfoBean.Task08.class));
        }

        String layout = trim.getString("layout");
        // Layout "1" passes layoutNum plus one to the grid helper, for example 3 when layoutNum is
        // 2. Layout "2" uses the list helper, and any other value leaves the options list without
        // an adapter.
        if (layout.equals("1")) {
            int layoutNum = trim.getInt("layoutNum");
            BaseTask08Adapter adapter = new BaseTask08Adapter(recyclerView, task08List, layout, mytegory, exercisesStartAudioInterface, fontSize, fontStyle);
            int gridNum = layoutNum;//网格布局指定列数
            Tools.recLoadGrid(this, recyclerView, gridNum + 1);//指定网格布局
            recyclerView.setAdapter(adapter);
        } else if (layout.equals("2")) {
            BaseTask08Adapter adapter = new BaseTask08Adapter(recyclerView, task08List, layout, mytegory, exercisesStartAudioInterface, fontSize, fontStyle);
            Tools.recLoad(this, recyclerView, 2);
            recyclerView.setAdapter(adapter);
        }

        // The index labels are drag sources; BaseTask08Adapter stores their plain label text on a
        // drop.
        BaseTask08IndexAdapter task08IndexAdapter = new BaseTask08IndexAdapter(task08IndexList,task08List);
        Tools.recLineBreakLoad(indexRecyclerView);
        indexRecyclerView.setAdapter(task08IndexAdapter);

        return view;
    }


    //TODO 9 题目布局
    public View baseTask09Ver(TaskInfoBean taskInfoBean, ExercisesMapInterface exercisesMapInterface) throws JSONException {
        // Builds a yes/no list with one row per contentList entry, each answered through
        // exercisesMapInterface.
        View view = View.inflate(BaseExercises.this, R.layout.task_09ver, null);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        JSONObject trim = new JSONObject(taskInfoBean.getQuestionContent());
        List<TaskInfoBean.Task09> task09BeanList = new ArrayList<>();
        JSONArray jsonArray = trim.getJSONArray("contentList");
        for (int i = 0; i < jsonArray.length(); i++) {
            String stuStr = jsonArray.getString(i);
            task09BeanList.add(gson.fromJson(stuStr, TaskInfoBean.Task09.class));
        }
        // The adapter passes its whole position-to-answer map to exercisesMapInterface on every
        // yes or no tap.
        baseTask09Adapter adapter = new baseTask09Adapter(task09BeanList, exercisesMapInterface);
        Tools.recLoad(this, recyclerview, 2);
        recyclerview.setAdapter(adapter);
        return view;
    }

    //TODO 3 题目布局
    public View baseTask03(TaskInfoBean taskInfoBean) throws JSONException {
        // Builds the drag-into-slots task: numbered slots on one side and draggable answer options
        // on the other.
        TaskInfoBean.Task03 task03 = gson.fromJson(taskInfoBean.getQuestionContent(), TaskInfoBean.Task03.class);
        View view = View.inflate(BaseExercises.this, R.layout.task_03arrange, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        if ("".equals(task03.getTitlePhoto())) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);//宽高自定义
            Tools.loadImg(this, task03.getTitlePhoto(), img);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);//选项列表
        RecyclerView indexRecyclerView = (RecyclerView) view.findViewById(R.id.indexRecyclerView);//号码列表
        List<String> baseTask03List = new ArrayList<>();
        // One slot per answer entry, labelled "1" to n. The labels also key the slot state inside
        // baseTask03Adapter.
        for (int i = 0; i < task03.getContent().getAnswer().size(); i++) {
            baseTask03List.add(String.valueOf(i + 1));
        }
        // The slots are drop targets; each drop saves the placed option texts under the task id in
        // both answer maps.
        baseTask03Adapter adapter = new baseTask03Adapter(baseTask03List, taskInfoBean.getId());
        int gridNum = 2;//网格布局指定列数
        Tools.recLoadGrid(this, recyclerView, gridNum);//指定网格布局
        recyclerView.setAdapter(adapter);

        // The draggable options come from answerDis, and their drag label is the one
        // baseTask03Adapter accepts.
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> baseTask03IndexList = new ArrayList<>();
        baseTask03IndexList.addAll(task03.getContent().getAnswerDis());
        baseTask03IndexAdapter adapterIndex = new baseTask03IndexAdapter(baseTask03IndexList);
        Tools.recLoadGrid(this, indexRecyclerView, gridNum);//指定网格布局
        indexRecyclerView.setAdapter(adapterIndex);
        return view;
    }

    //TODO 11 题目布局
    public View baseTask11(TaskInfoBean taskInfoBean) throws JSONException {

        // Builds a sentence-ordering task: a pool of draggable chips above numbered slots. A chip
        // moves from the pool into a slot when dropped and back when its slot is cleared.
        View view = View.inflate(BaseExercises.this, R.layout.task_11, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView indexRecyclerView = (RecyclerView) view.findViewById(R.id.indexRecyclerView);
        Tools.recLineBreakLoad(recyclerView);//内容上下布局
        Tools.recLineBreakLoad(indexRecyclerView);//下标上下布局
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> listTask11 = new ArrayList<>();
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> listTaskIndex11 = new ArrayList<>();
        // answer supplies the slots and answerDis the pool chips; both are parsed into the same
        // DTO type.
        JSONObject jsonObjectArry = new JSONObject(taskInfoBean.getQuestionContent());
        JSONObject jsonObject = jsonObjectArry.getJSONObject("content");
        JSONArray answerJSONArray = jsonObject.getJSONArray("answer");
        JSONArray answerDisJSONArray = jsonObject.getJSONArray("answerDis");
        for (int i = 0; i < answerJSONArray.length(); i++) {
            listTaskIndex11.add(gson.fromJson(answerJSONArray.getString(i), TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }

        for (int i = 0; i < answerDisJSONArray.length(); i++) {
            listTask11.add(gson.fromJson(answerDisJSONArray.getString(i), TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }
        // The pool adapter shares the listTask11 object with the callbacks below, so removing or
        // adding a chip there changes what the pool shows after notifyDataSetChanged.
        MyAdapterbaseTask11 myAdapterbaseTask11 = new MyAdapterbaseTask11(listTask11);
        recyclerView.setAdapter(myAdapterbaseTask11);

        // The first callback runs when a chip is dropped onto a slot. The second runs when a slot
        // is cleared or keeps its chip on a drop. Between them, a chip is always either in the
        // pool or in a slot.
        MyAdapterbaseTaskIndex11 myAdapterbaseTaskIndex11 =
                new MyAdapterbaseTaskIndex11(listTaskIndex11, taskInfoBean.getId(),
                        new ExercisesIndexInterface() {
                            @Override
                            public void taskIndexOnClick(String data) {
                                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisList = gson.fromJson(data, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                                for (int i = 0; i < listTask11.size(); i++) {
                                    // Only the first chip with the same sort is removed, so chips
                                    // that share a sort value leave the others in the pool.
                                    if (listTask11.get(i).getSort().equals(answerDisList.getSort())) {
                                        listTask11.remove(i);
                                        break;
                                    }
                                }
                                myAdapterbaseTask11.notifyDataSetChanged();
                            }
                        },
                        new ExercisesIndexInterface() {
                            @Override
                            public void taskIndexOnClick(String data) {
                                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisList = gson.fromJson(data, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                                // Clearing an empty slot sends Gson's "null" text, which parses
                                // back to null, so nothing is added to the pool.
                                if (answerDisList != null) {
                                    listTask11.add(answerDisList);
                                    myAdapterbaseTask11.notifyDataSetChanged();
                                }

                            }
                        });

        indexRecyclerView.setAdapter(myAdapterbaseTaskIndex11);

        return view;
    }

    //任务13题目布局2
    public View baseTask14(JSONObject taskInfoBean, String mytegory) throws JSONException {
        // Builds a multi-select chip grid from the answerDisStr array. Each entry's text is both
        // its label and the answer value stored for it.
        List<String> baseTask13List = new ArrayList<>();
        JSONArray jsonArray = taskInfoBean.getJSONArray("answerDisStr");
        for (int i = 0; i < jsonArray.length(); i++) {
            baseTask13List.add(jsonArray.getString(i));
        }
        View view = View.inflate(BaseExercises.this, R.layout.task_14, null);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recycleView);
        Tools.recLoadGrid(this, recyclerview, 2);
        // mytegory is handed to the adapter as its task id, so the selected labels are saved under
        // that key in both answer maps.
        MyAdapterbaseTask13 myAdapterbaseTask13 = new MyAdapterbaseTask13(baseTask13List, mytegory);
        recyclerview.setAdapter(myAdapterbaseTask13);
        return view;
    }

    //TODO 16 题目布局
    public View baseTask16(JSONObject taskInfoBean) throws JSONException {
        // Shows only a picture and a stem text; this view has no answer handling of its own.
        View view = View.inflate(BaseExercises.this, R.layout.task_16, null);
        String titlePhoto = taskInfoBean.getString("titlePhoto");
        String stem = taskInfoBean.getString("stem");
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        if (titlePhoto.equals("")) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(BaseExercises.this, titlePhoto, img);
        }
        if (stem.equals("")) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            String fontSize;
            String fontStyle;
            // stemFontStyle is read only when stemFontSize exists, and stemFontSize must parse as
            // an integer.
            if (taskInfoBean.has("stemFontSize")) {
                fontSize = taskInfoBean.getString("stemFontSize");
                fontStyle = taskInfoBean.getString("stemFontStyle");
                int sizeFont = Integer.parseInt(fontSize);
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(BaseExercises.this, tvName, sizeFont, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(BaseExercises.this, tvName, sizeFont, R.color.gray_4D5364);
                }
            }

            tvName.setText(stem);
        }

        return view;
    }


    //TODO 17 题目布局
    public View baseTask17(TaskInfoBean taskInfoBean) throws JSONException {
        // Builds a drag-to-picture task. Option cards are dragged onto one picture and checked at
        // once against the expected option from answerContent.
        JSONObject trim = new JSONObject(taskInfoBean.getQuestionContent());
        View view = View.inflate(BaseExercises.this, R.layout.task_17, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        LinearLayout linbody = (LinearLayout) view.findViewById(R.id.linbody);
        // The main text of optionDetail always fills the title here, even when it is empty.
        JSONObject optionDetail = trim.getJSONObject("optionDetail");
        tvName.setText(optionDetail.getString("main"));
        JSONArray options = optionDetail.getJSONArray("options");
        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        RelativeLayout rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);
        ImageView imgTask17 = (ImageView) view.findViewById(R.id.img);
        ImageView img_enlargement = (ImageView) view.findViewById(R.id.img_enlargement);
        // The enlargement button shows the full dragPhoto; a missing key only prints a stack
        // trace.
        img_enlargement.setOnClickListener(view1 -> {
            try {
                Tools.showPicture(this, trim.getString("dragPhoto"), 0, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        Tools.loadImgYuanjiao(BaseExercises.this, trim.getString("dragPhoto"), imgTask17);

        Tools.recLoadGrid(this, recycleView, 2);
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> task17BaseList = new ArrayList<>();
        for (int i = 0; i < options.length(); i++) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO task17Base = gson.fromJson(options.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
            task17BaseList.add(task17Base);
        }
        // An audio tap stops the activity's current playback, starts the icon animation and plays
        // the option's sound. The other two callbacks do nothing here.
        MyAdapterbaseTask17 myAdapterbaseTask17 = new MyAdapterbaseTask17(task17BaseList, taskInfoBean.getId(), new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String moviePath, ImageView iconView) {
                ExercisesActivity.instance.restorativeAudioState();//恢复音频状态
                ExercisesActivity.instance.startMyBtnAudio_AnimationDrawable(iconView);//开始播放音频的动画
                ExercisesActivity.instance.myAudioStart(moviePath);//开始播放
            }

            @Override
            public void audioOnClick(String moviePath) {

            }

            @Override
            public void indexOnClick(String data) {

            }
        });

        recycleView.setAdapter(myAdapterbaseTask17);
        JSONObject answerJSONObject = new JSONObject(taskInfoBean.getAnswerContent());
        JSONObject answer = answerJSONObject.getJSONObject("answer");
        // The expected option name is read once, and every drop compares the dragged name with it.
        String option = answer.getString("option");
        imgTask17.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    // Only drops labelled "mybaseTask17" are checked; MyAdapterbaseTask17 sets
                    // that label. Other drag payloads are ignored.
                    case DragEvent.ACTION_DROP:
                        ClipData clipData = event.getClipData();
                        if (clipData != null && clipData.getDescription().getLabel().toString().equals("mybaseTask17")) {
                            String draggedText = clipData.getItemAt(0).getText().toString();
                            Log.i("判断是否正确17题", draggedText);
                            // A correct drop plays the success sound, saves the name under the
                            // task id and blanks the matching option. The adapter then hides that
                            // option as an empty card.
                            if (draggedText.equals(option)) {//判断答案是否一致
                                playSound(R.raw.audiogood);
                                answerMap.put(taskInfoBean.getId(), draggedText);
                                // Only the first option with that name is blanked.
                                for (int i = 0; i < task17BaseList.size(); i++) {
                                    if (task17BaseList.get(i).getName().equals(draggedText)) {
                                        task17BaseList.get(i).setName("");
                                        task17BaseList.get(i).setPhoto("");
                                        task17BaseList.get(i).setSound("");
                                        task17BaseList.get(i).setText("");
                                        myAdapterbaseTask17.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            } else {//当答案不匹配
                                // A wrong drop resets the border and plays the error sound. If a
                                // correct answer was saved earlier, it is dropped and the option
                                // list is rebuilt from JSON so that the blanked option returns.
                                linbody.setBackgroundResource(R.drawable.line_oval_grey3);
                                playSound(R.raw.audiooops);
                                if (answerMap.get(taskInfoBean.getId()) != null) {//判断有没有用户自己之前填写的答案
                                    answerMap.remove(taskInfoBean.getId());
                                    try {
                                        task17BaseList.clear();
                                        for (int i = 0; i < options.length(); i++) {
                                            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO task17Base = gson.fromJson(options.getString(i),
                                                    TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                                            task17BaseList.add(task17Base);
                                        }
                                        myAdapterbaseTask17.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }
                        break;
                    // The border is highlighted while a drag hovers over the picture, and reset
                    // when the drag leaves.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        System.out.println("进入区域");
                        //设置按钮背景颜色
                        linbody.setBackgroundResource(R.drawable.exercises_blue);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.i("离开目标", event.getResult() + "");
                        linbody.setBackgroundResource(R.drawable.line_oval_grey3);
                        break;
                }
                // Returning true for every event, including ACTION_DRAG_STARTED, keeps the picture
                // registered as a drop target for the whole drag.
                return true;
            }
        });
        return view;
    }


    //把文字转换为图片
    public Bitmap textAsBitmap(PaintView PaintImgVie, String text, int txtColor) {

        // The TextView is never shown. It only supplies a paint with the handwriting font, and a
        // fitted size for the text drawn into the bitmap.
        TextView textView = new TextView(this);
        //设置父布局，必须要设置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        // Starts from a very large size so that adjustTvTextSize can shrink it until the text fits
        // the bitmap width.
        textView.setTextSize(400);
        //设置手写字体
        Typeface typeface = ResourcesCompat.getFont(this, R.font.handfont);
        textView.setTypeface(typeface);
        // Must run after the typeface is set, because the fit is measured with the view's paint.
        adjustTvTextSize(textView, bitmapWidth, text);


        TextPaint textPaint = textView.getPaint(); // 使用TextView的TextPaint绘制
        textPaint.setAntiAlias(true);
        textPaint.setColor(txtColor);
        if (PaintImgVie != null) {
            // The stroke width grows with text size relative to bitmap width; a 540 pixel text on
            // a 1080 pixel bitmap gives 25.
            PaintImgVie.lineWidth = (int) (50 * textPaint.getTextSize() / bitmapWidth);
            // Text sized above 80% of the bitmap width is capped at 80% of the width, and the
            // stroke is then set to 38.
            if (textPaint.getTextSize() > bitmapWidth * 0.8f) {
                textPaint.setTextSize(bitmapWidth * 0.8f);
                PaintImgVie.lineWidth = 38;
            }
        }

        // Lays the text out centered and wrapped to the bitmap width, with normal line spacing.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // The canvas is shifted down by half the unused height; a 780 pixel bitmap and a 300 pixel
        // layout, for example, give a shift of 240. A layout taller than the bitmap gives a
        // negative shift.
        Canvas canvas = new Canvas(bitmap);
        //画布下移，使文字在垂直方向居中
        canvas.translate(0, (bitmapHeight - staticLayout.getHeight()) / 2);
        canvas.drawColor(Color.TRANSPARENT);
        staticLayout.draw(canvas);
        return bitmap;
    }

    private void adjustTvTextSize(TextView tv, int maxWidth, String content) {
        // Leaves the view's padding and 20 extra pixels free; a result of zero or less keeps the
        // current size.
        maxWidth = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight() - 20;
        if (maxWidth <= 0) {
            return;
        }

        TextPaint measure = new TextPaint(tv.getPaint());
        float trySize = measure.getTextSize();
        // Shrinks one pixel at a time until the single-line width fits. Empty text measures 0, so
        // the loop stops at once.
        while (measure.measureText(content) > maxWidth) {
            trySize -= 1.0F;
            measure.setTextSize(trySize);
        }

        // The fitted size is applied in pixels and capped at 300dp, so short text does not grow
        // beyond that.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize > dip2px(this, 300) ? dip2px(this, 300) : trySize);
    }

    /**
     * Converts dp to pixels with the display density, rounding to nearest by adding 0.5 before
     * truncation. For example, 260dp at density 1.5 is 390.5, which gives 390.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //TODO 19 题目布局
    public View baseTask19(String mytegory, JSONObject trim, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        // Builds the same option card as baseTask1, but keeps the adapter per question and
        // reselects the saved answer.
        TaskInfoBean.Task01Bean taskInfoBean = gson.fromJson(String.valueOf(trim), TaskInfoBean.Task01Bean.class);
        View view = View.inflate(BaseExercises.this, R.layout.task_01, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        if (taskInfoBean.getOptionDetail().getMain().equals("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (taskInfoBean.getOptionDetail().getFontSize() != null) {
                int sizeFont = Integer.parseInt(taskInfoBean.getOptionDetail().getFontSize());
                String fontStyle = taskInfoBean.getOptionDetail().getFontStyle();
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(BaseExercises.this, tvTitle, sizeFont, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(BaseExercises.this, tvTitle, sizeFont, R.color.gray_4D5364);
                }
            }
            tvTitle.setText(taskInfoBean.getOptionDetail().getMain());
        }
        String titlePhoto = taskInfoBean.getTitlePhoto();
        if (titlePhoto.equals("")) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        }
        CardView cardView = (CardView) view.findViewById(R.id.cardview);
        // Records the card under the current question id and attaches the drag gesture, as
        // baseTask1 does.
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardView);
        coverInit(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        // A new adapter replaces any earlier one for this question id, so the selection state
        // starts from the saved answer rather than from the old adapter.
        MapBaseTask19Adapter.put(ExercisesActivity.instance.getquestionId(),
                new BaseTask19Adapter(BaseExercises.this,
                        taskInfoBean.getOptionDetail(),
                        taskInfoBean.getOptionDetail().getOptions(),
                        mytegory, exercisesStartAudioInterface));


        // mytegory "1" uses the grid helper and "2" the list helper; any other value leaves the
        // list without an adapter.
        if (mytegory.equals("1")) {
            Tools.recLoadGrid(this, recyclerView, 2);
            recyclerView.setAdapter(MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()));
        } else if (mytegory.equals("2")) {
            Tools.recLoad(this, recyclerView, 2);
            recyclerView.setAdapter(MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()));
        }

        //设置答案
        setAnswer19(taskInfoBean.getOptionDetail().getOptions());

        // setAnswer19 runs before this refresh, so the restored selection is drawn with the first
        // layout.
        MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()).notifyDataSetChanged();
        return view;
    }


    /**
     * 加载19题
     * @param datajson
     * @return
     * @throws JSONException
     */
    public View baseTask1arrange19(String type, JSONObject datajson, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        // Same as baseTask19, but inflated from task_01arrange, without recording the card view or
        // attaching the drag gesture.
        TaskInfoBean.Task01Bean taskoneBean = gson.fromJson(String.valueOf(datajson), TaskInfoBean.Task01Bean.class);
        View inflate = View.inflate(this, R.layout.task_01arrange, null);
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        ImageView img = inflate.findViewById(R.id.img);

        if (!taskoneBean.getOptionDetail().getMain().equals("")) {
            if (taskoneBean.getOptionDetail().getFontSize() != null) {
                int fontsize = Integer.parseInt(taskoneBean.getOptionDetail().getFontSize());
                String fontstyle = taskoneBean.getOptionDetail().getFontStyle();
                if ("2".equals(fontstyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tvTitle, fontsize, R.color.gray_4D5364);
                } else if ("1".equals(fontstyle)) {

                    TextAttributeUtils.setupCenterAlignedTextView(this, tvTitle, fontsize, R.color.gray_4D5364);
                }
            }

            tvTitle.setText(taskoneBean.getOptionDetail().getMain());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        String titlePhoto = taskoneBean.getTitlePhoto();
        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }


        RecyclerView lv = inflate.findViewById(R.id.recycleView);
        MapBaseTask19Adapter.put(ExercisesActivity.instance.getquestionId(), new BaseTask19Adapter(this,
                taskoneBean.getOptionDetail(),
                taskoneBean.getOptionDetail().getOptions(),
                type,
                exercisesStartAudioInterface));
        if(type.equals("1")){
            Tools.recLoadGrid(this, lv,2);
            lv.setAdapter(MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()));
        }else if(type.equals("2")){
            Tools.recLoad(this, lv,2);
            lv.setAdapter(MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()));
        }

        // Restores the saved selection into the adapter just stored under the current question id.
        setAnswer19(taskoneBean.getOptionDetail().getOptions());
        MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()).notifyDataSetChanged();
        return inflate;
    }
    /**
     * Turns the saved answer back into selections by matching each saved character against the
     * option names.
     */
    private void setAnswer19(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> optionsList) {
        if (this.answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            // The saved answer is split into single characters, so only one-character option names
            // can match. For example, "AC" with options A, B and C toggles positions 0 and 2.
            String[] arr = this.answerMap.get(ExercisesActivity.instance.getquestionId()).split("");
            for (int x = 0; x < arr.length; x++) {
                for (int y = 0; y < optionsList.size(); y++) {
                    String name = optionsList.get(y).getName();
                    String o = arr[x];
                    if (o.equals(name)) {
                        // Relies on the adapter for the current question id already being in the
                        // map.
                        MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()).toggleSelection(y);
                    }
                }
            }
        }
    }

    /**
     * 加载20选词
     * @param datajson
     * @return
     * @throws JSONException
     */
    public View baseTask20(JSONObject datajson) throws JSONException {
        // Builds the spelling task: the word's fixed letters and blanks on top, letter options
        // below. Tapping an option fills the first free blank, and tapping a filled blank returns
        // its letter.
        String titleSound = datajson.getString("titleSound");
        String titlePhoto = datajson.getString("titlePhoto");
        // spellContent marks each blank with "*"; every other character is shown as a fixed
        // letter.
        String spellContent = datajson.getString("spellContent");
        spellContentArr = spellContent.split("");
        String content = datajson.getString("content");
        String answer, answerDis;
        List<Map<String, Object>> answerDisList;
        // content is parsed with Tools.getMap. Its answerDis entry must exist, and each of its
        // items supplies one bottom letter.
        Map<String, Object> contentMap = Tools.getMap(content);
        answer = contentMap.get("answer").toString().trim();
        Object answerObj = contentMap.get("answerDis");
        answerDis = answerObj.toString().trim();
        Tools.getList(answer);
        answerDisList = Tools.getList(answerDis);

        View inflate = View.inflate(this, R.layout.task_20, null);
        ImageView img = inflate.findViewById(R.id.img);

        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }

        // Per-question state is replaced on every build, so the view starts empty and setAnswer20
        // then refills it from answerMap.
        mapPositionMap.put(ExercisesActivity.instance.getquestionId(), new LinkedHashMap<>());
        mapTop20Count.put(ExercisesActivity.instance.getquestionId(),0);
        mapListBaseTaskTop20Bean.put(ExercisesActivity.instance.getquestionId(),new ArrayList<>());
        // One slot per character. For example, "c*t" gives three slots: c and t built with flag
        // true, one empty blank built with flag false, and a blank count of 1.
        for (int i = 0; i < spellContentArr.length; i++) {
            if("*".equals(spellContentArr[i])){
                BaseTaskTop20Bean baseTaskTop20Bean = new BaseTaskTop20Bean("", false);
                mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop20Bean);
                mapTop20Count.put(ExercisesActivity.instance.getquestionId(),mapTop20Count.get(ExercisesActivity.instance.getquestionId()) + 1);
            }else {
                BaseTaskTop20Bean baseTaskTop20Bean = new BaseTaskTop20Bean(spellContentArr[i], true);
                mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop20Bean);
            }
        }
        RecyclerView recyclerView20Top = inflate.findViewById(R.id.recyclerView20Top);
        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView20Top.setLayoutManager(layoutManager);
        // The adapter shares the bean list stored in mapListBaseTaskTop20Bean, so getTask20List
        // reads the text the adapter writes.
        mapBaseTaskTop20Adapter.put(ExercisesActivity.instance.getquestionId(),new BaseTaskTop20Adapter(this,mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId())));
        recyclerView20Top.setAdapter(mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()));
        // Tapping a slot ignores locked slots; a filled blank gives its letter back to the bottom
        // list and is emptied.
        mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(position -> {
            if (mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(position)) {
                return;
            }
            // Only slots recorded in mapPositionMap hold a letter from the bottom list.
            if (mapPositionMap.get(ExercisesActivity.instance.getquestionId()).containsKey(position)) {
                int bottomPos = mapPositionMap.get(ExercisesActivity.instance.getquestionId()).get(position);
                mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPos, true);
                mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPos, true);
                // Removing the record frees the bottom letter for firstUnplaced and for later
                // taps.
                mapPositionMap.get(ExercisesActivity.instance.getquestionId()).remove(Integer.valueOf(position));
                mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(position);
            }

            // The answer is saved only while every blank is filled. getTask20List also refreshes
            // top20VisibleStr before this comparison.
            if(getTask20List().size() == mapTop20Count.get(ExercisesActivity.instance.getquestionId())){
                answerMap.put(ExercisesActivity.instance.getquestionId(), top20VisibleStr);
            }
        });

        RecyclerView recyclerView20Bottom = inflate.findViewById(R.id.recyclerView20Bottom);
        // The bottom letters sit in a centering grid with 5 per row.
        CenteringGridLayoutManager centeringGridLayoutManager = new CenteringGridLayoutManager(this, 5);
        recyclerView20Bottom.setLayoutManager(centeringGridLayoutManager);
        mapBottomItems.put(ExercisesActivity.instance.getquestionId(),new ArrayList<>());

        // Each answerDis item must have a text entry; its trimmed text becomes one bottom letter.
        for (int i = 0; i < answerDisList.size(); i++) {
            String text = answerDisList.get(i).get("text").toString().trim();
            mapBottomItems.get(ExercisesActivity.instance.getquestionId()).add(text);
        }
        mapBaseTaskBottom20Adapter.put(ExercisesActivity.instance.getquestionId(),new BaseTaskBottom20Adapter(mapBottomItems.get(ExercisesActivity.instance.getquestionId())));
        recyclerView20Bottom.setAdapter(mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()));
        // Tapping a bottom letter places it in the first slot that is neither filled nor locked,
        // then hides and disables that letter.
        mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(position -> {
            // Task 20 slots are never chosen from the top list, so no slot is selected here.
            int selectedTopPosition = -1;
            Boolean aBoolean = mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopPosition);
            if (selectedTopPosition == -1) {
                // Scans the slots from the left; when every blank is already filled, the tap
                // changes nothing.
                for (int i = 0; i < mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
                    if (mapPositionMap.get(ExercisesActivity.instance.getquestionId()).containsKey(i) || mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                        continue;
                    } else {
                        String item = mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(position);
                        mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i, item);
                        mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(position, false);
                        mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(position, false);
                        // Records which bottom letter fills slot i, so that tapping the slot later
                        // can return it.
                        mapPositionMap.get(ExercisesActivity.instance.getquestionId()).put(i, position);
                        if (aBoolean) {
                            mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i);
                        }
                        // Stops after one placement, so each tap fills at most one blank.
                        break;

                    }

                }
            } else {
                if (mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopPosition)) {
                    return;
                }
                String item = mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(position);
                mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(selectedTopPosition, item);
                mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(position, false);
                mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(position, false);
                mapPositionMap.get(ExercisesActivity.instance.getquestionId()).put(selectedTopPosition, position);
                if (aBoolean) {
                    mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(selectedTopPosition);
                }
                mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                selectedTopPosition = -1;
            }
            // As with a slot tap, answerMap is written only once every blank is filled.
            if(getTask20List().size() == mapTop20Count.get(ExercisesActivity.instance.getquestionId())){
                answerMap.put(ExercisesActivity.instance.getquestionId(), top20VisibleStr);
            }
        });
        // Restoring runs after both adapters and the position map exist, because it uses all
        // three.
        setAnswer20();
        return inflate;
    }
    /**
     * Empties every unlocked slot, re-enables every bottom letter and stores an empty answer, so a
     * later rebuild restores nothing.
     */
    public void resetTask20() {
        // Slots the adapter reports as locked keep their text.
        for (int i = 0; i< mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            if (mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                continue;
            }
            mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }
        // Clearing the map marks every bottom letter as unused again, both for firstUnplaced and
        // for the click handlers.
        mapPositionMap.get(ExercisesActivity.instance.getquestionId()).clear();
        top20VisibleStr = "";
        selectedTopPosition = -1;
        mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();

        for (int i = 0; i < mapBottomItems.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i, true);
            mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i, true);
            mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }
        // An empty string rather than a removal, so setAnswer20 still runs on a rebuild but finds
        // no letter to place.
        answerMap.put(ExercisesActivity.instance.getquestionId(), "");

    }
    /**
     * Returns the filled blank texts in slot order. As a side effect it sets top20VisibleStr to
     * them, joined with no separator.
     */
    public List<String> getTask20List() {
        List<String> al = new ArrayList<>();
        for (int i = 0; i< mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            String text = mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).get(i).getText();
            // Empty slots and slots the adapter reports as locked are skipped. For example, if
            // only the blank holds "a" and the other slots are locked, the result is ["a"] and the
            // string "a".
            if (text.isEmpty() || mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                continue;
            }
            al.add(text);
        }
        top20VisibleStr = TextUtils.join("", al.toArray(new String[0]));
        return al;
    }
    /**
     * Places each saved character back into the next free blank, pairing it with an unused bottom
     * letter of the same text.
     */
    private void setAnswer20() {

        if (answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            // The saved string is split into single characters, which matches how top20VisibleStr
            // joins one-letter blanks.
            String[] arr = answerMap.get(ExercisesActivity.instance.getquestionId()).split("");
            for (int x = 0; x < arr.length; x++) {
                // Each saved character is paired with the first unused bottom item that has the
                // same text. An empty saved answer matches no bottom item and fills nothing.
                int bottomPos = firstUnplaced(mapBottomItems.get(ExercisesActivity.instance.getquestionId()), mapPositionMap.get(ExercisesActivity.instance.getquestionId()), arr[x]);
                if (bottomPos == -1) {
                    continue;
                }
                // Task 20 slots are never chosen from the top list, so no selected slot is locked.
                Boolean aBoolean = false;
                // Scans for the first slot that is neither filled nor locked, the same rule a
                // bottom tap uses.
                for (int i = 0; i < mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
                    if (mapPositionMap.get(ExercisesActivity.instance.getquestionId()).containsKey(i) || mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                        continue;
                    }
                    String item = arr[x];
                    mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i, item);
                    // The matching bottom item found above is the one hidden and disabled.
                    mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPos, false);
                    mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPos, false);
                    // Recording the pair makes firstUnplaced skip this bottom letter for later
                    // characters, so repeated letters use different options.
                    mapPositionMap.get(ExercisesActivity.instance.getquestionId()).put(i, bottomPos);
                    if (aBoolean) {
                        mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i);
                    }
                    break;
                }
                // Checked after every character, so answerMap ends up with the text of the last
                // fully filled state.
                if(getTask20List().size() == mapTop20Count.get(ExercisesActivity.instance.getquestionId())){
                    answerMap.put(ExercisesActivity.instance.getquestionId(), top20VisibleStr);
                }
            }
        }
    }

    /**
     * Builds the fill-in-the-blanks sentence. Answer entries with isChecked "0" are fixed text and
     * the rest are blanks, refilled from the saved comma-separated answer.
     */
    public View baseTask21(JSONObject datajson) throws JSONException {
        String titlePhoto = datajson.getString("titlePhoto");
        String answer = datajson.getString("answer");
        // The answer string is parsed with Tools.getList; every entry must have isChecked and text
        // keys.
        List<Map<String, Object>> answerList = Tools.getList(answer.trim());


        View inflate = View.inflate(this, R.layout.task_21, null);
        ImageView img = inflate.findViewById(R.id.img);
        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }
        // The bean list is replaced on each build, so a rebuilt view keeps old edits only through
        // answerMap.
        mapListBaseTask21Bean.put(ExercisesActivity.instance.getquestionId(),new ArrayList<>());
        // Counts blanks only, so it also serves as the index into the saved comma-separated
        // answer.
        int index = 0;
        for (int i = 0; i < answerList.size(); i++) {
            if ("0".equals(answerList.get(i).get("isChecked").toString().trim())) {
                // Fixed parts carry their text and the flag true. Blanks start from the saved
                // value, or empty, with the flag false.
                BaseTask21Bean bean = new BaseTask21Bean(answerList.get(i).get("text").toString().trim(), true);
                mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).add(bean);
            } else {
                if(answerMap.get(ExercisesActivity.instance.getquestionId()) != null){
                    // String.split drops trailing empty strings, so a saved "is," gives ["is"];
                    // the length check then gives the second blank "". For example, "is,,are"
                    // refills blanks 0 and 2.
                    String[] str=answerMap.get(ExercisesActivity.instance.getquestionId()).split(",");
                    String value;
                    if(str.length > index){
                        value=str[index];
                    }else{
                        value="";
                    }
                    BaseTask21Bean bean = new BaseTask21Bean(value, false);
                    mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).add(bean);
                }else{
                    BaseTask21Bean bean = new BaseTask21Bean("", false);
                    mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).add(bean);
                }
                index++;
            }
        }
        // The blank count for this question, as counted above.
        mapTop21Count.put(ExercisesActivity.instance.getquestionId(),index);
        recyclerView21Top = inflate.findViewById(R.id.recyclerView21Top);

        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView21Top.setLayoutManager(layoutManager);

        mapBaseTask21Adapter.put(ExercisesActivity.instance.getquestionId(),new BaseTask21Adapter(this,mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId())));
        recyclerView21Top.setAdapter(mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()));
        // Tapping a slot toggles its selection; locked slots ignore taps.
        mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(position -> {
            if (mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(position)) {
                return;
            }
            // A second tap on the selected slot clears the selection; tapping any other slot makes
            // it the selected one.
            if (selectedTopPosition == position) {
                mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                selectedTopPosition = -1;
            } else {
                mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).setSelectedPosition(position);
                selectedTopPosition = position;
            }
        });
        return inflate;
    }


    /**
     * Empties every unlocked item, clears the selection and the shared string, and stores an empty
     * answer.
     */
    public void resetTask21() {

        // Uses the bean's own lock flag to keep the fixed sentence parts.
        for (int i = 0; i< mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            if (mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).get(i).isLock()) {
                continue;
            }
            mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }

        top21VisibleStr = "";
        selectedTopPosition = -1;
        mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();

        answerMap.put(ExercisesActivity.instance.getquestionId(), "");
    }

    /** The first bottom item with this text that no slot holds yet, or -1: a saved answer is restored by text. */
    private static int firstUnplaced(List<String> bottomTexts, Map<Integer, Integer> placed, String text) {
        // Scans the bottom options in order, so the lowest matching index wins. For example, with
        // bottoms [a, b, a], value 0 already placed and text "a", the result is 2; with both a's
        // placed it is -1.
        for (int b = 0; b < bottomTexts.size(); b++) {
            if (bottomTexts.get(b).equals(text) && !placed.containsValue(b)) {
                return b;
            }
        }
        return -1;
    }

    /**
     * Returns the filled blank texts in order, and always stores the comma-joined blanks in
     * answerMap.
     */
    public List<String> getTask21List() {
        List<String> al = new ArrayList<>();
        // Holds every blank, empty ones included, so each blank keeps its place in the joined
        // string. For example, blanks "is", "" and "are" give "is,,are".
        List<String> blanks = new ArrayList<>();
        for (int i = 0; i< mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            String text = mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).get(i).getText();
            // Fixed parts are skipped, so only blanks are counted.
            if (mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                continue;
            }
            blanks.add(text);
            if (text.isEmpty()) {
                continue;
            }
            al.add(text);
        }
        // Unlike task 20, this always writes answerMap, even while blanks are empty. It joins every
        // blank, empty ones included, with commas so that baseTask21 can split the answer back per
        // blank. With no blank filled it stores an empty string.
        top21VisibleStr = al.isEmpty() ? "" : TextUtils.join(",", blanks.toArray(new String[0]));
        answerMap.put(ExercisesActivity.instance.getquestionId(), top21VisibleStr);
        return al;
    }



    /**
     * For each child the layout manager currently has attached, clears focus from one EditText and
     * hides the keyboard. Rows that are not attached are not reached.
     */
    public void clearAllEditTextFocus(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A list without a layout manager has no children to scan.
        if (layoutManager == null) return;

        // 遍历所有可见子项
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;

            // 查找子项中的EditText
            EditText editText = findEditTextInView(child);
            if (editText != null) {
                editText.clearFocus();
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the window token of the first EditText found in the
                // child.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
    //</editor-fold>

    private EditText findEditTextInView(View view) {
        // Searches depth first and returns the first EditText among the descendants. The given
        // view itself is not checked, and a view that is not a group yields null.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof EditText) {
                    return (EditText) child;
                } else if (child instanceof ViewGroup) {
                    // 递归查找子布局
                    EditText result = findEditTextInView(child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Builds the three-column matching task with left, middle and right items; each group is one
     * left-middle-right chain. The expected chains come from the answer JSON, and saved chains are
     * restored.
     */
    public View baseTask22(JSONObject jsonObject, JSONObject jsonObject_answer) throws JSONException {
        View findViewById = View.inflate(this,R.layout.task_22,null);

        String leftContent = jsonObject.getString("leftContent").trim();
        String middleContent = jsonObject.getString("middleContent").trim();
        String rightContent = jsonObject.getString("rightContent").trim();
        String multiLineQuestionStem = jsonObject.getString("multiLineQuestionStem");

        // Each column string is parsed by Tools.getList; every item needs text, sound, photo and
        // id keys.
        List<Map<String, String>> leftList = Tools.getList(leftContent);
        List<Map<String, String>> middleList = Tools.getList(middleContent);
        List<Map<String, String>> rightList = Tools.getList(rightContent);

        List<String> answer_key_list;
        String answerStr = jsonObject_answer.getString("answer").trim();
        Map<String, Object> stringObjectMap = Tools.getMap(answerStr);

        // result lists the expected chains, each being the left, middle and right ids joined into
        // one string.
        String answer = stringObjectMap.get("result").toString().trim();
        answer_key_list = Tools.getListStr(answer);

        // 顶部题干
        TextView tv_task_22_rich_textview = (TextView) findViewById.findViewById(R.id.tv_task_22_rich_textview);
        // An empty stem hides the text. Otherwise the stem's font settings apply only when
        // fontSize exists.
        if("".equals(multiLineQuestionStem)){
            tv_task_22_rich_textview.setVisibility(View.GONE);
        }else{
            tv_task_22_rich_textview.setVisibility(View.VISIBLE);
            if(jsonObject.has("fontSize")){
                String fontSize = jsonObject.getString("fontSize");
                String fontStyle = jsonObject.getString("fontStyle");
                // 1-居中     2-居左
                if("2".equals(fontStyle)){
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_task_22_rich_textview, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }else if("1".equals(fontStyle)){
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_task_22_rich_textview, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }
            }
            // 加载带样式的文本
            tv_task_22_rich_textview.setText(multiLineQuestionStem);
        }
        // Overwrites the shared matchingView field, so checking and caching afterwards refer to
        // this view.
        matchingView = findViewById.findViewById(R.id.matchingView);
        // init must receive the adapter before setItems is called below.
        baseTaskMatching22Adapter = new BaseTaskMatching22Adapter(this);
        // 先设置Adapter
        matchingView.init(baseTaskMatching22Adapter);

        // 添加布局变化监听器，当视图布局完成后缓存所有item视图
        matchingView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> cacheItemViews());

        List<BaseTaskMatchingItem22Bean> left_items = new ArrayList<>();
        List<String> left_items_key_list = new ArrayList<>();
        String fontSize = "";
        String fontStyle = "";
        // The left column's font settings stay empty unless leftFontSize exists. The middle and
        // right columns reset to empty when their own keys are missing.
        if(jsonObject.has("leftFontSize")){
            //左边
            fontSize = jsonObject.getString("leftFontSize");
            fontStyle = jsonObject.getString("leftFontStyle");
        }

        // Left items are built with column 1, middle items with 2 and right items with 3.
        for (int i = 0; i < leftList.size(); i++) {
            BaseTaskMatchingItem22Bean baseTaskMatchingItem22Bean = new BaseTaskMatchingItem22Bean(
                    leftList.get(i).get("text").toString().trim(),
                    leftList.get(i).get("sound").toString().trim(),
                    leftList.get(i).get("photo").toString().trim(),
                    leftList.get(i).get("id").toString().trim(),
                    1,
                    fontSize,
                    fontStyle
            );
            left_items.add(baseTaskMatchingItem22Bean);
            left_items_key_list.add(leftList.get(i).get("id").toString().trim());
        }
        List<BaseTaskMatchingItem22Bean> middle_items = new ArrayList<>();
        List<String> middle_items_key_list = new ArrayList<>();

        if(jsonObject.has("middleFontSize")){
            //中间
            fontSize = jsonObject.getString("middleFontSize");
            fontStyle = jsonObject.getString("middleFontStyle");
        }else{
            fontSize = "";
            fontStyle = "";
        }


        // Each middle item stores the left and right ids of its expected chain, so that the view
        // can judge its lines.
        for (int i = 0; i < middleList.size(); i++) {
            String answer_left = "";
            String answer_right = "";
            boolean answer_found = false;
            String middle_items_key = middleList.get(i).get("id").toString().trim();
            for (int k = 0; k < answer_key_list.size() && !answer_found; k++) {
                // An answer entry is the left, middle and right ids joined, so the first entry
                // that starts with a left id followed by the middle id wins. With no such entry
                // both keys stay empty.
                for (String left_items_key : left_items_key_list) {
                    if(answer_key_list.get(k).startsWith(left_items_key + middle_items_key)){
                        answer_left = left_items_key;
                        // The right id is whatever follows the left and middle ids. For example,
                        // left "1", middle "2" and entry "123" give answer_left "1" and
                        // answer_right "3".
                        answer_right = answer_key_list.get(k).substring(left_items_key.length() + middle_items_key.length());
                        answer_found = true;
                        break;
                    }
                }
            }
            // answer_left and answer_right stay empty when no expected chain starts with a left id
            // followed by this middle id.
            BaseTaskMatchingItem22Bean baseTaskMatchingItem22Bean = new BaseTaskMatchingItem22Bean(
                    middleList.get(i).get("text").toString().trim(),
                    middleList.get(i).get("sound").toString().trim(),
                    middleList.get(i).get("photo").toString().trim(),
                    middleList.get(i).get("id").toString().trim(),
                    answer_left,
                    answer_right,
                    2,
                    fontSize,
                    fontStyle
            );
            middle_items.add(baseTaskMatchingItem22Bean);
            middle_items_key_list.add(middleList.get(i).get("id").toString().trim());
        }
        List<BaseTaskMatchingItem22Bean> right_items = new ArrayList<>();
        List<String> right_items_key_list = new ArrayList<>();
        if(jsonObject.has("rightFontSize")){
            //右边
            fontSize = jsonObject.getString("rightFontSize");
            fontStyle = jsonObject.getString("rightFontStyle");
        }else{
            fontSize = "";
            fontStyle = "";
        }

        // Right items carry no expected ids; the middle item links both sides.
        for (int i = 0; i < rightList.size(); i++) {
            BaseTaskMatchingItem22Bean baseTaskMatchingItem22Bean = new BaseTaskMatchingItem22Bean(
                    rightList.get(i).get("text").toString().trim(),
                    rightList.get(i).get("sound").toString().trim(),
                    rightList.get(i).get("photo").toString().trim(),
                    rightList.get(i).get("id").toString().trim(),
                    3,
                    fontSize,
                    fontStyle
            );
            right_items.add(baseTaskMatchingItem22Bean);
            right_items_key_list.add(rightList.get(i).get("id").toString().trim());
        }
        // 设置数据（在init之后调用）
        matchingView.setItems(left_items, middle_items, right_items);

        // 设置播放按钮点击回调
        baseTaskMatching22Adapter.setOnAudioButtonClickListener((item, position, isLeft, isMiddle) -> {
            // 从缓存中获取对应的视图，并直接获取其中的 ViewHolder
            View itemView = getItemView(item, position, isLeft, isMiddle);
            // A tap on an item that is playing stops all playback; otherwise its audio starts in
            // that item's cached view holder. An item whose view is not found does nothing.
            if (itemView != null) {
                // The holder is read from the view's tag, so the adapter must have stored it
                // there.
                BaseTaskMatching22Adapter.ViewHolder viewHolder = (BaseTaskMatching22Adapter.ViewHolder) itemView.getTag();
                if (item.isPlaying()) {
                    baseTaskMatching22Adapter.clearAllPlayingStates();
                } else {
                    baseTaskMatching22Adapter.playAudioForItem(item, viewHolder);
                }
            }
        });

        ObservableHorizontalScrollView horizontalScrollView = findViewById.findViewById(R.id.horizontalScrollView);
        SeekBar seekBar = findViewById.findViewById(R.id.seekBar);

        // Keeps the seek bar in step with horizontal scrolling, as a percentage of the scroll
        // range.
        horizontalScrollView.setOnScrollChangedListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 更新SeekBar进度
            int maxScroll = horizontalScrollView.getMaxScrollRange();
            if (maxScroll > 0) {
                // For example, scrollX 150 of a 600 pixel range gives progress 25. With no scroll
                // range the bar is left as it is.
                int progress = (int) ((scrollX / (float) maxScroll) * 100);
                seekBar.setProgress(progress);
            }
        });
        // Restoring needs the id lists, because saved chains are made of those ids.
        setAnswer22(left_items_key_list,  middle_items_key_list, right_items_key_list);
        return findViewById;
    }

    /**
     * 配置作答回显
     * @param left_items_key_list 左侧Item的id列表
     * @param middle_items_key_list 中间Item的id列表
     * @param right_items_key_list 右侧Item的id列表
     */
    private void setAnswer22(List<String> left_items_key_list, List<String> middle_items_key_list, List<String> right_items_key_list)
    {
        // Does nothing when no chains are saved for the current question id.
        if(answerListMap.get(ExercisesActivity.instance.getquestionId())!= null){
            // The saved list holds joined id strings, as showGroupDetails wrote them.
            List<String> answerList = answerListMap.get(ExercisesActivity.instance.getquestionId());
            //处理答案
            List lineList22=matchingView.convertDataToTriples(left_items_key_list,middle_items_key_list,right_items_key_list,answerList);

            // 布局完成后按已保存的答案自动连线
            matchingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes autoConnect run only once, after the
                    // layout pass that places the items.
                    matchingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    matchingView.autoConnect(lineList22);
                }
            });
        }
    }

    /**
     * 检查连线结果
     * @return 答对组数的百分比，未完成连线时为0
     */
    public int showAnswerStr(){
        // 检查连线状态并显示结果
        if (matchingView.isFinished()) {
            // 检查连线结果
            matchingView.checkResult();
            // 输出各组详情并保存作答
            showGroupDetails(matchingView);

            // Reached only when every line is drawn. checkResult has just colored the lines, which
            // both the details and the counts rely on.
            int correctGroupCount = matchingView.getCorrectGroupCount();
            int totalGroupCount = matchingView.getTotalGroupCount();

            String resultInfo = "答对 " + correctGroupCount + "/" + totalGroupCount + " 组";
            Log.v("MatchingResult",resultInfo);
            // Integer arithmetic truncates before rounding, so 2 correct out of 3 gives 200 / 3 =
            // 66.
            return  Math.round( correctGroupCount * 100 / totalGroupCount);

        } else {
            // 高亮显示未连线的元素
            if (matchingView.hasAnyLines()) {
                // With some lines drawn, the unconnected items are highlighted and a reminder is
                // shown; with no lines, a start prompt is shown.
                highlightUnconnectedItems(matchingView);
                toast("请完成所有连线");
            } else {
                toast("请开始连线");
            }
        }
        // An unfinished matching always scores 0.
        return 0;
    }

    /**
     * Collects every complete chain as joined ids, sorts the chains by their leading number and
     * saves them as the question's answer.
     */
    private void showGroupDetails(TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView) {

        List<String> middle_items_key_list_result = new ArrayList<>();
        // 遍历所有中间项目（这是组的核心）
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            // Middle items define the groups, since each has at most one line to each side.
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> middleWrapper = matchingView.getMiddleItems().get(i);
            // 确保中间元素有两条连线
            if (middleWrapper.leftLine == null || middleWrapper.rightLine == null) {
                // A middle item missing either line forms no group and is left out of the saved
                // answer.
                continue;
            }

            // 获取连线的起始索引
            int leftIndex = middleWrapper.leftLine.start;
            // The left line starts at a left index and the right line ends at a right index; these
            // address the side columns.
            int rightIndex = middleWrapper.rightLine.end;

            // 获取对应的实际项目对象
            BaseTaskMatchingItem22Bean leftItem = matchingView.getLeftItems().get(leftIndex).item;
            BaseTaskMatchingItem22Bean middleItem = middleWrapper.item;
            BaseTaskMatchingItem22Bean rightItem = matchingView.getRightItems().get(rightIndex).item;

            // 检查组的状态
            boolean isCorrect =
                    middleWrapper.leftLine.color == matchingView.getLineCorrectColor()&&
                            middleWrapper.rightLine.color == matchingView.getLineCorrectColor();

            String status = isCorrect ? "✓" : "✗";
            String groupInfo = status + " 组: " +
                    leftItem.getText() + " → " +
                    middleItem.getText() + " → " +
                    rightItem.getText();
            Log.d("GroupDetail", groupInfo);
            // Uses the same joined-id format as the expected result, so setAnswer22 can restore
            // saved chains.
            middle_items_key_list_result.add(leftItem.getId() + middleItem.getId() + rightItem.getId());
        } // 按照数字大小排序
        // Sorting by leading number gives a fixed order, whatever order the lines were drawn in.
        sortByNumber(middle_items_key_list_result);
        String answerStr = TextUtils.join(",", middle_items_key_list_result.toArray(new String[0]));
        // The same list object goes into both maps.
        answerListMap.put(ExercisesActivity.instance.getquestionId(),middle_items_key_list_result);
        answerListMap03_11_10_08_14.put(ExercisesActivity.instance.getquestionId(),middle_items_key_list_result);
    }
    /**
     * 按照开头数字的大小排序
     * @param strings 要排序的字符串列表
     */
    public static void sortByNumber(List<String> strings) {
        // Sorts in place by the number at the start of each string. Strings with no leading
        // digits, or with digits too long for an int, count as 0. Collections.sort is stable, so
        // ties keep their order. For example, ["10ab", "2cd", "x"] becomes ["x", "2cd", "10ab"].
        Collections.sort(strings, new Comparator<String>() {
            // 正则表达式：提取开头的数字
            private final Pattern pattern = Pattern.compile("^(\\d+)");

            @Override
            public int compare(String s1, String s2) {
                // 提取两个字符串的第一个数字
                int num1 = extractNumber(s1);
                int num2 = extractNumber(s2);

                // 比较数字大小
                return Integer.compare(num1, num2);
            }

            // Only digits at the very start count, because the pattern is anchored with ^.
            private int extractNumber(String str) {
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    try {
                        return Integer.parseInt(matcher.group(1));
                    } catch (NumberFormatException e) {
                        // A digit run too long for an int throws NumberFormatException, which maps
                        // to 0.
                        return 0; // 解析失败返回0
                    }
                }
                return 0; // 找不到数字返回0
            }
        });
    }
    /**
     * 缓存所有item视图到HashMap中
     */
    private void cacheItemViews() {
        // 缓存左侧items
        itemViewCache.clear();

        // Clearing first drops the views of items that no longer exist. Each column uses its own
        // flag combination in getItemKey.
        for (int i = 0; i < matchingView.getLeftItems().size(); i++) {
            View itemView = matchingView.getItemView(i, true, false);
            if (itemView != null) {
                // Left items get the first flag only, middle items the second flag only, and right
                // items neither.
                int key = getItemKey(true, false, i);
                itemViewCache.put(key, itemView);
            }
        }

        // 缓存中间items
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            View itemView = matchingView.getItemView(i, false, true);
            if (itemView != null) {
                int key = getItemKey(false, true, i);
                itemViewCache.put(key, itemView);
            }
        }

        // 缓存右侧items
        for (int i = 0; i < matchingView.getRightItems().size(); i++) {
            View itemView = matchingView.getItemView(i, false, false);
            if (itemView != null) {
                int key = getItemKey(false, false, i);
                itemViewCache.put(key, itemView);
            }
        }
    }

    /**
     * 根据item、位置和类型获取对应的视图
     * @param item 目标item
     * @param position item位置
     * @param isLeft 是否为左侧item
     * @param isMiddle 是否为中间item
     * @return 对应的视图，如果未找到则返回null
     */
    private View getItemView(BaseTaskMatchingItem22Bean item, int position, boolean isLeft, boolean isMiddle) {
        // 根据位置和类型生成key
        int key = getItemKey(isLeft, isMiddle, position);

        // 从缓存中获取视图
        View cachedView = itemViewCache.get(key);

        // On a cache miss the view is fetched from matchingView and stored, so later taps on the
        // same item skip the lookup.
        if(cachedView == null){
            // 如果缓存中没有，尝试从matchingView获取并缓存
            cachedView = matchingView.getItemView(position, isLeft, isMiddle);
            if (cachedView != null) {
                itemViewCache.put(key, cachedView);
            }
        }

        // Null when matchingView has no view for that position either.
        return cachedView;
    }

    /**
     * 高亮显示未连线的元素
     */
    private void highlightUnconnectedItems(TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView) {
        // 高亮左侧未连线的元素
        for (int i = 0; i < matchingView.getLeftItems().size(); i++) {
            // Items in each column that lack a line are passed state 105 through
            // notifyItemStateChanged.
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> wrapper = matchingView.getLeftItems().get(i);
            if (!wrapper.lined) {
                // 使用状态 105
                matchingView.notifyItemStateChanged(i, 105, true, false);
            }
        }

        // 高亮中间左侧未连线的元素
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> wrapper = matchingView.getMiddleItems().get(i);
            // Middle items are checked once for a missing left line and again for a missing right
            // line, so an item missing both lines receives the same call twice.
            if (!wrapper.leftLined) {
                matchingView.notifyItemStateChanged(i, 105, false, true);
            }
        }

        // 高亮中间右侧未连线的元素
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> wrapper = matchingView.getMiddleItems().get(i);
            if (!wrapper.rightLined) {
                matchingView.notifyItemStateChanged(i, 105, false, true);
            }
        }

        // 高亮右侧未连线的元素
        for (int i = 0; i < matchingView.getRightItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> wrapper = matchingView.getRightItems().get(i);
            if (!wrapper.lined) {
                // 使用状态 105
                matchingView.notifyItemStateChanged(i, 105, false, false);
            }
        }
    }

    /**
     * Stops the matching task's audio when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 停止播放音频
        if (baseTaskMatching22Adapter != null) {
            baseTaskMatching22Adapter.clearAllPlayingStates();
        }
    }

    /**
     * Frees the shared player and stops the matching adapter's playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 释放MediaPlayer资源
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // 清理适配器资源
        if (baseTaskMatching22Adapter != null) {
            baseTaskMatching22Adapter.clearAllPlayingStates();
        }
    }

    /**
     * Builds the picture-labelling task. Each content row opens a dialog of shared options; the
     * chosen names are stored per row under exNum and mirrored as joined strings into
     * answerListMap.
     */
    public View baseTask23(JSONObject jsonObject) throws JSONException {
        View inflate = View.inflate(this, R.layout.task_23, null);
        String photo = jsonObject.getString("titlePhoto");

        ImageView img = inflate.findViewById(R.id.img);
        if (!photo.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, photo, img);
        } else {
            img.setVisibility(View.GONE);
        }

        // layoutNum is only passed on to the dialog.
        String layoutNum = jsonObject.getString("layoutNum");
        String contentList = jsonObject.getString("contentList");
        String options = jsonObject.getString("options");

        // contentList supplies the rows, each needing photo and options keys. options supplies the
        // dialog choices, each needing name and text keys.
        List<Map<String, String>> answerContent = Tools.getList(contentList.trim());
        List<Map<String, String>> list = Tools.getList(options.trim());

        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        // Nested scrolling is disabled so the list scrolls together with its parent.
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Removes the decoration at index 0, if the list has one.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        mapListBaseTask23Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<BaseTask23Bean>());
        // When saved strings exist, each one becomes the chosen names of one row and marks the
        // matching dialog options.
        if (answerListMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            List<List<String>> listAnswers = new ArrayList<List<String>>();
            List<String> answers = answerListMap.get(ExercisesActivity.instance.getquestionId());
            for (int i = 0; i < answers.size(); i++) {
                // Each saved string is split into single characters, so each character becomes one
                // chosen name and option names must be one character long to match.
                List<String> letterList = new ArrayList<String>(Arrays.asList(answers.get(i).split("")));
                listAnswers.add(letterList);
            }
            // Keyed by exNum rather than by the question id.
            mapListAnswerSelectText23.put(ExercisesActivity.instance.exNum, listAnswers);
            mapListMapBean23.put(ExercisesActivity.instance.exNum, new LinkedHashMap<Integer, List<BaseTask23DialogBean>>());

            for (int i = 0; i < answerContent.size(); i++) {
                List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                for (int j = 0; j < list.size(); j++) {
                    // Dialog options get ids "0" to n-1 in option order, and all start unchosen.
                    dialogList.add(new BaseTask23DialogBean("" + j, list.get(j).get("name").toString().trim(),
                            list.get(j).get("text").toString().trim(), "0"));
                }
                // Rows are filled only when the saved list is non-empty.
                if (mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).size() > 0) {
                    List<String> stringList = mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(i);
                    if (stringList != null && stringList.size() > 0) {
                        for (int k = 0; k < stringList.size(); k++) {
                            String selectStr = stringList.get(k);
                            for (int m = 0; m < dialogList.size(); m++) {
                                if (selectStr.equals(dialogList.get(m).getName()))
                                    dialogList.get(m).setIsChosen("1");
                            }
                        }
                    }
                    // Written through ExercisesActivity.instance's map, under the same exNum key.
                    ExercisesActivity.instance.mapListMapBean23.get(ExercisesActivity.instance.exNum).put(i, dialogList);
                }
            }
        } else {
            // With no saved answer, each question starts from an empty list, which the next loop
            // pads.
            mapListAnswerSelectText23.put(ExercisesActivity.instance.exNum, new ArrayList<List<String>>());
        }

        for (int i = 0; i < answerContent.size(); i++) {
            // Pads with empty lists while the sizes differ. For example, 3 rows and an empty list
            // reach 1, 2 and then 3 entries after rows 0, 1 and 2.
            if (mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).size() != answerContent.size()) {
                mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).add(new ArrayList<String>());
            }
            List<String> stringList;
            if (mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum) == null) {
                stringList = new ArrayList<>();
            } else {
                stringList = mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(i);

                if (stringList == null || stringList.size() <= 0)
                    stringList = new ArrayList<>();
            }

            // Rows are numbered from "1" and carry the row's chosen names.
            mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).add(new BaseTask23Bean(
                    "" + (i + 1),
                    answerContent.get(i).get("photo").toString().trim(),
                    answerContent.get(i).get("options").toString().trim(),
                    stringList)
            );
        }

        // Row count for this question.
        mapTask23Count.put(ExercisesActivity.instance.getquestionId(), answerContent.size());
        BaseTask23Adapter baseTask23Adapter = new BaseTask23Adapter(this, mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTask23Adapter.put(ExercisesActivity.instance.getquestionId(), baseTask23Adapter);
        recyclerView.setAdapter(mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()));

        // Tapping a row remembers it in position23 and opens the option dialog. The dialog
        // receives the row's options, its image, the row count and layoutNum.
        mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener((view, position) -> {
            position23 = position;
            Intent intent = new Intent(this, BaseTask23DialogActivity.class);
            // When there is no map for this exNum yet, one is created and the dialog gets fresh,
            // unchosen options.
            if (mapListMapBean23.get(ExercisesActivity.instance.exNum) == null) {
                mapListMapBean23.put(ExercisesActivity.instance.exNum, new LinkedHashMap<Integer, List<BaseTask23DialogBean>>());
                List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                for (int i = 0; i < list.size(); i++) {
                    dialogList.add(new BaseTask23DialogBean("" + i, list.get(i).get("name").toString().trim(),
                            list.get(i).get("text").toString().trim(), "0"));
                }
                intent.putExtra("answerContent", new Gson().toJson(dialogList));
                intent.putExtra("position", position);
                intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                intent.putExtra("layoutNum", layoutNum);
            } else {
                // A row without stored options also gets fresh, unchosen options.
                if (mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position) == null ||
                        mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position).size() <= 0) {
                    List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                    for (int i = 0; i < list.size(); i++) {
                        dialogList.add(new BaseTask23DialogBean("" + i, list.get(i).get("name").toString().trim(),
                                list.get(i).get("text").toString().trim(), "0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(dialogList));
                    intent.putExtra("position", position);
                    intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                    intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                    intent.putExtra("layoutNum", layoutNum);
                } else {
                    // A row with stored options is sent with its saved names marked as chosen.
                    List<BaseTask23DialogBean> dialogList = mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position);
                    List<String> stringList = mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(position);
                    if (stringList != null && stringList.size() > 0) {
                        for (int i = 0; i < stringList.size(); i++) {
                            String selectStr = stringList.get(i);
                            for (int m = 0; m < dialogList.size(); m++) {
                                if (selectStr.equals(dialogList.get(m).getName()))
                                    dialogList.get(m).setIsChosen("1");
                            }
                        }
                    }
                    if (dialogList != null && dialogList.size() > 0) {
                        intent.putExtra("answerContent", new Gson().toJson(dialogList));
                        intent.putExtra("position", position);
                        intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                        intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                        intent.putExtra("layoutNum", layoutNum);
                    }
                }
            }
            startActivity(intent);
        });

        // A state above 0 clears the row; any other state opens the dialog the same way a row tap
        // does.
        mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()).setOnCleanClickListener((view, state, position) -> {
            if (state > 0) {
                // Expects the question's answer list to exist and to reach this position. The
                // cleared row's string becomes "", and when every string is empty the list is
                // emptied.
                answerListMap.get(ExercisesActivity.instance.getquestionId()).set(position, "");
                if (answerListMap.get(ExercisesActivity.instance.getquestionId()) != null &&
                        answerListMap.get(ExercisesActivity.instance.getquestionId()).size() > 0) {
                    boolean flag = false;
                    for (String str : answerListMap.get(ExercisesActivity.instance.getquestionId())) {
                        if ("".equals(str)) {
                            continue;
                        } else {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        answerListMap.get(ExercisesActivity.instance.getquestionId()).clear();
                    }
                }
                // Clearing also empties the row bean's answer, drops the row's stored dialog
                // options and resets its chosen names, so the next dialog starts fresh.
                mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getStudentAnswer().clear();
                mapListMapBean23.get(ExercisesActivity.instance.exNum).remove(Integer.valueOf(position));
                mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).set(position, new ArrayList<String>());
                mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()).notifyDataSetChanged();
            } else {
                // Same dialog-opening path as a row tap.
                position23 = position;
                Intent intent = new Intent(this, BaseTask23DialogActivity.class);
                if (mapListMapBean23.get(ExercisesActivity.instance.exNum) == null) {
                    mapListMapBean23.put(ExercisesActivity.instance.exNum, new LinkedHashMap<Integer, List<BaseTask23DialogBean>>());
                    List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                    for (int i = 0; i < list.size(); i++) {
                        dialogList.add(new BaseTask23DialogBean("" + i, list.get(i).get("name").toString().trim(),
                                list.get(i).get("text").toString().trim(), "0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(dialogList));
                    intent.putExtra("position", position);
                    intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                    intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                    intent.putExtra("layoutNum", layoutNum);
                } else {
                    if (mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position) == null ||
                            mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position).size() <= 0) {
                        List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                        for (int i = 0; i < list.size(); i++) {
                            dialogList.add(new BaseTask23DialogBean("" + i, list.get(i).get("name").toString().trim(),
                                    list.get(i).get("text").toString().trim(), "0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(dialogList));
                        intent.putExtra("position", position);
                        intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                        intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                        intent.putExtra("layoutNum", layoutNum);
                    } else {
                        List<BaseTask23DialogBean> dialogList = mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position);
                        List<String> stringList = mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(position);
                        if (stringList != null && stringList.size() > 0) {
                            for (int i = 0; i < stringList.size(); i++) {
                                String selectStr = stringList.get(i);
                                for (int m = 0; m < dialogList.size(); m++) {
                                    if (selectStr.equals(dialogList.get(m).getName()))
                                        dialogList.get(m).setIsChosen("1");
                                }
                            }
                        }
                        if (dialogList != null && dialogList.size() > 0) {
                            intent.putExtra("answerContent", new Gson().toJson(dialogList));
                            intent.putExtra("position", position);
                            intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                            intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                            intent.putExtra("layoutNum", layoutNum);
                        }
                    }
                }
                startActivity(intent);
            }
        });

        return inflate;
    }

    /**
     * Reads the dialog options stored for row position23, writes their chosen names back to that
     * row and rebuilds the question's list of joined strings in answerListMap.
     */
    public void notifyTask23() {
        // The dialog options for this exNum and row must already be stored; otherwise data is
        // null.
        List<BaseTask23DialogBean> data = mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position23);
        List<String> selectStr = new ArrayList<>();
        // Keeps option order, so chosen names appear in dialog order.
        for (int i = 0; i < data.size(); i++) {
            if ("1".equals(data.get(i).getIsChosen()))
                selectStr.add(data.get(i).getName());
        }
        mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).set(position23, selectStr);

        mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).get(position23).setStudentAnswer(selectStr);
        if (mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()) != null)
            mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()).notifyDataSetChanged();
        // Rows with no choice give "" so that positions stay aligned. For example, rows [A, C], []
        // and [B] give ["AC", "", "B"].
        List<String> convertStr = new ArrayList<>();
        for (int i = 0; i < mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).size(); i++) {
            if (mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(i).size() == 0) {
                convertStr.add("");
            } else {
                String join = TextUtils.join("", mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(i).toArray(new String[0]));
                convertStr.add(join);
            }
            // The same list object is stored on each pass, so after the loop the map holds every
            // row.
            answerListMap.put(ExercisesActivity.instance.getquestionId(), convertStr);
        }
    }

    /**
     * Builds the word-ordering task: empty slots on top, word options below. A tapped word fills
     * the selected slot or the first free one, and a tapped slot returns its word.
     */
    public View baseTaskWord24(JSONObject questionDb) throws JSONException {
        questionDb.getString("titleType");
        String titlePhoto = questionDb.getString("titlePhoto");

        Map<String,Object> mapContent = Tools.getMap(questionDb.getString("content"));
        // The answer count sets how many slots there are; answerDis supplies the bottom words.
        List <Map<String,Object>>  listAnswer = Tools.getList(mapContent.get("answer").toString().trim());
        List <Map<String,Object>>  listAnswerDis = Tools.getList(mapContent.get("answerDis").toString().trim());
        String fontSize="";
        // fontSize stays empty when content has no fontSize; it is passed to both adapters.
        if (mapContent.get("fontSize")!=null){
            fontSize=mapContent.get("fontSize").toString().trim();
        }

        View viewTask24Word = View.inflate(this, R.layout.task_24_word, null);
        ImageView imageView=viewTask24Word.findViewById(R.id.img);
        if(!titlePhoto.equals("")){
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,imageView);
            Tools.loadImg(this,titlePhoto,imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }

        // The shared state is reset on every build, since it may belong to another question.
        topWord24VisibleStr="";
        selectedTopWord24Position=-1;

        mapPositionWord24Map.put(ExercisesActivity.instance.getquestionId(), new LinkedHashMap<>());
        mapTopWord24Count.put(ExercisesActivity.instance.getquestionId(), listAnswer.size());
        mapListBaseTaskTopWord24Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());
        // Every slot starts empty, with flag false.
        for (int i = 0; i < listAnswer.size(); i++) {
            BaseTaskTop24Bean baseTaskTop24Bean = new BaseTaskTop24Bean("",false);
            mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop24Bean);
        }

        recyclerViewWord24Top = viewTask24Word.findViewById(R.id.recyclerViewWord24Top);

        MyLayoutManager layoutManager0 =
                new MyLayoutManager();
        // 设置recyclerView的布局管理器
        layoutManager0.setAutoMeasureEnabled(true); // 开启 auto measure

        recyclerViewWord24Top.setLayoutManager(layoutManager0);


        // Both adapters are stored under the current question id so the handlers and reset methods
        // can find them.
        mapBaseTaskTopWord24Adapter.put(ExercisesActivity.instance.getquestionId(), new BaseTaskTopWord24Adapter(this, mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()), fontSize));
        recyclerViewWord24Top.setAdapter(mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()));
        // Tapping a filled slot removes it from the top list and gives its word back. Any tap then
        // selects an empty slot and saves the words.
        mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(new BaseTaskTopWord24Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(position)){
                    return;
                }
                // Only slots recorded in the position map hold a word.
                if(mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(position)){
                    //1.标记下方为可点击状态
                    int topPosition = position;
                    int bottomPosition=mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).get(topPosition);
                    mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPosition, true);
                    mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPosition, true);
                    //2.移除key的映射记录
                    mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).remove(position);
                    //3.重新赋值mapPositionWord24Map,全部key大于position的，减1
                    Map<Integer, Integer> updatedMap = decreaseKeysFrom(mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()), topPosition);
                    // Slots after the removed one move one place left, so their keys drop by one
                    // to stay aligned with the adapter positions.
                    mapPositionWord24Map.put(ExercisesActivity.instance.getquestionId(), updatedMap);
                    //4.上方移除key
                    mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).removeItem(position);
                }
                //选中(恢复后)
                selectedTopWord24Position=mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).getItemEmptyPosition();
                //set字符串
                getTaskWord24List();
                //答案
                answerMap.put(ExercisesActivity.instance.getquestionId(),topWord24VisibleStr);
            }
        });

        recyclerViewWord24Bottom = viewTask24Word.findViewById(R.id.recyclerViewWord24Bottom);
        MyLayoutManager layoutManager1 =
                new MyLayoutManager();
        // 设置recyclerView的布局管理器
        layoutManager1.setAutoMeasureEnabled(true); // 开启 auto measure

        recyclerViewWord24Bottom.setLayoutManager(layoutManager1);
        mapBottomWord24Items.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());
        for (int i = 0; i < listAnswerDis.size(); i++) {
            mapBottomWord24Items.get(ExercisesActivity.instance.getquestionId()).add(listAnswerDis.get(i).get("text").toString().trim());
        }
        mapBaseTaskBottomWord24Adapter.put(ExercisesActivity.instance.getquestionId(), new BaseTaskBottomWord24Adapter(this, mapBottomWord24Items.get(ExercisesActivity.instance.getquestionId()), fontSize));
        recyclerViewWord24Bottom.setAdapter(mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()));
        // A bottom tap fills the selected slot, or the first free unlocked slot when none is
        // selected, then hides the word and saves the answer.
        mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(new BaseTaskBottomWord24Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                boolean selectedTopLocked=mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopWord24Position);
                //点击下面的时候,查找上面第一个空闲位置
                if (selectedTopWord24Position== -1) {
                    //注意加上已选中上方是 锁定状态
                    for (int i = 0; i < mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
                        // A slot is free when it holds no recorded word and is not locked.
                        if (!mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(i)&&!mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                            // 如果找到了空 item，执行相应的处理
                            //写入top,标识下方已使用并隐藏
                            String text = mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(position);
                            mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i,text);
                            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(position, false);
                            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(position, false);
                            //记录
                            mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).put(i,position);
                            if(selectedTopLocked){
                                mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i);
                            }
                            break;
                        }
                    }
                }
                else {
                    // When the selected slot is locked, the tap does nothing.
                    if(mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopWord24Position)){
                        return;
                    }
                    String text = mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(position);
                    mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(selectedTopWord24Position,text);
                    mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(position, false);
                    mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(position, false);
                    //记录
                    mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).put(selectedTopWord24Position,position);
                    if(selectedTopLocked){
                        mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(selectedTopWord24Position);
                    }
                    //使用选中
                    mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                    // The selection is used once, so the next tap falls back to the first free
                    // slot.
                    selectedTopWord24Position=-1;
                }
                //set字符串
                getTaskWord24List();
                //答案
                answerMap.put(ExercisesActivity.instance.getquestionId(),topWord24VisibleStr);

            }
        });

        // Restore from the saved answer: each space-separated word is matched to the first unused
        // bottom item with the same text, which goes into the first free unlocked top slot. An
        // empty saved answer matches no bottom item and fills nothing.
        if (answerMap.get(ExercisesActivity.instance.getquestionId())!=null){
            // Saved words are split on single spaces, so a word that itself contains a space does
            // not come back intact.
            String[] savedWords = answerMap.get(ExercisesActivity.instance.getquestionId()).split(" ");
            for (int w = 0; w < savedWords.length; w++) {
                // Duplicate words are matched to distinct bottom options, because options already
                // placed are skipped.
                int i = firstUnplaced(mapBottomWord24Items.get(ExercisesActivity.instance.getquestionId()), mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()), savedWords[w]);
                if (i == -1) {
                    continue;
                }
                //注意加上已选中上方是 锁定状态
                boolean selectedTopLocked=mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopWord24Position);
                // A word that finds no free slot stays in the bottom list.
                for (int index = 0; index < mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).size(); index++) {
                    if (!mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(index)&&!mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(index)) {
                        // 如果找到了空 item，执行相应的处理
                        //写入top,标识下方已使用并隐藏
                        String text = mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(i);
                        mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(index,text);
                        mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i, false);
                        mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i, false);
                        //记录
                        mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).put(index,i);
                        if(selectedTopLocked){
                            mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(index);
                        }
                        break;
                    }
                }
            }
        }

        return viewTask24Word;
    }

    // 将所有大于等于position的key减1，遇到已占用的key继续向下减
    public Map<Integer, Integer> decreaseKeysFrom(Map<Integer, Integer> originalMap, int position) {
        // Builds a new map in which keys at or above position are lowered by one, moving further
        // down while a key is already taken. For example, {0:4, 3:5} with position 1 gives {0:4,
        // 2:5}.
        Map<Integer, Integer> newMap = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : originalMap.entrySet()) {
            int key = entry.getKey();
            // Keys below position keep their value. A key equal to position is also lowered, since
            // the caller has already removed the emptied slot's own key.
            if (key >= position) {
                key=key-1;
            }
            // On a collision the key keeps decreasing until it is free, so the result then depends
            // on HashMap iteration order.
            while (newMap.containsKey(key)) {
                key = key-1;
            }
            newMap.put(key, entry.getValue());
        }
        // The result is a HashMap, so the caller's map loses its insertion order.
        return newMap;
    }


    //重置题目
    public void resetTaskWord24() {
        // Clears every slot whose bean is not locked; locked slots keep their words.
        for (int i = 0; i < mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            if (!mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).get(i).isLock()){
                mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
            }
        }
        // Clearing the map frees every bottom word again.
        mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).clear();

        topWord24VisibleStr="";
        selectedTopWord24Position=-1;
        mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();

        // Every bottom word is re-enabled, shown and reset.
        for (int i = 0; i < mapBottomWord24Items.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i,true);
            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i,true);
            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }
        // An empty answer is stored so that a rebuild restores nothing.
        answerMap.put(ExercisesActivity.instance.getquestionId(),"");
    }

    public List<String> getTaskWord24List(){
        List<String> listValue= new ArrayList<>();
        for (int i = 0; i < mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            String text=mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).get(i).getText();
            if (!text.isEmpty()&&!mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                listValue.add(text);
            }
        }
        topWord24VisibleStr = TextUtils.join(" ", listValue.toArray(new String[0]));
        return listValue;
    }
    /**
     * Builds the image-labelling task: a horizontal row of slots above lettered text options. A
     * tapped option fills the selected slot or the first free one with the adapter's item for it,
     * and stays visible but disabled.
     */
    public View baseTaskImg24(JSONObject mainJson) throws JSONException {
        String titlePhoto = mainJson.getString("titlePhoto");
        String content = mainJson.getString("content");
        //格式化答案
        Map<String, Object> map = Tools.getMap(content);
        // answer sets the slot count and answerDis the options; both come from the content map.
        List<Map<String, Object>> listAnswer = Tools.getList(map.get("answer").toString().trim());
        List<Map<String, Object>> listAnswerDis = Tools.getList(map.get("answerDis").toString().trim());

        // fontSize is empty when absent and is passed only to the bottom adapter.
        String fontSize = map.get("fontSize") != null ? map.get("fontSize").toString().trim() : "";
        View contentView = View.inflate(this, R.layout.task_24_img, null);

        //题目
        ImageView imgTitle = contentView.findViewById(R.id.img);
        if (!titlePhoto.equals("")) {
            imgTitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitle);
            Tools.loadImg(this, titlePhoto, imgTitle);
        } else {
            imgTitle.setVisibility(View.GONE);
        }

        // 重置状态
        topImg24VisibleStr = "";
        // The shared selection and visible string are reset, because they may belong to another
        // question.
        selectedTopImg24Position = -1;

        // 清空之前的映射关系
        mapPositionImg24Map.put(ExercisesActivity.instance.getquestionId(), new LinkedHashMap<>());

        // 准备顶部图片选项数据
        mapListBaseTaskTopImg24Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<BaseTaskTop24Bean>());
        // The top list starts with one bean built with flag true, so it has one more entry than
        // the answer count; 3 answers, for example, give 4 slots.
        BaseTaskTop24Bean baseTaskTop24Bean = new BaseTaskTop24Bean("", true);
        mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop24Bean);

        mapTopImg24Count.put(ExercisesActivity.instance.getquestionId(), listAnswer.size());

        for (int i = 0; i < listAnswer.size(); i++) {
            baseTaskTop24Bean = new BaseTaskTop24Bean("", false);
            mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop24Bean);
        }

        // 设置顶部RecyclerView
        recyclerViewImg24Top = (RecyclerView) contentView.findViewById(R.id.recyclerViewImg24Top);
        // The top row scrolls horizontally, and scrollToScreenCenter uses this layout manager to
        // bring a filled slot into view.
        final LinearLayoutManager topLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewImg24Top.setLayoutManager(topLayoutManager);
        // 创建顶部适配器
        BaseTaskTopImg24Adapter baseTaskTopImg24Adapter = new BaseTaskTopImg24Adapter(this, mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTaskTopImg24Adapter.put(ExercisesActivity.instance.getquestionId(), baseTaskTopImg24Adapter);
        recyclerViewImg24Top.setAdapter(mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()));

        // 设置顶部选项点击事件
        mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(topPosition -> {
            // 检查该位置是否被锁定
            if (mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(topPosition)) {
                // Locked slots ignore taps.
                return;
            }

            // 如果该位置已有文字，则恢复对应的底部选项
            if (mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(topPosition)) {
                // Tapping a filled slot returns its option to the enabled state and empties the
                // slot.
                int bottomPosition = mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).get(topPosition);
                // 恢复底部对应选项为可见的启用状态
                mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPosition, true);
                mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPosition, true);
                mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).remove(topPosition);

                // 清空顶部该位置的文字
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(topPosition);
            }

            // 如果点击的是当前选中的项，取消选中
            if (selectedTopImg24Position == topPosition) {
                // Tapping the selected slot again clears the selection; tapping any other slot
                // makes it selected.
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                selectedTopImg24Position = -1;
            } else {
                // 选中新的项
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setSelectedPosition(topPosition);
                selectedTopImg24Position = topPosition;
            }

            // 更新结果
            getTaskImg24List();
            // answerMap is rewritten on every tap of an unlocked slot, even when nothing was
            // filled.
            answerMap.put(ExercisesActivity.instance.getquestionId(), topImg24VisibleStr);
        });

        // 设置底部RecyclerView
        recyclerViewImg24Bottom = (RecyclerView) contentView.findViewById(R.id.recyclerViewImg24Bottom);
        MyLayoutManager bottomLayoutManager = new MyLayoutManager();
        bottomLayoutManager.setAutoMeasureEnabled(true);
        recyclerViewImg24Bottom.setLayoutManager(bottomLayoutManager);

        // 准备底部选项数据
        mapListBaseTaskBottomImg24Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<BaseTaskBottomImg24Bean>());

        for (int i = 0; i < listAnswerDis.size(); i++) {
            // Options are named A, B, C and so on by position; getTaskImg24List matches slot
            // contents against these names.
            mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).add(new BaseTaskBottomImg24Bean(getLetterForIndex(i), listAnswerDis.get(i).get("text").toString().trim()));
        }

        // 创建底部适配器
        BaseTaskBottomImg24Adapter baseTaskBottomImg24Adapter = new BaseTaskBottomImg24Adapter(this, mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()), fontSize);
        mapBaseTaskBottomImg24Adapter.put(ExercisesActivity.instance.getquestionId(), baseTaskBottomImg24Adapter);
        recyclerViewImg24Bottom.setAdapter(mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()));

        // 设置底部选项点击事件
        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(bottomPosition -> {
            // 检查顶部选中项是否被锁定
            boolean topLocked = mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopImg24Position);

            // 如果没有选中位置，则自动填入第一个未锁定的空位置
            if (selectedTopImg24Position == -1) {
                // 查找第一个未锁定且为空的位置
                for (int i = 0; i < mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
                    // With no selection, the first slot that is neither filled nor locked receives
                    // the option; if no slot is free, nothing changes.
                    if (!mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(i) && !mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                        // 填入文字
                        String bottomText = mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(bottomPosition);
                        mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i, bottomText);

                        // 更新底部选项为禁用状态
                        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPosition, false);
                        // Unlike in the word task, the option stays visible while disabled.
                        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPosition, true);

                        // 更新映射关系
                        mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).put(i, bottomPosition);

                        // 如果顶部原位置是锁定状态，新位置也锁定
                        if (topLocked) {
                            mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i);
                        }

                        break;
                    }
                }
            } else {
                // 有选中项，确保选中项未锁定
                if (mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopImg24Position)) {
                    // A locked selected slot blocks the tap.
                    return; // 选中项已锁定，不允许操作
                }

                // 获取选中的文字
                String bottomText = mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(bottomPosition);

                // 更新顶部选项的文字
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(selectedTopImg24Position, bottomText);

                // 更新底部选项为禁用状态
                mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPosition, false);
                mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPosition, true);

                // 更新映射关系
                mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).put(selectedTopImg24Position, bottomPosition);
                if (topLocked) {
                    mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(selectedTopImg24Position);
                }
                // 清除选中状态
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                selectedTopImg24Position = -1;
            }

            // 滚动顶部列表，使填入的位置可见
            Integer topPosition = getKeyByValue(mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()), bottomPosition);
            // Finds the slot that now holds this option and scrolls only when that slot is not
            // fully visible.
            if (topPosition != null && !isItemFullyVisible(recyclerViewImg24Top, topLayoutManager, topPosition)) {
                scrollToScreenCenter(recyclerViewImg24Top, topLayoutManager, topPosition);
            }

            // 更新结果
            getTaskImg24List();
            answerMap.put(ExercisesActivity.instance.getquestionId(), topImg24VisibleStr);
        });


        // 恢复已保存的答案
        if (answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            // Runs once per space-separated word of the saved answer. Each word picks the first
            // unused bottom option with the same text, placed into the next free, unlocked slot.
            String[] savedTexts = answerMap.get(ExercisesActivity.instance.getquestionId()).split(" ");
            // Saved answers hold option texts, so the texts are gathered here to match against.
            List<String> bottomTexts = new ArrayList<>();
            for (BaseTaskBottomImg24Bean bean : mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId())) {
                bottomTexts.add(bean.getText());
            }
            for (int w = 0; w < savedTexts.length; w++) {
                // Each saved text picks the first unused option with that text; texts with no
                // match are skipped.
                int i = firstUnplaced(bottomTexts, mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()), savedTexts[w]);
                if (i == -1) {
                    continue;
                }
                boolean topLocked = mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopImg24Position);

                // 查找第一个未锁定且为空的位置
                for (int i2 = 0; i2 < mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i2++) {
                    if (!mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(i2) && !mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i2)) {
                        // 填入文字
                        String bottomText = mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(i);
                        // The slot receives the adapter's item for the matched option, as it does
                        // on a tap.
                        mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i2, bottomText);

                        // 更新底部选项为禁用状态
                        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i, false);
                        // As on a tap, the restored option stays visible but disabled.
                        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i, true);

                        // 更新映射关系
                        mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).put(i2, i);

                        // 如果顶部原位置是锁定状态，新位置也锁定
                        if (topLocked) {
                            mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i2);
                        }

                        break;
                    }
                }
            }
        }

        return contentView;
    }

    // 根据值获取键
    public static Integer getKeyByValue(Map<Integer, Integer> map, Integer value) {
        // Returns the key of the first entry whose value equals the given one, in iteration order,
        // or null when none matches.
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    // 检查item是否完全可见
    private boolean isItemFullyVisible(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        // A position without a laid-out view counts as not visible.
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView == null) {
            return false;
        }

        int itemLeft = targetView.getLeft();
        int itemRight = targetView.getRight();
        int itemWidth = targetView.getWidth();

        int recyclerViewLeft = recyclerView.getPaddingLeft();
        // The usable area runs between the two paddings. For example, a width of 1000 with 20
        // pixels of padding on each side gives 20 to 980, so an item spanning 950 to 1100 is not
        // fully visible.
        int recyclerViewRight = recyclerView.getWidth() - recyclerView.getPaddingRight();

        // 检查item是否在可视范围内
        if (itemLeft < recyclerViewLeft || itemRight > recyclerViewRight) {
            return false;
        }

        // 检查可见部分是否大于50%
        int visibleWidth = Math.min(itemRight, recyclerViewRight) - Math.max(itemLeft, recyclerViewLeft);

        return visibleWidth >= itemWidth * 0.5;
    }
    // 滚动到屏幕中心
    private void scrollToScreenCenter(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        // Scrolls so that the item's center lines up with the list's center.
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView != null) {
            // 如果view已经在屏幕上，直接计算需要滚动的距离
            int itemLeft = targetView.getLeft();
            // For example, an item at left 700 with width 200 has its center at 800. In a 1000
            // pixel list the list center is 500, so the list scrolls 300 pixels.
            int itemWidth = targetView.getWidth();

            // 计算item中心点
            int itemCenter = itemLeft + itemWidth / 2;
            // 计算屏幕中心点
            int screenCenter = recyclerView.getWidth() / 2;

            // 计算需要滚动的距离
            int scrollDistance = itemCenter - screenCenter;

            // 执行滚动
            recyclerView.smoothScrollBy(scrollDistance, 0);
        } else {
            // 如果view不在屏幕上，先滚动到目标位置
            recyclerView.smoothScrollToPosition(position);

            // 使用滚动监听器等待滚动完成
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // When the item was off-screen, the list first scrolls to it and then centers it
                // once scrolling stops.
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The listener removes itself, so it centers only once.
                        recyclerView.removeOnScrollListener(this);

                        View finalTargetView = layoutManager.findViewByPosition(position);
                        if (finalTargetView != null) {
                            int itemLeft = finalTargetView.getLeft();
                            int itemWidth = finalTargetView.getWidth();
                            int itemCenter = itemLeft + itemWidth / 2;
                            int screenCenter = recyclerView.getWidth() / 2;
                            int scrollDistance = itemCenter - screenCenter;

                            recyclerView.smoothScrollBy(scrollDistance, 0);
                        }
                    }
                }
            });
        }
    }
    /**
     * 根据索引生成字母序号
     */
    public String getLetterForIndex(int index) {
        // Builds a bijective base-26 label: 0 is A, 25 is Z and 26 is AA. For 27, remainder 1
        // gives B and the index becomes 0; remainder 0 gives A and the index becomes -1, so the
        // result is "AB".
        StringBuilder sb = new StringBuilder();
        while (index >= 0) {
            int remainder = index % 26;
            sb.insert(0, (char) (remainder + 'A'));
            // Subtracting 1 after dividing makes each extra letter start again at A instead of
            // treating A as zero.
            index = (index / 26) - 1;
        }
        return sb.toString();
    }

    /**
     * 重置24图片选项的状态
     */
    public void resetTaskImg24() {
        // 重置顶部选项
        for (int i = 0; i < mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            // 如果不是锁定的项，才重置
            if (!mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).get(i).isLock()) {
                // Locked slots keep their content; the others are emptied.
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
            }
        }

        // 清除映射关系
        mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).clear();

        // 重置状态
        topImg24VisibleStr = "";
        // Clears the shared selection and the adapter's highlight.
        selectedTopImg24Position = -1;
        mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();

        // 重置底部选项
        for (int i = 0; i < mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            // Every option is re-enabled and reset.
            mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i, true);
            mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i, true);
            mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }

        // Goes through the shared field, so it scrolls the top row of the image task built last.
        recyclerViewImg24Top.smoothScrollToPosition(0);
        // An empty answer is stored so that a rebuild restores nothing.
        answerMap.put(ExercisesActivity.instance.getquestionId(), "");
    }

    /**
     * 获取24图片选项的当前选择列表
     */
    public List<String> getTaskImg24List() {
        // Returns the contents of the filled, unlocked slots and sets topImg24VisibleStr to the
        // matching option texts. For example, if the slots hold B then A, with A's text "cat" and
        // B's "dog", the string is "dog cat".
        List<String> visibleTopImg24List = new ArrayList<>();

        // 遍历所有顶部选项
        for (int i = 0; i < mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            String item = mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).get(i).getText();
            // 如果项目非空且未被锁定，添加到列表
            if (!item.isEmpty() && !mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                visibleTopImg24List.add(item);
            }
        }


        String[] topImg24Arr = visibleTopImg24List.toArray(new String[0]);
        List<String> visibleList = new ArrayList<>();
        for (int i = 0; i < visibleTopImg24List.size(); i++) {
            String fillContent = visibleTopImg24List.get(i);
            for (int i1 = 0; i1 < mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i1++) {
                // Each slot entry is matched against option names; since the names are unique,
                // each entry yields at most one text.
                if (fillContent.equals(mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).get(i1).getName())) {
                    visibleList.add(mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).get(i1).getText());
                }

            }
        }
        topImg24VisibleStr = TextUtils.join(" ", visibleList.toArray(new String[0]));
        return visibleTopImg24List;
    }

    /**
     * taskPress25
     */
    public View baseTask25(JSONObject jsonObject) throws JSONException {
        // Builds the grid-marking task. The first row is a header, and tapping a body cell toggles
        // a check mark that is saved as JSON rows.
        View view = View.inflate(this, R.layout.task_25, null);
        LinearLayout ll_task_25_layout = view.findViewById(R.id.ll_task_25_layout);
        int screenWidth = Tools.getScreenWidth(this);
        // The container is set to the width given by Tools.getScreenWidth.
        ll_task_25_layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));


        // Both lists are replaced on each build and filled from the question or from the saved
        // answer.
        mapListBaseTask25Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());
        mapListBaseTaskPress25Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());

        String str = jsonObject.getString("contentList").trim();
        // contentList holds one JSON string per row. The first row sets the column count for both
        // grids.
        List<String> listStr = Tools.getListStr(str);

        RecyclerView recyclerView_header = view.findViewById(R.id.recyclerView_header);
        int i = Tools.getList(listStr.get(0)).size();
        recyclerView_header.setLayoutManager(new CenteringGridLayoutManager(this, i));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        int columnCount = Tools.getList(listStr.get(0)).size();
        recyclerView.setLayoutManager(new CenteringGridLayoutManager(this, columnCount));
        // Disable scroll bar fade
        recyclerView.setScrollbarFadingEnabled(false);
        //完成答案数据
        if (answerMap.get(ExercisesActivity.instance.getquestionId()) == null) {
            // Without a saved answer, the cells come from the question, each starting unmarked
            // with result "0".
            for (int q = 0; q < listStr.size(); q++) {
                for (int k = 0; k < Tools.getList(listStr.get(q)).size(); k++) {
                    // The cell's index is its column within its row.
                    BaseTask25Bean baseTask25Bean = new BaseTask25Bean("" + k, Tools.getList(listStr.get(q).trim()).get(k).get("x").toString().trim(),
                            Tools.getList(listStr.get(q).trim()).get(k).get("y").toString().trim(), Tools.getList(listStr.get(q).trim()).get(k).get("type").toString().trim(), "0",
                            Tools.getList(listStr.get(q).trim()).get(k).get("photo").toString().trim(), Tools.getList(listStr.get(q).trim()).get(k).get("text").toString().trim());
                    mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTask25Bean);
                    // Rows after the first also go into the body list, sharing the same bean
                    // objects.
                    if (q > 0) {
                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTask25Bean);
                    }
                }
            }
        } else {
            // With a saved answer, the cells and their results come from the JSON rows the tap
            // handler wrote.
            List<String> getlistStr = Tools.getListStr(answerMap.get(ExercisesActivity.instance.getquestionId()));
            for (int q = 0; q < getlistStr.size(); q++) {
                List<Map<String, Object>> getlist = Tools.getList(getlistStr.get(q));
                for (int k = 0; k < getlist.size(); k++) {
                    BaseTask25Bean baseTask25Bean = new BaseTask25Bean(getlist.get(k).get("indexPosition").toString().trim(),
                            getlist.get(k).get("x").toString().trim(), getlist.get(k).get("y").toString().trim(),
                            getlist.get(k).get("type").toString().trim(), getlist.get(k).get("result").toString().trim(),
                            getlist.get(k).get("photo").toString().trim(), getlist.get(k).get("text").toString().trim());
                    mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTask25Bean);
                    if (q > 0) {
                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTask25Bean);
                    }
                }
            }
        }
        BaseTask25HeaderAdapter baseTask25HeaderAdapter = new BaseTask25HeaderAdapter(this, mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()), i);
        recyclerView_header.setAdapter(baseTask25HeaderAdapter);

        // The body adapter is created only after the header's first layout, so it can use the
        // header's measured maximum height. The listener removes itself, so this runs once.
        recyclerView_header.getViewTreeObserver().addOnGlobalLayoutListener(

                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override

                    public void onGlobalLayout() {

                        recyclerView_header.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int minHeight = (int) getResources().getDimensionPixelSize(R.dimen.x115);
                        // The x115 dimension is passed as minHeight to the header's height
                        // calculation.
                        baseTask25HeaderAdapter.safeCalculateAndSetMaxHeight(minHeight);

                        BaseTask25Adapter baseTask25Adapter = new BaseTask25Adapter(BaseExercises.this, mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()), baseTask25HeaderAdapter.getMaxHeight());
                        recyclerView.setAdapter(baseTask25Adapter);

                        baseTask25Adapter.setItemOnClickListener((v, position) -> {
                            //  Fill in the answer
                            if (!"0".equals(mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getY())) {
                                boolean flag = false;
                                ImageView iv_item_task25_image = v.findViewById(R.id.iv_item_task25_image);
                                // Change the status of the current item：With corresponding pictures or deleting pictures
                                String result = "";
                                // Result "0" becomes "1" and shows the check picture; "1" becomes
                                // "0" and clears it.
                                if ("0".equals(mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getResult())) {
                                    iv_item_task25_image.setImageResource(R.mipmap.right_pic);
                                    result = "1";
                                } else if ("1".equals(mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getResult())) {
                                    iv_item_task25_image.setImageResource(0);
                                    result = "0";
                                }
                                // The bean is replaced with a new one, so the body list and the
                                // full list stop sharing this cell's object; both copies get the
                                // same result.
                                mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).set(position, new BaseTask25Bean(position + "",
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getX(),
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getY(),
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getType(), result,
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getPhoto(),
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getText()));
                                // The body list holds every row after the first, so body position
                                // p maps to p + columnCount in the full list. For example, with 4 columns,
                                // body position 5 is full index 9. This holds only while every row
                                // has exactly columnCount entries.
                                mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).set(position + columnCount, new BaseTask25Bean(position + "",
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + columnCount).getX(),
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + columnCount).getY(),
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + columnCount).getType(), result,
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + columnCount).getPhoto(),
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + columnCount).getText()));

                                // Free recycleview Fill in the data
                                List<List<Map<String, Object>>> answerConvertedList = convertTo2DList(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()), Tools.getList(listStr.get(0)).size());
                                // If any cell is marked, the whole grid is saved as JSON. With no
                                // marks the saved answer is removed, so a rebuild starts from the
                                // question.
                                for (int p = 0; p < mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).size(); p++) {
                                    if (!"0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(p).getResult())) {
                                        flag = true;
                                        break;
                                    }
                                }
                                if (flag == true) {
                                    answerMap.put(ExercisesActivity.instance.getquestionId(), new Gson().toJson(answerConvertedList));
                                } else {
                                    if (flag == false) {
                                        if (answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
                                            answerMap.remove(ExercisesActivity.instance.getquestionId());
                                        }
                                    }
                                }
                            } else {
                                String url = mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getPhoto();
                                String text = mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getText();
                                Intent intent = new Intent(BaseExercises.this, BaseTask25CheckDialogActivity.class);
                                intent.putExtra("imgUrl", url);
                                intent.putExtra("text", text);
                                startActivity(intent);
                            }
                        });
                    }

                }

        );

        // A header tap opens the detail dialog only when exactly one of x and y is "0". A cell
        // with both at "0" is ignored, and so is a cell with neither.
        baseTask25HeaderAdapter.setItemHeaderOnClickListener(position -> {

            if ("0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getX()) && "0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getY())) {
                return;
            } else {
                if ("0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getX())) {
                    String url = mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getPhoto();
                    String text = mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getText();
                    Intent intent = new Intent(BaseExercises.this, BaseTask25CheckDialogActivity.class);
                    intent.putExtra("imgUrl", url);
                    intent.putExtra("text", text);
                    startActivity(intent);
                } else {
                    if ("0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getY())) {
                        String url = mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getPhoto();
                        String text = mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getText();
                        Intent intent = new Intent(BaseExercises.this, BaseTask25CheckDialogActivity.class);
                        intent.putExtra("imgUrl", url);
                        intent.putExtra("text", text);
                        startActivity(intent);
                    }
                }
            }

        });
        return view;
    }


    /**
     * Convert List<BaseTask25Bean> to List<List<Map<String, Object>>>。
     *
     * @param flatList Input linear list
     * @param rowSize  Number of elements per line
     * @return Converted two-dimensional list
     */
    public static List<List<Map<String, Object>>> convertTo2DList(List<BaseTask25Bean> flatList, int rowSize) {
        // Groups a flat list into rows of rowSize maps, using the same keys the saved answer uses.
        // For example, 7 beans and a rowSize of 3 give rows of 3, 3 and 1.
        List<List<Map<String, Object>>> result = new ArrayList<>();
        List<Map<String, Object>> currentRow = new ArrayList<>();

        for (int i = 0; i < flatList.size(); i++) {
            BaseTask25Bean bean = flatList.get(i);

            // Convert BaseTask25Bean to Map<String, Object>
            Map<String, Object> item = new HashMap<>();
            item.put("indexPosition", bean.getIndexPosition());
            item.put("x", bean.getX());
            item.put("y", bean.getY());
            item.put("type", bean.getType());
            item.put("result", bean.getResult());
            item.put("photo", bean.getPhoto());
            item.put("text", bean.getText());

            currentRow.add(item);

            // When a complete line is filled, add the line to the result and create a new line.
            if ((i + 1) % rowSize == 0 || i == flatList.size() - 1) {
                // The last partial row is added too, so no bean is dropped.
                result.add(currentRow);
                currentRow = new ArrayList<>();
            }
        }
        return result;
    }

    /**
     * taskPress26
     *
     * @param jsonObject question data
     * @return View
     */
    public View baseTask26(JSONObject jsonObject) throws JSONException {
        // Builds the fill-the-blanks-from-options task: blanks on top, options below. Tapping an
        // option fills the selected blank and moves the selection to the next empty blank.
        View view = View.inflate(this, R.layout.task_26, null);


        WebView wv_task_26_rich_textview = view.findViewById(R.id.wv_task_26_rich_textview);
        ImageView img = view.findViewById(R.id.img);

        final String titlePhoto = jsonObject.getString("titlePhoto");
        // The stem comes from the exercises activity, not from this question's JSON.
        String stemPhone = ExercisesActivity.instance.getStemPhone();
        String toplist = jsonObject.getString("contentList").trim();
        String bottomlist = jsonObject.getString("options").trim();
        List<Map<String, Object>> topList = Tools.getList(toplist);
        List<Map<String, Object>> bottomList = Tools.getList(bottomlist);

        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }
        if ("".equals(stemPhone)) {
            wv_task_26_rich_textview.setVisibility(View.GONE);
        } else {
            // A non-empty stem is rendered as HTML in the WebView.
            setWebView(wv_task_26_rich_textview, stemPhone);
        }
        CardView cardview = view.findViewById(R.id.cardview);
        // Records the card under the current question id and attaches the drag gesture, as
        // baseTask1 does.
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardview);
        coverInit(view);

        //Topics data，Now create empty data first
        List<BaseTaskTop26Bean> task26List = new ArrayList<>();
        // One blank per contentList entry.
        mapTop26Count.put(ExercisesActivity.instance.getquestionId(), topList.size());
        for (int i = 0; i < topList.size(); i++) {
            BaseTaskTop26Bean baseTaskTop26Bean = new BaseTaskTop26Bean();
            task26List.add(baseTaskTop26Bean);
        }
        RecyclerView recyclerView26Top = view.findViewById(R.id.recyclerView26Top);

        //Create myLayoutManager and enable automatic measurement of height
        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView26Top.setLayoutManager(myLayoutManager);

        //Set up adapters
        BaseTaskTop26Adapter baseTaskTop26Adapter = new BaseTaskTop26Adapter(this, task26List);
        recyclerView26Top.setAdapter(baseTaskTop26Adapter);

        // The first blank starts selected, so contentList must have at least one entry.
        task26List.get(0).setSelected(true);
        baseTaskTop26Adapter.notifyDataSetChanged();

        //RecyclerView2
        List<BaseTaskBottom26Bean> task26ListBottom = new ArrayList<>();
        RecyclerView recyclerView26Bottom = view.findViewById(R.id.recyclerView26Bottom);
        recyclerView26Bottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < bottomList.size(); i++) {
            BaseTaskBottom26Bean baseTaskBottom26Bean = new BaseTaskBottom26Bean(bottomList.get(i).get("name").toString().trim(), bottomList.get(i).get("text").toString().trim());
            task26ListBottom.add(baseTaskBottom26Bean);
        }
        BaseTaskBottom26Adapter baseTaskBottom26Adapter = new BaseTaskBottom26Adapter(this, task26ListBottom);
        recyclerView26Bottom.setAdapter(baseTaskBottom26Adapter);

        // Corresponding click events for set up adapter
        baseTaskTop26Adapter.setOnItemClickListener(position -> {

            // Tapping a blank selects only that blank and syncs the option highlight with the
            // blank's content.
            for (BaseTaskTop26Bean bean : task26List) {
                bean.setSelected(false);
            }

            // Set the current option to be selected
            BaseTaskTop26Bean currentBean = task26List.get(position);
            currentBean.setSelected(true);
            baseTaskTop26Adapter.notifyDataSetChanged();
            // Highlights the option that fills the blank, or clears the highlight for an empty
            // blank.
            updateBottomSelection(currentBean, baseTaskBottom26Adapter);

            // If all items in recyclerView26Top are selected
            List<String> task26List2 = getTask26List(task26List);
            // The answer is saved only once every blank has text.
            if (task26List2.size() == mapTop26Count.get(ExercisesActivity.instance.getquestionId()).intValue()) {
                answerMap.put(ExercisesActivity.instance.getquestionId(), top26VisibleStr);
            }

        });

        baseTaskBottom26Adapter.setOnItemClickListener(position -> {
            // Rapid repeated taps are ignored.
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }

            //Get the location of current selection
            int currentPosition = baseTaskTop26Adapter.getSelectedPosition();
            // With no selected blank, the tap does nothing.
            if (currentPosition == -1) {
                return;
            }

            //Gotta fill in the content
            BaseTaskTop26Bean top = task26List.get(currentPosition);
            top.setText(task26ListBottom.get(position).getName());
            // Remembering the option's position lets a later tap on this blank highlight it again.
            top.setSelectedBottomPosition(position);
            baseTaskTop26Adapter.notifyItemChanged(currentPosition);

            //Sync the selection of RecyclerView2
            baseTaskBottom26Adapter.setSelectedPosition(position);

            //Automatically select the next one that is not filled in
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Runs after 500 milliseconds, starting from whichever blank is selected at that
                // moment. Only blanks with null text count as empty; if none follows, the
                // selection stays.
                for (int i = baseTaskTop26Adapter.getSelectedPosition() + 1; i < task26List.size(); i++) {
                    if (task26List.get(i).getText() == null) {
                        //Turn off all before selection
                        for (BaseTaskTop26Bean bean : task26List) {
                            bean.setSelected(false);
                        }
                        // Select the next blank item
                        BaseTaskTop26Bean current = task26List.get(i);
                        current.setSelected(true);
                        baseTaskTop26Adapter.notifyDataSetChanged();
                        updateBottomSelection(current, baseTaskBottom26Adapter);
                        break;
                    }
                }
            }, 500); // Wait a while and renew after half a second.


            // If all items in recyclerView26Top are selected
            List<String> task26List2 = getTask26List(task26List);
            if (task26List2.size() == mapTop26Count.get(ExercisesActivity.instance.getquestionId()).intValue()) {
                answerMap.put(ExercisesActivity.instance.getquestionId(), top26VisibleStr);
            }

        });

        if (answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            // Restores the answer by treating each saved character as the next fill of the
            // selected blank, as option taps do but without the delay.
            String[] split = answerMap.get(ExercisesActivity.instance.getquestionId()).split("");
            List<String> list = Arrays.asList(split);
            for (int i = 0; i < list.size(); i++) {
                //Get the location of current selection
                int currentPosition = baseTaskTop26Adapter.getSelectedPosition();
                if (currentPosition == -1) {
                    // When no selection is left, the view is returned and the remaining characters
                    // are skipped.
                    return view;
                }

                //Gotta fill in the content
                BaseTaskTop26Bean top = task26List.get(currentPosition);
                top.setText(list.get(i));
                // The option whose name equals the character is highlighted; a character with no
                // matching option still fills the blank.
                for (int a = 0; a < task26ListBottom.size(); a++) {
                    if (task26ListBottom.get(a).getName().equals(list.get(i))) {
                        top.setSelectedBottomPosition(a);
                        baseTaskTop26Adapter.notifyItemChanged(currentPosition);

                        //Sync the selection of RecyclerView2
                        baseTaskBottom26Adapter.setSelectedPosition(a);
                        break;
                    }
                }


                //Automatically select the next one that is not filled in
                for (int w = baseTaskTop26Adapter.getSelectedPosition() + 1; w < task26List.size(); w++) {
                    if (task26List.get(w).getText() == null) {
                        //Turn off all before selection
                        for (BaseTaskTop26Bean bean : task26List) {
                            bean.setSelected(false);
                        }
                        // Select the next blank item
                        BaseTaskTop26Bean current = task26List.get(w);
                        current.setSelected(true);
                        baseTaskTop26Adapter.notifyDataSetChanged();
                        updateBottomSelection(current, baseTaskBottom26Adapter);
                        break;
                    }
                }

                // If all items in recyclerView26Top are selected
                List<String> task26List2 = getTask26List(task26List);
                if (task26List2.size() == mapTop26Count.get(ExercisesActivity.instance.getquestionId()).intValue()) {
                    answerMap.put(ExercisesActivity.instance.getquestionId(), top26VisibleStr);
                }
            }
        }


        return view;
    }

    // Logic to update RecyclerView2 Selected status
    public void updateBottomSelection(BaseTaskTop26Bean selectedItem, BaseTaskBottom26Adapter bottomAdapter) {
        // A blank with text highlights the option recorded for it; an empty blank clears the
        // highlight.
        if (selectedItem.getText() != null) {
            // If the currently selected item has content, it will be marked as selected
            int position = selectedItem.getSelectedBottomPosition();
            bottomAdapter.setSelectedPosition(position); // Internal control selection status
        } else {
            // The current item has no content, canceling the selection
            bottomAdapter.clearSelection();
        }
    }

    /**
     * Renders an HTML string with default font size 15, zoom off, JavaScript on and a transparent
     * background.
     */
    public void setWebView(WebView wv_richtextview, String str) {
        WebSettings webSettings = wv_richtextview.getSettings();
        webSettings.setDefaultFontSize(15);
        //Making the page load according to screen size
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        //Make the background transparent
        wv_richtextview.setBackgroundColor(0);
        // The background color must be set first, so that getBackground returns a drawable whose
        // alpha can be lowered to 0.
        wv_richtextview.getBackground().setAlpha(0);
        // With a null base URL, the HTML is loaded as data with no page address.
        wv_richtextview.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
    }

    /**
     * Returns the non-empty blank texts in order and sets top26VisibleStr to them joined with no
     * separator. For example, ["A", null, "C"] gives ["A", "C"] and "AC".
     */
    public List<String> getTask26List(List<BaseTaskTop26Bean> task26List) {
        List<String> task26List2 = new ArrayList<>();
        for (int i = 0; i < task26List.size(); i++) {
            String itemName = task26List.get(i).getText();
            if (itemName != null && !itemName.isEmpty()) {
                task26List2.add(itemName);
            }
        }

        top26VisibleStr = TextUtils.join("", task26List2.toArray(new String[0]));
        return task26List2;
    }

    /**
     * Returns the saved answer of the current question, or null when there is none.
     */
    public String getTask26Str() {
        return answerMap.get(ExercisesActivity.instance.getquestionId());
    }

    //任务27

    private void navigateToNextFragment(ViewPager2 viewPager, FragmentStateAdapter fragmentStateAdapter) {
        // 获取当前页面的索引
        int currentItem = viewPager.getCurrentItem();

        // 如果当前 Fragment 不是最后一页，跳转到下一页
        if (currentItem < fragmentStateAdapter.getItemCount() - 1) {
            // On the last page nothing changes.
            viewPager.setCurrentItem(currentItem + 1, true); // 跳转到下一页，true 表示启用平滑滚动
        }
    }

    /**
     * The fragment adapters report audio taps here, and playback goes through setAudio27Click.
     */
    @Override
    public void onAdapterItemClicked(int adapterIndex, int position, ImageView imageView, String audioURl) {
        // 在这里处理 adapterIndex 和 position
        Log.d("MainActivity", "Fragment " + adapterIndex + " 点击了位置: " + position+", 点击的音频的控件: imageView, 音频的URL: "+audioURl);
        setAudio27Click(imageView,audioURl);
    }
    public void setAudio27Click(ImageView imageView, String audioURl) {

        // Resets the audio state and animation, then plays the URL.
        ExercisesActivity.instance.restorativeAudioState();
        ExercisesActivity.instance.startMyBtnAudio_AnimationDrawable(imageView);
        ExercisesActivity.instance.myAudioStart(audioURl);
    }

    //适用任务27
    public View baseTask27(JSONObject itemOBJ) throws JSONException {

        // Builds the multi-question task: one Task27Fragment per sub-question inside a ViewPager2.
        // Each fragment's choices are saved per sub-question and joined into answerListMap.
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.task_27, null);
        WebView webView = view.findViewById(R.id.wv_task_27_rich_textview);

        final ImageView imageView = view.findViewById(R.id.img);
        String photo = itemOBJ.getString("titlePhoto");//图片
        String stem = ExercisesActivity.instance.getStemPhone();
        // contentList supplies one entry per sub-question; each needs num, optionText and options
        // keys, while isMultiple is optional.
        List<Map<String, Object>> list_options_q = Tools.getList(itemOBJ.getString("contentList").trim());

        if (!photo.equals("")) {
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imageView);
            Tools.loadImg(this, photo, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        //前言
        if ("".equals(stem)) {
            webView.setVisibility(View.GONE);
        } else {
            setWebView(webView, stem);
        }

        /**
         *mapTotal27Fragments：记录当前任务下有几个小题。Integer
         * mapTask27AnswerList：记录用户选题选中内容
         * answerListMap：提交作答内容
         *
         */
        if (mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()) == null) {
            //list_options_q有几个题目就循环几次，生成几个Fragment
            mapTotal27Fragments.put(ExercisesActivity.instance.getquestionId(), list_options_q.size());
        }

        // The answer list is replaced on each build, then filled from answerListMap or with empty
        // lists.
        mapTask27AnswerList.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());
        if (answerListMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            //把已作答的值重新保存到list中
            List<List<String>> runs = new ArrayList<>();

            // Each saved string becomes a list of at most one element, so a saved multi-choice
            // string such as "AB" comes back as a single entry.
            for (String runString : answerListMap.get(ExercisesActivity.instance.getquestionId())) {
                List<String> optionsList = new ArrayList<>();
                if (!runString.isEmpty()) {
                    optionsList.add(runString);
                }

                runs.add(optionsList);
            }
            mapTask27AnswerList.put(ExercisesActivity.instance.getquestionId(), runs);

        } else {
            //没有作答时每个小题设为空数组
            ArrayList<List<String>> runs = new ArrayList<>();
            // Without a saved answer, each sub-question starts with no choice.
            for (int i = 0; i < mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()); i++) {
                ArrayList<String> optionsList = new ArrayList<>();
                runs.add(optionsList);
            }
            mapTask27AnswerList.put(ExercisesActivity.instance.getquestionId(), runs);
        }

        @SuppressLint("CutPasteId")
        CardView cardView = view.findViewById(R.id.cardview);
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardView);

        coverInit(view);

        // The fragment list is stored under the current question id before the fragments are added
        // to it.
        List<Task27Fragment> fragmentList = new ArrayList<>();
        mapTask27Fragments.put(ExercisesActivity.instance.getquestionId(), fragmentList);
        List<List<String>> runs = mapTask27AnswerList.get(ExercisesActivity.instance.getquestionId());
        //初始化多个Fragment，每个小题一个
        for (int i = 0; i < mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()); i++) {

            int finalI = i;
            // A sub-question without a saved entry starts empty.
            List<String> strings = runs.size() > i ? runs.get(i) : new ArrayList<>();

            // isMultiple defaults to "1" when missing, and "1" is passed to the fragment as true.
            String isMultiple = list_options_q.get(i).get("isMultiple") == null ? "1" : list_options_q.get(i).get("isMultiple").toString().trim();
            Task27Fragment fragment = Task27Fragment.newInstance(mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId())//总共几个小题
                    , i//当前小题

                    , list_options_q.get(i).get("num").toString().trim()
                    , list_options_q.get(i).get("optionText").toString().trim()
                    , list_options_q.get(i).get("options").toString().trim()
                    , "1".equals(isMultiple)
                    , strings
            );

            // Each fragment's choices update only its own sub-question entry, through finalI.
            fragmentList.add(fragment);
            // 设置点击监听器
            fragment.setOnItemSelectedClickListener((position, positions) -> {
                List<String> newList = new ArrayList<>();

                List<Task27FragmentBean> task27FragmentBeans = fragmentList.get(finalI).getItems();
                for (Integer num : positions) {

                    // Positions outside the fragment's items are ignored.
                    if (num >= 0 && num < task27FragmentBeans.size()) {
                        newList.add(task27FragmentBeans.get(num).getName());
                    }
                }
                List<List<String>> currentRuns = mapTask27AnswerList.get(ExercisesActivity.instance.getquestionId());
                // Pads with empty lists so that finalI always indexes a valid entry.
                if (currentRuns.size() <= finalI) {
                    // 扩展列表以容纳所有选项
                    while (currentRuns.size() <= finalI) {
                        currentRuns.add(new ArrayList<>());
                    }
                }
                // 更新指定选项的答案
                currentRuns.set(finalI, newList);
                // Each sub-question gives one string: "" for no choice, the name for one choice,
                // and for several choices the names joined and passed through Tools.sortString.
                List<String> answers = new ArrayList<>();
                for (List<String> run : currentRuns) {
                    if (run.isEmpty()) {
                        answers.add("");
                        continue;
                    } else if (run.size() == 1) {
                        answers.add(run.get(0));
                        continue;
                    }
                    answers.add(Tools.sortString(TextUtils.join("", run)));
                }
                // The rebuilt list replaces the question's answer on every selection change.
                answerListMap.put(ExercisesActivity.instance.getquestionId(), answers);

                //实现题目自动跳转
                String isMultiple2 = list_options_q.get(position).get("isMultiple") == null ? "1" : list_options_q.get(position).get("isMultiple").toString().trim();
                // When the entry at the callback's position has isMultiple "1" or none, the pager
                // moves to the next page after 500 milliseconds.
                if ("1".equals(isMultiple2)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        navigateToNextFragment(mapViewPager.get(ExercisesActivity.instance.getquestionId()), mapFragmentStateAdapter.get(ExercisesActivity.instance.getquestionId()));
                    }, 500);
                }
            });
        }

        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // The progress bar counts sub-questions.
        progressBar.setMax(mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()));

        TextView tv_progress_count = view.findViewById(R.id.tv_progress_count);
        // Progress is shown only when there is more than one sub-question.
        if (mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()) > 1) {
            progressBar.setVisibility(View.VISIBLE);
            tv_progress_count.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            tv_progress_count.setVisibility(View.GONE);
        }

        ViewPager2 viewPager = view.findViewById(R.id.viewPager);
        mapViewPager.put(ExercisesActivity.instance.getquestionId(), viewPager);
        // 创建 FragmentStateAdapter
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The fragments are created up front and returned by position.
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };
        mapFragmentStateAdapter.put(ExercisesActivity.instance.getquestionId(), adapter);
        mapViewPager.get(ExercisesActivity.instance.getquestionId()).setAdapter(mapFragmentStateAdapter.get(ExercisesActivity.instance.getquestionId()));

        ViewPager2 viewPager11 = mapViewPager.get(ExercisesActivity.instance.getquestionId());
        // Changing page stops audio and animation and updates the progress text, for example
        // "(2/5)" on the second of five pages.
        viewPager11.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                ExercisesActivity.instance.restorativeAudioState();
                ExercisesActivity.instance.stopMyBtnAnimation();
                ExercisesActivity.instance.myAudioStop();
                progressBar.setProgress(position + 1);
                Integer cursor = position + 1;
                tv_progress_count.setText("(" + cursor + "/" + mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()) + ")");
            }
        });
        return view;
    }

    /**
     * Encodes column and position into one cache key: A sets bit 28 and B sets bit 29 on top of
     * the position. For example, position 3 gives 0x10000003 on the left, 0x20000003 in the middle
     * and 3 on the right; keys stay distinct while the position is below 2^28.
     */
    private int getItemKey(boolean A, boolean B, int position) {
        if (A) {
            position = position | 0x10000000;
        }
        if (B) {
            position = position | 0x20000000;
        }
        return position;
    }

    /**
     * Single-choice option adapter. One option is highlighted at a time, and each selection is
     * reported by name through indexOnClick.
     */
    public class baseTask1Adapter extends RecyclerView.Adapter<baseTask1Adapter.ViewHolder> {

        private TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail;
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        /**
         * Option name to selected flag. Options that share a name share one flag, so selecting one
         * highlights them all.
         */
        Map<String, Boolean> map = new HashMap<>();
        /**
         * "1" selects the grid item layout, which shows text in a TextView; any other value
         * selects the vertical layout, which uses a WebView.
         */
        private String layoutType;

        public baseTask1Adapter(TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail, List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String layoutType, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.optionDetail = optionDetail;
            this.list = list;
            this.layoutType = layoutType;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @NonNull
        @Override
        public baseTask1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                // If inflation fails, the exception is printed and null is returned.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutType.equals("1") ? R.layout.item_task01 : R.layout.item_task01vertical, parent, false), BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask1Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            // Every bind resets visibility first, since recycled holders keep the previous
            // option's state.
            holder.btnAudio.setVisibility(View.GONE);
            holder.rl_img.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.INVISIBLE);
            if (layoutType.equals("1")) {
                if ("".equals(optionsDTO.getText())) {
                    holder.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    // When optionFontSize is set it must parse as an integer; style "2" aligns
                    // left and "1" centers.
                    if (optionDetail.getOptionFontSize() != null) {
                        //选项文字大小
                        int size = Integer.parseInt(optionDetail.getOptionFontSize());
                        //选项文字对齐方式 1表示其他样式居中/左上、2表示其他样式左对齐/左上
                        String optionFontStyle = optionDetail.getOptionFontStyle();
                        if ("2".equals(optionFontStyle)) {
                            TextAttributeUtils.setupLeftAlignedTextViewRelativeLayout(BaseExercises.this, holder.tvTitle, size, R.color.gray_4D5364);
                        } else if ("1".equals(optionFontStyle)) {
                            TextAttributeUtils.setupCenterAlignedTextViewRelativeLayout(BaseExercises.this, holder.tvTitle, size, R.color.gray_4D5364);
                        }
                    } else {
                        // Default sizes are 16dp when the option has no photo and 13dp when it has
                        // one.
                        if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                            float fontSize = Tools.dpToPx(BaseExercises.this, 16);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                        } else if (optionsDTO.getText().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                            float fontSize = Tools.dpToPx(BaseExercises.this, 16);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                        } else {
                            float fontSize = Tools.dpToPx(BaseExercises.this, 13);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                        }
                    }
                    holder.tvTitle.setText(optionsDTO.getText());
                }

                if (optionsDTO.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                }
                // A photo alone uses the full-size layout helper. A photo with sound but no text
                // uses the centering helper at x220 by x180. A photo with text is sized against
                // the title.
                if (!optionsDTO.getPhoto().equals("")) {
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        LayoutUtils.setMatchParentRelativeLayout(holder.rl_img);
                    } else if (optionsDTO.getText().equals("")) {
                        LayoutUtils.setMatchParentRelativeLayoutCenter(holder.rl_img, getResources().getDimensionPixelSize(R.dimen.x220), getResources().getDimensionPixelSize(R.dimen.x180));
                    } else {
                        LayoutUtils.setMatchParentRelativeLayout(holder.rl_img, getResources().getDimensionPixelSize(R.dimen.x220), getResources().getDimensionPixelSize(R.dimen.x180), holder.tvTitle);
                    }
                    Tools.loadImg(BaseExercises.this, optionsDTO.getPhoto(), holder.img);
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_img.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params;
                    // Without a photo, text is centered vertically and the audio button sits at
                    // the bottom right; with neither text nor photo, the audio button is centered.
                    if (!optionsDTO.getText().equals("")) {
                        params = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        holder.tvTitle.setLayoutParams(params);
                        params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30));
                        holder.btnAudio.setLayoutParams(params);
                    } else {
                        if (!optionsDTO.getPhoto().equals("")) {
                            params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                            params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30));
                            holder.btnAudio.setLayoutParams(params);
                        } else {
                            params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                            holder.btnAudio.setLayoutParams(params);
                        }
                    }
                }
            } else {
                // The vertical layout shows text in the WebView and hides the TextView.
                if ("".equals(optionsDTO.getText())) {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.webview.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.webview.setVisibility(View.VISIBLE);
                    if (optionDetail.getOptionFontSize() != null) {
                        //选项文字大小
                        int size = Integer.parseInt(optionDetail.getOptionFontSize());
                        //选项文字对齐方式 1表示其他样式居中/左上、2表示其他样式左对齐/左上
                        String optionFontStyle = optionDetail.getOptionFontStyle();

                        if ("2".equals(optionFontStyle)) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), size, 2);
                        } else if ("1".equals(optionFontStyle)) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), size, 1);
                        }
                    } else {
                        // Default WebView sizes mirror the grid layout, left-aligned: 16 without a
                        // photo and 13 with one.
                        if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), 16, 2);
                        } else if (optionsDTO.getSound().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), 16, 2);
                        } else {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), 13, 2);
                        }
                    }
                }

                if (optionsDTO.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params;
                    // A sound-only option centers its audio button; otherwise the button sits at
                    // the bottom right.
                    if (optionsDTO.getText().equals("") && optionsDTO.getPhoto().equals("")) {
                        params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        holder.btnAudio.setLayoutParams(params);
                    } else {
                        params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        holder.btnAudio.setLayoutParams(params);
                    }
                }

                if (optionsDTO.getPhoto().equals("")) {
                    holder.rl_img.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                    Tools.loadImg(BaseExercises.this, optionsDTO.getPhoto(), holder.img);
                }
            }

            holder.btnAudio.setOnClickListener(v -> {
                // Stops speech and the automatic playback animation before the option's own sound
                // starts.
                ExercisesActivity.instance.speechStop();
                ExercisesActivity.instance.stopMyBtnAnimation();//暂停自动播放动画
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
            });

            // The highlight follows the name map, so every bind redraws it.
            if (Boolean.TRUE.equals(map.get(list.get(position).getName()))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);//选中背景色
            } else {
                holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
            }

            // Clears every flag, sets this option's flag and reports its name, so the latest tap
            // wins.
            holder.itemView.setOnClickListener(v -> {

                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).getName(), false);
                }
                map.put(list.get(position).getName(), true);
                exercisesStartAudioInterface.indexOnClick(optionsDTO.getName());
                notifyDataSetChanged();
            });

            //在WebView上抬起手指时同样选中该项
            holder.webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Lifting a finger on the WebView selects the option in the same way, and that
                    // event is consumed.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //点击后进行切换
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i).getName(), false);
                        }
                        map.put(list.get(position).getName(), true);
                        exercisesStartAudioInterface.indexOnClick(optionsDTO.getName());
                        notifyDataSetChanged();
                        return true;
                    }
                    // Other events go on to the WebView, so it can still scroll.
                    return false;
                }
            });

            // Shows the option's photo at full size.
            holder.img_enlargement.setOnClickListener(v -> Tools.showPicture(BaseExercises.this, optionsDTO.getPhoto(), 0, null));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView btnAudio;
            LinearLayout lin;
            RelativeLayout rl_img;
            ImageView img;
            ImageView img_enlargement;
            TextView tvTitle;
            WebView webview;

            ViewHolder(View view, Activity context) {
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
     * bt里面试题的适配器
     */
    public class baseTask10IndexAdapter extends RecyclerView.Adapter<baseTask10IndexAdapter.ViewHolder> {
        /**
         * Draggable index labels for task 10. Each drag carries its answer as Gson JSON under the
         * "mybaseTask10IndexAdapter" label.
         */
        private List<TaskInfoBean.Task10.AnswerDTO> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();
        private String titleFontSize;

        public baseTask10IndexAdapter(List<TaskInfoBean.Task10.AnswerDTO> list, String titleFontSize) {
            this.list = list;
            this.titleFontSize = titleFontSize;
        }

        @Override
        public baseTask10IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03index, parent, false);
                return new baseTask10IndexAdapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask10IndexAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task10.AnswerDTO bean = list.get(position);

            // titleFontSize must not be null. An empty value keeps the default size; any other
            // value must parse as an integer.
            if (!titleFontSize.isEmpty()) {
                int textSize;
                textSize = Integer.parseInt(titleFontSize);
                TextAttributeUtils.setupTextViewSize(BaseExercises.this, holder.tvName, textSize, R.color.gray_4D5364);
            }
            holder.tvName.setText(bean.getText());

            // A drag starts on touch down, and every event is consumed, so the item gets no click.
            holder.itemView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("点击了", "点击");

                        ClipData data = ClipData.newPlainText("mybaseTask10IndexAdapter", gson.toJson(bean));
                        DragShadowBuilder shadowBuilder = new DragShadowBuilder(v);
                        holder.itemView.startDrag(data, shadowBuilder, v, 0);
                        break;
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * bt里面试题的适配器
     */
    public class baseTask10BodyAdapter extends RecyclerView.Adapter<baseTask10BodyAdapter.ViewHolder> {
        /**
         * Body rows of task 10: text with an optional picture beside it.
         */
        private List<TaskInfoBean.Task10> list;
        private String titleFontSize;

        public baseTask10BodyAdapter(List<TaskInfoBean.Task10> list, String titleFontSize) {
            this.list = list;
            this.titleFontSize = titleFontSize;
        }

        @Override
        public baseTask10BodyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10, parent, false);
                return new baseTask10BodyAdapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask10BodyAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task10 bean = list.get(position);

            if (bean.getMain().equals("")) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                if (!titleFontSize.isEmpty()) {
                    int textSize;
                    textSize = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupLeftTextViewSize(BaseExercises.this, holder.tvName, textSize, R.color.gray_4D5364);
                }
                holder.tvName.setText(bean.getMain());
            }
            if ("".equals(bean.getPhoto())) {
                holder.rl_img.setVisibility(View.GONE);
                // Without a picture, the text takes the remaining width through weight 1 and zero
                // width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                holder.tvName.setLayoutParams(layoutParams);
            } else {
                holder.rl_img.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // After layout, the text takes the remaining width when it wraps, or when it is a
                // single line longer than 20 characters; a 25-character single line, for example,
                // gets weight 1.
                holder.tvName.post(() -> {
                    Layout layout = holder.tvName.getLayout();
                    if (layout != null) {
                        if (layout.getLineCount() > 1) {
                            layoutParams.weight = 1;
                        } else if (layout.getLineCount() == 1) {
                            if (bean.getMain().length() > 20) {
                                layoutParams.weight = 1;
                            }
                        }
                    }
                    holder.tvName.setLayoutParams(layoutParams);
                });
                // The picture area is a square of the x150 dimension, placed at the start and
                // centered vertically.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.x150), getResources().getDimensionPixelSize(R.dimen.x150));
                imgParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                holder.rl_img.setLayoutParams(imgParams);
                Tools.loadImgPlaceholderNull(BaseExercises.this, bean.getPhoto(), holder.img);
                holder.img_enlargement.setOnClickListener(v -> {
                    Tools.showPicture(BaseExercises.this, bean.getPhoto(), 0, null);
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.img)
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
                rl_img = view.findViewById(R.id.rl_img);
                img_enlargement = view.findViewById(R.id.img_enlargement);
            }
        }
    }

    /**
     * bt里面试题的适配器
     */
    public class baseTask09Adapter extends RecyclerView.Adapter<baseTask09Adapter.ViewHolder> {
        /**
         * Yes/no rows. Each row's answer is kept under its position as a string key, and the whole
         * map is reported on each tap.
         */
        private List<TaskInfoBean.Task09> list;
        private ExercisesMapInterface exercisesMapInterface;
        /**
         * An absent key means unanswered, true means yes and false means no.
         */
        Map<String, Boolean> map = new HashMap<>();

        public baseTask09Adapter(List<TaskInfoBean.Task09> list, ExercisesMapInterface exercisesMapInterface) {
            this.list = list;
            this.exercisesMapInterface = exercisesMapInterface;
        }

        @Override
        public baseTask09Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task09, parent, false);
                return new baseTask09Adapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask09Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task09 bean = list.get(position);
            if ("".equals(bean.getText())) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(bean.getText());
            }

            if ("".equals(bean.getPhoto())) {
                holder.rl_img.setVisibility(View.GONE);

                // After layout, wrapped text aligns left and single-line text is centered.
                holder.tvName.post(() -> {
                    Layout layout = holder.tvName.getLayout();
                    if (layout != null) {
                        if (layout.getLineCount() > 1) {
                            // 表示有换行
                            holder.tvName.setGravity(Gravity.LEFT);
                        } else {
                            // 表示没有换行
                            holder.tvName.setGravity(Gravity.CENTER);
                        }
                    }
                });

            } else {
                holder.rl_img.setVisibility(View.VISIBLE);
                Tools.loadImgPlaceholderNull(BaseExercises.this, bean.getPhoto(), holder.img);
            }


            // Both the no and the yes tap report the whole map, so the receiver sees every row's
            // state.
            holder.btnno.setOnClickListener(v -> {
                map.put(position + "", false);
                exercisesMapInterface.taskMap(map);
                notifyDataSetChanged();
            });

            holder.btnyes.setOnClickListener(v -> {
                map.put(position + "", true);
                exercisesMapInterface.taskMap(map);
                notifyDataSetChanged();
            });

            holder.img_enlargement.setOnClickListener(v -> Tools.showPicture(BaseExercises.this, bean.getPhoto(), 0, null));

            // The two icons show three states: yes chosen, no chosen or neither.
            if (Boolean.TRUE.equals(map.get(position + ""))) {
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes1);
            } else if (Boolean.FALSE.equals(map.get(position + ""))) {
                holder.btnno.setImageResource(R.mipmap.taskno1);
                holder.btnyes.setImageResource(R.mipmap.taskyes);
            } else {
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.btnno)
            ImageView btnno;
            @BindView(R.id.btnyes)
            ImageView btnyes;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.img)
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
                rl_img = view.findViewById(R.id.rl_img);
                img_enlargement = view.findViewById(R.id.img_enlargement);
            }
        }
    }

    /**
     * bt里面试题的适配器
     */
    public class baseTask03IndexAdapter extends RecyclerView.Adapter<baseTask03IndexAdapter.ViewHolder> {
        /**
         * Draggable answer options of task 03; the drag payload is the option as Gson JSON.
         */
        private List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();

        public baseTask03IndexAdapter(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @Override
        public baseTask03IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03index, parent, false);
                return new baseTask03IndexAdapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask03IndexAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task03.ContentDTO.AnswerDisDTO bean = list.get(position);
            holder.tvName.setText(bean.getText());

            holder.itemView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("点击了", "点击");

                        // baseTask03Adapter parses this JSON back when a drop carries this label.
                        // BaseTask08Adapter also accepts the same label.
                        ClipData data = ClipData.newPlainText("mybaseTask08IndexAdapter", gson.toJson(bean));
                        DragShadowBuilder shadowBuilder = new DragShadowBuilder(v);
                        holder.itemView.startDrag(data, shadowBuilder, v, 0);
                        break;
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * bt里面试题的适配器
     */
    public class baseTask03Adapter extends RecyclerView.Adapter<baseTask03Adapter.ViewHolder> {
        /**
         * Numbered drop slots of task 03. Each slot holds one option, and every drop saves the
         * placed texts under taskid.
         */
        private List<String> list;
        /**
         * Slot label to highlight flag, used while a drag hovers.
         */
        Map<String, Boolean> map = new HashMap<>();
        private String taskid;
        /**
         * Slot label to placed option. A null value marks a slot that was emptied when its option
         * moved elsewhere.
         */
        Map<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> mapIndex = new HashMap<>();

        public baseTask03Adapter(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03, parent, false);
                return new ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each slot shows its number with a trailing period, for example "3.".
            holder.tvIndex.setText((position + 1) + ".");
            //拿值
            if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                holder.lin.setBackgroundResource(0);
            }

            //展示答案
            if (mapIndex.get(list.get(position)) == null) {
                holder.tvValue.setText("");
            } else {
                holder.tvValue.setText(mapIndex.get(list.get(position)).getText());
            }

            holder.itemView.setOnDragListener((v, event) -> {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    // Entering a slot highlights only that slot.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        System.out.println("进入区域");
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i), false);
                        }
                        map.put(list.get(position), true);
                        notifyDataSetChanged();
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DROP:
                        // 获取拖拽数据
                        ClipData item = event.getClipData();
                        if (item != null && item.getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {
                            // 处理拖拽数据
                            TaskInfoBean.Task03.ContentDTO.AnswerDTO s = gson.fromJson(item.getItemAt(0).getText().toString(), TaskInfoBean.Task03.ContentDTO.AnswerDTO.class);
                            // An option with the same sort already in another slot is cleared from
                            // that slot, so each option sits in one slot. For example, sort "2" in
                            // slot "1" dropped on slot "3" leaves slot 1 empty and fills slot 3.
                            for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> entry : mapIndex.entrySet()) {
                                if (entry != null && mapIndex.get(entry.getKey()) != null) {
                                    if (mapIndex.get(entry.getKey()).getSort().equals(s.getSort())) {
                                        mapIndex.put(entry.getKey(), null);
                                    }
                                }
                            }
                            mapIndex.put(list.get(position), s);

                            // The texts of filled slots are collected in the HashMap's iteration
                            // order.
                            List<String> strings = new ArrayList<>();
                            List<String> text = new ArrayList<>();
                            for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> entry : mapIndex.entrySet()) {
                                TaskInfoBean.Task03.ContentDTO.AnswerDTO value = entry.getValue();
                                if (value != null) {
                                    strings.add(value.getSort());
                                    text.add(value.getText());
                                }
                            }
                            // Both answer maps get the same list under taskid.
                            answerListMap.put(taskid, text);
                            answerListMap03_11_10_08_14.put(taskid, text);
                            Log.i("保存list答案", answerListMap.toString());
                            // Clearing the map removes every highlight.
                            map.clear();
                            notifyDataSetChanged();
                        }

                        break;
                    // Leaving a slot clears every highlight.
                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.i("离开目标", "" + event.getResult());
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i), false);
                        }
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // Returning true for all events keeps the slot a drop target for the whole drag.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Draggable options of task 17. An option whose four fields are all blank stays in place but
     * becomes invisible.
     */
    public class MyAdapterbaseTask17 extends RecyclerView.Adapter<MyAdapterbaseTask17.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;
            ImageView btnAudio;
            ImageView btnAudioCenter;
            LinearLayout lin;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                rl_img = itemView.findViewById(R.id.rl_img);
                img = itemView.findViewById(R.id.img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                btnAudioCenter = itemView.findViewById(R.id.btnAudioCenter);
                lin = itemView.findViewById(R.id.lin);
            }
        }

        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        Map<String, Boolean> map = new HashMap<>();
        Map<String, TaskInfoBean.Task17> mapIndex = new HashMap<>();
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private String taskid;


        /**
         * Options that share a name share one flag in map.
         */
        public MyAdapterbaseTask17(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @NonNull
        @Override
        public MyAdapterbaseTask17.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task17, parent, false);
                return new MyAdapterbaseTask17.ViewHolder(itemView, BaseExercises.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTask17.ViewHolder holder, int i) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(i);
            if ((("").equals(optionsDTO.getText())) && ("".equals(optionsDTO.getPhoto())) && ("").equals(optionsDTO.getSound()) && ("").equals(optionsDTO.getName())) {
                // INVISIBLE keeps the card's space, so the grid does not shift when an option is
                // removed.
                holder.lin.setVisibility(View.INVISIBLE);
            } else {
                holder.lin.setVisibility(View.VISIBLE);
            }
            if (!optionsDTO.getText().equals("")) {
                holder.tvTitle.setText(optionsDTO.getText());
                holder.tvTitle.setVisibility(View.VISIBLE);
                //标题文字大小
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {//都没有是16
                    // Text is 16dp with no photo and 13dp with a photo.
                    float sp = Tools.dpToPx(BaseExercises.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                } else if (optionsDTO.getSound().length() != 0 && optionsDTO.getPhoto().length() == 0) {//有音频没有图片也是16
                    float sp = Tools.dpToPx(BaseExercises.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                } else {//有图片的是13
                    float sp = Tools.dpToPx(BaseExercises.this, 13);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                }
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            // Without a photo, a sound uses the centered audio button; with a photo it uses the
            // corner button.
            if (optionsDTO.getPhoto().equals("")) {////图片不存在
                if (optionsDTO.getSound().equals("")) {//音频不存在
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.VISIBLE);
                    holder.btnAudioCenter.setOnClickListener(view -> {
                        exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudioCenter);//点击音频动画
                    });
                }
                holder.rl_img.setVisibility(View.GONE);
            } else { //图片存在
                if (optionsDTO.getSound().equals("")) {//音频不存在
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    holder.btnAudioCenter.setVisibility(View.GONE);
                    holder.btnAudio.setOnClickListener(view -> {
                        exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);//点击音频动画
                    });
                }
                holder.rl_img.setVisibility(View.VISIBLE);
                if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                    // A photo-only option fills its card.
                    LayoutUtils.setMatchParentLinearLayout(holder.rl_img);//任务里面设置一张图片 全屏
                }
                Tools.loadImg(BaseExercises.this, optionsDTO.getPhoto(), holder.img);
            }

            if (mapIndex.get(optionsDTO.getName()) != null) {//有答案被点击
                holder.rl_img.setVisibility(View.VISIBLE);
                if (!optionsDTO.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    //音频按钮事件
                    holder.btnAudio.setOnClickListener(view -> {
                        exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);//点击音频动画
                    });
                }
                holder.btnAudioCenter.setVisibility(View.GONE);
                Tools.loadImg(BaseExercises.this, mapIndex.get(optionsDTO.getName()).getPhoto(), holder.img);
            }

            holder.itemView.setOnTouchListener(new View.OnTouchListener() {//触摸
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.i("点击了", "点击");
                            // The drag carries the option name, which baseTask17 compares with the
                            // expected option.
                            ClipData clipData = ClipData.newPlainText("mybaseTask17", optionsDTO.getName());
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            holder.itemView.startDrag(clipData, shadowBuilder, v, 0);
                            break;
                    }
                    // Every event is consumed, so the card gets no click.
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
     * Multi-select chips of task 14. Each tap toggles a chip, and the selected labels are saved
     * under taskid.
     */
    public class MyAdapterbaseTask13 extends RecyclerView.Adapter<MyAdapterbaseTask13.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);

            }
        }

        List<String> list;
        //记录是否选中
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Position to label for the selected chips; the saved list is built from its values.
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

        @NonNull
        @Override
        public MyAdapterbaseTask13.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task14, parent, false);
                return new MyAdapterbaseTask13.ViewHolder(itemView, BaseExercises.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTask13.ViewHolder holder, int position) {
            String lable = list.get(position);
            holder.tvName.setText(lable);
            // A label with no flag shows the unselected style.
            if (map.get(lable) == null) {
                holder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvName.setTextColor(Color.parseColor("#4D5364"));
            } else {
                if (Boolean.TRUE.equals(map.get(lable))) {
                    holder.tvName.setBackgroundResource(R.drawable.oval_green);
                    holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    holder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                    holder.tvName.setTextColor(Color.parseColor("#4D5364"));
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Duplicate labels share a flag, so selecting one marks both as selected,
                    // while only the tapped position is recorded.
                    if (Boolean.TRUE.equals(map.get(lable))) {
                        map.put(lable, false);
                        if (mapIndex.get(position) != null) {
                            mapIndex.remove(position);
                        }
                    } else {
                        mapIndex.put(position, lable);
                        map.put(lable, true);
                    }
                    // Selected labels are collected in the HashMap's iteration order.
                    List<String> list = new ArrayList<>();
                    for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                        list.add(entry.getValue());
                    }
                    Log.i("点选记录答案", list.toString());
                    // Both maps get the same list under taskid.
                    answerListMap.put(taskid, list);
                    answerListMap03_11_10_08_14.put(taskid, list);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Chip pool of task 11. Chips leave and return through the callbacks set in baseTask11.
     */
    public class MyAdapterbaseTask11 extends RecyclerView.Adapter<MyAdapterbaseTask11.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;

        public MyAdapterbaseTask11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MyAdapterbaseTask11.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task11, parent, false);
                return new MyAdapterbaseTask11.ViewHolder(itemView, BaseExercises.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTask11.ViewHolder holder, int i) {
            TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = list.get(i);
            holder.tvName.setText(answerDisDTO.getText());
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {//触摸
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.i("点击了", "点击");
                            // The drag carries the chip as Gson JSON under the "mybaseTask11"
                            // label, which MyAdapterbaseTaskIndex11 accepts.
                            ClipData clipData = ClipData.newPlainText("mybaseTask11", "" + gson.toJson(answerDisDTO));
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            holder.itemView.startDrag(clipData, shadowBuilder, v, 0);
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
     * Numbered index strip with one item per question; the first item is selected at the start.
     */
    public static class MyAdapterbaseTask09 extends RecyclerView.Adapter<MyAdapterbaseTask09.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvIndex;

            ViewHolder(View itemView) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tvIndex);
            }
        }

        List<TaskNextIndexBean> list;
        TextView tv;
        ImageView img;
        List<TaskInfoBean.Task09> listTask04;
        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface exercisesIndexInterface1;
        Map<String, Boolean> map = new HashMap<>();

        public MyAdapterbaseTask09(Context context, List<TaskInfoBean.Task09> listTask04, ImageView img, TextView tv, int index, List<TaskNextIndexBean> list, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1) {//索引选择
            this.list = list;
            this.img = img;
            this.tv = tv;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;

            // The first id starts selected.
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
            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new MyAdapterbaseTask09.ViewHolder(itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTask09.ViewHolder holder, int i) {
            holder.tvIndex.setText((i + 1) + "");
            // A single question hides its number.
            if (list.size() == 1) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }
            //已完成或可开始
            if (list.get(i).getOkTask() || list.get(i).getReadyTask()) {
                // Finished or ready items are enabled; all others are disabled and greyed.
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);
            } else {//未完成
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            }
            //准备开始/选中
            if (Boolean.TRUE.equals(map.get(list.get(i).getId()))) {
                // The selected item's background overrides the state background.
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(view -> {
                for (int j = 0; j < list.size(); j++) {
                    map.put(list.get(j).getId(), false);
                }
                // Selects only this item, then reports its index and its sub-question's num
                // through the two callbacks.
                map.put(list.get(i).getId(), true);
                notifyDataSetChanged();
                exercisesIndexInterface.taskIndexOnClick(i + "");
                exercisesIndexInterface1.taskIndexOnClick(listTask04.get(i).getNum() + "");
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Numbered answer slots of task 11. A drop fills a slot, a tap empties it, and each change
     * saves the placed texts under taskid.
     */
    public class MyAdapterbaseTaskIndex11 extends RecyclerView.Adapter<MyAdapterbaseTaskIndex11.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnClear;
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                btnClear = itemView.findViewById(R.id.btnClear);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Slot position to placed chip.
         */
        Map<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mapIndex = new HashMap<>();

        ExercisesIndexInterface exercisesObjInterface;
        /**
         * Receives a chip to return to the pool, while exercisesObjInterface receives a chip to
         * remove from it.
         */
        ExercisesIndexInterface saveData;
        String taskid;


        public MyAdapterbaseTaskIndex11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list, String taskid, ExercisesIndexInterface exercisesObjInterface, ExercisesIndexInterface saveData) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesObjInterface = exercisesObjInterface;
            this.saveData = saveData;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getText(), false);
            }
        }

        @NonNull
        @Override
        public MyAdapterbaseTaskIndex11.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taskindex11, parent, false);
                return new MyAdapterbaseTaskIndex11.ViewHolder(itemView, BaseExercises.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTaskIndex11.ViewHolder holder, int position) {
            if (Boolean.TRUE.equals(map.get(list.get(position).getSort()))) {
                holder.tvName.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                holder.tvName.setBackgroundResource(R.drawable.line_oval_grey3);
            }
            if (mapIndex.get(position) != null) {
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = mapIndex.get(position);
                holder.tvName.setText(answerDisDTO.getText());
                holder.btnClear.setVisibility(View.VISIBLE);
            } else {
                holder.btnClear.setVisibility(View.GONE);
                holder.tvName.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = mapIndex.get(position);

                    // An empty slot sends Gson's "null" text, which the pool callback ignores.
                    saveData.taskIndexOnClick(gson.toJson(answerDisDTO));
                    mapIndex.remove(position);
                    // Clearing a slot records again the answers still placed in the other slots.
                    // With none left, the recorded answer for taskid is removed from both maps.
                    List<String> listText = new ArrayList<>();
                    for (TaskInfoBean.Task03.ContentDTO.AnswerDisDTO disDTO : mapIndex.values()) {
                        if (disDTO != null) {
                            listText.add(disDTO.getText());
                        }
                    }
                    if (listText.isEmpty()) {
                        answerListMap.remove(taskid);
                        answerListMap03_11_10_08_14.remove(taskid);
                    } else {
                        answerListMap.put(taskid, listText);
                        answerListMap03_11_10_08_14.put(taskid, listText);
                    }
                    Log.i("删除数据了", "" + answerListMap);
                    notifyDataSetChanged();
                }
            });
            holder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            break;

                        // Entering a slot highlights the items that share its sort value.
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i).getSort(), false);
                            }
                            map.put(list.get(position).getSort(), true);
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:

                            Log.i("离开目标", "" + event.getResult());
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i).getSort(), false);
                            }
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                        case DragEvent.ACTION_DROP:
                            ClipData clipData = event.getClipData();
                            if (clipData != null) {
                                if (clipData.getDescription().getLabel().toString().equals("mybaseTask11")) {
                                    String msg = clipData.getItemAt(0).getText().toString();
                                    TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = gson.fromJson(msg, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                                    // A full slot keeps its chip. The dropped chip is first added
                                    // to the pool, then the callback below removes one chip with
                                    // its sort, so the pool and the slot end as before. An empty
                                    // slot takes the chip, and the pool loses it.
                                    if (mapIndex.get(position) != null) {//有答案被点击
                                        TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTOo = answerDisDTO;
                                        saveData.taskIndexOnClick(gson.toJson(answerDisDTOo));
                                    } else {
                                        mapIndex.put(position, answerDisDTO);
                                    }

                                    exercisesObjInterface.taskIndexOnClick(msg);
                                    List<String> list = new ArrayList<>();
                                    List<String> listText = new ArrayList<>();
                                    // Every filled slot's text goes into the saved list.
                                    for (Map.Entry<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> entry : mapIndex.entrySet()) {
                                        TaskInfoBean.Task03.ContentDTO.AnswerDisDTO disDTO = entry.getValue();
                                        if (disDTO != null) {
                                            list.add(disDTO.getSort());
                                            listText.add(disDTO.getText());
                                        }
                                    }
                                    Log.i("答题评分 answerListMap---------", list.toString());
                                    answerListMap.put(taskid, listText);
                                    answerListMap03_11_10_08_14.put(taskid, listText);
                                    Log.i("答题评分 answerListMap", "" + answerListMap);
                                    // Clearing the map removes every highlight.
                                    map.clear();
                                    notifyDataSetChanged();
                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            break;
                        default:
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
     * 题型底部索引适配器
     */
    public class MyAdapterbaseTask06 extends RecyclerView.Adapter<MyAdapterbaseTask06.ViewHolder> {
        List<TaskNextIndexBean> list;
        /**
         * The map is supplied by the caller, so the selection state is shared with it.
         */
        Map map;
        ViewPager viewpage;
        ExercisesIndexInterface exercisesIndexInterface;
        List<TaskInfoBean.Task04> listTask06;
        ExercisesIndexInterface exercisesIndexInterface1;

        public MyAdapterbaseTask06(Map map, List<TaskNextIndexBean> list, List<TaskInfoBean.Task04> listTask06, CustomViewPager viewpage, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1) {
            this.list = list;
            this.listTask06 = listTask06;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.map = map;
            this.viewpage = viewpage;
            // The first id starts selected.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @Override
        public MyAdapterbaseTask06.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task06, parent, false);
                return new MyAdapterbaseTask06.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask06.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.img.setImageResource(R.mipmap.shape_1);
                    holder.img.setEnabled(true);
                }
            } else {
                // Items that are neither finished nor ready are disabled and greyed.
                holder.img.setImageResource(R.mipmap.shape_3);
                holder.img.setEnabled(false);
            }
            // The selected item shows the selected shape.
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.img.setImageResource(R.mipmap.shape_2);

            }

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map is emptied so that only this item is selected.
                    map.clear();
                    map.put(list.get(position).getId(), true);
                    // Switches the pager first, then reports through both callbacks.
                    viewpage.setCurrentItem(position);
                    exercisesIndexInterface.taskIndexOnClick(position + "");
                    exercisesIndexInterface1.taskIndexOnClick(listTask06.get(position).getNum() + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;

            ViewHolder(View view, Activity activity) {
                super(view);
                img = view.findViewById(R.id.img);

            }
        }
    }

    /**
     * 题型底部索引适配器
     */
    public class MyAdapterbaseTask04 extends RecyclerView.Adapter<MyAdapterbaseTask04.ViewHolder> {
        /**
         * Numbered index strip that ignores taps while a flag on the exercises activity is set.
         */
        List<TaskNextIndexBean> list;
        List<TaskInfoBean.Task04> listTask04;
        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface exercisesIndexInterface1;
        ExercisesIndexInterface shiji;//试机
        ImageView img;
        TextView tv;
        /**
         * Public, so code outside the adapter can read or change which id is selected.
         */
        public Map<String, Boolean> map = new HashMap<>();

        public MyAdapterbaseTask04(Context context, List<TaskInfoBean.Task04> listTask04, ImageView img, TextView tvTime, int index, List<TaskNextIndexBean> list, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1, ExercisesIndexInterface shiji) {
            this.list = list;
            this.img = img;
            this.tv = tvTime;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.shiji = shiji;
            // The first id starts selected.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.tvIndex.setText((position + 1) + "");
            if (list.size() == 1) {
                holder.tvIndex.setVisibility(View.GONE);

            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }
            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);
                }
            } else {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            }

            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(view -> {
                // Taps are ignored while ExercisesActivity.instance.btnRecordingBoolean is true.
                if (ExercisesActivity.instance.btnRecordingBoolean) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).getId(), false);
                }
                map.put(list.get(position).getId(), true);
                notifyDataSetChanged();
                // Reports the position, then the sub-question's num.
                exercisesIndexInterface.taskIndexOnClick(position + "");
                exercisesIndexInterface1.taskIndexOnClick(listTask04.get(position).getNum() + "");
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvIndex;

            ViewHolder(View view, Activity activity) {
                super(view);
                tvIndex = view.findViewById(R.id.tvIndex);

            }
        }
    }


    /**
     * Number labels of task 08, used as drag sources; each drag carries the plain label text.
     */
    public class BaseTask08IndexAdapter extends RecyclerView.Adapter<BaseTask08IndexAdapter.ViewHolder> {
        private List<String> list;
        private List<TaskInfoBean.Task08> listTask08;
        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public BaseTask08IndexAdapter(List<String> list, List<TaskInfoBean.Task08> listTask08) {
            this.list = list;
            this.listTask08 = listTask08;
        }

        @Override
        public BaseTask08IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08index, parent, false);
                return new BaseTask08IndexAdapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(BaseTask08IndexAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The label text itself is the dragged value.
            String lable = list.get(position);
            TaskInfoBean.Task08 task08 = listTask08.get(position);
            holder.tvName.setText(lable);
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // A drag starts on touch down.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.i("点击了", "点击");
                        //    利用ClipData存储数据
                        ClipData clipData = ClipData.newPlainText("mybaseTask08IndexAdapter", lable + "");
                        //系统生成的拖拽阴影
                        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
                        //开始拖拽，参数：数据、阴影、本地状态（被拖拽的视图）、标志位0
                        holder.itemView.startDrag(clipData, dragShadowBuilder, view, 0);

                    }
                    // Every event is consumed, so the label gets no click.
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        // 需要给自己的布局中的元素取名字    嵌套类
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(View view, Activity activity) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }
    }


    //拖拽事件
    /**
     * 答案选项适配器
     */
    public class BaseTask08Adapter extends RecyclerView.Adapter<BaseTask08Adapter.ViewHolder> {
        /**
         * Options of task 08, used as drop targets. A dropped number label is shown on the option,
         * and all placed labels are saved under taskid.
         */
        private List<TaskInfoBean.Task08> list;
        private String taskid;

        /**
         * Position to highlight flag, used while a drag hovers.
         */
        Map<Integer, Boolean> map = new HashMap<>();

        /**
         * Position to placed label; "" marks a position whose label moved elsewhere.
         */
        Map<Integer, String> mapIndex = new HashMap<>();

        /**
         * Kept so that layout can be suppressed during a drag.
         */
        private RecyclerView recyclerView;

        private String layoutType;

        private String fontStyle;
        private String fontSize;

        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public BaseTask08Adapter(RecyclerView recyclerView, List<TaskInfoBean.Task08> list, String layoutType, String taskid, ExercisesStartAudioInterface exercisesStartAudioInterface, String fontSize, String fontStyle) {
            this.list = list;
            this.layoutType = layoutType;
            this.taskid = taskid;
            this.fontSize = fontSize;
            this.fontStyle = fontStyle;
            this.recyclerView = recyclerView;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            // All positions start unhighlighted.
            for (int i = 0; i < list.size(); i++) {
                map.put(i, false);
            }
        }

        @Override
        public BaseTask08Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = null;
                // Layout "1" uses item_task08, and any other value uses item_task08vertucal.
                if (layoutType.equals("1")) { // layoutType 1-水平布局 其他-垂直布局

                    // 使用 LayoutInflater 将布局文件转换为视图对象
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08vertucal, parent, false);
                }
                return new BaseTask08Adapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(BaseTask08Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            TaskInfoBean.Task08 item = list.get(position);
            if ("".equals(item.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                // A non-empty fontStyle requires fontSize to parse as an integer.
                if (!fontStyle.isEmpty()) {
                    if ("2".equals(fontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextViewWeight1Match(BaseExercises.this, holder.tvTitle,
                                Integer.parseInt(fontSize), R.color.gray_4D5364);
                    } else if ("1".equals(fontStyle)) {
                        TextAttributeUtils.setupCenterAlignedTextViewMatch(BaseExercises.this, holder.tvTitle,
                                Integer.parseInt(fontSize), R.color.gray_4D5364);
                    }
                }
                holder.tvTitle.setText(item.getText());
            }
            if ("1".equals(layoutType)) {//水平布局
                if ("".equals(item.getPhoto())) {
                    holder.rl_img.setVisibility(View.GONE);

                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    Tools.loadImgPlaceholderNull(BaseExercises.this, item.getPhoto(), holder.img);

                    holder.img_enlargement.setOnClickListener(v -> {
                        Tools.showPicture(BaseExercises.this, item.getPhoto(), 0, null);
                    });
                }
            } else {//垂直
                // In the vertical layout without a photo, the title fills the row.
                if ("".equals(item.getPhoto())) {
                    holder.rl_img.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    holder.tvTitle.setLayoutParams(param);

                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    // 为 tv_title 新建 LayoutParams
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                        // After layout, a wrapped title takes the remaining width. The title is
                        // also centered vertically with an x10 left margin.
                        holder.tvTitle.post(() -> {
                            Layout layout = holder.tvTitle.getLayout();
                            // 获取实际渲染的行数
                            if (layout != null) {
                                int lineCount = layout.getLineCount();
                                if (lineCount > 1) {
                                    // 如果超过了一行，设置 weight 为 1
                                    params.weight = 1;
                                }
                            }
                            params.gravity = Gravity.CENTER_VERTICAL;
                            // 设置四个方向的外边距，单位是像素
                            params.setMargins(getResources().getDimensionPixelSize(R.dimen.x10), 0, 0, 0);
                            // 设置更新后的 LayoutParams
                            holder.tvTitle.setLayoutParams(params);
                        });

                    Tools.loadImgPlaceholderNull(BaseExercises.this, item.getPhoto(), holder.img);

                    holder.img_enlargement.setOnClickListener(v -> {
                        Tools.showPicture(BaseExercises.this, item.getPhoto(), 0, null);
                    });
                }
            }

            //改变背景


            if (map.get(position) == null) {

                if (layoutType.equals("1")) {
                    holder.itemView.setBackgroundResource(0);
                } else {
                    holder.itemView.setBackgroundResource(0);
                }
            } else if (Boolean.TRUE.equals(map.get(position))) {
                // The hovered option shows the highlight; the others have no background.
                holder.itemView.setBackgroundResource(R.drawable.exercises_blue);

            } else {
                if (layoutType.equals("1")) {
                    holder.itemView.setBackgroundResource(0);
                } else {
                    holder.itemView.setBackgroundResource(0);
                }

            }

            // A non-empty fontSize sizes the three index TextViews, with the middle one in blue.
            if (!fontSize.isEmpty()) {
                TextAttributeUtils.setupTextViewSizePin(BaseExercises.this, holder.tvIndexLeft, Integer.parseInt(fontSize), R.color.gray_4D5364);
                TextAttributeUtils.setupTextViewSizePin(BaseExercises.this, holder.tvIndex, Integer.parseInt(fontSize), R.color.blue_5798F2);
                TextAttributeUtils.setupTextViewSizePin(BaseExercises.this, holder.tvIndexRight, Integer.parseInt(fontSize), R.color.gray_4D5364);
            }

            // Shows the placed label, or nothing.
            if (mapIndex.get(position) == null) {//空指向
                holder.tvIndex.setText("");
            } else {
                holder.tvIndex.setText(mapIndex.get(position));
            }

            holder.itemView.setOnDragListener((view, event) -> {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Layout is suppressed while a drag runs, so the list does not move under
                        // it.
                        recyclerView.suppressLayout(true);
                        return true;

                    case DragEvent.ACTION_DRAG_ENDED:
                        // Posted so that layout resumes after the current drag event finishes.
                        recyclerView.post(() -> recyclerView.suppressLayout(false));//false：恢复滚动状态，使 RecyclerView 可以接收触摸事件
                        return true;

                    case DragEvent.ACTION_DROP:
                        //获取拖拽携带的数据
                        ClipData clipData = event.getClipData();
                        if (clipData != null && clipData.getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {
                            //更改索引信息 ---------------------------------------------------------
                            for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                                //如果更改的索引位置已经存在例如0:1  那么就将原本的索引置空
                                int i1 = entry.getKey();
                                // A label already on another option is cleared there, so each
                                // label sits on one option. For example, label "2" on item 0
                                // dropped on item 3 leaves item 0 as "" and shows "2" on item 3.
                                if (mapIndex.get(i1).equals(clipData.getItemAt(0).getText().toString())) {
                                    mapIndex.put(i1, "");
                                }
                            }
                            //设置索引
                            mapIndex.put(position, clipData.getItemAt(0).getText().toString());
                            //保存数据
                            List<String> text1 = new ArrayList<>();
                            for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                                String text = entry.getValue();
                                // Cleared positions are skipped, so only placed labels are saved,
                                // in the HashMap's iteration order.
                                if (!text.equals("")) {//去除空字符串
                                    text1.add(text);
                                }
                            }
                            // Both maps get the same list under taskid.
                            answerListMap.put(taskid, text1);
                            answerListMap03_11_10_08_14.put(taskid, text1);
                            Log.i("task08题答案", mapIndex.toString());
                            // Clearing the map removes the highlight.
                            map.clear();//拖拽完成后清除背景
                            notifyDataSetChanged();
                        }
                        return true;

                    case DragEvent.ACTION_DRAG_ENTERED:
                        System.out.println("进入区域");
                        // Every flag is reset, but only the hovered item is redrawn.
                        for (int i = 0; i < list.size(); i++) {
                            map.put(i, false);
                        }
                        //2、模拟点击效果，修改数据
                        map.put(position, true);
                        //3。局部刷新当前条目
                        notifyItemChanged(position);
                        return true;

                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.i("离开目标", event.getResult() + "");
                        // Leaving clears all flags and redraws the item being left.
                        map.clear();//离开时清除背景
                        notifyItemChanged(position);
                        return true;
                }
                // Returning true keeps the option a drop target.
                return true;
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        // 需要给自己的布局中的元素取名字    嵌套类
        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout lin;
            TextView tvIndexLeft;
            TextView tvIndexRight;
            TextView tvIndex;
            RelativeLayout rl_img;
            ImageView img;
            ImageView img_enlargement;
            TextView tvTitle;

            ViewHolder(View view, Activity activity) {
                super(view);

                lin = view.findViewById(R.id.lin);
                tvIndexLeft = view.findViewById(R.id.tvIndexLeft);
                tvIndexRight = view.findViewById(R.id.tvIndexRight);
                tvIndex = view.findViewById(R.id.tvIndex);
                rl_img = view.findViewById(R.id.rl_img);
                img= view.findViewById(R.id.img);
                img_enlargement= view.findViewById(R.id.img_enlargement);
                tvTitle = view.findViewById(R.id.tvTitle);
            }
        }
    }



}
