/*
 * Shows a two-tab exam screen inside its host activity: a work tab with a paged list of current
 * items and a paged grid of history, and an error tab with error rates by unit and by question
 * type. Every list is filled from `TwitterRestClient.post` callbacks that parse a JSON body, check
 * `status` 200 and read `result`. The `page` field records the visible tab, and each switch method
 * returns early if its tab is already shown. `onResume` reloads both work lists when the work tab
 * is active, and each reload rebuilds its `PageRecyclerView` adapter. `inspectionDevices` and
 * `myHandler` call a public no-argument method by name, either at once or after the user confirms
 * a dialog.
 */
package com.xy.basics.examination;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.xy.basics.R;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.Network;
import com.tt.education.utils.ObservableScrollView;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ErrorWorkCounticoView;
import com.xy.basics.main.ErrorWorkDanyuanView;
import com.xy.basics.main.ErrorWorkTixingView;
import com.xy.basics.main.ExaminationActivity;
import com.xy.basics.main.NewWorkView;
import com.xy.basics.pagehelputil.PageIndicatorView;
import com.xy.basics.pagehelputil.PageRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试
 **/
public class ExaminationFragment extends Fragment {
    /**
     * Set in `onCreateView` by casting `getActivity()`. It is the context for every request,
     * dialog and child view built here.
     */
    private ExaminationActivity activity;
    /**
     * Taken from the activity's `dataApp`. Each request method returns before posting when it is
     * null, although it is not put into the request parameters.
     */
    private JSONObject user;
    private View view;
    /**
     * `btn1` opens the error tab and `btn2` the work tab. The active one is resized to 80x70 dp
     * and the other to 60x50 dp.
     */
    private ImageButton btn1,btn2;
    /**
     * Visible only while `page` is 2.
     */
    private ScrollView pageMyWork;
    /**
     * Visible only while `page` is 1.
     */
    private RelativeLayout pageMyError;
    /**
     * Emptied in `onCreateView`. `initDataNewWork` hides it whenever no current items can be
     * shown.
     */
    private TextView txt_1;
    /**
     * Both scroll views are looked up again on every call to `showPageMyWork`.
     */
    private ObservableScrollView newWorkScrollView;
    private ObservableScrollView hisWorkScrollView;
    /**
     * Holds the history `PageRecyclerView` and its indicator. It must be assigned, as
     * `showPageMyWork` does, before `initData` or `histioryPageHelp` runs.
     */
    private LinearLayout historyWorkLl;
    /**
     * Holds the current-work `PageRecyclerView` and its indicator. `curSchedule` also clears this
     * layout and refills it with `NewWorkView` children.
     */
    private LinearLayout newWorkLl;
    // 第四至第九册对应的 classPropertyId
    Integer[] fourClassPropertyIds = new Integer[]{29,30,37,38,42,43,46};
    /**
     * `initData` checks these arrays in order from the fourth to the ninth book, and the first
     * array containing the id wins. An id that is in none of them leaves its entry out of the
     * history list.
     */
    Integer[] fiveClassPropertyIds = new Integer[]{31,32,33,44,45,47};
    Integer[] sixClassPropertyIds = new Integer[]{34,35,36,48};
    Integer[] sevenClassPropertyIds = new Integer[]{39};
    Integer[] eightClassPropertyIds = new Integer[]{40};
    Integer[] nineClassPropertyIds = new Integer[]{41};
    // handler 实例
    Handler handler = new Handler();
    /**
     * Built with the no-argument `Handler` constructor, so it runs on the looper of the thread
     * that creates the fragment. It receives the message that `inspectionDevices` posts when the
     * user confirms the mobile-data dialog.
     */
    Handler myHandler = new Handler() {

        // 重写消息处理函数：按方法名反射调用
        @Override
        public void handleMessage(Message msg) {
            // Only `what == 0` is dispatched. Any other message is ignored.
            if (msg.what == 0) {
                try {
                    // The Bundle is read from `msg.obj` rather than `getData()`, so the sender
                    // must set `obj`, as `inspectionDevices` does.
                    Bundle data = (Bundle)msg.obj;
                    String methodName = data.getString("methodName");
                    // `getMethod` finds only public methods, including inherited ones, and here
                    // only those with no parameters. For example, "showPageMyWork" resolves, while
                    // the private `initData` raises `NoSuchMethodException`, which is only
                    // printed.
                    Method method = ExaminationFragment.class.getMethod(methodName);
                    // Runs the method on this fragment instance. An exception thrown inside it
                    // arrives wrapped in `InvocationTargetException` and is printed.
                    method.invoke(ExaminationFragment.this);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * 0 right after `onCreateView`, 1 on the error tab, 2 on the work tab. `onResume` reloads data
     * only when it is 2.
     */
    private Integer page = 0;
    /**
     * Scans from the last character back to the first and fails on the first character that
     * `Character.isDigit` rejects. For example, "120" gives true and "1a0" or "-5" give false. An
     * empty string gives true because the loop body never runs, and a null argument throws
     * `NullPointerException`.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    /**
     * Replaced as a whole by each successful `curSchedule` response.
     */
    private JSONArray busyworks = new JSONArray(); //新增
    /**
     * Each run calls `curSchedule` and then posts itself on `handler` again with a 30000 ms delay,
     * so once started it repeats until `onPause` removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 这里来运行需要定时执行的任务
            curSchedule();
            //每隔30s循环执行run方法，设置定时任务时间为30秒
            handler.postDelayed(this, 30000);
        }
    };
    /**
     * The grouped and padded history list. `initData` replaces it, and the history adapter reads
     * it by position, so its length is always a multiple of 6 after a successful load.
     */
    private JSONArray dataList = new JSONArray();
    /**
     * Replaced by the `result` array of each successful `curScheduleExamination` response, then
     * handed to a new adapter in `newworkPageHelp`.
     */
    private JSONArray dataListNewWork = new JSONArray();
    private boolean isInitFlag = false;

    /**
     * Inflates the layout, binds views and listeners, then opens the work tab. No data is fetched
     * here: because `page` ends at 2, the following `onResume` runs the two loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reset so the `showPageMyWork` call below is not skipped when the view is recreated while
        // `page` still holds 2 from an earlier view.
        page = 0;
        view = inflater.inflate(R.layout.examination_basics, container, false);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        pageMyWork = view.findViewById(R.id.pageMyWork);
        pageMyError = view.findViewById(R.id.pageMyError);
        txt_1 = view.findViewById(R.id.txt_1);
        // Each listener only switches tabs. The target method returns at once if that tab is
        // already showing.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageMyEoor();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageMyWork();
            }
        });
        // These views belong to the error tab. They are assigned here, before any listener that
        // uses them can fire.
        danyuan = view.findViewById(R.id.danyuan);
        tixing = view.findViewById(R.id.tixing);
        danyuanllt = view.findViewById(R.id.danyuanllt);
        tixingllt = view.findViewById(R.id.tixingllt);
        danyuanbtnico = view.findViewById(R.id.danyuanbtnico);
        tixingbtnico = view.findViewById(R.id.tixingbtnico);
        history_title_text = view.findViewById(R.id.history_title_text);
        publish_image = view.findViewById(R.id.publish_image);
        nowork_image = view.findViewById(R.id.nowork_image);
        // Works like an accordion. A tap collapses this section if it is open; otherwise it opens
        // it, sets the down triangle, and collapses the question-type section with an up triangle,
        // so at most one section is open after any tap.
        danyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(danyuanllt.getVisibility() == View.VISIBLE){
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }else{
                    danyuanllt.setVisibility(View.VISIBLE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangledown_basics);
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });
        // Same toggle as the unit title, so tapping the arrow icon behaves like tapping the text.
        danyuanbtnico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(danyuanllt.getVisibility() == View.VISIBLE){
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }else{
                    danyuanllt.setVisibility(View.VISIBLE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangledown_basics);
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });
        // Mirror of the unit toggle: opening the question-type section collapses the unit section.
        tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tixingllt.getVisibility() == View.VISIBLE){
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }else{
                    tixingllt.setVisibility(View.VISIBLE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangledown_basics);
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });
        // Same toggle as the question-type title, attached to its arrow icon.
        tixingbtnico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tixingllt.getVisibility() == View.VISIBLE){
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }else{
                    tixingllt.setVisibility(View.VISIBLE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangledown_basics);
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });
        // The host must be an `ExaminationActivity`, or this cast throws `ClassCastException`.
        activity = (ExaminationActivity)getActivity();
        user = activity.dataApp.getUser_2();
        activity.initHeader(view, user);
        // Builds both paged adapters over whatever lists are held now, which are empty on a first
        // creation. The server data arrives later through `onResume`.
        showPageMyWork();
        // Shown until `initDataNewWork` receives a non-empty result.
        publish_image.setVisibility(View.VISIBLE);
        txt_1.setText("");
        // All four paging arrows start hidden. They are handed to the recycler views in
        // `newworkPageHelp` and `histioryPageHelp`.
        view.findViewById(R.id.right_btn).setVisibility(View.GONE);
        view.findViewById(R.id.left_btn).setVisibility(View.GONE);
        view.findViewById(R.id.right_btn_l).setVisibility(View.GONE);
        view.findViewById(R.id.left_btn_l).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable); //停止计时器
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Switches to the error tab. It resizes the tab buttons, collapses and empties both sections,
     * then starts the two requests, whose callbacks fill the sections later in any order.
     */
    public void showPageMyEoor(){
        if(page == 1){
            return;
        }
        page = 1;
        pageMyWork.setVisibility(View.GONE);
        pageMyError.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params1 = btn1.getLayoutParams();
        // `dip2px` gives physical pixels. For example, at density 2.0 the 80x70 dp active button
        // becomes 160x140 px.
        params1.height = dip2px(view.getContext(),70);//单位像素
        params1.width = dip2px(view.getContext(),80);
        ViewGroup.LayoutParams params2 = btn2.getLayoutParams();
        params2.height = dip2px(view.getContext(),50);//单位像素
        params2.width = dip2px(view.getContext(),60);
        btn1.setLayoutParams(params1);
        btn2.setLayoutParams(params2);
        danyuanllt.setVisibility(View.GONE);
        danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
        tixingllt.setVisibility(View.GONE);
        tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
        // Empties the sections at once, so rows from an earlier visit do not show while the new
        // requests are pending.
        danyuanllt.removeAllViews();
        tixingllt.removeAllViews();
        getDanyuanDataByRequestInterface();
        getTixingDataByRequestInterface();
    }
    /**
     * Switches to the work tab. It resizes the buttons, looks up the work views, binds the four
     * paging arrows and rebuilds both adapters from the lists currently held; the lists themselves
     * are refreshed by `onResume`.
     */
    public void showPageMyWork(){
        if(page==2){
            return;
        }
        page = 2;
        pageMyWork.setVisibility(View.VISIBLE);
        pageMyError.setVisibility(View.GONE);
        ViewGroup.LayoutParams params1 = btn1.getLayoutParams();
        params1.height = dip2px(view.getContext(),50);//单位像素
        params1.width = dip2px(view.getContext(),60);
        ViewGroup.LayoutParams params2 = btn2.getLayoutParams();
        params2.height = dip2px(view.getContext(),70);//单位像素
        params2.width = dip2px(view.getContext(),80);
        btn1.setLayoutParams(params1);
        btn2.setLayoutParams(params2);
        newWorkScrollView=view.findViewById(R.id.newWorkScrollView);
        hisWorkScrollView = view.findViewById(R.id.hisWorkScrollView);
        // 历史作业
        historyWorkLl=view.findViewById(R.id.historyWorkLl);
        // 新作业
        newWorkLl=view.findViewById(R.id.newWorkLl);
        // The arrow listeners read the `mRecyclerViewNewWork` and `mRecyclerView` fields at click
        // time, so they act on the instances found by the latest `*PageHelp` call. Clicks before
        // those calls would hit null.
        view.findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewNewWork.lastpage();
            }
        });
        view.findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewNewWork.nextPage();
            }
        });
        view.findViewById(R.id.left_btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.lastpage();
            }
        });
        view.findViewById(R.id.right_btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.nextPage();
            }
        });
        // Both calls need `newWorkLl` and `historyWorkLl`, which are assigned just above.
        newworkPageHelp();
        histioryPageHelp();
    }

    /** 
     * 根据手机的分辨率从 dp  的单位  转成为  px 
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density of the given context and adds 0.5 before the int cast,
        // which rounds positive results to the nearest pixel. For example, 61 dp at density 1.5
        // gives 91.5 + 0.5 = 92 px, and 50 dp gives 75.5, truncated to 75 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private ImageView danyuanbtnico;
    private ImageView tixingbtnico;
    /**
     * Rows from the `unitErrorRate` response are added here, and rows from `questionErrorRate` go
     * into `tixingllt`.
     */
    private LinearLayout danyuanllt;
    private LinearLayout tixingllt;

    private TextView danyuan;
    private TextView tixing;
    /**
     * Posts `unitErrorRate` with empty parameters. On status 200 it clears `danyuanllt`, adds one
     * `ErrorWorkCounticoView` header only if `result` has entries, then one `ErrorWorkDanyuanView`
     * per entry in response order. On another status the section stays as `showPageMyEoor` left
     * it.
     */
    public void getDanyuanDataByRequestInterface(){
        try {
            if(user == null)return;
            HashMap<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "unitErrorRate", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    try {
                        Log.e("---",json.toString());
                        if (json.getInt("status") == 200){
                            // Clearing again inside the callback means a second response replaces
                            // the rows instead of adding to them.
                            danyuanllt.removeAllViews();
                            JSONArray array = json.getJSONArray("result");
                            if(array.length()>0){
                                ErrorWorkCounticoView errorWorkCounticoView = new ErrorWorkCounticoView(activity);
                                danyuanllt.addView(errorWorkCounticoView);
                            }
                            // If an entry is not a JSON object, `getJSONObject` throws. Rows added
                            // before it stay and the rest are skipped by the catch below.
                            for (int i = 0; i < array.length(); i++) {
                                ErrorWorkDanyuanView myWorkView = new ErrorWorkDanyuanView(activity);
                                myWorkView.init(array.getJSONObject(i));
                                danyuanllt.addView(myWorkView);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the unit request, but posts `questionErrorRate` and fills `tixingllt` with
     * `ErrorWorkTixingView` rows.
     */
    public void getTixingDataByRequestInterface(){
        try {
            if(user == null)return;
            HashMap<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "questionErrorRate", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    try {
                        Log.e("---",json.toString());
                        if (json.getInt("status") == 200){
                            tixingllt.removeAllViews();
                            JSONArray array = json.getJSONArray("result");
                            if(array.length()>0){
                                ErrorWorkCounticoView errorWorkCounticoView = new ErrorWorkCounticoView(activity);
                                tixingllt.addView(errorWorkCounticoView);
                            }
                            for (int i = 0; i < array.length(); i++) {
                                ErrorWorkTixingView myWorkView = new ErrorWorkTixingView(activity);
                                myWorkView.init(array.getJSONObject(i));
                                tixingllt.addView(myWorkView);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads history. The indicator is hidden and the empty-state image shown before the request,
     * so a failed or non-200 reply leaves the empty state up. On success the entries are grouped
     * by book, padded and passed to `histioryPageHelp`.
     */
    private void initData(){
        try{
            if(user == null)return;
            historyWorkLl.findViewById(R.id.indicator).setVisibility(View.GONE);
            nowork_image.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "history", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    try {
                        Log.e("---",json.toString());
                        if (json.getInt("status") == 200){
                            LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
                            JSONArray array = json.getJSONArray("result");
                            if(array != null && array.length() > 0){
                              nowork_image.setVisibility(View.GONE);
                            }else{
                                nowork_image.setVisibility(View.VISIBLE);
                                // An empty result also sets the title to "暂无". A non-empty result
                                // has the title reset inside the loop below.
                                history_title_text.setText("暂无");
                            }
                            JSONArray array_1 = new JSONArray();
                            JSONArray array_2 = new JSONArray();
                            JSONArray array_3 = new JSONArray();
                            JSONArray array_4 = new JSONArray();
                            JSONArray array_5 = new JSONArray();
                            JSONArray array_6 = new JSONArray();
                            // 按册分组
                            for (int i = 0; i < array.length(); i++) {
                                // An entry without a `schedule` object throws here. The catch
                                // below then shows the empty image, and `dataList` keeps its
                                // previous contents.
                                int classPropertyId = array.getJSONObject(i).getJSONObject("schedule").getInt("classPropertyId");
                                history_title_text.setText("");
                                // `Arrays.asList` views the `Integer[]`, and `contains` compares
                                // with `equals` against the autoboxed id, so a plain int matches.
                                if(Arrays.asList(fourClassPropertyIds).contains(classPropertyId)){
                                    history_title_text.setText("第四册");
                                    array_1.put(array.getJSONObject(i));
                                }else if(Arrays.asList(fiveClassPropertyIds).contains(classPropertyId)){
                                    history_title_text.setText("第五册");
                                    array_2.put(array.getJSONObject(i));
                                }else if(Arrays.asList(sixClassPropertyIds).contains(classPropertyId)){
                                    history_title_text.setText("第六册");
                                    array_3.put(array.getJSONObject(i));
                                }else if(Arrays.asList(sevenClassPropertyIds).contains(classPropertyId)){
                                    history_title_text.setText("第七册");
                                    array_4.put(array.getJSONObject(i));
                                } else if(Arrays.asList(eightClassPropertyIds).contains(classPropertyId)){
                                    history_title_text.setText("第八册");
                                    array_5.put(array.getJSONObject(i));
                                } else if(Arrays.asList(nineClassPropertyIds).contains(classPropertyId)){
                                    history_title_text.setText("第九册");
                                    array_6.put(array.getJSONObject(i));
                                }
                            }
                            // Pads each non-empty group to a multiple of 6, the 2 by 3 page size
                            // set in `histioryPageHelp`, so each book starts on its own page. For
                            // example, 8 entries become 12 and 6 stay 6.
                            addAllJsonArrayByNull(array_1);
                            addAllJsonArrayByNull(array_2);
                            addAllJsonArrayByNull(array_3);
                            addAllJsonArrayByNull(array_4);
                            addAllJsonArrayByNull(array_5);
                            addAllJsonArrayByNull(array_6);

                            // A new array is built, concatenating the groups from the fourth book
                            // to the ninth. The adapter must then be rebuilt by `histioryPageHelp`
                            // to pick up the new length.
                            dataList = new JSONArray();
                            addAllJsonArrayByNull(array_1,dataList);
                            addAllJsonArrayByNull(array_2,dataList);
                            addAllJsonArrayByNull(array_3,dataList);
                            addAllJsonArrayByNull(array_4,dataList);
                            addAllJsonArrayByNull(array_5,dataList);
                            addAllJsonArrayByNull(array_6,dataList);
                            histioryPageHelp();
                        }else{
                            // 空页面
                            nowork_image.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        // Any parse error shows the empty image but leaves the grid as it was.
                        nowork_image.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 用占位项补齐到每页 6 个
    public void addAllJsonArrayByNull(JSONArray jsonArray){
        // An empty array is returned untouched, so an empty group takes no page. Otherwise c =
        // length % 6 and 6 - c placeholder objects whose `schedule` is the string "noValue" are
        // appended. For example, 10 entries give c = 4 and 2 placeholders; 12 entries give c = 0
        // and none.
        if(jsonArray.length() == 0){
            return;
        }else{
            int item_num = 6;
            int list_num = jsonArray.length();
            int c = list_num%item_num;
            // The `c != 0` test stops the loop when the length is already a multiple of 6, which
            // would otherwise add a whole page of 6 placeholders.
            for (int i = 0; c != 0 && i < item_num - c; i++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("schedule","noValue");
                    jsonArray.put(jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Appends every element of the source to the destination in order, modifying the destination
     * in place. A null or empty source adds nothing. The destination must not be null. An element
     * that is not a JSON object is skipped with its stack trace printed.
     */
    public void addAllJsonArrayByNull(JSONArray jsrcArray, JSONArray jdesArray){
        if(jsrcArray == null || jsrcArray.length() <=0 ){
            return;
        }else{
            for (int i = 0; i < jsrcArray.length(); i++) {
                try {
                    jdesArray.put(jsrcArray.getJSONObject(i));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Both recycler fields are looked up again, and both adapters recreated, on every `*PageHelp`
     * call.
     */
    private  PageRecyclerView mRecyclerView =null;
    private PageRecyclerView mRecyclerViewNewWork =null;
    private PageRecyclerView.PageAdapter myAdapter=null;
    private PageRecyclerView.PageAdapter myAdapterNewWork=null;
    /**
     * Handed to the history recycler through `setHistory_title_text`. `initData` also writes the
     * book name into it.
     */
    private TextView history_title_text=null;
    private ImageView publish_image=null;
    private ImageView nowork_image=null;

    private ArrayList<JSONObject> items = new ArrayList<>();
    /**
     * Wires the history `PageRecyclerView` to its arrows, title, indicator, a 2 by 3 page size and
     * a 30 margin. It then sets a new adapter over the current `dataList`, so it must be called
     * again after `dataList` is replaced.
     */
    public void histioryPageHelp(){

        mRecyclerView = historyWorkLl.findViewById(R.id.cusom_swipe_view);
        mRecyclerView.setLeftBtn(view.findViewById(R.id.left_btn_l));
        mRecyclerView.setRightBtn(view.findViewById(R.id.right_btn_l));
        mRecyclerView.setHistory_title_text(history_title_text);
        mRecyclerView.setIndicator((PageIndicatorView) historyWorkLl.findViewById(R.id.indicator));
        mRecyclerView.setPageSize(2, 3);
        mRecyclerView.setPageMargin(30);
        // `PageAdapter` is an inner class of `PageRecyclerView`, so it is created through the
        // instance with `mRecyclerView.new`.
        myAdapter = mRecyclerView.new PageAdapter(dataList,new PageRecyclerView.CallBack() {
            //初始化view
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(historyWorkLl.getContext()).inflate(R.layout.endworkview_basics, parent, false);
                return new MyHolder(inflate);
            }
            //对view进行数据装载
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                try{
                    // Reads the `dataList` field at bind time, not the array the adapter was built
                    // with. The two match only while `histioryPageHelp` runs after each
                    // replacement.
                    JSONObject o = dataList.getJSONObject(position);
                    // Placeholder slots from the padding are made INVISIBLE rather than GONE, so
                    // they still take their grid cell and the page layout stays 2 by 3. A real
                    // entry's `schedule` is an object, whose string form is never "noValue".
                    if(o.isNull("schedule") || o.getString("schedule").equals("noValue")){
                        ((MyHolder) holder).end_history_view.setVisibility(View.INVISIBLE);
                        return;
                    }
                    ((MyHolder) holder).end_history_view.setVisibility(View.VISIBLE);
                    ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_unit1_basics);
                    // The icon starts as the unit1 image. Types 6 to 9 each choose another image,
                    // and any other type keeps the default, which also resets icons on recycled
                    // holders.
                    if(o.getInt("type") ==  6){
                        ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_unit2_basics);
                    }else if(o.getInt("type") ==  7){
                        ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_zipin_basics);
                    }else if(o.getInt("type") ==  8){
                        ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_danziju_basics);
                    }else if(o.getInt("type") ==  9){
                        ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_zhuti_basics);
                    }
                    ((MyHolder) holder).index_img_2_end.setTag(o.toString());
                    // Stays 0 when `star` is missing or its first comma-separated part is not a
                    // number. For example, "4,2" gives 4 and "x,2" gives 0.
                    int v1 = 0;
                    try{
                        String rstr = o.getString("star");
                        if(rstr != null){
                            String star = rstr;
                            String v0 = star.split(",")[0];
                            v1 = Integer.valueOf(v0);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star0_basics);
                    // Values outside 1 to 5, including 0, keep the star0 image set just above.
                    switch (v1){
                        case 1:
                            ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star1_basics);
                            break;
                        case 2:
                            ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star2_basics);
                            break;
                        case 3:
                            ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star3_basics);
                            break;
                        case 4:
                            ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star4_basics);
                            break;
                        case 5:
                            ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star5_basics);
                            break;
                    }

                    // The title is the text after the first full-width "）". For example, "（1）Unit
                    // A" shows "Unit A". If the rest contains "阅读", the icon becomes the read
                    // image and that word is removed from the text. A name without "）" shows an
                    // empty title.
                    if(o.has("schedule")){
                        if(o.getJSONObject("schedule").has("name")){
                            String sname = o.getJSONObject("schedule").getString("name");
                            if(sname != null && sname.length()!=0 && sname.indexOf("）") != -1){
                                sname = sname.substring(sname.indexOf("）")+1,sname.length());
                                ((MyHolder) holder).index_txt_0_end.setText(sname);
                                if(sname.indexOf("阅读") != -1){
                                    ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_read_basics);
                                    ((MyHolder) holder).index_txt_0_end.setText(sname.replaceAll("阅读",""));
                                }else{
                                    ((MyHolder) holder).index_txt_0_end.setText(sname);
                                }
                            }else{
                                ((MyHolder) holder).index_txt_0_end.setText("");
                            }
                        }
                    }
                    // Hidden again on every bind. The indicator is handed to the recycler in
                    // `histioryPageHelp`, so this keeps it hidden after each bind.
                    historyWorkLl.findViewById(R.id.indicator).setVisibility(View.GONE);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            //item点击事件
            @Override
            public void onItemClickListener(View view, int pos) {
                // A tap only logs the entry at that position.
                try {
                    Log.e("dawn", "------------------------->" + dataList.getJSONObject(pos));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //item长按事件
            @Override
            public void onItemLongClickListener(View view, int pos) {
                try {
                    Log.e("dawn", "------------------------->" + dataList.getJSONObject(pos));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After logging, a long press removes the item at `pos` through the adapter.
                myAdapter.remove(pos);
            }
        });

        mRecyclerView.setAdapter(myAdapter);
    }

    /**
     * Loads current items from `curScheduleExamination`. On status 200 it replaces
     * `dataListNewWork`, toggles the empty image, and rebuilds the adapter. A non-200 status or a
     * parse error shows the empty image and hides `txt_1`, keeping the previous list and adapter.
     */
    private void initDataNewWork(){
        try{
            if(user == null)return;
            HashMap<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "curScheduleExamination", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    try {
                        // Made visible first, so each successful reply starts from a shown caption
                        // and only the empty branches hide it.
                        txt_1.setVisibility(View.VISIBLE);
                        Log.e("---",json.toString());
                        if (json.getInt("status") == 200){
                            LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
                            // Throws if `result` is missing or not an array, which sends control
                            // to the catch below.
                            dataListNewWork = json.getJSONArray("result");
                            if(dataListNewWork != null && dataListNewWork.length() > 0){
                                publish_image.setVisibility(View.GONE);
                            }else{
                                publish_image.setVisibility(View.VISIBLE);
                                txt_1.setVisibility(View.INVISIBLE);
                            }
                            newworkPageHelp();
                        }else{
                            publish_image.setVisibility(View.VISIBLE);
                            txt_1.setVisibility(View.INVISIBLE);
                        }

                    } catch (Exception e) {
                        publish_image.setVisibility(View.VISIBLE);
                        txt_1.setVisibility(View.INVISIBLE);
                       e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the one-item-per-page list for current work over `dataListNewWork`. The current
     * page is read before the new adapter is set and restored with `toPage`, so a refresh from
     * `onResume` keeps the user's position.
     */
    public void newworkPageHelp(){
        mRecyclerViewNewWork = newWorkLl.findViewById(R.id.cusom_swipe_view_newWork);
        // Read before `setAdapter` replaces the adapter.
        int tmp = mRecyclerViewNewWork.getCurrentPage();
        mRecyclerViewNewWork.setLeftBtn(view.findViewById(R.id.left_btn));
        mRecyclerViewNewWork.setRightBtn(view.findViewById(R.id.right_btn));
        mRecyclerViewNewWork.setIndicator((PageIndicatorView) newWorkLl.findViewById(R.id.indicator_newWork));
        mRecyclerViewNewWork.setPageSize(1, 1);
        mRecyclerViewNewWork.setPageMargin(1);
        myAdapterNewWork = mRecyclerViewNewWork.new PageAdapter(dataListNewWork,new PageRecyclerView.CallBack() {
            //初始化view
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(newWorkLl.getContext()).inflate(R.layout.newworkview_basics, parent, false);
                return new MyHolderNewWork(inflate);
            }
            //对view进行数据装载
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                try{
                    int finalCompletionNumber=0;
                    // Reads the field at bind time, which must be the array this adapter was built
                    // over, so `newworkPageHelp` follows each replacement.
                    JSONObject jsonObject = dataListNewWork.getJSONObject(position);
                    // Turns a value of the form yyyy-MM-ddTHH:mm:ss into yyyy/MM/dd HH:mm by
                    // replacing "-" with "/" and "T" with a space, then cutting to 16 characters.
                    // A missing key leaves the text view as it was.
                    if(jsonObject.has("beginTime") && jsonObject.getString("beginTime") != null){
                        String beginTime = jsonObject.getString("beginTime").replace("-","/").replace("T"," ");
                        if(beginTime.length() >16)beginTime = beginTime.substring(0,16);
                        ((MyHolderNewWork) holder).index_txt_2.setText("开始时间：" + beginTime);
                    }
                    if(jsonObject.has("endTime") && jsonObject.getString("endTime") != null){
                        String endTime = jsonObject.getString("endTime").replace("-","/").replace("T"," ");
                        if(endTime.length()>16)endTime = endTime.substring(0,16);
                        ((MyHolderNewWork) holder).index_txt_3.setText("截止时间：" + endTime);
                    }
                    ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_unit1_basics);
                    // Same icon choice as the history grid, with type 11 also using the zhuti
                    // image. Other types keep the unit1 default set above.
                    if(jsonObject.getInt("type") ==  6){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_unit2_basics);
                    }else if(jsonObject.getInt("type") ==  7){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_zipin_basics);
                    }else if(jsonObject.getInt("type") ==  8){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_danziju_basics);
                    }else if(jsonObject.getInt("type") ==  9){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_zhuti_basics);
                    }else if(jsonObject.getInt("type") ==  11){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_zhuti_basics);
                    }
                    Log.e("sfd",jsonObject.toString());
                    ((MyHolderNewWork) holder).index_img_2.setTag(jsonObject.toString());
                    // Parsed like the history stars: first comma-separated number, and 0 on any
                    // failure.
                    int star = 0;
                    try{
                        String rstar = jsonObject.getString("star");
                        if(rstar != null){
                            String v0 = rstar.split(",")[0];
                            star = Integer.valueOf(v0);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.e(String.valueOf(star),"onBindViewHolder: ");

                    ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star0_basics);
                    switch (star){
                        case 1:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star1_basics);
                            break;
                        case 2:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star2_basics);
                            break;
                        case 3:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star3_basics);
                            break;
                        case 4:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star4_basics);
                            break;
                        case 5:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star5_basics);
                            break;
                    }


                    // 作业完成数
                    finalCompletionNumber = jsonObject.getInt("completionNumber");
                    ((MyHolderNewWork) holder).index_txt_5.setText(finalCompletionNumber+"");
                    // Counts the comma-separated ids in `studentIds`, so "3,8,15" gives 3. If the
                    // key is missing, it stays 0, the text view is left unchanged and the bar
                    // below gets width 0.
                    int finalNumber = 0;
                    if(jsonObject.has("studentIds")){
                        String studentIds = jsonObject.getString("studentIds");
                        finalNumber = studentIds.split(",").length;
                        ((MyHolderNewWork) holder).index_txt_6.setText((finalNumber) + "人");
                    }
                    if(jsonObject.has("schedule")){
                        if(jsonObject.getJSONObject("schedule").has("name")){
                            String sname = jsonObject.getJSONObject("schedule").getString("name");
                            if(sname != null && sname.length()!=0 && sname.indexOf("）") != -1){
                                sname = sname.substring(sname.indexOf("）")+1,sname.length());
                                if(sname.indexOf("阅读") != -1){
                                    ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_read_basics);
                                    ((MyHolderNewWork) holder).index_txt_0.setText(sname.replaceAll("阅读",""));
                                }else{
                                    ((MyHolderNewWork) holder).index_txt_0.setText(sname);
                                }
                            }else{
                                ((MyHolderNewWork) holder).index_txt_0.setText("");
                            }
                        }
                    }
                    // Effectively final copies that the delayed `Runnable` below can capture.
                    int finalCompletionNumber1 = finalCompletionNumber;
                    int finalNumber1 = finalNumber;

                    // Waits 500 ms so that `index_rl_1l_1` has been measured before its width is
                    // read. Width = completion / students x track width, so 3 of 4 students on a
                    // 400 px track gives 300 px. A count of 0 gives width 0 instead of dividing by
                    // zero.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 按完成人数占比设置进度条宽度
                            RelativeLayout.LayoutParams usedParams = (RelativeLayout.LayoutParams)(((MyHolderNewWork) holder).index_rl_1l_2.getLayoutParams());
                            usedParams.width = finalNumber1 == 0 ? 0 : (int)(finalCompletionNumber1*1.0f/finalNumber1*1.0f*((MyHolderNewWork) holder).index_rl_1l_1.getMeasuredWidth()*1.0f);
                            ((MyHolderNewWork) holder).index_rl_1l_2.setLayoutParams(usedParams);
                        }
                    }, 500);

                    // Hidden again on every bind, as in the history grid.
                    newWorkLl.findViewById(R.id.indicator_newWork).setVisibility(View.GONE);
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
            //item点击事件
            @Override
            public void onItemClickListener(View view, int pos) {
                // Tap and long press on a current item only log it. Unlike the history grid,
                // nothing is removed.
                try {
                    Log.e("dawn", "------------------------->" + dataListNewWork.getJSONObject(pos));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //item长按事件
            @Override
            public void onItemLongClickListener(View view, int pos) {
                try {
                    Log.e("dawn", "------------------------->" + dataListNewWork.getJSONObject(pos));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        // The new adapter is set first, then the page read before the rebuild is restored.
        mRecyclerViewNewWork.setAdapter(myAdapterNewWork);
        mRecyclerViewNewWork.toPage(tmp);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 新作业
        if(page==2){
            initDataNewWork();
            initData();
        }
    }

    //定时器
    public void curSchedule(){
        // Posts `curSchedule` and, on status 200, stores `result` in `busyworks`. It then removes
        // every child of `newWorkLl` and adds one `NewWorkView` per entry, sized to wrap its width
        // and fill the height. If an entry is not an object, the views added before it remain.
        try{
            if(user == null)return;
            HashMap<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "curSchedule", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    try {
                        Log.e("---",json.toString());
                        if (json.getInt("status") == 200){
                            LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
                            busyworks = json.getJSONArray("result");
                            newWorkLl.removeAllViews();
                            for (int i = 0; i < busyworks.length(); i++) {
                                NewWorkView myWorkView = new NewWorkView(activity);
                                myWorkView.init(busyworks.getJSONObject(i));
                                myWorkView.setLayoutParams(params);
                                newWorkLl.addView(myWorkView);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //判断网络的类型，非 WiFi 时先提示流量费用
    public void inspectionDevices(final String methodName){
        // Any connection type other than 1 reported by `Network.getConnectedType` shows the
        // mobile-data warning first. Only "是" leads to the call, and "否" just closes the dialog.
        // Type 1 calls the method at once.
        if(Network.getConnectedType(activity.getApplicationContext()) != 1){
            new CustomDialog.Builder(activity)
                        .setMessage("当前使用的是移动网络,会产生流量费用,是否继续？")
                        .setPositiveButton("是",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // `obtainMessage` takes a message from the pool already targeted
                                // at `myHandler`.
                                Message msg = myHandler.obtainMessage();
                                msg.what = 0;
                                Bundle data = new Bundle();
                                data.putString("methodName", methodName);
                                msg.setData(data);
                                // The same Bundle is also stored in `obj`, because `handleMessage`
                                // reads it from there.
                                msg.obj = data;
                                myHandler.sendMessage(msg);
                            }
                        })
                        .setNegativeButton("否")
                        .createTwoButtonDialog()
                        .show();
        }else{
            try {

                // Unlike `myHandler`, this looks the method up on the runtime class from
                // `getClass()`, so public no-argument methods of a subclass are found too.
                Method method = ExaminationFragment.this.getClass().getMethod(methodName);
                method.invoke(ExaminationFragment.this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Holder for one history cell. `end_history_view` is the part hidden for placeholder slots.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public RelativeLayout end_history_view;
        public TextView index_txt_0_end;
        public ImageView index_img_1_end;
        public ImageButton index_img_2_end;

        public MyHolder(View itemView) {
            super(itemView);
            end_history_view = itemView.findViewById(R.id.end_history_view);
            index_txt_0_end = itemView.findViewById(R.id.index_txt_0_end);
            index_img_1_end = itemView.findViewById(R.id.index_img_1_end);
            index_img_2_end = itemView.findViewById(R.id.index_img_2_end);
        }
    }
    /**
     * Holder for one current-work page. The fields are private, but as a nested class its members
     * are still reachable from the fragment's adapter code.
     */
    public class MyHolderNewWork extends RecyclerView.ViewHolder {
        //define the controls in your layout file

        private TextView index_txt_0;
        private ImageView index_img_1;
        private ImageButton index_img_2;
        private TextView index_txt_2;
        private TextView index_txt_5;
        private TextView index_txt_3;
        private TextView index_txt_6;
        /**
         * `index_rl_1l_1` is the full-width track whose measured width is read, and
         * `index_rl_1l_2` is the bar whose width is set to the completion share.
         */
        private RelativeLayout index_rl_1l_1;
        private RelativeLayout index_rl_1l_2;

        public MyHolderNewWork(View itemView) {
            super(itemView);
            //init the controls in your layout file
            index_txt_0 = itemView.findViewById(R.id.index_txt_0);
            index_txt_2 = itemView.findViewById(R.id.index_txt_2);
            index_txt_3 = itemView.findViewById(R.id.index_txt_3);
            index_txt_5 = itemView.findViewById(R.id.index_txt_5);
            index_txt_6 = itemView.findViewById(R.id.index_txt_6);
            index_img_1 = itemView.findViewById(R.id.index_img_1);
            index_img_2 = itemView.findViewById(R.id.index_img_2);
            index_rl_1l_1 = itemView.findViewById(R.id.index_rl_1l_1);
            index_rl_1l_2 = itemView.findViewById(R.id.index_rl_1l_2);
        }
    }

}
