/*
 * Runs a three-tab score screen: a week or month summary of scores, two short ranked lists of
 * faults, and a paged comment list. Ranges come from an anchor Calendar that previous() and next()
 * shift. These two methods and onSegmentViewClick rebuild firstDate and lastDate from it and call
 * score(), which posts the range and redraws labels, a bar chart, a line chart and an HTML block.
 * The tab buttons swap which panel is visible, and the fault and comment tabs fetch their data
 * each time they are tapped. Comment pages accumulate in items, which the inner adapter reads
 * directly; page, loadedPage and total track the paging.
 */
package com.xy.zuoyebao.score;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.LinechartView;
import com.xy.zuoyebao.annex.SegmentView;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.list.XList.XListView;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentActivity;
import com.xy.zuoyebao.main.ParentFragment;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//作业本
public class ScoreFragment extends ParentFragment implements SegmentView.onSegmentViewClickListener, XListView.IXListViewListener{
    /**
     * Tab buttons. Each showViewN call gives the active tab its alternate image and gives the
     * other two their plain image.
     */
    private ImageButton btn1;
    private ImageButton btn2;
    private ImageButton btn3;

    /**
     * The three panels share one place. showView1, showView2 and showView3 make exactly one of
     * them visible and set the other two to INVISIBLE, which keeps their space in the layout.
     */
    private ScrollView view1;//Summary
    private ScrollView view2;//Fault
    private XListView tableView;

    private TextView lab1;
    private TextView lab2;
    private TextView lab3;
    private TextView lab4;
    /**
     * error() fills these pairs. The first three pairs come from listdesc and the last three from
     * listasc. Each button shows an entry's first field and keeps its second field as its tag, and
     * the paired TextView shows that second field too.
     */
    private Button lab100;
    private TextView lab101;
    private Button lab110;
    private TextView lab111;
    private Button lab120;
    private TextView lab121;
    private Button lab130;
    private TextView lab131;
    private Button lab140;
    private TextView lab141;
    private Button lab150;
    private TextView lab151;

    /**
     * score() fills these. lab10 and lab11 are shown as sent. lab12/lab13 and lab14/lab15 hold the
     * quotient and remainder by 60 of two integer values.
     */
    private TextView lab10;
    private TextView lab11;
    private TextView lab12;
    private TextView lab13;
    private TextView lab14;
    private TextView lab15;

    /**
     * Captions whose wording onSegmentViewClick switches between the week set and the month set.
     */
    private TextView mark1;
    private TextView mark2;
    private TextView mark3;
    private TextView mark4;

    private TextView scheduleNameLab, periodLab;
    private ImageButton btnLeft, btnRight;
    private WebView scheduleContentWeb;

    /**
     * tview hosts the bar chart built in score(). The three week-mark rows are alternatives, and
     * score() makes at most one of them visible, chosen by the column count.
     */
    private RelativeLayout tview;
    private LinearLayout weekMarkView, weekMarkView1, weekMarkView2;

    //--Date
    private Calendar firstDate = Calendar.getInstance();
    /**
     * firstDate is set to midnight of the range's first day and lastDate to midnight of its last
     * day. score() formats only their dates and adds 00:00:00 and 23:59:59 itself.
     */
    private Calendar lastDate = Calendar.getInstance();
    /**
     * calendar is the anchor date. previous() and next() move it by seven days or one month, and
     * firstDate and lastDate are recomputed from it on every range change, so it alone carries the
     * browsing position between calls.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * The segment's selectedSegmentIndex picks the range: 0 means a week, and any other value
     * means a month.
     */
    private SegmentView timeSeg;
    /**
     * Hosts the LinechartView. The chart is scaled by this layout's declared width and height, not
     * its measured size.
     */
    private RelativeLayout resultOfWeekRl;

    //--沟通
    private int page = 1;
    private int loadedPage = 1; // the last page the list shows; a failed load-more goes back to it
    /**
     * page is 1-based, and page N covers items from index (N-1)*size. For example, page 3 with
     * size 20 starts at index 40.
     */
    private int size = 20;
    /**
     * The server's item count from the last successful comment load. Comparing it with
     * items.size() decides whether load-more stays enabled.
     */
    private int total = 0;
    /**
     * Row layout that CommentArrayAdapter inflates for each comment.
     */
    public static int RESOURCEID = R.layout.comment_item;
    /**
     * The adapter's data. getCount and getItem read this list rather than the ArrayAdapter's own
     * storage, so every change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
    private CommentArrayAdapter mAdapter;
    /**
     * Created in onCreateView on the main thread, so the runnables posted by onRefresh and
     * onLoadMore run there as well.
     */
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view and wires the listeners. Nothing is fetched here; onResume loads the
        // summary.
        View contentView = inflater.inflate(R.layout.scorebook, container, false);
        // The host must be a MainActivity, or this cast throws ClassCastException. activity and
        // user are not declared in this class, so they come from ParentFragment.
        activity = (MainActivity) getActivity();
        this.user = activity.dataApp.getCurrentUser();
        this.btn1 = (ImageButton) contentView.findViewById(R.id.btn1);
        this.btn2 = (ImageButton) contentView.findViewById(R.id.btn2);
        this.btn3 = (ImageButton) contentView.findViewById(R.id.btn3);
        this.view1 = (ScrollView) contentView.findViewById(R.id.view1);
        this.view2 = (ScrollView) contentView.findViewById(R.id.view2);
        this.tableView = (XListView) contentView.findViewById(R.id.tableView);

        this.lab1 = (TextView) contentView.findViewById(R.id.lab1);
        this.lab2 = (TextView) contentView.findViewById(R.id.lab2);
        this.lab3 = (TextView) contentView.findViewById(R.id.lab3);
        this.lab4 = (TextView) contentView.findViewById(R.id.lab4);
        this.lab100 = (Button) contentView.findViewById(R.id.lab100);
        this.lab101 = (TextView) contentView.findViewById(R.id.lab101);
        this.lab110 = (Button) contentView.findViewById(R.id.lab110);
        this.lab111 = (TextView) contentView.findViewById(R.id.lab111);
        this.lab120 = (Button) contentView.findViewById(R.id.lab120);
        this.lab121 = (TextView) contentView.findViewById(R.id.lab121);
        this.lab130 = (Button) contentView.findViewById(R.id.lab130);
        this.lab131 = (TextView) contentView.findViewById(R.id.lab131);
        this.lab140 = (Button) contentView.findViewById(R.id.lab140);
        this.lab141 = (TextView) contentView.findViewById(R.id.lab141);
        this.lab150 = (Button) contentView.findViewById(R.id.lab150);
        this.lab151 = (TextView) contentView.findViewById(R.id.lab151);
        this.lab10 = (TextView) contentView.findViewById(R.id.lab10);
        this.lab11 = (TextView) contentView.findViewById(R.id.lab11);
        this.lab12 = (TextView) contentView.findViewById(R.id.lab12);
        this.lab13 = (TextView) contentView.findViewById(R.id.lab13);
        this.lab14 = (TextView) contentView.findViewById(R.id.lab14);
        this.lab15 = (TextView) contentView.findViewById(R.id.lab15);
        this.mark1 = (TextView) contentView.findViewById(R.id.mark1);
        this.mark2 = (TextView) contentView.findViewById(R.id.mark2);
        this.mark3 = (TextView) contentView.findViewById(R.id.mark3);
        this.mark4 = (TextView) contentView.findViewById(R.id.mark4);
        this.scheduleNameLab = (TextView) contentView.findViewById(R.id.scheduleNameLab);
        this.scheduleContentWeb = (WebView) contentView.findViewById(R.id.scheduleContentWeb);
        this.periodLab = (TextView) contentView.findViewById(R.id.periodLab);
        this.btnLeft = (ImageButton) contentView.findViewById(R.id.btnLeft);
        this.btnRight = (ImageButton) contentView.findViewById(R.id.btnRight);
        this.tview = (RelativeLayout) contentView.findViewById(R.id.tview);
        this.weekMarkView = (LinearLayout) contentView.findViewById(R.id.weekMarkView);
        this.weekMarkView1 = (LinearLayout) contentView.findViewById(R.id.weekMarkView1);
        this.weekMarkView2 = (LinearLayout) contentView.findViewById(R.id.weekMarkView2);
        this.timeSeg = (SegmentView) contentView.findViewById(R.id.timeSeg);
        this.resultOfWeekRl = (RelativeLayout) contentView.findViewById(R.id.resultOfWeekRl);

        //--序列段视图
        this.timeSeg.setOnSegmentViewClickListener(this);

        this.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous();

            }
        });

        this.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();

            }
        });

        // The summary tab only switches panels. Its data is loaded by onResume, the segment
        // control and the arrow buttons.
        this.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView1();

            }
        });
        // The fault lists are fetched again every time this tab is tapped.
        this.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView2();
                error();
            }
        });
        // comment() reloads the current page, not page 1. After pages 1 to 3 have loaded, tapping
        // here fetches page 3 again and replaces items from index 40 on.
        this.btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView3();
                comment();

            }
        });

        //--沟通
        mHandler = new Handler();
        // The adapter reads the outer items list, so it is created without data.
        this.mAdapter = new CommentArrayAdapter(activity, RESOURCEID);
        tableView.setAdapter(mAdapter);
        // This fragment receives the list's pull-to-refresh and load-more callbacks.
        tableView.setXListViewListener(this);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onSegmentViewClick ignores both arguments and reads the segment's selected index
        // instead. Each resume therefore recomputes the range from the anchor and reloads the
        // summary.
        onSegmentViewClick(null, 0);
    }

    /**
     * Only switches panels and icons; it fetches nothing.
     */
    public void showView1(){
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.INVISIBLE);
        btn1.setImageResource(R.mipmap.score_chengzhang1);
        btn2.setImageResource(R.mipmap.score_cuoti);
        btn3.setImageResource(R.mipmap.score_dianping);
    }

    //S1.-------- 展示数据 -----------
    private void score(){

        // On status 200 this fills the summary labels, rebuilds both charts and loads the HTML
        // block; any other status shows the server's message. Without a user it returns before
        // beginWait, so no endWait is owed.
        try {
            if (null == this.user) {

                return;
            }

            activity.beginWait();
            // f formats the request range. f2 formats the period label, which is set only after a
            // successful reply.
            final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            final SimpleDateFormat f2 = new SimpleDateFormat("MM月dd日");
            HashMap<String, String> params = new HashMap<String, String>();
            // The range covers whole days, from 00:00:00 on the first day to 23:59:59 on the last.
            params.put("beginTime", f.format(firstDate.getTime())+" 00:00:00");
            params.put("endTime", f.format(lastDate.getTime())+" 23:59:59");

            TwitterRestClient.post(activity, "score", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // A missing key or parse error anywhere below jumps to the catch, leaving
                        // the remaining views as they were. endWait still runs after the catch.
                        if (response.getInt("status") == 200){
                            periodLab.setText(f2.format(firstDate.getTime())+" - "+f2.format(lastDate.getTime()));

                            //--分数
                            lab1.setText(response.getString("lab1"));
                            lab2.setText(response.getString("lab2"));
                            //--用时
                            if (Integer.parseInt(response.getString("lab3").substring(0, 1)) == 0){
                                lab3.setText("用时：1分钟");
                            }else {
                                lab3.setText("用时："+response.getString("lab3"));
                            }
                            //--班级最高分
                            lab4.setText("班级最高分："+response.getString("lab4"));

                            lab10.setText(response.getString("lab10"));
                            lab11.setText(response.getString("lab11"));

                            // For example, 135 puts 2 in lab12 and 15 in lab13.
                            int recodeTime = response.getInt("lab12");
                            lab13.setText(String.valueOf(recodeTime%60));
                            lab12.setText(String.valueOf((int) Math.floor(recodeTime / 60.0)));

                            // The same quotient-and-remainder split, applied to lab14 and lab15.
                            int maxTime = response.getInt("lab14");
                            lab15.setText(String.valueOf(maxTime%60));
                            lab14.setText(String.valueOf((int) Math.floor(maxTime/60.0)));

                            // All three mark rows are hidden before one is chosen, so a row shown
                            // for an earlier reply does not remain visible.
                            weekMarkView.setVisibility(View.INVISIBLE);
                            weekMarkView1.setVisibility(View.INVISIBLE);
                            weekMarkView2.setVisibility(View.INVISIBLE);

                            JSONArray list = response.getJSONArray("list");
                            // This local total shadows the comment-paging field of the same name.
                            int total = list.length();

                            // The column count is the list length raised to at least 4, and it is
                            // forced to 7 when type is "0". Only the counts 4, 5 and 7 have a mark
                            // row, so 6 or more than 7 columns show none.
                            if (total < 4){
                                total = 4;
                            }
                            if (response.getString("type").equals("0")){
                                total = 7;
                            }

                            switch (total){
                                case 4:
                                    weekMarkView2.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    weekMarkView1.setVisibility(View.VISIBLE);
                                    break;
                                case 7:
                                    weekMarkView.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }

                            // Bars use 90% of tview's width, split into 2*total-1 equal slots with
                            // a bar in every even slot. With a width of 700 and total 7, each slot
                            // is 630/13 = 48, so bars start at 0, 96 and so on up to 576. The
                            // sizes come from tview's current layout.
                            int width = tview.getWidth();
                            width = width * 90 /100;
                            width = width / (2 * total - 1);

                            // Old bars are cleared first. Only list.length() bars are added, so
                            // when there are fewer entries than columns the right-hand slots stay
                            // empty.
                            tview.removeAllViews();

                            int j = 0;
                            for (int i = 0; i < list.length(); i++){
                                int score = list.getJSONArray(i).getInt(0);
                                // Bars are scaled from score 10 across a span of 90, but any to
                                // below 10 drops to 0. So every score under 20 gets only the
                                // minimum height.
                                int to = score - 10;
                                if (to < 10) to = 0;

                                View fl = new View(activity);
                                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                rlp.leftMargin = j * 2 * width;
                                rlp.width = width;
                                // Maps to onto tview's height less 10dp, plus a 2dp floor. Score
                                // 100 gives to 90, the full height minus 8dp; score 55 gives 45,
                                // about half of it.
                                rlp.height = to * (tview.getHeight() - ParentActivity.dip2px(activity, 10.0F)) / 90 + ParentActivity.dip2px(activity, 2.0F);
                                // Only a score of exactly 100 is drawn orange; every other bar is
                                // light gray.
                                if (score == 100) {
                                    fl.setBackgroundColor(Color.argb(0xFF, 0xFF, 0xA5, 0x00));
                                }else {
                                    fl.setBackgroundColor(Color.argb(0xFF, 0xD3, 0xD3, 0xD3));
                                }

                                fl.setLayoutParams(rlp);
                                tview.addView(fl);
                                j++;
                            }
                            //----------------------------------

                            final int resultOfWeek1 = response.getInt("resultOfWeek1");
                            final int resultOfWeek2 = response.getInt("resultOfWeek2");
                            final int resultOfWeek3 = response.getInt("resultOfWeek3");

                            // Each weekly result maps to a step from 25 at the bottom to 0 at the
                            // top. Values of 75 or less all sit on step 25, and 100 reaches step
                            // 0. For example, 90 gives ty 15 and y 10.
                            int ty = resultOfWeek1 >= 75 ? resultOfWeek1 - 75 : 0;
                            final int y1 = 25-ty;
                            ty = resultOfWeek2 >= 75 ? resultOfWeek2 - 75 : 0;
                            final int y2 = 25-ty;
                            ty = resultOfWeek3 >= 75 ? resultOfWeek3 - 75 : 0;
                            final int y3 = 25-ty;

                            // These are the declared layout sizes, so resultOfWeekRl needs fixed
                            // dimensions. WRAP_CONTENT or MATCH_PARENT would produce their
                            // negative constant values here instead.
                            int zw = resultOfWeekRl.getLayoutParams().width;
                            int zh = resultOfWeekRl.getLayoutParams().height;


                            // h is pixels per step. With zh at 250, h is 10, so step 10 lands at
                            // pixel 100.
                            float h = (float)zh/25;
                            // Five points: the bottom-left corner, the three weekly results at the
                            // left edge, the middle and the right edge, and then the bottom-right
                            // corner. This way the outline starts and ends on the baseline.
                            List<Point> points = new ArrayList<Point>();
                            Point point = new Point();
                            point.x = 0;
                            point.y = zh;
                            points.add(point);
                            point = new Point();
                            point.x = 0;
                            point.y = (int) (y1*h);
                            points.add(point);
                            point = new Point();
                            point.x = zw / 2;
                            point.y = (int) (y2*h);
                            points.add(point);
                            point = new Point();
                            point.x = zw;
                            point.y = (int) (y3*h);
                            points.add(point);
                            point = new Point();
                            point.x = zw;
                            point.y = zh;
                            points.add(point);

                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            LinechartView lc = new LinechartView(activity, points);
                            lc.setLayoutParams(lp);
                            // Removes any earlier LinechartView while keeping other children. The
                            // loop walks backward so that each removal does not shift the indices
                            // still to be checked.
                            for (int k = resultOfWeekRl.getChildCount() - 1; k >= 0; k--) {
                                if (resultOfWeekRl.getChildAt(k) instanceof LinechartView) resultOfWeekRl.removeViewAt(k);
                            }
                            resultOfWeekRl.addView(lc);
                            //----------------------------------

                            //--设置title
                            scheduleNameLab.setText(response.getString("scheduleName"));

                            //--内容
                            scheduleContentWeb.setBackgroundColor(0x0002);

                            // Turns off file access and JavaScript for the server-supplied HTML.
                            scheduleContentWeb.getSettings().setAllowFileAccess(false);
                            scheduleContentWeb.getSettings().setJavaScriptEnabled(false);
                            scheduleContentWeb.setSaveEnabled(true);
                            // Sizes the WebView to its content once the content has a height.
                            // getContentHeight is scaled by getScale to get view pixels. While
                            // that product is 0, the listener stays registered and tries again
                            // before the next draw.
                            scheduleContentWeb.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {

                                    int webViewMeasuredHeight = (int) (scheduleContentWeb.getContentHeight() * scheduleContentWeb.getScale());
                                    if (webViewMeasuredHeight!=0){
                                        //--先移除监听, 然后再设置控件高度.
                                        scheduleContentWeb.getViewTreeObserver().removeOnPreDrawListener(this);

                                        // Assumes the WebView sits in a RelativeLayout; otherwise
                                        // this cast throws.
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scheduleContentWeb.getLayoutParams();
                                        layoutParams.height = webViewMeasuredHeight;
                                        scheduleContentWeb.setLayoutParams(layoutParams);

                                    }
                                    // Returning false cancels the current draw pass, so a frame is
                                    // skipped each time this runs, including the one in which the
                                    // height is set.
                                    return false;
                                }
                            });
                            // No base URL is given, so the page has no base for relative
                            // references. The appended paragraph adds a blank line below the
                            // content.
                            scheduleContentWeb.loadDataWithBaseURL(null, response.getString("scheduleContent")+"<p>&nbsp; </p>", "text/html", "UTF-8", null);

                        }else{
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // Runs after a success, a non-200 status or a caught exception alike.
                    activity.endWait();
                }

                // Each failure overload only closes the wait state, and the summary keeps its
                // previous contents.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    //S1.-------- 展示数据 -----------

    private void previous(){
        // Moves the anchor back a week or a month, then rebuilds the range around it. Calendar.add
        // clamps the day of month, so 31 March stepped back a month becomes the last day of
        // February.
        if (this.timeSeg.selectedSegmentIndex == 0){//-- 周
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            this.firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            // Snaps to the Monday of the anchor's week: from Wednesday (4) the offset is 2 - 4 =
            // -2, and from Sunday (1) it is -6.
            this.firstDate.add(Calendar.DAY_OF_MONTH, (this.firstDate.getFirstDayOfWeek() - this.firstDate.get(Calendar.DAY_OF_WEEK) - 7) % 7);

            // lastDate is six days after the Monday, so the range runs Monday to Sunday.
            this.lastDate.set(this.firstDate.get(Calendar.YEAR), this.firstDate.get(Calendar.MONTH), this.firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.lastDate.add(Calendar.DAY_OF_MONTH, 6);

        }else{
            // firstDate becomes day 1 of the anchor's month; for example, day 17 adds -16.
            calendar.add(Calendar.MONTH, -1);
            this.firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.firstDate.add(Calendar.DAY_OF_MONTH, -this.firstDate.get(Calendar.DAY_OF_MONTH) + 1);

            // lastDate is the first of the month, plus one month, minus one day. For example, 1
            // February becomes 1 March and then the last day of February.
            this.lastDate.set(this.firstDate.get(Calendar.YEAR), this.firstDate.get(Calendar.MONTH), this.firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.lastDate.add(Calendar.MONTH, 1);
            this.lastDate.add(Calendar.DAY_OF_MONTH, -1);
        }

        // The anchor has already moved at this point, even if the request fails.
        score();
    }

    /**
     * Same steps as previous(), moving forward instead of back.
     */
    private void next(){
        if (this.timeSeg.selectedSegmentIndex == 0){//-- 周
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            this.firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            // On a Monday (2) the offset is (2 - 2 - 7) % 7 = 0, so a Monday stays put. Java's %
            // keeps the sign of its left side, which keeps every offset in -6..0.
            this.firstDate.add(Calendar.DAY_OF_MONTH, (this.firstDate.getFirstDayOfWeek() - this.firstDate.get(Calendar.DAY_OF_WEEK) - 7) % 7);

            this.lastDate.set(this.firstDate.get(Calendar.YEAR), this.firstDate.get(Calendar.MONTH), this.firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.lastDate.add(Calendar.DAY_OF_MONTH, 6);

        }else{
            // Stepping forward a month also clamps the day, so 31 January becomes the last day of
            // February.
            calendar.add(Calendar.MONTH, 1);
            this.firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.firstDate.add(Calendar.DAY_OF_MONTH, -this.firstDate.get(Calendar.DAY_OF_MONTH) + 1);

            this.lastDate.set(this.firstDate.get(Calendar.YEAR), this.firstDate.get(Calendar.MONTH), this.firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.lastDate.add(Calendar.MONTH, 1);
            this.lastDate.add(Calendar.DAY_OF_MONTH, -1);
        }

        score();
    }
    //----------------------------------------------

    @Override
    public void onSegmentViewClick(View v, int position) {
        // Unlike previous() and next(), this does not move the anchor. It only recomputes the
        // range for the selected segment and relabels the captions.
        if (this.timeSeg.selectedSegmentIndex == 0){//-- 周

            this.firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            // The offset back to Monday is 2 minus the day of week. Only Sunday (1) gives a
            // positive value, 1, which becomes -6 after subtracting 7. Friday (6) gives -4.
            int sub = this.firstDate.getFirstDayOfWeek() - this.firstDate.get(Calendar.DAY_OF_WEEK);
            if (sub > 0) {
                sub -= 7;
            }
            this.firstDate.add(Calendar.DAY_OF_MONTH, sub);

            this.lastDate.set(this.firstDate.get(Calendar.YEAR), this.firstDate.get(Calendar.MONTH), this.firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.lastDate.add(Calendar.DAY_OF_MONTH, 6);

            mark1.setText("本周最高分");
            mark2.setText("本周平均分");
            mark3.setText("本周用时最短");
            mark4.setText("本周用时累计");
        }else{
            // The month range runs from day 1 to the last day of the anchor's month.
            this.firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.firstDate.add(Calendar.DAY_OF_MONTH, -this.firstDate.get(Calendar.DAY_OF_MONTH) + 1);

            this.lastDate.set(this.firstDate.get(Calendar.YEAR), this.firstDate.get(Calendar.MONTH), this.firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.lastDate.add(Calendar.MONTH, 1);
            this.lastDate.add(Calendar.DAY_OF_MONTH, -1);

            mark1.setText("本月最高分");
            mark2.setText("本月平均分");
            mark3.setText("本月用时最短");
            mark4.setText("本月用时累计");

        }

        // Reloads the summary for the range just recomputed.
        score();
    }

    //S2.-------- 错题 -----------
    public void showView2(){
        // Shows the fault panel; the click handler calls error() separately to fetch its data.
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.VISIBLE);
        tableView.setVisibility(View.INVISIBLE);
        btn1.setImageResource(R.mipmap.score_chengzhang);
        btn2.setImageResource(R.mipmap.score_cuoti1);
        btn3.setImageResource(R.mipmap.score_dianping);
    }

    private void error(){
        // The wait begins before the user check, so the early return has to end it itself.
        activity.beginWait();
        try {
            if (null == this.user) {
                activity.endWait();
                return;
            }

            // The request is sent with no parameters.
            HashMap<String, String> params = new HashMap<String, String>();

            TwitterRestClient.post(activity, "errorRate", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200){
                            // Each entry is an array: index 0 becomes the button text, and index 1
                            // becomes both the button's tag and the paired label's text. Entries
                            // after the third are ignored, and when an entry is absent only its
                            // button is hidden.
                            JSONArray listdesc = response.getJSONArray("listdesc");
                            if (listdesc.length() > 0){
                                lab100.setVisibility(View.VISIBLE);
                                lab100.setText(listdesc.getJSONArray(0).getString(0));
                                lab100.setTag(listdesc.getJSONArray(0).getString(1));
                                lab101.setText(listdesc.getJSONArray(0).getString(1));

                            }else {
                                lab100.setVisibility(View.INVISIBLE);

                            }
                            if (listdesc.length() > 1){
                                lab110.setVisibility(View.VISIBLE);
                                lab110.setText(listdesc.getJSONArray(1).getString(0));
                                lab110.setTag(listdesc.getJSONArray(1).getString(1));
                                lab111.setText(listdesc.getJSONArray(1).getString(1));

                            }else {
                                lab110.setVisibility(View.INVISIBLE);

                            }
                            if (listdesc.length() > 2){
                                lab120.setVisibility(View.VISIBLE);
                                lab120.setText(listdesc.getJSONArray(2).getString(0));
                                lab120.setTag(listdesc.getJSONArray(2).getString(1));
                                lab121.setText(listdesc.getJSONArray(2).getString(1));

                            }else {
                                lab120.setVisibility(View.INVISIBLE);

                            }

                            // The same pattern fills the last three pairs from listasc.
                            JSONArray listasc = response.getJSONArray("listasc");
                            if (listasc.length() > 0){
                                lab130.setVisibility(View.VISIBLE);
                                lab130.setText(listasc.getJSONArray(0).getString(0));
                                lab130.setTag(listasc.getJSONArray(0).getString(1));
                                lab131.setText(listasc.getJSONArray(0).getString(1));

                            }else {
                                lab130.setVisibility(View.INVISIBLE);

                            }
                            if (listasc.length() > 1){
                                lab140.setVisibility(View.VISIBLE);
                                lab140.setText(listasc.getJSONArray(1).getString(0));
                                lab140.setTag(listasc.getJSONArray(1).getString(1));
                                lab141.setText(listasc.getJSONArray(1).getString(1));

                            }else {
                                lab140.setVisibility(View.INVISIBLE);

                            }
                            if (listasc.length() > 2){
                                lab150.setVisibility(View.VISIBLE);
                                lab150.setText(listasc.getJSONArray(2).getString(0));
                                lab150.setTag(listasc.getJSONArray(2).getString(1));
                                lab151.setText(listasc.getJSONArray(2).getString(1));

                            }else {
                                lab150.setVisibility(View.INVISIBLE);

                            }

                        }else{
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after every success path, including one that ends in a caught
                    // exception.
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    //S2.-------- 错题 -----------

    //S3.-------- 沟通 -----------

    public void showView3(){
        // Shows the comment list; the click handler calls comment() separately to fetch its data.
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.VISIBLE);
        btn1.setImageResource(R.mipmap.score_chengzhang);
        btn2.setImageResource(R.mipmap.score_cuoti);
        btn3.setImageResource(R.mipmap.score_dianping1);
    }

    /**
     * Loads one page of comments. Each page replaces the held items from its place on, so page 1
     * replaces them all and a page fetched again is not appended twice.
     * Pull-to-load stays enabled until the number of held items equals the server's total.
     */
    private void comment(){
        // didLoad ends this wait on success and on every failure overload.
        activity.beginWait();
        try {

            HashMap<String, String> params = new HashMap<String, String>();
            // page is read here when the request is built. The callbacks read the field again when
            // the reply arrives.
            params.put("page", ""+this.page);
            params.put("size", ""+this.size);
            TwitterRestClient.post(activity, "comment", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200){
                            JSONArray list = response.getJSONArray("list");
                            // Clears from index (page-1)*size only when items reaches that far.
                            // With 30 items, a reply for page 3 clears nothing and appends; a
                            // reply for page 2 first drops items 20 to 29.
                            if (items.size() > (page - 1) * size)
                                items.subList((page - 1) * size, items.size()).clear();
                            if (list.length() > 0){
                                for (int i = 0; i < list.length(); i++){
                                    JSONObject item = list.getJSONObject(i);
                                    items.add(item);
                                }

                            }

                            // loadedPage records the last page that actually arrived, so the
                            // failure handlers can roll page back to it.
                            total = response.getInt("total");
                            loadedPage = page;
                            // Load-more is disabled only when the held count equals total exactly.
                            if (items.size() == total){
                                tableView.setPullLoadEnable(false);
                            }else {
                                tableView.setPullLoadEnable(true);
                            }

                            // The list is refreshed once, after all the rows have been added.
                            mAdapter.notifyDataSetChanged();

                        }else{
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    // Runs after a success, a non-200 reply or a caught exception alike.
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // A failed load-more rolls page back to the last loaded page, so the next pull
                    // asks for that page again. A failed refresh leaves page at 1.
                    if (page > loadedPage) page = loadedPage;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    if (page > loadedPage) page = loadedPage;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (page > loadedPage) page = loadedPage;
                    didLoad();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Every comment() response path ends here: it stops both list indicators, stamps the refresh
     * label with the current time and closes the wait state.
     */
    private void didLoad(){
        tableView.stopRefresh();
        tableView.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tableView.setRefreshTime(format.format(new Date(System.currentTimeMillis())));

        activity.endWait();
    }

    @Override
    public void onRefresh() {
        // Resets page to 1 after a 2 ms post on the main thread. comment() then clears all items
        // once the reply arrives.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                page = 1;
                comment();

            }

        }, 2);

    }

    @Override
    public void onLoadMore(){
        // Advances page before fetching; a failure handler sets it back if that page does not
        // arrive.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                page++;
                comment();

            }

        }, 2);

    }

    /**
     * Each row is one JSONObject from the outer items list.
     */
    private class CommentArrayAdapter extends ArrayAdapter {
        private LayoutInflater inflater;
        private Context context;
        protected DataApplication dataApp;

        public CommentArrayAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.dataApp = DataApplication.getInstance();

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);

        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder myViewHolder;
            // A row is inflated and bound only when there is none to recycle. A recycled row
            // carries its MyViewHolder as its tag.
            if (convertView == null) {
                convertView = inflater.inflate(RESOURCEID, parent, false);
                myViewHolder = new MyViewHolder();
                convertView.setTag(myViewHolder);

                myViewHolder.faceImg = (CircleImageView) convertView.findViewById(R.id.faceImg);
                myViewHolder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);
                myViewHolder.timeLab = (TextView) convertView.findViewById(R.id.timeLab);

            } else {
                myViewHolder = (MyViewHolder) convertView.getTag();
            }

            // Reads commentTimeStr, content and then teacher.ossHead. A missing key stops the
            // binding at that point, so a recycled row can keep later fields, such as the avatar,
            // from the item it showed before.
            final JSONObject item = (JSONObject) getItem(position);
            try {
                myViewHolder.timeLab.setText(item.getString("commentTimeStr"));
                myViewHolder.contentLab.setText(item.getString("content"));
                String ossFaceUri = item.getJSONObject("teacher").getString("ossHead");
                // Loads the avatar from the ossHead URL into faceImg.
                ImageLoader.getInstance().displayImage(ossFaceUri, myViewHolder.faceImg, options, null);

            } catch (JSONException e) {
                e.printStackTrace();

            }

            return convertView;
        }
    }

    /**
     * Caches a row's three views so that findViewById runs only once per inflated row.
     */
    static class MyViewHolder {
        CircleImageView faceImg;
        TextView contentLab;
        TextView timeLab;

    }
    //S3.-------- 沟通 -----------
}
