/*
 * Shows a paged list of past assignments from the "history" endpoint, filtered by book, week and
 * type, and opens a chosen one. onCreate wires two spinners and the XListView, then requests the
 * schedules and the first page at once. A search board builds buttons at runtime: book buttons
 * call getWeek, which filters the schedule names stored by getSchedules into week buttons, and a
 * week button calls getHistory to reload. getList reads the shared fields page, bookIndex,
 * weekIndex and typeIndex, and every caller sets page before calling it. An entry's enter button
 * calls enter, which fetches the questions, downloads their sounds and opens HistoryInfoActivity
 * through the handler.
 */
package com.xy.zuoyebao.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.player.listener.OnDownloadListener;
import com.xy.player.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.list.XList.XListView;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IXListViewListener so the list's pull-to-refresh and load-more gestures arrive at
 * onRefresh and onLoadMore.
 */
public class HistoryActivity extends ParentActivity implements XListView.IXListViewListener{
    HistoryActivity activity=this;
    private RelativeLayout searchView,searchScrollView;
    private ImageButton showboardBtn;
    private EditText week_et;
    private Spinner book_sp;
    private XListView tableView;
    /**
     * Row layout, used both when the adapter is built and when getView inflates a row.
     */
    public static int RESOURCEID = R.layout.history_item;
    private Handler mHandler;
    /**
     * page is 1-based and is the next page getList will request; size is the number of rows asked
     * for per request.
     */
    private int page=1,size=20;
    /**
     * Total row count from the last "history" response; getList compares it with items.size() to
     * turn load-more on or off.
     */
    private int total=0;
    private MyArrayAdapter mAdapter;

    private int scheduleId=0;
    /**
     * Set to true by enter before each question request; the handler's failure case clears it.
     */
    private boolean isDownloadFlag=true;

    /**
     * An empty bookIndex comes from spinner position 0. weekIndex holds either the cleaned
     * search-box text or a week button's label.
     */
    String bookIndex="",weekIndex="";
    /**
     * Spinner position sent as-is, so 1, 2 and 3 match the "type" values that getView labels;
     * position 0 is the first label.
     */
    int typeIndex=0;
    /**
     * Running top margin in pixels for the next button added to searchScrollView; getWeek and
     * addSearchBtn reset it to 10, and each added button moves it down by its height.
     */
    int top=0;
    /**
     * Index 0 is the spinner's first entry and is skipped by addSearchBtn; getWeek matches
     * schedule names against the other entries' text.
     */
    List<String> books= Arrays.asList("全部","第一册","第二册","第三册一循","第三册二循","第三册");
    /**
     * Stays an empty array until getSchedules gets a status 200 response, so week lists built
     * before that show only the label.
     */
    private JSONArray schedules=new JSONArray();
    /**
     * qimeng and directionStr are substrings that every week name must contain for getWeek to list
     * it.
     */
    private String qimeng="";
    private String directionStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        searchView=(RelativeLayout)findViewById(R.id.searchView);
        searchScrollView=(RelativeLayout)findViewById(R.id.searchScrollView);
        showboardBtn=(ImageButton)findViewById(R.id.showboardBtn);
        week_et=(EditText)findViewById(R.id.week_et);
        book_sp=(Spinner)findViewById(R.id.book_sp);
        ArrayAdapter<String> book_adapter=new ArrayAdapter<String>(this,R.layout.custom_spiner_text_item, books);
        book_adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        book_sp.setAdapter(book_adapter);
        book_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only stores the choice; nothing reloads until search runs.
                bookIndex=books.get(position);
                // Position 0 is sent as an empty bookIndex rather than its label text.
                if(position==0)bookIndex="";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        Spinner types_sp=(Spinner)findViewById(R.id.types_sp);
        ArrayAdapter<String> types_adapter=new ArrayAdapter<String>(this,R.layout.custom_spiner_text_item, Arrays.asList("全部","看一看","玩一玩","练一练"));
        types_adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        types_sp.setAdapter(types_adapter);
        types_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position; like the book spinner, a change takes effect on the next
                // getList.
                typeIndex=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        //tableView
        tableView=(XListView)findViewById(R.id.tableView);
        // items is declared further down but is initialised when the activity object is
        // constructed, so the adapter already gets the live list here.
        mAdapter=new MyArrayAdapter(this, RESOURCEID,this.items);
        tableView.setAdapter(mAdapter);
        tableView.setXListViewListener(this);
        // Used only to post the refresh and load-more work.
        mHandler = new Handler();

        // Both requests run at the same time; each calls didLoad when its success callback
        // finishes.
        getSchedules();
        getList();
    }

    /**
     * Reloads from the first page using the week box text plus the current spinner values, then
     * hides the search board.
     */
    public void search(View view){
        hideKeyboard(view);
        weekIndex=""; //清空
        page=1;  //注意，在调用getList之前，先把加载的页码赋成第一页
        // Percent signs and commas are stripped before sending, so for example "3%,4" is sent as
        // "34".
        weekIndex=week_et.getText().toString().replaceAll("%","");
        weekIndex=weekIndex.replaceAll("%","");
        weekIndex=weekIndex.replaceAll(",",""); //替换掉百分号和逗号
        getList();
        searchView.setVisibility(View.GONE);
    }
    /**
     * Posts "schedules" with no parameters. Only onSuccess is overridden here, and it calls
     * didLoad whatever the status.
     */
    void getSchedules(){
        try{
            Map<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "schedules", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if(response.getInt("status")==200){
                            // Fields are assigned in order, so if "qimeng" or "directionStr" is
                            // missing, the new schedules stay and the older filter strings remain.
                            schedules=response.getJSONArray("result");
                            qimeng=response.getString("qimeng");
                            directionStr=response.getString("directionStr");
                        }
                    }catch (Exception e){ e.printStackTrace(); }
                    didLoad();
                }
            });
        }catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Reloads from page 1 with the tapped week button's label as weekIndex. typeIndex is reset to
     * 0 without changing the type spinner, while bookIndex keeps the spinner value.
     */
    void getHistory(View view){ //typeIndex  weekIndex  bookIndex
        Button btn=(Button)view;
        weekIndex="";
        typeIndex=0;
        weekIndex=btn.getText().toString();
        page=1;  //注意，在调用getList之前，先把加载的页码赋成第一页
        getList();

        searchView.setVisibility(View.GONE);
    }

    /**
     * Toggles the search board and swaps the toggle icon to match its state.
     */
    public void searchBoard(View view){ //SearchBoard
        if(searchView.getVisibility()==View.GONE){
            // addSearchBtn only appends, so the old buttons are removed first; otherwise reopening
            // the board would stack a second set.
            searchScrollView.removeAllViews();
            addSearchBtn();
            searchView.bringToFront(); //将此子层置于最上面
            showboardBtn.setImageResource(R.mipmap.hx);
            searchView.setVisibility(View.VISIBLE);
        }else {
            showboardBtn.setImageResource(R.mipmap.hs);
            searchView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the board content with a "Week" label and one button per schedule whose name fits
     * the tapped book text t. Every match needs the full-width "）" and must contain directionStr
     * and qimeng.
     */
    public void getWeek(View view){ //WeekList 上方LABEL按钮事件,所有周的状态，
        try{
            Button o=(Button)view;
            String t=o.getText().toString();
            // Label and row heights are converted from dp values of 35 and 45 to pixels.
            int topHeight=dip2px(activity,35);
            int itemHeight=dip2px(activity,45);
            searchScrollView.removeAllViews();
            top=10;
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,topHeight);
            Button label=new Button(activity);
            params.setMargins(0,top,0,0);
            label.setLayoutParams(params);
            label.setBackgroundResource(R.mipmap.ht);
            label.setText("Week");
            label.setTextSize(12);
            label.setTextColor(Color.WHITE);
            searchScrollView.addView(label);
            top+=topHeight;
            // A schedule without "name" or "id" throws; the catch ends the loop and keeps the
            // buttons already added.
            for(int i=0;i<schedules.length();i++){ //筛查们
                JSONObject schedule=schedules.getJSONObject(i);
                String sn=schedule.getString("name");
                // For the first two books the name only has to contain the book text itself.
                if(t.equals("第一册")||t.equals("第二册")){
                    if((sn.indexOf("）")!=-1)&&(sn.indexOf(t)!=-1)&&(sn.indexOf(directionStr)!=-1)&&(sn.indexOf(qimeng)!=-1)){
                        addWeekBtn(sn,itemHeight,schedule.getString("id"));
                    }
                }else if(t.equals("第三册一循")){
                    if((sn.indexOf("）")!=-1)&&(sn.indexOf("第三册")!=-1)&&(sn.indexOf("一循")!=-1)&&(sn.indexOf(directionStr)!=-1)&&(sn.indexOf(qimeng)!=-1)){
                        addWeekBtn(sn,itemHeight,schedule.getString("id"));
                    }
                }else if(t.equals("第三册二循")){
                    if((sn.indexOf("）")!=-1)&&(sn.indexOf("第三册")!=-1)&&(sn.indexOf("二循")!=-1)&&(sn.indexOf(directionStr)!=-1)&&(sn.indexOf(qimeng)!=-1)){
                        addWeekBtn(sn,itemHeight,schedule.getString("id"));
                    }
                }else if(t.equals("第三册")){
                    // Plain "第三册" excludes names with either cycle marker, so a name containing
                    // "第三册一循" is listed only under the "第三册一循" button.
                    if((sn.indexOf("）")!=-1)&&(sn.indexOf("第三册")!=-1)&&(sn.indexOf("一循")==-1)&&(sn.indexOf("二循")==-1)&&(sn.indexOf(directionStr)!=-1)&&(sn.indexOf(qimeng)!=-1)){
                        addWeekBtn(sn,itemHeight,schedule.getString("id"));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Appends one week button at the current top. Its tag holds the schedule id, but getHistory
     * reads only the button text.
     */
    void addWeekBtn(String sn,float itemHeight,String id){
        RelativeLayout.LayoutParams param2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)itemHeight);
        Button item_btn=new Button(activity);
        param2.setMargins(0,top,0,0);
        item_btn.setLayoutParams(param2);
        item_btn.setBackgroundResource(R.mipmap.htw);
        item_btn.setTextSize(12);
        item_btn.setText(sn);
        item_btn.setTag(id);
        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHistory(view);
            }
        });
        item_btn.setTextColor(Color.GRAY);
        searchScrollView.addView(item_btn);
        // Compound assignment truncates the float sum back to int, so top stays a whole pixel
        // count.
        top+=itemHeight;
    }

    /**
     * Builds the "Book" label and one button per book from index 1 on; each button's tag is its
     * index as a string, and a tap calls getWeek with the button's text.
     */
    void addSearchBtn(){
        int topHeight=dip2px(activity,35);
        int itemHeight=dip2px(activity,45);
        top=10;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,topHeight);
        params.setMargins(0,top,0,0);
        Button label=new Button(activity);
        label.setLayoutParams(params);
        label.setBackgroundResource(R.mipmap.ht);
        label.setText("Book");
        label.setTextSize(12);
        label.setTextColor(Color.WHITE);
        searchScrollView.addView(label);
        top+=topHeight;
        for(int i=1;i<books.size();i++){
            RelativeLayout.LayoutParams param2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,itemHeight);
            Button item_btn=new Button(activity);
            param2.setMargins(0,top,0,0);
            item_btn.setLayoutParams(param2);
            item_btn.setBackgroundResource(R.mipmap.htw);
            item_btn.setText(books.get(i));
            item_btn.setTextSize(12);
            item_btn.setTag(i+"");
            item_btn.setTextColor(Color.GRAY);
            searchScrollView.addView(item_btn);
            item_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getWeek(view);
                }
            });
            // Each button is placed by top margin inside the RelativeLayout, so top must grow by
            // the row height or buttons would overlap.
            top+=itemHeight;
        }
    }

    /**
     * Posting with a 2 ms delay runs the reload after the list's gesture callback returns. Setting
     * page to 1 makes getList clear the rows and show the wait screen.
     */
    @Override
    public void onRefresh(){
        mHandler.postDelayed(new Runnable() {@Override
            public void run() {
              page=1;
              getList(); }
        }, 2);
    }
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {@Override
            public void run() {
               // page advances before the request, so the response is appended instead of
               // replacing the rows; a failed request steps it back.
               page+=1; //加载下一页数据
               getList();
            }
        }, 2);
    }
    /**
     * what 0 means a sound download failed. The toast shows once per enter call, and
     * endWait then clears it. what 1 opens HistoryInfoActivity with the "questions" and "busywork"
     * strings.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0: //声音下载失败
                     if(isDownloadFlag){ isDownloadFlag=false;
                         Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                         activity.endWait();
                     }
                    break;
                case 1: //跳转到答题页面 成功后，进入HistoryInfoActivity
                    // "questions" is the raw result string from "historyQuestions"; "busywork" is
                    // the chosen row's JSON text.
                    Intent intent= new Intent(activity, HistoryInfoActivity.class);
                    intent.putExtra("questions", msg.getData().getString("questions"));
                    intent.putExtra("busywork", msg.getData().getString("busywork"));
                    activity.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Requests the page in the page field with the current filters. Only page 1 shows the wait
     * screen, clears the old rows and can show the empty toast. Later pages are appended.
     */
    void getList(){ //做纪录  历史作业 1  看一看 2  玩一玩  3  练一练
        if(this.page==1){ this.beginWait(); }
        // Captured so the response can tell whether page was lowered while it was in flight.
        final int reqPage=this.page;
        try{
            Map<String, String> params = new HashMap<String, String>();
            params.put("bookIndex",this.bookIndex);
            params.put("weekIndex",this.weekIndex);
            params.put("typeIndex",this.typeIndex+"");
            params.put("page", this.page+"");
            params.put("size", this.size+"");
            TwitterRestClient.post(activity, "history", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Drops a stale response. For example, page 3 is loading when a refresh sets
                    // page to 1: reqPage 3 is greater than 1, so the old page is ignored, and
                    // didLoad is not called for it.
                    if(reqPage>page) return;
                    try {
                        Log.e("***",response.toString());
                        if(response.getInt("status")==200){
                            JSONArray array=response.getJSONArray("result");
                            // Clearing happens only after a status 200 response, so a failed
                            // refresh keeps the old rows on screen.
                            if(page==1)items.clear(); //第一页时清空列表
                            if(array.length()>0){
                                for (int i=0;i<array.length();i++) items.add(array.getJSONObject(i));
                             }else if(page==1){ toast("没有找到哦。赶紧告诉老师吧！"); }
                            total=response.getInt("total");
                            // Only exact equality disables load-more. With total 45 and size 20,
                            // pages bring the count to 20, 40 and 45, and the third page switches
                            // it off.
                            if(items.size()==total){ //已到达最后一个，则禁用加载更多功能
                                tableView.setPullLoadEnable(false);
                            }else{
                                tableView.setPullLoadEnable(true);//还有更多，启用加载更多功能
                            }
                            mAdapter.notifyDataSetChanged(); //更新数据（列表数据）
                        }else{
                            // The list is left unchanged and the server's message is shown.
                            toast(response.getString("message")); //此描述用于出错提示
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Reached after status 200, after other statuses and after parse exceptions
                    // alike, so the animations and wait screen always end on success.
                    didLoad();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) { if(page>1) page--; didLoad(); }
                @Override
                public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONArray errorResponse) { if(page>1) page--; didLoad(); }
                @Override
                public void onFailure(int statusCode, Header[] headers,String text, Throwable throwable) { if(page>1) page--; didLoad(); }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Rows of the current result, shared by the adapter and by enter, which looks up a tapped row
     * by id.
     */
    private ArrayList<JSONObject> items = new ArrayList<>();
    /**
     * Reads count and items straight from the items field rather than from the list held by
     * ArrayAdapter.
     */
    private class MyArrayAdapter extends ArrayAdapter{
        private Context context;
        protected DataApplication dataApp;
        private LayoutInflater inflater;
        @SuppressWarnings("unchecked")
        public MyArrayAdapter(Context context, int textViewResourceId,ArrayList objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.dataApp = DataApplication.getInstance();
        }

        public int getCount(){
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses a view holder so recycled rows skip findViewById; each bind resets visibility and
         * click listeners because a recycled row still carries the last row's state.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new MyViewHolder();
                // 获取components布局
                convertView= inflater.inflate(RESOURCEID, parent, false);
                viewHolder.typeLab =(TextView)convertView.findViewById(R.id.typeLab);
                viewHolder.contentLab =(TextView)convertView.findViewById(R.id.contentLab);
                viewHolder.timeLab =(TextView)convertView.findViewById(R.id.timeLab);
                viewHolder.scoreLab =(TextView)convertView.findViewById(R.id.scoreLab);
                viewHolder.endtimeLab  =(TextView)convertView.findViewById(R.id.endtimeLab);
                viewHolder.enterBtn  =(ImageButton)convertView.findViewById(R.id.enterBtn);
                viewHolder.xingxingImg=(ImageView)convertView.findViewById(R.id.xingxingImg);
                convertView.setTag(viewHolder);
            } else {
                // 取出holder
                viewHolder = (MyViewHolder) convertView.getTag();
            }
            JSONObject item = (JSONObject) this.getItem(position);
            try{
                //typeIndex=1 看一看 ， 2 玩一玩 ， 3练一练 。
                if(item.getInt("type")==1){ viewHolder.typeLab.setText("看一看");
                }else if(item.getInt("type")==2){ viewHolder.typeLab.setText("玩一玩");
                }else{ viewHolder.typeLab.setText("练一练"); }
                if(item.has("endTime")&&item.getString("endTime")!=null){
                    String et=item.getString("endTime");
                    // Keeps the first 10 characters of a longer timestamp; a value shorter than 10
                    // characters shows an empty date.
                    if(et.length()>=10) et=et.substring(0,10);else et="";
                    viewHolder.endtimeLab.setText("截止日期: "+et);
                }
                final int tableType=item.getInt("type");
                String score=item.getString("highestScore");
                // Both are hidden first so the branches below turn on only the one this row needs.
                viewHolder.xingxingImg.setVisibility(View.GONE);
                viewHolder.scoreLab.setVisibility(View.GONE);
                // Empty unless "unwork" exists and is true.
                final String msg=item.has("unwork")?(item.getBoolean("unwork")?"未完成":""):"";
                if(msg.equals("未完成")){
                    viewHolder.timeLab.setText("未完成");
                    viewHolder.enterBtn.setImageResource(R.mipmap.history_enter_);
                    // Removes any listener left by a recycled row, so unfinished rows cannot be
                    // opened.
                    viewHolder.enterBtn.setOnClickListener(null);
                    viewHolder.scoreLab.setText("");
                }else{
                    viewHolder.enterBtn.setImageResource(R.mipmap.history_enter);
                    viewHolder.enterBtn.setOnClickListener(new View.OnClickListener(){
                        // The tag is read at click time; it is set after this listener, and
                        // parsing it as an int matches the int comparison in enter.
                        @Override public void onClick(View view){ enter( Integer.parseInt(view.getTag().toString())); }
                    });
                    // Type 1 rows show the star image instead of the score.
                    if(tableType==1){viewHolder.xingxingImg.setVisibility(View.VISIBLE);
                    }else{ viewHolder.scoreLab.setVisibility(View.VISIBLE);
                        viewHolder.scoreLab.setText(score); }
                    if(item.has("answerTime") && item.getString("answerTime")!=null){
                        String answerTime=item.getString("answerTime");
                        // Unlike endTime, this needs more than 10 characters: a value of exactly
                        // 10 characters shows empty.
                        answerTime=answerTime.length()>10?answerTime.substring(0,10):"";
                        viewHolder.timeLab.setText(answerTime);
                    }else{ viewHolder.timeLab.setText(""); }
                }
                // Set on every bind, so a recycled button always carries the id of the row it now
                // shows.
                viewHolder.enterBtn.setTag(item.getString("id"));
                // A missing "schedule" throws; the catch leaves the row partly bound.
                JSONObject schedule= item.getJSONObject("schedule");
                viewHolder.contentLab.setText(schedule.getString("name"));
            }catch(JSONException e){e.printStackTrace();}
            return convertView;
        }
    }
    /**
     * Caches each row's child views; stored as the row view's tag.
     */
    static class MyViewHolder{
        TextView typeLab,contentLab,timeLab,scoreLab,endtimeLab;
        ImageButton enterBtn;
        ImageView xingxingImg;
    }

    /**
     * Finds the row with this id and picks the id list by type: 1 uses prepareIds, 3 uses
     * reviewIds, others use homeworkIds. It posts them to "historyQuestions", collects the
     * distinct sound URLs, downloads each, and sends message 1 when the last one is done.
     */
    public void enter(int busyworkId){ beginWait(); //查询问题
        try {
            for(int i=0;i<items.size();i++){
                JSONObject item=items.get(i);
                if(item.getInt("id")==busyworkId){
                    int type=item.getInt("type");
                    String scheduleIds=item.getJSONObject("schedule").getString("homeworkIds");
                    if(type==1){ scheduleIds=item.getJSONObject("schedule").getString("prepareIds");
                    } else if(type==3){scheduleIds=item.getJSONObject("schedule").getString("reviewIds");}
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("ids",scheduleIds);
                    params.put("busyworkId",busyworkId+"");
                    final String busyworkStr=item.toString();
                    // Resetting the flag lets a download failure in this attempt show its message
                    // again.
                    isDownloadFlag=true;
                    TwitterRestClient.post(activity, "historyQuestions",params, new JsonHttpResponseHandler() {
                        @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                if(response.getInt("status")==200){
                                    final String questions= response.getString("result");
                                    // Built before the downloads start and shared by the
                                    // listeners; it is sent once, either when the last download
                                    // finishes or at once if there are no sounds.
                                    final Message msg = new Message();
                                    msg.what=1;
                                    Bundle bundle=new Bundle();
                                    bundle.putString("questions",questions);
                                    bundle.putString("busywork",busyworkStr);
                                    msg.setData(bundle);
                                    // Doubles as a countdown: each finished URL is removed, and
                                    // the message is sent when the list becomes empty.
                                    final ArrayList<String> reserveArr = new ArrayList<>(); //需要现在下载的声音,数组
                                    JSONArray questionObjs=new JSONArray(questions);
                                    for (int i=0;i< questionObjs.length();i++) { //取出需要下载的声音
                                        try{
                                            JSONObject questionObj= questionObjs.getJSONObject(i);
                                            // isNull is also true when the key is absent. The
                                            // catch ends the wait and goes on to the next
                                            // question.
                                            if(!questionObj.isNull("soundTitle")){
                                                // Each URL is added only once. For example, a
                                                // question whose title and answer use the same "oss"
                                                // value adds one entry, so one completion empties
                                                // it.
                                                if(reserveArr.indexOf(questionObj.getJSONObject("soundTitle").getString("oss"))==-1) reserveArr.add(questionObj.getJSONObject("soundTitle").getString("oss"));
                                            }
                                            if(!questionObj.isNull("soundAnswer")){
                                                if(reserveArr.indexOf(questionObj.getJSONObject("soundAnswer").getString("oss"))==-1) reserveArr.add(questionObj.getJSONObject("soundAnswer").getString("oss"));
                                            }
                                        }catch(Exception e){e.printStackTrace();activity.endWait(); }
                                    }
                                    Log.e("reserveArr.size()",reserveArr.size()+"");
                                    if(reserveArr.size()>0) {
                                        for(final String url : reserveArr){//下载所有声音,全部完成后进入答题页面
                                            VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
                                                @Override public void onDownloadSuccess(File file) { }
                                                @Override public void onDownloading(int progress,String url) {
                                                    // Completion is detected from progress reaching 100,
                                                    // not from onDownloadSuccess.
                                                    if(progress==100){
                                                        Log.e("onDownloading",url+"   "+progress+"%");
                                                        reserveArr.remove(url);
                                                        if(reserveArr.size()==0){ handler.sendMessage(msg);}
                                                    }
                                                }
                                                // A failed URL is not removed, so the list never
                                                // empties and message 1 is not sent for this
                                                // attempt.
                                                @Override public void onDownloadFailed(Exception e) {
                                                    Message msg = new Message();
                                                    msg.what=0;
                                                    handler.sendMessage(msg);
                                                    Log.e("onDownloadFailed",url+"加载失败");
                                                }
                                            });
                                        }
                                    }else{
                                        handler.sendMessage(msg);
                                    }
                                }else{
                                    toast(response.getString("message"));
                                }
                            }catch (Exception e){ e.printStackTrace(); }
                            // Runs once the response is handled, while the downloads may still be
                            // running.
                            activity.endWait();
                        }
                        @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) { activity.endWait(); }
                        @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) { activity.endWait(); }
                        @Override public void onFailure(int statusCode, Header[] headers, String text,Throwable throwable) { activity.endWait(); }
                    });
                    // Stops at the first row with a matching id.
                    break; // 跳出循环
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //XListView 加载完数据，停止下拉刷新或上拉刷新状态
    private void didLoad() {
        tableView.stopRefresh();   //停止刷新的动画。
        tableView.stopLoadMore();  //停止加载动画。每次下载数据后调用。
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date(System.currentTimeMillis()));
        tableView.setRefreshTime(date);
        this.endWait(); //只要刷新过，就去除黑边等待界面
    }
}
