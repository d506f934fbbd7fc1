/*
 * Shows a two-tab screen: a work page with two paged lists, and an error page with two collapsible
 * lists that are rebuilt from server results. The `page` field records which tab is drawn, so
 * repeated clicks on the active tab do nothing. On the work page, one list holds current items
 * from "curSchedule" and the other holds history items from "history". The history items are
 * grouped by classPropertyId into six volume groups, padded to multiples of six and joined in
 * order. A background thread started from onCreateView sends a message every 30 seconds to a
 * looper-bound handler, which refetches the current list until onDestroy sets stopThread. A public
 * no-argument method can also be run by name through reflection, after a confirm dialog when the
 * network type is not 1.
 */
package com.xy.basics.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.xy.basics.Utils;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.Network;
import com.tt.education.utils.ObservableScrollView;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.event.RefushPointEvent;
import com.xy.basics.pagehelputil.PageIndicatorView;
import com.xy.basics.pagehelputil.PageRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so the fragment itself is the body of the polling thread that onCreateView
 * starts. That thread ends only through the stopThread field.
 */
public class IndexFragment extends Fragment implements Runnable {

    ///各册对应的 classPropertyId
    Integer[] fourClassPropertyIds = {29,30,37,38,42,43,46};
    /**
     * The arrays are boxed Integer arrays so that Arrays.asList gives a List<Integer>, and
     * contains(curScheduleId) can match the autoboxed int. An id found in none of the six arrays
     * is left out of the history list entirely.
     */
    Integer[] fiveClassPropertyIds = {31,32,33,44,45,47};
    Integer[] sixClassPropertyIds = {34,35,36,48};
    Integer[] sevenClassPropertyIds = {39};
    Integer[] eightClassPropertyIds = {40};
    Integer[] nineClassPropertyIds = {41};
    /**
     * Visible only while page is 2. showPageMyWork and showPageMyEoor switch it with pageMyError.
     */
    private ScrollView pageMyWork;
    private ImageButton left_btn_l;
    private ImageButton right_btn_l;
    private ObservableScrollView hisWorkScrollView;
    private ObservableScrollView newWorkScrollView;
    /**
     * Visible only while page is 1. Its two containers, danyuanllt and tixingllt, are cleared and
     * refilled each time this tab is entered.
     */
    private RelativeLayout pageMyError;
    private ImageButton btn1;
    private ImageButton btn2;
    private TextView txt_1;
    /**
     * Root of the inflated layout. Almost every lookup goes through it, and dip2px takes its
     * Context from it, so it must be set before either tab method runs.
     */
    private View view;
    private TextView danyuan;
    private TextView tixing;
    private LinearLayout danyuanllt;
    private LinearLayout tixingllt;
    private ImageView danyuanbtnico;
    private ImageView tixingbtnico;
    /**
     * Cast from getActivity() in onCreateView. It supplies the user, the header setup and the
     * Context for every request and every row view.
     */
    private OralLanguageActivity activity;
    /**
     * Stays null until newworkPageHelp swaps in an empty array, then is replaced wholesale by each
     * successful curSchedule response.
     */
    private JSONArray dataListNewWork;
    ///按方法名反射调用本类方法
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                try{
                    Bundle bundle = (Bundle) msg.obj;
                    // getMethod with no parameter types finds only public methods that take no
                    // arguments, inherited ones included. A private method or a misspelled name
                    // ends in NoSuchMethodException, which is printed and ignored.
                    Method method =IndexFragment.class.getMethod(bundle.getString("methodName"));
                    // Any exception thrown inside the invoked method arrives wrapped as
                    // InvocationTargetException. It is only printed, so the caller never learns
                    // the call failed.
                    method.invoke(IndexFragment.this);
                } catch (IllegalAccessException e){
                    e.printStackTrace();
                } catch (InvocationTargetException e){
                    e.printStackTrace();
                } catch (NoSuchMethodException e){
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Comes from the activity's dataApp. When it is null, initData, initDataNewWork, curSchedule
     * and both error-rate requests return before posting anything.
     */
    private JSONObject user;
    /**
     * 0 means no tab has been drawn for the current view, 1 the error tab, 2 the work tab.
     * onResume and both tab methods read it.
     */
    private Integer page = 0;
    private LinearLayout historyWorkLl,newWorkLl;
    /**
     * Filled only by curSchedule, from the same "result" array that initDataNewWork stores in
     * dataListNewWork.
     */
    private JSONArray busyworks = new JSONArray();
    /**
     * Flattened and padded history items, bound by histioryPageHelp. It starts as an empty array,
     * so the first adapter, built before any response, shows no cells.
     */
    private JSONArray dataList = new JSONArray();
    private PageRecyclerView mRecyclerView = null;
    private PageRecyclerView mRecyclerViewNewWork = null;
    /**
     * Both adapters are created anew on every newworkPageHelp or histioryPageHelp call. Each
     * captures whichever JSONArray the field held at that moment.
     */
    private PageRecyclerView.PageAdapter myAdapter = null,myAdapterNewWork = null;
    private TextView history_title_text = null;
    private ImageView publish_image = null,nowork_image = null;
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("获取口语", "1");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so that showPageMyWork below, guarded by page == 2, still wires a new view if this
        // fragment instance inflates its view a second time.
        page = 0;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.index_basics, container, false);
        btn1 = (ImageButton) view.findViewById(R.id.btn1);
        btn2 = (ImageButton) view.findViewById(R.id.btn2);
        pageMyWork = (ScrollView) view.findViewById(R.id.pageMyWork);
        pageMyError = (RelativeLayout) view.findViewById(R.id.pageMyError);
        txt_1 = (TextView)view.findViewById(R.id.txt_1);

        // btn1 opens the error tab and btn2 the work tab. Each method returns at once when its tab
        // is already showing.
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

        danyuan = (TextView)view.findViewById(R.id.danyuan);
        tixing = (TextView)view.findViewById(R.id.tixing);
        danyuanllt = (LinearLayout)view.findViewById(R.id.danyuanllt);
        tixingllt = (LinearLayout)view.findViewById(R.id.tixingllt);
        danyuanbtnico = (ImageView)view.findViewById(R.id.danyuanbtnico);
        tixingbtnico = (ImageView)view.findViewById(R.id.tixingbtnico);
        history_title_text = (TextView)view.findViewById(R.id.history_title_text);
        publish_image = (ImageView)view.findViewById(R.id.publish_image);
        nowork_image =(ImageView) view.findViewById(R.id.nowork_image);
        // Accordion rule: opening one list collapses the other, so at most one of danyuanllt and
        // tixingllt is visible. The triangle-up image marks a collapsed list and triangle-down an
        // open one.
        danyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(danyuanllt.getVisibility()==View.VISIBLE){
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
        // The arrow icon gets the same toggle as the label, so a tap on either one flips the same
        // list.
        danyuanbtnico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(danyuanllt.getVisibility()==View.VISIBLE){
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
        // Mirror of the danyuan toggle. Opening tixingllt collapses danyuanllt and resets its
        // arrow.
        tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tixingllt.getVisibility()==View.VISIBLE){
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
        tixingbtnico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tixingllt.getVisibility()==View.VISIBLE){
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
        // Throws ClassCastException if the host activity is not OralLanguageActivity, and the
        // lines below depend on this cast.
        activity = (OralLanguageActivity) this.getActivity();
        user = activity.dataApp.getUser_2();
        activity.initHeader(view,user);
        // Must run before initData. It sets page to 2 and looks up historyWorkLl, and its
        // histioryPageHelp call creates mRecyclerView. The history response callback then uses
        // mRecyclerView and rebuilds the adapter inside historyWorkLl.
        showPageMyWork();
        // Only the history list is requested here. The current list is first loaded by onResume,
        // which runs after this and finds page equal to 2.
        initData();
        // The flag lives on the fragment instance, so inflating the view again does not start a
        // second polling thread. Each new fragment instance starts its own.
        if (!isGetNewWorkFlag) {
            new Thread(this).start();
            isGetNewWorkFlag = true;
        }

        return view;
    }
    /**
     * Swaps sizes so the active button is drawn larger. The button for the active tab gets 70 by
     * 80 dp and the other 50 by 60 dp. Both lists are collapsed and emptied before the two
     * requests go out, so stale rows never show while the requests are in flight.
     */
    public void showPageMyEoor(){
        if(page==1)return;
        page =1 ;
        pageMyWork.setVisibility(View.GONE);
        pageMyError.setVisibility(View.VISIBLE);
        // getLayoutParams returns the live params object. Calling setLayoutParams after changing
        // it is what triggers a new layout pass with the new size.
        ViewGroup.LayoutParams layout1 = btn1.getLayoutParams();
        layout1.height=dip2px(view.getContext(), 70);
        layout1.width=dip2px(view.getContext(), 80);
        ViewGroup.LayoutParams layout2 = btn2.getLayoutParams();
        layout2.height=dip2px(view.getContext(), 50);
        layout2.width=dip2px(view.getContext(), 60);
        btn1.setLayoutParams(layout1);
        btn2.setLayoutParams(layout2);

        danyuanllt.setVisibility(View.GONE);
        danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
        tixingllt.setVisibility(View.GONE);
        tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
        danyuanllt.removeAllViews();
        tixingllt.removeAllViews();

        // The two requests are independent and may finish in either order. Each callback clears
        // and fills only its own container.
        getDanyuanDataByRequestInterface();
        getTixingDataByRequestInterface();
    }
    /**
     * Each entry looks up the page views again, attaches the pager button listeners again, and
     * rebuilds both adapters from the cached dataListNewWork and dataList. Switching back to this
     * tab therefore redraws the last data without a new request.
     */
    public void showPageMyWork(){
        if(page ==2 )return;
        page =2 ;
        pageMyWork.setVisibility(View.VISIBLE);
        pageMyError.setVisibility(View.GONE);
        ViewGroup.LayoutParams layout1 = btn1.getLayoutParams();
        layout1.height = dip2px(view.getContext(), 50);
        layout1.width = dip2px(view.getContext(), 60);
        ViewGroup.LayoutParams layout2 = btn2.getLayoutParams();
        layout2.height = dip2px(view.getContext(), 70);
        layout2.width = dip2px(view.getContext(), 80);
        btn1.setLayoutParams(layout1);
        btn2.setLayoutParams(layout2);

        // These lookups must come before newworkPageHelp and histioryPageHelp, which search inside
        // newWorkLl and historyWorkLl for their recyclers and indicators.
        newWorkScrollView = (ObservableScrollView)view.findViewById(R.id.newWorkScrollView);
        hisWorkScrollView = (ObservableScrollView)view.findViewById(R.id.hisWorkScrollView);
        historyWorkLl = (LinearLayout) view.findViewById(R.id.historyWorkLl);
        newWorkLl = (LinearLayout) view.findViewById(R.id.newWorkLl);

        ImageButton left_btn = (ImageButton)view.findViewById(R.id.left_btn);
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRecyclerViewNewWork is assigned by the newworkPageHelp call further down in
                // this method, before any click can reach this listener.
                mRecyclerViewNewWork.lastpage();
            }
        });
        ImageButton right_btn = (ImageButton)view.findViewById(R.id.right_btn);
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewNewWork.nextPage();
            }
        });

        ///历史作业上下页
        left_btn_l =(ImageButton)view.findViewById(R.id.left_btn_l);
        left_btn_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages the history recycler, which histioryPageHelp replaces on each rebuild. The
                // listener reads the field at click time, so it always acts on the latest
                // instance.
                mRecyclerView.lastpage();
            }
        });

        right_btn_l = (ImageButton)view.findViewById(R.id.right_btn_l);
        right_btn_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.nextPage();
            }
        });

        // Rebuilt on every entry to this tab. The current page is kept because newworkPageHelp
        // reads it before swapping the adapter.
        newworkPageHelp();

        histioryPageHelp();
    }


    ///历史作业数据
    private void initData(){
        // Posts "history" with an empty parameter map. On status 200 it splits the results into
        // six volume groups, pads each one and joins them into dataList. A status other than 200,
        // or any parse failure, shows the empty-work image instead of the list.
        try{
            // With no user, no request is made and the history list keeps the empty adapter that
            // showPageMyWork built.
            if (user == null) return;
            Map<String, String> clientMap = new HashMap<String, String>();
            TwitterRestClient.post(activity, "history", clientMap, new JsonHttpResponseHandler2() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    try {
                        Log.e("---", json.toString());
                        // Success is judged by the "status" field in the JSON body, not by the
                        // HTTP statusCode parameter.
                        if (json.getInt("status") == 200) {
                            LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            JSONArray alldata = json.getJSONArray("result");
                            // An empty result hides the recycler and sets the title to "暂无". A
                            // non-empty one sets the title again inside the loop below.
                            if(alldata.length() > 0){
                                mRecyclerView.setVisibility(View.VISIBLE);
                                nowork_image.setVisibility(View.GONE);
                            }else{
                               mRecyclerView.setVisibility(View.GONE);
                                nowork_image.setVisibility(View.VISIBLE);
                               history_title_text.setText("暂无");
                            }
                            JSONArray four = new JSONArray(),five = new JSONArray(),six =new JSONArray(),
                                    seven =new JSONArray(),eight =new JSONArray(),nine =new JSONArray();
                            for(int i=0;i<alldata.length();i++){
                                JSONObject data = alldata.getJSONObject(i);
                                // A missing "schedule" object or "classPropertyId" throws
                                // JSONException. The catch below then hides the whole list, not
                                // just the faulty item.
                                int curScheduleId = data.getJSONObject("schedule").getInt("classPropertyId");
                                // The title is cleared for every item and then set by that item's
                                // group, so after the loop it names the last item's volume.
                                // Example: ids 29 then 31 leave "第五册". A last id outside every
                                // group leaves it blank.
                                history_title_text.setText("");

                                // The first array that contains the id decides the group. No id is
                                // repeated across the arrays, so each matched item lands in
                                // exactly one group.
                                if(Arrays.asList(fourClassPropertyIds).contains(curScheduleId)){
                                    history_title_text.setText("第四册");
                                    four.put(alldata.getJSONObject(i));
                                }else if(Arrays.asList(fiveClassPropertyIds).contains(curScheduleId)){
                                    history_title_text.setText("第五册");
                                    five.put(alldata.getJSONObject(i));
                                }else if(Arrays.asList(sixClassPropertyIds).contains(curScheduleId)){
                                    history_title_text.setText("第六册");
                                    six.put(alldata.getJSONObject(i));
                                }else if(Arrays.asList(sevenClassPropertyIds).contains(curScheduleId)){
                                    history_title_text.setText("第七册");
                                    seven.put(alldata.getJSONObject(i));
                                }else if(Arrays.asList(eightClassPropertyIds).contains(curScheduleId)){
                                    history_title_text.setText("第八册");
                                    eight.put(alldata.getJSONObject(i));
                                }else if(Arrays.asList(nineClassPropertyIds).contains(curScheduleId)){
                                    history_title_text.setText("第九册");
                                    nine.put(alldata.getJSONObject(i));
                                }
                            }
                            //每类试题补充假数据
                            addAllJsonArrayByNull(four);
                            addAllJsonArrayByNull(five);
                            addAllJsonArrayByNull(six);
                            addAllJsonArrayByNull(seven);
                            addAllJsonArrayByNull(eight);
                            addAllJsonArrayByNull(nine);
                            // dataList is replaced rather than appended to, so each response
                            // rebuilds the list from scratch. Groups are joined from volume four
                            // through nine. Every non-empty group is now a multiple of 6 long, so
                            // each volume starts on a fresh page of the 6-cell grid that
                            // histioryPageHelp sets up.
                            dataList = new JSONArray("[]");
                            addAllJsonArrayByNull(four,dataList);
                            addAllJsonArrayByNull(five,dataList);
                            addAllJsonArrayByNull(six,dataList);
                            addAllJsonArrayByNull(seven,dataList);
                            addAllJsonArrayByNull(eight,dataList);
                            addAllJsonArrayByNull(nine,dataList);
                            // Needed because the old adapter still holds the previous dataList
                            // object. Rebuilding binds the new array to a new adapter.
                            histioryPageHelp();
                        }else{
                            // A non-200 status shows the empty image but keeps the title and
                            // dataList from before.
                            nowork_image.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception in parsing, grouping or rebuilding leaves the empty image
                        // showing in place of the list.
                        nowork_image.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }

            });

        }catch (Exception e) {
                e.printStackTrace();
        }
    }
    /**
     * isGetNewWorkFlag is set right after the polling thread starts in onCreateView, and it is
     * what keeps the thread from starting twice.
     */
    private boolean isInitFlag = false,isGetNewWorkFlag = false;
    /**
     * Read by the polling loop before each sleep and by the handler on each tick. onDestroy sets
     * it, and nothing clears it again.
     */
    private boolean stopThread = false;
    /**
     * Bound to Looper.myLooper() of the thread that constructs the fragment. The polling thread's
     * messages therefore run initDataNewWork on that looper's thread, not on the sleeping worker.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what are ignored. A tick that arrives after stopThread is
            // set is dropped instead of sending another request.
            if (msg.what == GET_BET_DATA) {
                if (stopThread) {
                    Log.e("NewWorkData", "离开页面，结束定时任务");
                    return;
                } else {
                    Log.e("NewWorkData", "30s刷新任务");
                    initDataNewWork();
                }
            }
        }
    };
    /**
     * Converts dp to pixels with the display density, and the + 0.5f rounds to the nearest pixel
     * for positive input. Example: 70 dp at density 2.0 gives 140.5, which casts to 140.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Posts "unitErrorRate". On status 200 it clears danyuanllt, adds one ErrorWorkCounticoView
     * first when the result is non-empty, then one ErrorWorkDanyuanView per entry, in server
     * order. A status other than 200 leaves the container as showPageMyEoor cleared it.
     */
    public void getDanyuanDataByRequestInterface(){
        try{
            if (user == null) return;
            Map<String, String> clientMap = new HashMap<String, String>();
            TwitterRestClient.post(activity,"unitErrorRate",clientMap,new JsonHttpResponseHandler2(){
                @Override
                public void onSuccess(int statusCode, Header[] headers,JSONObject json4) {
                    try {
                        Log.e("---",json4.toString());
                        if(json4.getInt("status")== 200){
                            // The container is cleared again here, not only in showPageMyEoor, so
                            // a second response for the same container replaces the rows instead
                            // of stacking them.
                            danyuanllt.removeAllViews();
                            JSONArray alldata = json4.getJSONArray("result");
                            if(alldata.length() >0){
                                ErrorWorkCounticoView counticoView = new ErrorWorkCounticoView(activity);
                                danyuanllt.addView(counticoView);
                            }
                            for(int i =0;i<alldata.length();i++){
                                ErrorWorkDanyuanView errorWorkDanyuanView = new ErrorWorkDanyuanView(activity);
                                // If one entry fails to parse, the catch stops the loop, and the
                                // rows added before it stay in the container.
                                errorWorkDanyuanView.init(alldata.getJSONObject(i));
                                danyuanllt.addView(errorWorkDanyuanView);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as the danyuan request, but posts "questionErrorRate" and fills tixingllt with
     * ErrorWorkTixingView rows.
     */
    public void getTixingDataByRequestInterface(){
        try{
            if (user == null) return;
            Map<String, String> clientMap = new HashMap<String, String>();
            TwitterRestClient.post(activity,"questionErrorRate",clientMap,new JsonHttpResponseHandler2(){
                @Override
                public void onSuccess(int statusCode, Header[] headers,JSONObject json4) {
                    try {
                        Log.e("---",json4.toString());
                        if(json4.getInt("status")== 200){
                            tixingllt.removeAllViews();
                            JSONArray alldata = json4.getJSONArray("result");
                            if(alldata.length() >0){
                                ErrorWorkCounticoView counticoView = new ErrorWorkCounticoView(activity);
                                tixingllt.addView(counticoView);
                            }
                            for(int i =0;i<alldata.length();i++){
                                ErrorWorkTixingView errorWorkTixingView = new ErrorWorkTixingView(activity);
                                errorWorkTixingView.init(alldata.getJSONObject(i));
                                tixingllt.addView(errorWorkTixingView);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * View references for one current-work card, cached once per inflated row. index_rl_1l_1 is
     * the track whose measured width sizes the fill bar index_rl_1l_2.
     */
    public  class MyHolderNewWork extends RecyclerView.ViewHolder {

        private TextView index_txt_2,index_txt_3,index_txt_0,index_txt_5,index_txt_6;
        private ImageView index_img_1;
        private ImageButton index_img_2;
        private RelativeLayout index_rl_1l_1,index_rl_1l_2;
        public MyHolderNewWork(View itemView) {
            super(itemView);
            index_txt_0 = (TextView)itemView.findViewById(R.id.index_txt_0);
            index_txt_2 = (TextView)itemView.findViewById(R.id.index_txt_2);
            index_txt_3 = (TextView)itemView.findViewById(R.id.index_txt_3);
            index_txt_5 = (TextView)itemView.findViewById(R.id.index_txt_5);
            index_txt_6 = (TextView)itemView.findViewById(R.id.index_txt_6);
            index_img_1 = (ImageView)itemView.findViewById(R.id.index_img_1);
            index_img_2 = (ImageButton)itemView.findViewById(R.id.index_img_2);
            index_rl_1l_1 = (RelativeLayout)itemView.findViewById(R.id.index_rl_1l_1);
            index_rl_1l_2 = (RelativeLayout)itemView.findViewById(R.id.index_rl_1l_2);
        }
    }

    /**
     * The recycler shows one item per page and is re-wired to its pager buttons and indicator on
     * every call. It reads the shown page before swapping the adapter and returns to it
     * afterwards, so a 30-second refresh does not jump back to the first item.
     */
    public void newworkPageHelp(){
        mRecyclerViewNewWork = (PageRecyclerView) newWorkLl.findViewById(R.id.cusom_swipe_view_newWork);
        // Must be read before setAdapter below. The index is passed back to toPage at the end.
        int currentShowIndex = mRecyclerViewNewWork.getCurrentPage();
        mRecyclerViewNewWork.setLeftBtn((ImageButton) view.findViewById(R.id.left_btn));
        mRecyclerViewNewWork.setRightBtn((ImageButton) view.findViewById(R.id.right_btn));

        mRecyclerViewNewWork.setIndicator((PageIndicatorView) newWorkLl.findViewById(R.id.indicator_newWork));
        mRecyclerViewNewWork.setPageSize(1, 1);
        mRecyclerViewNewWork.setPageMargin(1);
        // Gives the adapter a non-null list when this runs before any curSchedule response has
        // arrived.
        if(dataListNewWork==null){
            dataListNewWork = new JSONArray();
        }
        // The adapter is an inner class of this recycler instance and holds the dataListNewWork
        // object present now. A later replacement of the field shows only after this method runs
        // again, as initDataNewWork does.
        myAdapterNewWork = mRecyclerViewNewWork.new PageAdapter(dataListNewWork, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(newWorkLl.getContext()).inflate(R.layout.newworkview_basics, parent, false);
                return new MyHolderNewWork(view);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                // Binds dates, type icon, stars, completion count, schedule name and progress bar
                // for one card. A JSONException from a missing "type" or "completionNumber" skips
                // the rest of the bind.
                JSONObject data = null;
                try {
                    data = dataListNewWork.getJSONObject(position);
                    Log.i("获取课本一条数据",data.toString());
                    // Both dates are reformatted the same way. A value shaped yyyy-MM-ddTHH:mm:ss
                    // becomes yyyy/MM/dd HH:mm:ss, which is 19 characters and is cut to 16,
                    // yyyy/MM/dd HH:mm. Every hyphen turns into a slash.
                    if(data.has("beginTime") && data.getString("beginTime")!=null){
                        String beginTime = data.getString("beginTime");
                        beginTime = beginTime.replace("-","/").replace("T"," ");
                        if(beginTime.length()>16){
                            beginTime = beginTime.substring(0,16);
                        }
                        ((MyHolderNewWork) holder).index_txt_2.setText("开始时间："+beginTime);
                    }
                    if(data.has("endTime") && data.getString("endTime")!=null){
                        String endTime = data.getString("endTime");
                        endTime = endTime.replace("-","/").replace("T"," ");
                        if(endTime.length()>16){
                            endTime = endTime.substring(0,16);
                        }
                        ((MyHolderNewWork) holder).index_txt_3.setText("截止时间："+endTime);
                    }
                    ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_unit1_basics);
                    // The default icon is set first because holders are recycled. Types 6 to 9
                    // then pick their own image, and any other type keeps the default.
                    if(data.getInt("type")==6){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_unit2_basics);
                    }else if(data.getInt("type")==7){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_zipin_basics);
                    }else if(data.getInt("type")==8){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_danziju_basics);
                    }else if(data.getInt("type")==9){
                        ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_zhuti_basics);
                    }
                    ((MyHolderNewWork) holder).index_img_2.setTag(data.toString());


                    // Only the first comma-separated field of star counts. A missing or
                    // non-numeric value leaves 0, and values outside 1 to 5 show the star0 image.
                    int star =0;
                    try{
                        String starStr = data.getString("star");
                        if(starStr!=null){
                            String[] starArry = starStr.split(",");
                            // Integer.valueOf reads only the first field, so "4,5" gives 4. A
                            // blank or non-numeric first field throws, and the catch leaves star
                            // at 0.
                            star=Integer.valueOf(starArry[0]);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star0_basics);
                    // star0 was set just before the switch, so a recycled holder never keeps the
                    // stars of its previous item when star is 0 or above 5.
                    switch (star) {
                        case 5:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star5_basics);
                            break;
                        case 4:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star4_basics);
                            break;
                        case 3:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star3_basics);
                            break;
                        case 2:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star2_basics);
                            break;
                        case 1:
                            ((MyHolderNewWork) holder).index_img_1.setImageResource(R.mipmap.index_star1_basics);
                            break;
                    }
                    // Read without has(), so a missing "completionNumber" throws and ends this
                    // bind.
                    final int finalCompletionNumber = data.getInt("completionNumber");
                    ((MyHolderNewWork) holder).index_txt_5.setText(finalCompletionNumber + "");
                    final int finalNumber;
                    // The assigned count is the number of comma-separated ids. Example: "12,15,20"
                    // gives 3 and shows "3人". Without the key the count is 0, and the bar below is
                    // drawn with width 0.
                    if (data.has("studentIds")) {
                        String st = data.getString("studentIds");
                        String[] assignTo = st.split(",");
                        finalNumber = assignTo.length + 0;
                        ((MyHolderNewWork) holder).index_txt_6.setText(finalNumber + "人");
                    } else {
                        finalNumber = 0;
                    }
                    // Only the text after the first full-width "）" is shown. Example: "（一）阅读短文"
                    // leaves "阅读短文", which contains "阅读", so the read icon replaces the type icon
                    // and "短文" is shown. A name without "）" shows blank.
                    if(data.has("schedule") && data.getJSONObject("schedule").has("name")){
                        String curScheduleName = data.getJSONObject("schedule").getString("name");
                        if(curScheduleName!=null && curScheduleName.length()!=0 && curScheduleName.indexOf("）")!=-1){
                            curScheduleName = curScheduleName.substring(curScheduleName.indexOf("）")+1,curScheduleName.length());
                            if(curScheduleName.indexOf("阅读")!=-1){
                                ((MyHolderNewWork) holder).index_img_2.setImageResource(R.mipmap.index_read_basics);
                                ((MyHolderNewWork) holder).index_txt_0.setText(curScheduleName.replaceAll("阅读",""));
                            }else{
                                ((MyHolderNewWork) holder).index_txt_0.setText(curScheduleName);
                            }
                        }else{
                            ((MyHolderNewWork) holder).index_txt_0.setText("");
                        }
                    }

                    //延迟到布局测量完成后，按完成人数比例设置进度条宽度
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ((MyHolderNewWork) holder).index_rl_1l_2.getLayoutParams();
                            // Width is completed over assigned, times the track width. Example: 3
                            // of 4 on a 200 px track gives 0.75 × 200 = 150 px. The finalNumber ==
                            // 0 branch avoids dividing by zero and draws an empty bar.
                            param.width = finalNumber == 0 ? 0 : (int) (finalCompletionNumber * 1.0f / finalNumber * 1.0f * ((MyHolderNewWork) holder).index_rl_1l_1.getMeasuredWidth() * 1.0f);
                            //根据新的参数重新设置LayoutParams
                            ((MyHolderNewWork) holder).index_rl_1l_2.setLayoutParams(param);

                        }
                    }, 500);

                    // The indicator is hidden on every bind, so the recycler's own setup cannot
                    // leave it showing once any card is drawn.
                    newWorkLl.findViewById(R.id.indicator_newWork).setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onItemClickListener(View v, int position) {
                // A tap on a card only logs that item. No navigation is attached here.
                try {
                    Log.e("dawn", "------------------------->" + dataListNewWork.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onItemLongClickListener(View v, int position) {
                try {
                    Log.e("dawn", "------------------------->" + dataListNewWork.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerViewNewWork.setAdapter(myAdapterNewWork);
        // Restores the page read before the adapter swap. The value came from the previous
        // adapter, so its range depends on PageRecyclerView.
        mRecyclerViewNewWork.toPage(currentShowIndex);
    }
    ///历史作业
    public  class MyHolder extends RecyclerView.ViewHolder {
        /**
         * end_history_view wraps the whole history card, so a padding cell can hide its contents
         * while keeping its slot in the grid.
         */
        public ImageButton index_img_2_end;
        public  ImageView index_img_1_end;
        public TextView index_txt_0_end;
        public  RelativeLayout end_history_view;

        public MyHolder(View itemView) {
            super(itemView);
            end_history_view = (RelativeLayout)itemView.findViewById(R.id.end_history_view);
            index_txt_0_end = (TextView)itemView.findViewById(R.id.index_txt_0_end);
            index_img_1_end = (ImageView)itemView.findViewById(R.id.index_img_1_end);
            index_img_2_end = (ImageButton)itemView.findViewById(R.id.index_img_2_end);
        }
    }
    /**
     * Rebuilds the history pager around whatever dataList holds now and passes history_title_text
     * to the recycler. Unlike newworkPageHelp, it neither reads nor restores the current page.
     */
    public void histioryPageHelp(){
        //自定义RecyclerView完成分页效果
        mRecyclerView = (PageRecyclerView) historyWorkLl.findViewById(R.id.cusom_swipe_view);
        mRecyclerView.setLeftBtn((ImageButton) view.findViewById(R.id.left_btn_l));
        mRecyclerView.setRightBtn((ImageButton) view.findViewById(R.id.right_btn_l));
        mRecyclerView.setHistory_title_text(history_title_text);
        mRecyclerView.setIndicator((PageIndicatorView) historyWorkLl.findViewById(R.id.indicator));
        // 2 by 3 gives 6 cells per page, the same 6 that addAllJsonArrayByNull pads each volume
        // group to.
        mRecyclerView.setPageSize(2, 3);
        mRecyclerView.setPageMargin(30);
        myAdapter = mRecyclerView.new PageAdapter(dataList, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(historyWorkLl.getContext()).inflate(R.layout.endworkview_basics, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                try {
                    final JSONObject data = dataList.getJSONObject(position);
                    // Padding entries carry the string "noValue" in "schedule" and are drawn
                    // INVISIBLE, so they keep their cell size and the real cards stay in place. A
                    // real item's "schedule" is an object whose getString form never equals
                    // "noValue". A missing or JSON-null "schedule" is also treated as padding.
                    if(!data.isNull("schedule") && !data.getString("schedule").equals("noValue")){
                        ((MyHolder) holder).end_history_view.setVisibility(View.VISIBLE);
                        ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_unit1_basics);
                        // Same icon rule as the current list: the default first, then type 6 to 9.
                        // The read icon below can override it.
                        if(data.getInt("type")==6){
                            ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_unit2_basics);
                        }else if(data.getInt("type")==7){
                            ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_zipin_basics);
                        }else if(data.getInt("type")==8){
                            ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_danziju_basics);
                        }else if(data.getInt("type")==9){
                            ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_zhuti_basics);
                        }
                        ((MyHolder) holder).index_img_2_end.setTag(data.toString());


                        // Same star parsing as the current list. Only the first comma-separated
                        // number counts, and a parse failure keeps 0.
                        int star =0;
                        try{
                            String starStr = data.getString("star");
                            if(starStr!=null){
                                String[] starArry = starStr.split(",");
                                star=Integer.valueOf(starArry[0]);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star0_basics);
                        // Reset to star0 first so a recycled cell from another item shows no stars
                        // when star is out of the 1 to 5 range.
                        switch (star) {
                            case 5:
                                ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star5_basics);
                                break;
                            case 4:
                                ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star4_basics);
                                break;
                            case 3:
                                ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star3_basics);
                                break;
                            case 2:
                                ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star2_basics);
                                break;
                            case 1:
                                ((MyHolder) holder).index_img_1_end.setImageResource(R.mipmap.index_star1_basics);
                                break;
                        }

                        // The name is trimmed at the first full-width "）". A name containing "阅读"
                        // switches to the read icon and drops that word from the label.
                        if(data.has("schedule") && data.getJSONObject("schedule").has("name")){
                            String curScheduleName = data.getJSONObject("schedule").getString("name");
                            if(curScheduleName!=null && curScheduleName.length()!=0 && curScheduleName.indexOf("）")!=-1){
                                curScheduleName = curScheduleName.substring(curScheduleName.indexOf("）")+1,curScheduleName.length());
                                ((MyHolder) holder).index_txt_0_end.setText(curScheduleName);
                                if(curScheduleName.indexOf("阅读")!=-1){
                                    ((MyHolder) holder).index_img_2_end.setImageResource(R.mipmap.index_read_basics);
                                    ((MyHolder) holder).index_txt_0_end.setText(curScheduleName.replaceAll("阅读",""));
                                }else{
                                    ((MyHolder) holder).index_txt_0_end.setText(curScheduleName);
                                }
                            }else{
                                ((MyHolder) holder).index_txt_0_end.setText("");
                            }
                        }

                        // Like the current list, the page indicator is hidden whenever a real card
                        // binds.
                        historyWorkLl.findViewById(R.id.indicator).setVisibility(View.GONE);
                    }else{
                        ((MyHolder) holder).end_history_view.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    // A bad field in one item skips the rest of that cell's bind. Other cells
                    // still bind.
                    e.printStackTrace();
                }

            }
            @Override
            public void onItemClickListener(View v, int position) {
                try {
                    // Click and long click only log the bound item, placeholders included.
                    Log.e("dawn", "------------------------->" + dataList.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onItemLongClickListener(View v, int position) {
                try {
                    Log.e("dawn", "------------------------->" + dataList.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter takes over from the previous one. Views and state from the old adapter are
        // not carried over.
        mRecyclerView.setAdapter(myAdapter);
    }

    ///补齐一页个数
    public void addAllJsonArrayByNull(JSONArray arry){
        // Pads in place with {"schedule":"noValue"} objects up to the next multiple of 6. Example:
        // 7 items gives 7 % 6 = 1, so 5 are added for 12. An array of 12 returns unchanged, and an
        // empty array stays empty, so no page is made only of padding.
        if(arry.length()!=0){
            //补齐到6的倍数
            int length1 = arry.length()%6;
            int length2=6;
            if(arry.length()%6==0){
                return;
            }
            for(int i=0;i<length2-length1;i++){
                try {
                    arry.put(new JSONObject().put("schedule","noValue"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public void addAllJsonArrayByNull(JSONArray arry,JSONArray endArr){
        // Appends every object of arry to endArr in order. A null or empty arry adds nothing, and
        // an entry that is not a JSONObject is skipped after its stack trace is printed.
        if(arry!=null && arry.length()>0){
            for(int i=0;i<arry.length();i++){
                try {
                    endArr.put(arry.getJSONObject(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refreshes the current list only while the work tab is showing. It also does the first
        // load, since onCreateView has already set page to 2 before the first onResume.
        if(page==2){
            initDataNewWork();
        }
    }
    private void initDataNewWork(){
        // Posts "curSchedule". On status 200 it replaces dataListNewWork with the result and
        // rebuilds through newworkPageHelp, which keeps the shown page. An empty result, a status
        // other than 200, or any exception shows publish_image and hides txt_1 and the recycler.
        try{
            if (user == null) return;
            Map<String, String> clientMap = new HashMap<String, String>();
            TwitterRestClient.post(activity,"curSchedule",clientMap,new JsonHttpResponseHandler2(){

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    try {
                        // txt_1 is shown at the start of every response, and each failure or empty
                        // path below hides it again.
                        txt_1.setVisibility(View.VISIBLE);
                        Log.e("---",json.toString());
                        Utils.infoLog("获取课本",json.toString());
                        if(json.getInt("status")== 200){
                            LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
                            JSONArray alldata = json.getJSONArray("result");
                            dataListNewWork = new JSONArray();
                            // The fresh empty array is replaced at once, so the field ends up as
                            // the same object as the response's "result".
                            dataListNewWork = alldata;
                            if(dataListNewWork.length()>0){
                                publish_image.setVisibility(View.GONE);
                                mRecyclerViewNewWork.setVisibility(View.VISIBLE);
                            }else{
                                publish_image.setVisibility(View.VISIBLE);
                                txt_1.setVisibility(View.INVISIBLE);
                                mRecyclerViewNewWork.setVisibility(View.INVISIBLE);
                            }
                            // The rebuild also runs for an empty result, so the adapter drops
                            // items from the previous refresh even while hidden.
                            newworkPageHelp();
                        }else{
                            publish_image.setVisibility(View.VISIBLE);
                            txt_1.setVisibility(View.INVISIBLE);
                            mRecyclerViewNewWork.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        mRecyclerViewNewWork.setVisibility(View.INVISIBLE);
                        publish_image.setVisibility(View.VISIBLE);
                        txt_1.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                }

            });

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
        // The polling thread sees this flag only after waking from its current 30-second sleep. A
        // tick sent in that window reaches the handler, which finds the flag set and returns.
        stopThread =true;
    }
    public void onRefushPointEvent(RefushPointEvent eve) {
        // A point of 0 leaves the label's earlier text as it was.
        if(eve.getPoint()!=0){
            ((TextView)view.findViewById(R.id.pointrecordLab)).setText(""+eve.getPoint());
        }
    }
    @Override
    public void run() {
        // Each pass sleeps 30 seconds before sending, so the first refresh comes 30 seconds after
        // the thread starts. An interrupt is printed and the loop carries on, so only stopThread
        // ends it.
        while(!stopThread){
            try{
                Thread.sleep(30000);//睡眠30s
                handler.sendEmptyMessage(GET_BET_DATA);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Message code that run() sends and the handler matches. It has no other use in this class.
     */
    public static final int GET_BET_DATA = 180092929;
    /**
     * 初始化最近一条作业信息
     */
    public void curSchedule() {
        // Posts "curSchedule" and, on status 200, stores the result in busyworks. It replaces all
        // children of newWorkLl with one NewWorkView per item, each given WRAP_CONTENT width and
        // MATCH_PARENT height. It is public and takes no arguments, so inspectionDevices can reach
        // it by name.
        try {
            if (user == null) return;
            Map<String, String> clientMap = new HashMap<String, String>();
            TwitterRestClient.post(activity, "curSchedule", clientMap, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    try {
                        Log.e("---", json.toString());

                        if (json.getInt("status") == 200) {
                            LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            busyworks = json.getJSONArray("result");
                            newWorkLl.removeAllViews();
                            for (int i = 0; i < busyworks.length(); i++) {
                                NewWorkView nv = new NewWorkView(activity);
                                nv.init(busyworks.getJSONObject(i));
                                nv.setLayoutParams(linearlayoutParams);
                                newWorkLl.addView(nv);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNumeric(String str) {
        // Scans from the last character back to the first and fails on the first non-digit. "123"
        // is true and "-1" or "1.5" is false. An empty string is true, and Character.isDigit also
        // accepts non-ASCII Unicode digits.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    /**
     * 检测网络，非WiFi时给出提示后再按方法名调用
     *
     * @param methodName
     */
    public void inspectionDevices(String methodName) {
        // Any connection type other than 1 shows the confirm dialog first. Type 1 invokes the
        // method at once on the calling thread.
        int type = Network.getConnectedType(activity.getApplicationContext());
        if (type != 1) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
            customBuilder
                    .setMessage("当前使用的是移动网络,会产生流量费用,是否继续？")
                    .setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The Bundle goes into msg.obj because myHandler reads it from there.
                            // With what set to 0, the call runs later on myHandler's looper rather
                            // than inside the click.
                            Message msg = myHandler.obtainMessage();
                            msg.what = 0;
                            Bundle data = new Bundle();
                            data.putString("methodName", methodName);
                            msg.setData(data);
                            msg.obj = data;
                            myHandler.sendMessage(msg);
                        }
                    })
                    .setNegativeButton("否")
                    .createTwoButtonDialog().show();
        } else {
            try {
                // Looks the name up on getClass(), so a subclass's public method can be found
                // here. The dialog path uses IndexFragment.class instead.
                Method method = this.getClass().getMethod(methodName);
                method.invoke(IndexFragment.this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }
}
