/*
 * Drives a score screen through three loads, each a POST through TwitterRestClient whose JSON
 * reply fills views. score() fetches totals, a bar chart, a three-point line chart and an HTML
 * passage for the range held in firstDate and lastDate. error() fetches two ranked lists of up to
 * three entries, and comment() pages through a list shown by CommentArrayAdapter. The field
 * calendar is the shared cursor: onSegmentViewClick derives a Monday-to-Sunday week or a whole
 * month from it, previous() and next() first move it by a week or a month, and each ends in
 * score(). The paged list shares page, loadedPage, total and items among comment(), its callbacks
 * and the adapter, while loads bracket their work with activity.beginWait() and endWait().
 */
package com.xy.basics.score;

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

import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.LinechartView;
import com.xy.zuoyebao.annex.SegmentView;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentFragment;
import com.xy.basics.main.ParentJichuActivity;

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

public class ScoreFragment extends ParentFragment implements SegmentView.onSegmentViewClickListener, XListView.IXListViewListener {
	/**
	 * Layout of one list row; it is passed both to the ArrayAdapter constructor and to the inflate
	 * call in getView.
	 */
	public static int RESOURCEID = R.layout.comment_item_basics;
	private TextView periodLab;
	private ImageButton btnLeft;
	private ImageButton btnRight;
	private SegmentView timeSeg;// 顶部周月选择按钮
	private TextView scheduleNameLab;// 周目标下方测评标题
	private WebView scheduleContentWeb;// 本周学习进度下方测评内容
	private TextView lab1;
	private TextView lab2;
	private TextView lab3;
	private TextView lab4;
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

	private ScrollView view1;
	private ScrollView view2;
	private XListView tableView;
	private ImageButton btn1;
	private ImageButton btn2;
	private ImageButton btn3;
	private Handler mHandler;
	private CommentArrayAdapter mAdapter;
	private RelativeLayout tview;// 柱状图容器
	private LinearLayout weekMarkView;// 对应柱状图日期标识容器
	private LinearLayout weekMarkView1;// 对应柱状图日期标识容器
	private LinearLayout weekMarkView2;// 对应柱状图日期标识容器
	private Calendar firstDate = Calendar.getInstance();// 周月切换时获取的第一天
	private Calendar lastDate = Calendar.getInstance();// 周月切换时获取的最后一天

	private Calendar calendar = Calendar.getInstance();// 周月前后切换时获取日期

	private RelativeLayout resultOfWeekRl;// 本周结果折线图容器
	private TextView mark1;//本月最高/周最高
	private TextView mark2;//本月平均/周平均
	private TextView mark3;//本月用时最短/本周用时最短
	private TextView mark4;//本月用时累计/本周用时累计

	private TextView lab10;
	private TextView lab11;
	private TextView lab12;
	private TextView lab13;
	private TextView lab14;
	private TextView lab15;

	/**
	 * Page asked for by the comments request; set to 1 for a fresh load, raised by onLoadMore, and
	 * lowered back to loadedPage when a load-more fails.
	 */
	private int page = 1;
	private int loadedPage = 1; // the last page the list shows; a failed load-more goes back to it
	/**
	 * Rows asked per page; together with total it decides when loading more is turned off.
	 */
	private int size = 20;
	/**
	 * Count reported by the last successful comments reply, compared with items.size().
	 */
	private int total = 0;

	/**
	 * Comment rows shown by the adapter, in the order received; cleared only when a page-1 reply
	 * succeeds.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Finds every view once and wires the listeners; no data is loaded here, since the first
		// score load comes from onResume.
		View view = inflater.inflate(R.layout.scorebook_basics, container, false);
		this.activity = (MainActivity) getActivity();
		// score() and error() return early without sending anything when this user is null.
		this.user = this.activity.dataApp.getUser_2();

		btn1 = (ImageButton) view.findViewById(R.id.btn1);
		btn2 = (ImageButton) view.findViewById(R.id.btn2);
		btn3 = (ImageButton) view.findViewById(R.id.btn3);
		view1 = (ScrollView) view.findViewById(R.id.view1);
		view2 = (ScrollView) view.findViewById(R.id.view2);
		tableView = (XListView) view.findViewById(R.id.tableView);

		lab1 = (TextView) view.findViewById(R.id.lab1);
		lab2 = (TextView) view.findViewById(R.id.lab2);
		lab3 = (TextView) view.findViewById(R.id.lab3);
		lab4 = (TextView) view.findViewById(R.id.lab4);
		lab100 = (Button) view.findViewById(R.id.lab100);
		lab101 = (TextView) view.findViewById(R.id.lab101);
		lab110 = (Button) view.findViewById(R.id.lab110);
		lab111 = (TextView) view.findViewById(R.id.lab111);
		lab120 = (Button) view.findViewById(R.id.lab120);
		lab121 = (TextView) view.findViewById(R.id.lab121);
		lab130 = (Button) view.findViewById(R.id.lab130);
		lab131 = (TextView) view.findViewById(R.id.lab131);
		lab140 = (Button) view.findViewById(R.id.lab140);
		lab141 = (TextView) view.findViewById(R.id.lab141);
		lab150 = (Button) view.findViewById(R.id.lab150);
		lab151 = (TextView) view.findViewById(R.id.lab151);

		lab10 = (TextView) view.findViewById(R.id.lab10);
		lab11 = (TextView) view.findViewById(R.id.lab11);
		lab12 = (TextView) view.findViewById(R.id.lab12);
		lab13 = (TextView) view.findViewById(R.id.lab13);
		lab14 = (TextView) view.findViewById(R.id.lab14);
		lab15 = (TextView) view.findViewById(R.id.lab15);

		mark1 = (TextView) view.findViewById(R.id.mark1);
		mark2 = (TextView) view.findViewById(R.id.mark2);
		mark3 = (TextView) view.findViewById(R.id.mark3);
		mark4 = (TextView) view.findViewById(R.id.mark4);

		scheduleNameLab = (TextView) view.findViewById(R.id.scheduleNameLab);
		scheduleContentWeb = (WebView) view.findViewById(R.id.scheduleContentWeb);
		periodLab = (TextView) view.findViewById(R.id.periodLab);
		btnLeft = (ImageButton) view.findViewById(R.id.btnLeft);
		btnRight = (ImageButton) view.findViewById(R.id.btnRight);
		tview = (RelativeLayout) view.findViewById(R.id.tview);
		weekMarkView = (LinearLayout) view.findViewById(R.id.weekMarkView);
		weekMarkView1 = (LinearLayout) view.findViewById(R.id.weekMarkView1);
		weekMarkView2 = (LinearLayout) view.findViewById(R.id.weekMarkView2);
		timeSeg = (SegmentView) view.findViewById(R.id.timeSeg);
		resultOfWeekRl = (RelativeLayout) view.findViewById(R.id.resultOfWeekRl);
		timeSeg.setOnSegmentViewClickListener(this);

		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ScoreFragment.this.previous();// *****周月前后切换
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ScoreFragment.this.next();// ****周月前后切换
			}
		});
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The ranking pane is shown first and keeps its old values until the reply
				// arrives.
				ScoreFragment.this.showView2();
				ScoreFragment.this.error();
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ScoreFragment.this.showView3();
				// Resetting page makes the reply replace items instead of appending to them.
				ScoreFragment.this.page = 1;
				ScoreFragment.this.comment();
			}
		});

		this.mHandler = new Handler();
		mAdapter = new CommentArrayAdapter(activity, RESOURCEID);
		tableView.setAdapter(mAdapter);

		// Pull-to-refresh and pull-to-load on the list call onRefresh and onLoadMore below.
		tableView.setXListViewListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes null and 0, but onSegmentViewClick reads the mode from
		// timeSeg.selectedSegmentIndex, so the current week or month mode is kept and only the
		// range is rebuilt from calendar and reloaded.
		onSegmentViewClick(null, 0);
	}

	/**
	 * 积分
	 */
	private void score() {
		try {
			// With no user nothing is sent and beginWait is not called, so no endWait is owed.
			if (user == null) {
				return;
			}

			this.activity.beginWait();
			SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
			HashMap<String, String> params = new HashMap<String, String>();

			// The range covers whole days: the first day from midnight to the last day at
			// 23:59:59, taken from the two calendars as they are when score() runs.
			params.put("beginTime", sp.format(firstDate.getTime()) + " 00:00:00");
			params.put("endTime", sp.format(lastDate.getTime()) + " 23:59:59");

			TwitterRestClient.post(activity, "score_basics", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, JSONObject json) {
					try {
						int status = json.getInt("status");
						if (status == 200) {
							// 设置展示时间
							SimpleDateFormat sp = new SimpleDateFormat("MM月dd日");
							// The label reads firstDate and lastDate when the reply arrives, not
							// when the request was sent.
							periodLab.setText(sp.format(firstDate.getTime()) + " - " + sp.format(lastDate.getTime()));
							lab1.setText(json.getString("lab1"));
							lab2.setText(json.getString("lab2"));
							// A value whose first character is the digit 0 is shown as one minute;
							// any other value is shown as sent. A first character that is not a
							// digit throws, and the catch below skips the rest of the update,
							// though endWait still runs.
							if (Integer.parseInt(json.getString("lab3").substring(0, 1)) == 0) {
								lab3.setText("用时：1分钟");
							} else {
								lab3.setText("用时：" + json.getString("lab3"));
							}
							lab4.setText("班级最高分：" + json.getString("lab4"));

							lab10.setText(json.getString("lab10"));
							lab11.setText(json.getString("lab11"));

							// The number is split by 60: 135 gives lab12 = 2 and lab13 = 15; lab14
							// and lab15 below follow the same rule.
							int num = json.getInt("lab12");
							lab13.setText(String.valueOf(num % 60));
							lab12.setText(String.valueOf((int) Math.floor(num / 60.0d)));

							num = json.getInt("lab14");
							lab15.setText(String.valueOf(num % 60));
							lab14.setText(String.valueOf((int) Math.floor(num / 60.0d)));

							// 周积分
							weekMarkView.setVisibility(View.INVISIBLE);
							weekMarkView1.setVisibility(View.INVISIBLE);
							weekMarkView2.setVisibility(View.INVISIBLE);

							// Each entry is an array holding one bar's score at index 0.
							JSONArray jsonArray = json.getJSONArray("list");
							// Shadows the field total; the chart always reserves at least 4 slots
							// even when fewer scores come back.
							int total = jsonArray.length();
							if (total < 4) {
								total = 4;
							}
							int type = total;
							// A type of "0" forces 7 slots; otherwise the slot count is the list
							// length, at least 4.
							if (json.getString("type").equals("0")) {
								type = 7;
							}
							// Only counts 4, 5 and 7 have a marker row; any other count leaves all
							// three rows hidden.
							switch (type) {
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

							// 柱状图展示布局
							int width = tview.getWidth() * 90 / 100 / (type * 2 - 1);// 柱宽度
							// Old bars are removed so a reload does not stack on the previous
							// chart.
							tview.removeAllViews();
							for (int i = 0, count = 0; i < jsonArray.length(); i++, count++) {
								JSONArray item = jsonArray.getJSONArray(i);
								// 成绩
								int score = item.getInt(0);
								// 柱高度对应的分值
								int barScore = score - 10;
								// Heights start above score 10: a score of 100 maps to 90, while
								// anything below 20 maps to 0 and draws only the 2 dp stub.
								if (barScore < 10) {
									barScore = 0;
								}
								// 视图开始展示
								View view = new View(activity);
								android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
										android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
										android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
								layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
								// Bar i starts 2*i cells from the left, leaving one empty cell
								// between bars.
								layoutParams.leftMargin = count * 2 * width;
								// The next line scales barScore out of 90 across tview's height
								// less 10 dp, plus a 2 dp stub: a score of 100 reaches height - 10
								// dp + 2 dp, and a score of 55 (barScore 45) reaches half of
								// height - 10 dp plus the stub.
								layoutParams.width = width;
								// 根据比例设置高度间距
								layoutParams.height = barScore * (tview.getHeight() - ParentJichuActivity.dip2px(activity, 10)) / 90 + ParentJichuActivity.dip2px(activity, 2);

								// Only a full 100 is orange; every other score is grey.
								if (score == 100) {
									view.setBackgroundColor(Color.argb(0xff, 0xff, 165, 0));// 橙色
								} else {
									view.setBackgroundColor(Color.argb(0xff, 211, 211, 211));// 灰色
								}

								view.setLayoutParams(layoutParams);
								tview.addView(view);
							}

							// 周结果
							int resultOfWeek1 = json.getInt("resultOfWeek1");
							int resultOfWeek2 = json.getInt("resultOfWeek2");
							int resultOfWeek3 = json.getInt("resultOfWeek3");
							// Each week result keeps only what lies above 75 and turns it upside
							// down: 100 gives 0, 90 gives 10, and anything below 75 gives 25.
							resultOfWeek1 = 25 - (resultOfWeek1 >= 75 ? (resultOfWeek1 - 75) : 0);
							resultOfWeek2 = 25 - (resultOfWeek2 >= 75 ? (resultOfWeek2 - 75) : 0);
							resultOfWeek3 = 25 - (resultOfWeek3 >= 75 ? (resultOfWeek3 - 75) : 0);
							// Size comes from the container's layout params, not from its measured
							// size.
							width = resultOfWeekRl.getLayoutParams().width;
							int height = resultOfWeekRl.getLayoutParams().height;
							// per turns 0..25 into pixels, so a 100 sits at y = 0 (the top) and
							// anything below 75 at y = height (the bottom); with height 250, a 90
							// gives 10 * 10 = 100.
							float per = height / 25f;

							List<Point> data = new ArrayList<Point>();

							// 设置顶点
							Point p0 = new Point();
							// p0 and p4 sit on the bottom corners, so the three results at the
							// left edge, the middle and the right edge form a shape closed along
							// the base.
							p0.x = 0;
							p0.y = height;
							data.add(p0);

							Point p1 = new Point();
							p1.x = 0;
							p1.y = (int) (resultOfWeek1 * per);
							data.add(p1);

							Point p2 = new Point();
							p2.x = width / 2;
							p2.y = (int) (resultOfWeek2 * per);
							data.add(p2);

							Point p3 = new Point();
							p3.x = width;
							p3.y = (int) (resultOfWeek3 * per);
							data.add(p3);

							Point p4 = new Point();
							p4.x = width;
							p4.y = height;
							data.add(p4);

							android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
									android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

							LinechartView linechartView = new LinechartView(activity, data);

							linechartView.setLayoutParams(layoutParams);
							// Walks backwards so a removal does not shift the indices still to
							// check; only LinechartView children are removed, and other children
							// of the container stay.
							for (int i = resultOfWeekRl.getChildCount() - 1; i >= 0; i--) {
								if (resultOfWeekRl.getChildAt(i) instanceof LinechartView) {
									resultOfWeekRl.removeViewAt(i);
								}
							}
							resultOfWeekRl.addView(linechartView);

							// 测评
							scheduleNameLab.setText(json.getString("scheduleName"));
							scheduleContentWeb.setBackgroundColor(2);
							scheduleContentWeb.getSettings().setJavaScriptEnabled(true);
							scheduleContentWeb.setSaveEnabled(true);

							// Grows the WebView to the height of its loaded content; the listener
							// removes itself once that height is known.
							scheduleContentWeb.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

								@Override
								public boolean onPreDraw() {
									// The content height is multiplied by the scale to get view
									// pixels; it reads 0 until the HTML has been laid out.
									int contentHeight = (int) (scheduleContentWeb.getContentHeight() * scheduleContentWeb.getScale());
									if (contentHeight != 0) {
										scheduleContentWeb.getViewTreeObserver().removeOnPreDrawListener(this);
										RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) scheduleContentWeb.getLayoutParams();
										p.height = contentHeight;
										scheduleContentWeb.setLayoutParams(p);
									}
									// Returning false cancels the current draw pass, and every
									// pass is cancelled this way until the content height is
									// known.
									return false;
								}
							});
							// A blank paragraph is appended, so the measured height includes an
							// empty line below the content.
							scheduleContentWeb.loadDataWithBaseURL(null, json.getString("scheduleContent") + "<p>&nbsp; </p>", "text/html", "UTF-8", null);
						} else {
							// Any status other than 200 only shows the server's message, and the
							// views keep the previous range's values.
							Toast.makeText(activity, json.getString("message_basics"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Reached after success, after a rejected status and after a parsing
					// exception, pairing the beginWait call above.
					ScoreFragment.this.activity.endWait();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable e, JSONObject json) {
					// Each failure overload only ends the wait; the views keep what they showed.
					ScoreFragment.this.activity.endWait();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable e, JSONArray json) {
					ScoreFragment.this.activity.endWait();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String m, Throwable e) {
					ScoreFragment.this.activity.endWait();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1.选中索引为0时按周 2.firstDate 、lastDate 赋值
	 */
	private void previous() {
		// The mode is read at click time, so each step is a week or a month depending on the
		// selected segment.
		if (timeSeg.selectedSegmentIndex == 0) {
			// calendar moves first and keeps the move, and firstDate and lastDate are rebuilt from
			// it, so repeated clicks keep stepping.
			calendar.add(Calendar.DATE, -7);

			// 设置当前得到的时间
			firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
			// With Monday as 2, the offset below is 0 for a Monday (2 - 2 - 7 = -7, and -7 % 7 =
			// 0), -1 for a Tuesday and -5 for a Saturday, because Java's % keeps the sign of the
			// negative left side.
			firstDate.setFirstDayOfWeek(Calendar.MONDAY);
			// For a Sunday the offset would be +1, so it is moved back 7 to the Monday before.
			firstDate.add(Calendar.DATE, (firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK) - 7) % 7);
			lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
			// Monday plus 6 days gives the Sunday that ends the week.
			lastDate.add(Calendar.DATE, 6);
		} else {
			// When the target month lacks the current day, Calendar clamps to that month's last
			// day; only the month matters here, since the next steps go to day 1.
			calendar.add(Calendar.MONTH, -1);
			// firstDate takes the calendar's day and is then moved back by day - 1 days to the
			// 1st: day 17 moves by -16.
			firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
			// 设置当前获取时间的第一天
			firstDate.add(Calendar.DATE, -firstDate.get(Calendar.DATE) + 1);
			lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
			// Day 1 plus one month minus one day is the month's last day, whether that month has
			// 28, 29, 30 or 31 days.
			lastDate.add(Calendar.MONTH, 1);
			lastDate.add(Calendar.DATE, -1);
		}
		score();
	}

	/**
	 * Mirrors previous(), but moves calendar forward by a week or a month before rebuilding
	 * firstDate and lastDate the same way and reloading.
	 */
	private void next() {
		if (timeSeg.selectedSegmentIndex == 0) {
			calendar.add(Calendar.DATE, 7);

			// 设置当前得到的时间
			firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
			// Sunday is 1 here, so the offset below is (2 - 1 - 7) % 7 = -6, which lands on the
			// Monday before; a Monday gives 0.
			firstDate.setFirstDayOfWeek(Calendar.MONDAY);
			// 当前时间是周几，则设置增加的
			firstDate.add(Calendar.DATE, (firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK) - 7) % 7);
			lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
			lastDate.add(Calendar.DATE, 6);
		} else {
			calendar.add(Calendar.MONTH, 1);
			firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
			// 设置当前获取时间的第一天
			firstDate.add(Calendar.DATE, -firstDate.get(Calendar.DATE) + 1);
			lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
			lastDate.add(Calendar.MONTH, 1);
			lastDate.add(Calendar.DATE, -1);
		}
		score();
	}

	/**
	 * 点击周月选择
	 */
	@Override
	public void onSegmentViewClick(View v, int position) {
		// v and position are not read. calendar is not moved either, so switching modes keeps the
		// week or month reached by previous() and next().
		if (timeSeg.selectedSegmentIndex == 0) {// 0:默认 选中周
			// 设置那天过去的时间参数
			firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
			firstDate.setFirstDayOfWeek(Calendar.MONDAY);
			// Here the offset is folded by hand: Sunday gives 2 - 1 = +1, which becomes -6, while
			// Wednesday gives 2 - 4 = -2 and stays as it is.
			int offset = firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK);

			if (offset > 0) {
				offset -= 7;
			}

			firstDate.add(Calendar.DATE, offset);
			lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
			lastDate.add(Calendar.DATE, 6);

			// 顶部
			mark1.setText("本周最高分");
			mark2.setText("本周平均分");
			mark3.setText("本周用时最短");
			mark4.setText("本周用时累计");
		} else {
			// 设置那天过去的参数
			firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
			// 取当前时间得第一天
			firstDate.add(Calendar.DATE, -firstDate.get(Calendar.DATE) + 1);
			lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
			lastDate.add(Calendar.MONTH, 1);
			lastDate.add(Calendar.DATE, -1);
			// 月
			mark1.setText("本月最高分");
			mark2.setText("本月平均分");
			mark3.setText("本月用时最短");
			mark4.setText("本月用时累计");
		}
		// Both branches end in one reload for the new range.
		score();
	}

	/**
	 * 显示错题榜页面
	 */
	public void showView2() {
		view1.setVisibility(View.INVISIBLE);
		view2.setVisibility(View.VISIBLE);
		tableView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 错题榜
	 */
	private void error() {
		// beginWait comes before the user check, so the early return has to call endWait itself.
		this.activity.beginWait();
		try {
			if (user == null) {
				this.activity.endWait();
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			// No parameters are sent; the reply carries listdesc and listasc, and each is read for
			// at most three entries.
			TwitterRestClient.post(activity, "errorRate", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, JSONObject json) {
					try {
						int status = json.getInt("status");
						if (status == 200) {
							JSONArray jsonArray = json.getJSONArray("listdesc");

							// Entry n is [label, value]: index 0 becomes the Button text, and
							// index 1 becomes both its tag and the paired TextView's text. With
							// fewer entries the Button is hidden, while its paired TextView keeps
							// what it had.
							if (jsonArray.length() > 0) {
								lab100.setVisibility(View.VISIBLE);
								lab100.setText(jsonArray.getJSONArray(0).getString(0));
								lab100.setTag(jsonArray.getJSONArray(0).getString(1));
								lab101.setText(jsonArray.getJSONArray(0).getString(1));
							} else {
								lab100.setVisibility(View.INVISIBLE);
							}

							if (jsonArray.length() > 1) {
								lab110.setVisibility(View.VISIBLE);
								lab110.setText(jsonArray.getJSONArray(1).getString(0));
								lab110.setTag(jsonArray.getJSONArray(1).getString(1));
								lab111.setText(jsonArray.getJSONArray(1).getString(1));
							} else {
								lab110.setVisibility(View.INVISIBLE);
							}

							if (jsonArray.length() > 2) {
								lab120.setVisibility(View.VISIBLE);
								lab120.setText(jsonArray.getJSONArray(2).getString(0));
								lab120.setTag(jsonArray.getJSONArray(2).getString(1));
								lab121.setText(jsonArray.getJSONArray(2).getString(1));
							} else {
								lab120.setVisibility(View.INVISIBLE);
							}

							// The ascending list fills the second group of three the same way.
							jsonArray = json.getJSONArray("listasc");

							if (jsonArray.length() > 0) {
								lab130.setVisibility(View.VISIBLE);
								lab130.setText(jsonArray.getJSONArray(0).getString(0));
								lab130.setTag(jsonArray.getJSONArray(0).getString(1));
								lab131.setText(jsonArray.getJSONArray(0).getString(1));
							} else {
								lab130.setVisibility(View.INVISIBLE);
							}

							if (jsonArray.length() > 1) {
								lab140.setVisibility(View.VISIBLE);
								lab140.setText(jsonArray.getJSONArray(1).getString(0));
								lab140.setTag(jsonArray.getJSONArray(1).getString(1));
								lab141.setText(jsonArray.getJSONArray(1).getString(1));
							} else {
								lab140.setVisibility(View.INVISIBLE);
							}

							if (jsonArray.length() > 2) {
								lab150.setVisibility(View.VISIBLE);
								lab150.setText(jsonArray.getJSONArray(2).getString(0));
								lab150.setTag(jsonArray.getJSONArray(2).getString(1));
								lab151.setText(jsonArray.getJSONArray(2).getString(1));
							} else {
								lab150.setVisibility(View.INVISIBLE);
							}
						} else {
							Toast.makeText(activity, json.getString("message_basics"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					ScoreFragment.this.activity.endWait();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable e, JSONObject json) {
					ScoreFragment.this.activity.endWait();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable e, JSONArray json) {
					ScoreFragment.this.activity.endWait();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String m, Throwable e) {
					ScoreFragment.this.activity.endWait();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showView3() {
		view1.setVisibility(View.INVISIBLE);
		view2.setVisibility(View.INVISIBLE);
		// Shows only the comment list; view1 and view2 are hidden.
		tableView.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取评论
	 */
	private void comment() {
		// The page this request asks for, kept so the reply can tell whether page has moved on
		// since.
		final int reqPage = page;
		this.activity.beginWait();
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("page", "" + page);
			params.put("size", "" + size);

			TwitterRestClient.post(activity, "comment", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, JSONObject json) {
					// A reply overtaken by a later refresh or load-more is dropped; the later
					// request's reply ends the loading.
					if (reqPage != page) {
						return;
					}
					try {
						int status = json.getInt("status");
						if (status == 200) {
							JSONArray jsonArray = json.getJSONArray("list");
							// A page-1 reply replaces the list, and later pages append to it.
							if (page == 1) {
								items.clear();
							}
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									items.add(jsonArray.getJSONObject(i));
								}
							}
							// With size 20 and total 45, pages 1 and 2 leave 20 and 40 rows and
							// keep loading on; page 3 reaches 45 and turns it off.
							total = json.getInt("total");
							// Recorded only on success, so a later failed load-more can fall back
							// to this page.
							loadedPage = page;
							// Loading more is turned off once the count reaches total or a page comes
							// back empty.
							if (items.size() >= total || jsonArray.length() == 0) {
								tableView.setPullLoadEnable(false);
							} else {
								tableView.setPullLoadEnable(true);
							}
							mAdapter.notifyDataSetChanged();
						} else {
							// A rejected load-more returns page to the last shown page, so the
							// next pull asks for the same page again; a rejected refresh leaves
							// page at 1.
							if (page > loadedPage) page = loadedPage;
							Toast.makeText(activity, json.getString("message_basics"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs for every reply that was not dropped, stopping both pull indicators and
					// ending the wait.
					didLoad();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable e, JSONObject json) {
					// Same roll-back as a rejected reply: if page 3 fails after page 2 loaded,
					// page is set back to 2.
					if (page > loadedPage) page = loadedPage;
					didLoad();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable e, JSONArray json) {
					if (page > loadedPage) page = loadedPage;
					didLoad();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String m, Throwable e) {
					if (page > loadedPage) page = loadedPage;
					didLoad();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both stop calls are made whichever gesture started the load, and the time shown is the
	 * device clock when the reply was handled.
	 */
	private void didLoad() {
		tableView.stopRefresh();
		tableView.stopLoadMore();

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		tableView.setRefreshTime(format.format(new Date(System.currentTimeMillis())));

		this.activity.endWait();
	}

	@Override
	public void onRefresh() {
		// The load runs from a 2 ms delayed post on mHandler, and page is reset inside it, so an
		// older load-more reply no longer matches its reqPage and is dropped.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				comment();
			}
		}, 2);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is raised before the request; if it fails, the callbacks lower it back to
				// loadedPage.
				page++;
				comment();
			}
		}, 2);
	}

	/**
	 * Holds a row's three views so getView looks them up once per inflated row and reuses them
	 * through the row's tag.
	 */
	static class MyViewHolder {
		CircleImageView faceImg;
		TextView contentLab;
		TextView timeLab;
	}

	/**
	 * Reads its count and rows straight from the fragment's items instead of ArrayAdapter's own
	 * list, which is never filled; notifyDataSetChanged after items change makes the list redraw.
	 */
	private class CommentArrayAdapter extends ArrayAdapter {
		private LayoutInflater inflater;
		protected DataApplicationJichu dataApp;
		private Context context;

		public CommentArrayAdapter(Context context, int vg) {
			super(context, vg);
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.dataApp = DataApplicationJichu.getInstance();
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final MyViewHolder viewHolder;

			if (convertView == null) {
				convertView = inflater.inflate(RESOURCEID, parent, false);
				viewHolder = new MyViewHolder();
				viewHolder.faceImg = (CircleImageView) convertView.findViewById(R.id.faceImg);
				viewHolder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);
				viewHolder.timeLab = (TextView) convertView.findViewById(R.id.timeLab);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MyViewHolder) convertView.getTag();
			}
			// Each row is one JSONObject from items.
			JSONObject item = (JSONObject) getItem(position);
			try {
				viewHolder.timeLab.setText(item.getString("commentTimeStr"));
				viewHolder.contentLab.setText(item.getString("content"));

				// The face image URL comes from the nested teacher object; a missing key throws
				// JSONException, caught below, which stops filling the row at that field.
				String imageUrl = item.getJSONObject("teacher").getString("ossHead");
				ImageLoader.getInstance().displayImage(imageUrl, viewHolder.faceImg, options, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
}
