/*
 * Shows one year of attendance for one of the user's classes, as a pull-to-refresh list of month
 * rows with up to five attendance entries each. onCreate reads the user's one or two classes from
 * app data, defaults the year to the current one and calls getList, which posts the year and class
 * id and refills the shared items list that the adapter renders. Tapping the icon of certain
 * entries fetches make-up lesson details and opens a dialog whose buttons can post a new make-up
 * state through editMakeMissLessonState, which then reloads via onRefresh. The year picker fetches
 * the selectable years for the chosen class, and confirming a year reloads the list. The year
 * label's tag, classesIdByChoosed, page and items are the state these paths share.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the list's refresh and load-more callbacks; both only reset or bump page and call
 * getList.
 */
public class MyInfoAttendanceActivity extends ParentJichuActivity implements XListView.IXListViewListener {
	
	
	/**
	 * Self-reference for use inside anonymous listeners and response handlers, where a bare this
	 * would be the inner object rather than the activity.
	 */
	MyInfoAttendanceActivity activity = this;
	private XListView tableView;
	/**
	 * Built over the same items list that getList fills, so a notifyDataSetChanged after changing
	 * items is enough to redraw.
	 */
	private MyArrayAdapter mAdapter;
	/**
	 * Row layout inflated once per new row in getView; the adapter constructor also passes it to
	 * the ArrayAdapter base.
	 */
	public static int RESOURCEID = R.layout.myinfo_attendance_item_basics;
	/**
	 * Created on the UI thread in onCreate, so the delayed runnables in onRefresh and onLoadMore
	 * run on the UI thread.
	 */
	private Handler mHandler;
	/**
	 * A value of 1 makes getList show the wait indicator and clear items before adding the
	 * response; any other value appends. The attendance request itself carries no page number.
	 */
	private int page = 1;
    
    private int size = 10;
    private int total = 0;
    private int scheduleId = 0;
    
    /**
     * Its text is the year plus the 年 suffix for display, while its tag holds the bare year string
     * that getList sends as the year parameter.
     */
    TextView myinfo_attendance_yearchoose;
    TextView classes001;
    TextView classes002;
    /**
     * Stays 0 when the user record has no first class; it is sent as classesId both by getList and
     * by the year-list request.
     */
    int classesIdByChoosed = 0; // 当前选择的班级ID
    
    private int star = 0;
    private int isSolve = 0;
    private int contactId = 0;
    
    int top = 0;
    private JSONArray schedules = new JSONArray();
    private String qimeng = "";
    
    private String directionStr = "";
    /**
     * The list rows: one JSON object per month, each expected to carry month and attendanceModels.
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
    
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or those lookups return null.
		this.setContentView(R.layout.myinfo_attendance_basics);
		tableView = (XListView) findViewById(R.id.tableView);
		mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
		// The adapter and the listener must both be attached before getList is first called, so
		// the first response has somewhere to go.
		tableView.setAdapter(mAdapter);
		tableView.setXListViewListener(this);
		mHandler = new Handler();
		// The back control only finishes the activity; nothing is saved.
		this.findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		myinfo_attendance_yearchoose = (TextView) findViewById(R.id.myinfo_attendance_yearchoose);
		classes001 = (TextView) findViewById(R.id.classes001);
		classes002 = (TextView) findViewById(R.id.classes002);
		
		// Default year is the device's current year, formatted as four digits.
		Date data = new Date();
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
		final String nowDateStr =format1.format(data);
		
		myinfo_attendance_yearchoose.setText(nowDateStr+"年");
		// The tag is what getList reads; the text is only shown to the user.
		myinfo_attendance_yearchoose.setTag("" + nowDateStr );
		
		try {
			// Any JSON error from here on lands in the empty catch below, which also skips the
			// first getList, leaving the list empty.
			final JSONObject user = dataApp.getUser_2();
			// A class is offered only when it has both a name and a non-zero id; otherwise its
			// label is hidden but still takes up space.
			if(user.isNull("classesName") || user.getInt("classesId") == 0){
				//班级名为空则不于显示
				classes001.setVisibility(View.INVISIBLE);
			}else{
				// Only the first class is preselected; when it is missing classesIdByChoosed stays
				// 0 and the first load asks for class id 0.
				classesIdByChoosed = user.getInt("classesId"); 
				classes001.setVisibility(View.VISIBLE);
				classes001.setText(user.getString("classesName"));
				// Switching class resets the year to the current year and page to 1 before
				// reloading, so a year chosen for the other class does not carry over.
				classes001.setOnClickListener(new View.OnClickListener() {
				    public void onClick (View v) {
				    	try {
					    	// 选择游览班级1
				    		myinfo_attendance_yearchoose.setText(nowDateStr+"年");
					    	myinfo_attendance_yearchoose.setTag("" + nowDateStr );
							classesIdByChoosed = user.getInt("classesId"); 
							// Orange marks the selected class and gray the other; the second
							// class's handler swaps the two.
							classes001.setBackgroundResource(R.drawable.round_attendance_orange);
							classes002.setBackgroundResource(R.drawable.round_attendance_gray);
							page = 1;
					    	getList();
						} catch (Exception e) {
							e.printStackTrace();
						}
				     }
				});
			}
			
			// The second class uses the classes2Name and classes2Id keys but is not selected at
			// start; it only becomes active when tapped.
			if(user.isNull("classes2Name") || user.getInt("classes2Id") == 0){
				//班级名为空则不于显示
				classes002.setVisibility(View.INVISIBLE);
			}else{
				classes002.setVisibility(View.VISIBLE);
				classes002.setText(user.getString("classes2Name"));
				classes002.setOnClickListener(new View.OnClickListener() {
				    public void onClick (View v) {
				    	try {
					    	// 选择游览班级2
				    		myinfo_attendance_yearchoose.setText(nowDateStr+"年");
					    	myinfo_attendance_yearchoose.setTag("" + nowDateStr );
							// Tapping the second class makes classes2Id the class sent with the
							// following requests, including the year-list request.
							classesIdByChoosed = user.getInt("classes2Id"); 
							classes001.setBackgroundResource(R.drawable.round_attendance_gray);
							classes002.setBackgroundResource(R.drawable.round_attendance_orange);
							page = 1;
							getList();
						} catch (Exception e) {
							e.printStackTrace();
						}
				     }
				});
			}
			
			// First load for the current year and the first class, with page still 1.
			getList();
			
		} catch (Exception e) {
			//数据获取失败	    		
		}   	
    } 
    
    /**
     * Loads attendance for the label's year and classesIdByChoosed and adds the result rows to
     * items, replacing them when page is 1. Each success or failure path ends in didLoad, which
     * stops the list animations and the wait indicator.
     */
    void getList(){
    	
    	// The wait indicator is shown only for a fresh load; load-more relies on the list's own
    	// footer animation.
    	if (page == 1) {
    		this.beginWait();
		}    	
    	
    	try {
	    	HashMap<String, String> params = new HashMap<String, String>();
	    	// Reads the tag rather than the text so the 年 suffix is not sent.
	    	params.put("year", "" + myinfo_attendance_yearchoose.getTag().toString());
	    	params.put("classesId", "" + classesIdByChoosed);
			TwitterRestClient.post(activity, "attendance", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						Log.e("***", response.toString());
						// Only a status of 200 in the body counts; any other value shows the
						// server's message_basics text and leaves items as they were.
						if (response.getInt("status") == 200) {
							JSONArray result = response.getJSONArray("result");
							// Clearing here, inside the response, keeps the old rows on screen
							// until the new data arrives.
							if (page == 1) {
								items.clear();
							}
							// An empty result on page 1 leaves the list empty; on later pages it
							// adds nothing.
							if (result.length() > 0) {
								for (int i=0;i<result.length();i++) {
									items.add(result.getJSONObject(i));
								}
							}
							// Pull-to-load-more is switched off after each successful response, so
							// only pull-to-refresh stays available.
							tableView.setPullLoadEnable(false);
							mAdapter.notifyDataSetChanged();
							tableView.setAdapter(mAdapter);
						}else{
							toast(response.getString("message_basics"));
						}						
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs whether the body parsed or not, so the refresh header and wait
					// indicator are cleared even after a JSON error.
					didLoad();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					// All three failure overloads only end the loading state; no message is shown
					// for a failed list load.
					didLoad();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					didLoad();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					didLoad();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Stops both list animations, since either refresh or load-more may have started this load,
     * then shows the current time as the last refresh time and ends the wait indicator.
     */
    private void didLoad() {
    	tableView.stopRefresh();
        tableView.stopLoadMore();
    	SimpleDateFormat dateformat1 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
        // The refresh time uses the full date-and-time pattern, unlike the year-only format used
        // for the year label.
        tableView.setRefreshTime(dateformat1.format(new java.util.Date(System.currentTimeMillis())));
        this.endWait();
    }
	@Override
	public void onRefresh() {
		// The 2 ms delay posts the reload to the UI thread's queue, so it runs after the current
		// callback returns rather than inside it.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() { // 延时任务
				// Resetting to 1 makes getList replace items instead of appending.
				page = 1;
				getList();
			}
		}, 2);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() { // 延时任务
				// Any page above 1 makes getList append the response to items instead of clearing
				// them.
				page += 1;
				getList();
			}
		}, 2);
	}
	
	/**
     * Holder
     */
    static class MyViewHolder {
        TextView attendance_month;
        RelativeLayout rlt01;
        RelativeLayout rlt02;
        RelativeLayout rlt03;
        RelativeLayout rlt04;
        RelativeLayout rlt05;
        ImageView image01;
        ImageView image02;
        ImageView image03;
        ImageView image04;
        ImageView image05;
        TextView text01;
        TextView text02;
        TextView text03;
        TextView text04;
        TextView text05;
    }

    /**
     * Adapter
     */
    private class MyArrayAdapter extends ArrayAdapter {
        private Context context;
        private LayoutInflater inflater;
        protected DataApplicationJichu dataApp;
        /**
         * The base class gets the same items list, but the overrides below read items from the
         * outer activity directly.
         */
        public MyArrayAdapter(Context context, int textViewResourceId, ArrayList<JSONObject> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.dataApp = DataApplicationJichu.getInstance();
        }
        /**
         * Reads the activity's items directly, so the count follows items without going through
         * ArrayAdapter's own add or clear methods.
         */
        public int getCount() {
			return items.size();
		}
		public Object getItem(int position) {
			return items.get(position);
		}
		/**
		 * Row ids are list positions, so they are not stable across reloads.
		 */
		public long getItemId(int position) {
			return position;
		}
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // New rows are inflated once; recycled rows are reused, and all their child views are
            // looked up again by name further down rather than read from the holder.
            if (convertView == null) {
                convertView = inflater.inflate(RESOURCEID, parent, false);
                holder = new MyViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            try {
				final JSONObject data = (JSONObject) this.getItem(position);
				
				// A row is filled only when both month and attendanceModels are present and
				// non-null; otherwise the inflated or recycled row is returned as it is.
				if (data != null && (!data.isNull("attendanceModels") && !data.isNull("month"))) {
					// 月份
					TextView attendance_month = (TextView) convertView.findViewById(getResources().getIdentifier("attendance_month", "id", "com.tt.education"));
					attendance_month.setText(data.getString("month"));
					
					JSONArray attendanceModelsList = data.getJSONArray("attendanceModels");
					
					// Each row has five fixed slots. With three entries, for example, slots 1 to 3
					// are filled and slots 4 and 5 are made invisible in the else branch below.
					for (int i = 0; i < 5; i++) {
						if (i < attendanceModelsList.length()) {
							
							// Slot names are built as rlt0, text0, image0 and msg0 followed by
							// i+1, so i from 0 to 4 gives the suffixes 01 to 05.
							RelativeLayout rlt01 = (RelativeLayout) convertView.findViewById(getResources().getIdentifier("rlt0" + (i+1), "id", "com.tt.education"));
							TextView text01 = (TextView) convertView.findViewById(getResources().getIdentifier("text0" + (i+1), "id", "com.tt.education"));
							ImageView image01 = (ImageView) convertView.findViewById(getResources().getIdentifier("image0" + (i+1), "id", "com.tt.education"));
							TextView msg01 = (TextView) convertView.findViewById(getResources().getIdentifier("msg0" + (i+1), "id", "com.tt.education"));
							// Made visible again because a recycled row may have had this slot
							// hidden for a shorter month.
							rlt01.setVisibility(View.VISIBLE);
							// Kept final so the icon's click listener can read this entry's
							// attendanceId later.
							final JSONObject data1 = attendanceModelsList.getJSONObject(i);
							
							// A missing date clears the text, so a recycled row does not keep an
							// older date.
							if (!data1.isNull("date")) {
								text01.setText(data1.getString("date"));
							}else{
								text01.setText("");
							}
							// The entry type chooses the icon and whether tapping it fetches
							// make-up details; when type is null the image is left untouched.
							if (!data1.isNull("type")) {
								int type = data1.getInt("type");
								image01.setVisibility(View.VISIBLE);
								
								// Type 1 gets its own icon and no tap action; the listener is
								// cleared because a recycled image may still carry one from an
								// earlier entry.
								if (type == 1) {
									image01.setImageResource(R.mipmap.atten_ico1_basics);
									image01.setOnClickListener(null);
									msg01.setVisibility(View.INVISIBLE);
								} else if (type == 2 || type == 4) { 
									if (type == 2) {
										image01.setImageResource(R.mipmap.atten_ico2_basics);
									} else if (type == 4) {
										image01.setImageResource(R.mipmap.atten_heart_basics);
									}
									msg01.setVisibility(View.INVISIBLE);
									image01.setOnClickListener(new View.OnClickListener() {
									    // Each tap sends a new makeMissLessonInfo request for this
									    // entry's attendanceId; nothing is cached between taps.
									    public void onClick (View v) {
									    	try {
									    		
									    		HashMap<String, String> params = new HashMap<String, String>();
									        	params.put("attendanceId", "" + data1.getInt("attendanceId"));
									        	TwitterRestClient.post(activity, "makeMissLessonInfo", params, new JsonHttpResponseHandler2() {
									    			@Override
									    			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
									    				try {
									    					Log.e("***", response.toString());
									    					if (response.getInt("status") == 200) {
									    						JSONObject result = response.getJSONObject("result");
									    						// An id of 0 means the server has no make-up record
									    						// for this entry; nothing is shown in that case.
									    						int misslesson_id = result.getInt("id");
									    						if (result != null && misslesson_id != 0) {
									    							int status = result.getInt("status");
										    						// Status 1 shows 补课安排中 ("make-up being arranged")
										    						// and status 5 shows 补课已放弃 ("make-up given up") in
										    						// the same simple layout; status 2 opens the detail
										    						// dialogs, and any other status shows nothing.
										    						if (status == 1 || status == 5) {
										    							final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
																		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																		
																		LayoutInflater inflater1 = LayoutInflater.from(activity);
																		View contentView = inflater1.inflate(R.layout.myinfo_attendance_misslesson_readying_b, null);
																		
																		/**
																		 * 初始化
																		 */
																	    TextView btn1 = (TextView) contentView.findViewById(R.id.btn1);
																	    TextView btn3 = (TextView) contentView.findViewById(R.id.btn3);
																	    TextView attendance_msg = (TextView) contentView.findViewById(R.id.attendance_msg);

																		if (status == 1) {
																			attendance_msg.setText("补课安排中...");
																		} else {
																			attendance_msg.setText("补课已放弃...");
																		}
																		
																	    // Both buttons of this information dialog only close
																	    // it; no state is posted.
																	    btn1.setOnClickListener(new View.OnClickListener() {
																		    public void onClick (View v) {
																		    	mDialog.dismiss();
																		    }
																	    });
																	    btn3.setOnClickListener(new View.OnClickListener() {
																		    public void onClick (View v) {
																		    	mDialog.dismiss();
																		    }
																	    });
																	    mDialog.setContentView(contentView);
																	    mDialog.show();
																	    mDialog.setCancelable(true);
										    						} else if (status == 2) {
										    							try {
																			int makeupType = result.getInt("makeupType");
																			
																			if (makeupType == 1) {
																				// 补课信息-线上
																				Dialog mDialog = null;
																				try {
																					mDialog = new Dialog(activity, R.style.error_dialog);
																				    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																				    
																					LayoutInflater inflater = LayoutInflater.from(activity);
																					View contentView = inflater.inflate(R.layout.myinfo_attendance_misslesson_detail_basics, null);
																					
																					/**
																					 * 初始化
																					 */
																					LinearLayout llt4 = (LinearLayout) contentView.findViewById(R.id.llt4);
																				    TextView txt01 = (TextView) contentView.findViewById(R.id.txt01);
																				    TextView txt02 = (TextView) contentView.findViewById(R.id.txt02);
																				    TextView txt03 = (TextView) contentView.findViewById(R.id.txt03);
																				    TextView txt04 = (TextView) contentView.findViewById(R.id.txt04);
																				    TextView txt05 = (TextView) contentView.findViewById(R.id.txt05);
																				    TextView txt06 = (TextView) contentView.findViewById(R.id.txt06);
																				    TextView btn1 = (TextView) contentView.findViewById(R.id.btn1);
																				    TextView btn2 = (TextView) contentView.findViewById(R.id.btn2);
																				    TextView btn3 = (TextView) contentView.findViewById(R.id.btn3);
																				    
																				    // makeupDate is parsed as yyyy-MM-dd HH:mm:ss and
																				    // shown as month and day with the 月 and 日 suffixes;
																				    // a null, empty or unparsable value leaves the field
																				    // blank.
																				    if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {
																						try {
																							String makeupDate = result.getString("makeupDate");
																							SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
																							Date date = dateformat1.parse(makeupDate);
																							SimpleDateFormat dateformat2 = new SimpleDateFormat("MM月dd日");
																							makeupDate = dateformat2.format(date);
																						    txt01.setText(makeupDate);
																						} catch (Exception e) {
																							 txt01.setText("");
																						}
																					}else{
																						 txt01.setText("");
																					}
																					// Each remaining field follows the same rule: shown
																					// when present and non-empty, otherwise cleared.
																					if (!result.isNull("makeupTime") && result.getString("makeupTime").length() > 0) {
																						try {
																							txt02.setText(result.getString("makeupTime"));
																						} catch (Exception e) {
																						     txt02.setText("");
																						}
																					}else{
																						 txt02.setText("");
																					}
																					if (result.getInt("makeupType") != 0) {
																						try {
																							// makeupType 1 shows 线上 (online) and any other
																							// non-zero value 线下 (offline); 0 leaves the field
																							// blank.
																							txt03.setText(result.getInt("makeupType")==1?"线上":"线下");
																						} catch (Exception e) {
																						     txt03.setText("");
																						}
																					}else{
																						 txt03.setText("");
																					}
																					if (!result.isNull("makeupAddress") && result.getString("makeupAddress").length() > 0) {
																						try {
																							txt04.setText(result.getString("makeupAddress"));
																						} catch (Exception e) {
																						     txt04.setText("");
																						}
																					}else{
																						 txt04.setText("");
																					}
																					if (!result.isNull("teacherName") && result.getString("teacherName").length() > 0) {
																						try {
																							txt05.setText(result.getString("teacherName"));
																						} catch (Exception e) {
																						     txt05.setText("");
																						}
																					}else{
																						 txt05.setText("");
																					}
																					if (!result.isNull("scheduleName") && result.getString("scheduleName").length() > 0) {
																						try {
																							txt06.setText(result.getString("scheduleName"));
																						} catch (Exception e) {
																						     txt06.setText("");
																						}
																					}else{
																						 txt06.setText("");
																					}
																					
																					// btn1 posts state 4 for this make-up record and
																					// closes the dialog; btn2 only closes it.
																					if (result.getInt("makeupType") == 1) {
																						btn1.setVisibility(View.VISIBLE);
																						btn2.setVisibility(View.VISIBLE);
																						
																						// The listeners need a final reference, and mDialog
																						// itself is not final because it is first set to
																						// null.
																						final Dialog mDialog1 = mDialog;
																						btn1.setOnClickListener(new View.OnClickListener() {
																							public void onClick (View v) {
																								editMakeMissLessonState(misslesson_id, 4);
																								mDialog1.dismiss();
																							}
																						});
																						btn2.setOnClickListener(new View.OnClickListener() {
																							public void onClick (View v) {
																								mDialog1.dismiss();
																							}
																						});
																					} else {
																						btn1.setVisibility(View.GONE);
																						btn2.setVisibility(View.GONE);
																					}
																					
																					final Dialog mDialog1 = mDialog;
																				    // btn3 only closes the dialog without posting
																				    // anything.
																				    btn3.setOnClickListener(new View.OnClickListener() {
																					    public void onClick (View v) {
																					    	mDialog1.dismiss();
																					    }
																				    });
																					
																				    mDialog.setContentView(contentView);
																					mDialog.show();
																					mDialog.setCancelable(true);
																					
																				} catch (Exception e) {
																					e.printStackTrace();
																				}
																			} else { 
																				// 补课信息-线下
																				Dialog mDialog = null;
																				try {
																					// Offline make-ups use a different layout, with two
																					// buttons that each post a state.
																					mDialog = new Dialog(activity, R.style.error_dialog);
																					mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																				    
																					LayoutInflater inflater = LayoutInflater.from(activity);
																					View contentView = inflater.inflate(R.layout.myinfo_message_misslesson_alert_b, null);
																					
																					/**
																					 * 初始化
																					 */
																				    TextView txt01 = (TextView) contentView.findViewById(R.id.txt01);
																				    TextView txt02 = (TextView) contentView.findViewById(R.id.txt02);
																				    TextView txt03 = (TextView) contentView.findViewById(R.id.txt03);
																				    TextView txt04 = (TextView) contentView.findViewById(R.id.txt04);
																				    TextView txt05 = (TextView) contentView.findViewById(R.id.txt05);
																				    TextView txt06 = (TextView) contentView.findViewById(R.id.txt06);
																				    TextView btn2 = (TextView) contentView.findViewById(R.id.btn2);
																				    TextView btn3 = (TextView) contentView.findViewById(R.id.btn3);
																				    
																					if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {
																						try {
																							String makeupDate = result.getString("makeupDate");
																							SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
																							Date date = dateformat1.parse(makeupDate);
																							SimpleDateFormat dateformat2 = new SimpleDateFormat("MM月dd日");
																							makeupDate = dateformat2.format(date);
																						    txt01.setText(makeupDate);
																						} catch (Exception e) {
																							 txt01.setText("");
																						}
																					}else{
																						 txt01.setText("");
																					}
																					if (!result.isNull("makeupTime") && result.getString("makeupTime").length() > 0) {
																						try {
																							txt02.setText(result.getString("makeupTime"));
																						} catch (Exception e) {
																						     txt02.setText("");
																						}
																					}else{
																						 txt02.setText("");
																					}
																					// Within this branch makeupType is not 1, so any
																					// non-zero value shows 线下 (offline).
																					if (result.getInt("makeupType") != 0) {
																						try {
																							txt03.setText(result.getInt("makeupType")==1?"线上":"线下");
																						} catch (Exception e) {
																						     txt03.setText("");
																						}
																					}else{
																						 txt03.setText("");
																					}
																					if (!result.isNull("makeupAddress") && result.getString("makeupAddress").length() > 0) {
																						try {
																							txt04.setText(result.getString("makeupAddress"));
																						} catch (Exception e) {
																						     txt04.setText("");
																						}
																					}else{
																						 txt04.setText("");
																					}
																					if (!result.isNull("teacherName") && result.getString("teacherName").length() > 0) {
																						try {
																							txt05.setText(result.getString("teacherName"));
																						} catch (Exception e) {
																						     txt05.setText("");
																						}
																					}else{
																						 txt05.setText("");
																					}
																					if (!result.isNull("scheduleName") && result.getString("scheduleName").length() > 0) {
																						try {
																							txt06.setText(result.getString("scheduleName"));
																						} catch (Exception e) {
																						     txt06.setText("");
																						}
																					}else{
																						 txt06.setText("");
																					}
																					
																					// 当前时间
																					SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
																					Date date = new Date(System.currentTimeMillis());
																					String nowTime = dateformat1.format(date);
																					
																					// When the make-up time has already passed, both
																					// action buttons are hidden so no state can be
																					// posted for it. An unparsable date throws to the
																					// catch below and the dialog is not shown.
																					if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {
																						Date makeupDate = dateformat1.parse(result.getString("makeupDate"));
																						if (makeupDate.getTime() < date.getTime()) {
																							btn2.setVisibility(View.GONE);
																							btn3.setVisibility(View.GONE);
																						}
																					}
																					
																					final Dialog mDialog1 = mDialog;
																					// btn2 posts state 3 and btn3 posts state 5; each
																					// then closes the dialog, and
																					// editMakeMissLessonState reloads the list on
																					// success.
																					btn2.setOnClickListener(new View.OnClickListener() {
																						public void onClick (View v) {
																							editMakeMissLessonState(misslesson_id, 3);
																							mDialog1.dismiss();
																						}
																					});
																				    btn3.setOnClickListener(new View.OnClickListener() {
																					    public void onClick (View v) {
																					    	editMakeMissLessonState(misslesson_id, 5);
																					    	mDialog1.dismiss();
																					    }
																				    });
																					
																				    // Content is set before show so the dialog opens
																				    // with the filled layout.
																				    mDialog1.setContentView(contentView);
																					mDialog1.show();
																					mDialog1.setCancelable(true);
																					
																				} catch (Exception e) {
																					e.printStackTrace();
																				}
																			}
																			
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
										    						}
									    						}
									    					}else{
									    						// A non-200 reply opens the arranging dialog without
									    						// setting its message, so the layout's own text is
									    						// shown.
									    						final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
									    						mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									    						
									    						LayoutInflater inflater1 = LayoutInflater.from(activity);
									    						View contentView = inflater1.inflate(R.layout.myinfo_attendance_misslesson_readying_b, null);
									    						
									    						TextView btn1 = (TextView) contentView.findViewById(R.id.btn1);
									    						TextView btn3 = (TextView) contentView.findViewById(R.id.btn3);
									    						
									    						btn1.setOnClickListener(new View.OnClickListener() {
									    							public void onClick (View v) {
									    								mDialog.dismiss();
									    							}
									    						});
									    						btn3.setOnClickListener(new View.OnClickListener() {
									    							public void onClick (View v) {
									    								mDialog.dismiss();
									    							}
									    						});
									    						mDialog.setContentView(contentView);
									    						mDialog.show();
									    						mDialog.setCancelable(true);
									    					}						
									    				} catch (Exception e) {
									    					e.printStackTrace();
									    				}
									    			}

									    			@Override
									    			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
									    				// 详情查看失败，网络连接质量不佳 means the details could not be
									    				// loaded because of a poor connection; the same text
									    				// is used by all three failure overloads.
									    				activity.toast("详情查看失败，网络连接质量不佳。");
									    			}

									    			@Override
									    			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
									    				activity.toast("详情查看失败，网络连接质量不佳。");
									    			}

									    			@Override
									    			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
									    				activity.toast("详情查看失败，网络连接质量不佳。");
									    			}
									    		});
									        } catch (Exception e) {
												e.printStackTrace();
											}
									     }
									});
								} else if (type == 3) {
									image01.setImageResource(R.mipmap.atten_ico3_basics);
									msg01.setVisibility(View.INVISIBLE);
									image01.setOnClickListener(new View.OnClickListener() {
									    public void onClick (View v1) {
									    	try {
									    		HashMap<String, String> params = new HashMap<String, String>();
									        	params.put("attendanceId", "" + data1.getInt("attendanceId"));
									        	TwitterRestClient.post(activity, "makeMissLessonInfo", params, new JsonHttpResponseHandler2() {
									    			@Override
									    			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
									    				try {
									    					Log.e("makeMissLessonInfo", response.toString());
									    					if (response.getInt("status") == 200) {
									    						JSONObject result = response.getJSONObject("result");
									    						int misslesson_id = result.getInt("id");
									    						// An id of 0 shows nothing, as in the type 2 and 4
									    						// path.
									    						if (result != null && misslesson_id != 0) {
									    							try {
										    							final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
									                                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									                                    
									                                    LayoutInflater inflater2 = LayoutInflater.from(activity);
									                                    View contentView2 = inflater2.inflate(R.layout.myinfo_attendance_misslesson_detail_basics, null);

									                                    /**
									                                     * 初始化
									                                     */
									                                    LinearLayout llt4 = (LinearLayout) contentView2.findViewById(R.id.llt4);
									                                    TextView txt01 = (TextView) contentView2.findViewById(R.id.txt01);
									                                    TextView txt02 = (TextView) contentView2.findViewById(R.id.txt02);
									                                    TextView txt03 = (TextView) contentView2.findViewById(R.id.txt03);
									                                    TextView txt04 = (TextView) contentView2.findViewById(R.id.txt04);
									                                    TextView txt05 = (TextView) contentView2.findViewById(R.id.txt05);
									                                    TextView txt06 = (TextView) contentView2.findViewById(R.id.txt06);
									                                    TextView btn1 = (TextView) contentView2.findViewById(R.id.btn1);
									                                    TextView btn2 = (TextView) contentView2.findViewById(R.id.btn2);
									                                    TextView btn3 = (TextView) contentView2.findViewById(R.id.btn3);
									                                    
									                                    if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {
									                                    	try {
									                                    		String makeupDate = result.getString("makeupDate");
									                                    		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									                                    		Date date = dateformat1.parse(makeupDate);
									                                    		SimpleDateFormat dateformat2 = new SimpleDateFormat("MM月dd日");
									                                    		makeupDate = dateformat2.format(date);
									                                    		txt01.setText(makeupDate);
									                                    	} catch (Exception e) {
									                                    		txt01.setText("");
									                                    	}
									                                    }else{
									                                    	txt01.setText("");
									                                    }
									                                    if (!result.isNull("makeupTime") && result.getString("makeupTime").length() > 0) {
									                                    	try {
									                                    		txt02.setText(result.getString("makeupTime"));
									                                    	} catch (Exception e) {
									                                    		txt02.setText("");
									                                    	}
									                                    }else{
									                                    	txt02.setText("");
									                                    }
									                                    if (result.getInt("makeupType") != 0) {
									                                    	try {
									                                    		txt03.setText(result.getInt("makeupType")==1?"线上":"线下");
									                                    	} catch (Exception e) {
									                                    		txt03.setText("");
									                                    	}
									                                    }else{
									                                    	txt03.setText("");
									                                    }
									                                    if (!result.isNull("makeupAddress") && result.getString("makeupAddress").length() > 0) {
									                                    	try {
									                                    		txt04.setText(result.getString("makeupAddress"));
									                                    	} catch (Exception e) {
									                                    		txt04.setText("");
									                                    	}
									                                    }else{
									                                    	txt04.setText("");
									                                    }
									                                    if (!result.isNull("teacherName") && result.getString("teacherName").length() > 0) {
									                                    	try {
									                                    		txt05.setText(result.getString("teacherName"));
									                                    	} catch (Exception e) {
									                                    		txt05.setText("");
									                                    	}
									                                    }else{
									                                    	txt05.setText("");
									                                    }
									                                    if (!result.isNull("scheduleName") && result.getString("scheduleName").length() > 0) {
									                                    	try {
									                                    		txt06.setText(result.getString("scheduleName"));
									                                    	} catch (Exception e) {
									                                    		txt06.setText("");
									                                    	}
									                                    }else{
									                                    	txt06.setText("");
									                                    }
									                                    
									                                    // Online make-ups show both buttons and offline ones
									                                    // only btn1, relabelled 确定 (OK); in both cases every
									                                    // button only closes the dialog.
									                                    if (result.getInt("makeupType") == 1) {
									                                    	btn1.setVisibility(View.VISIBLE);
									                                    	btn2.setVisibility(View.VISIBLE);
									                                    	btn1.setOnClickListener(new View.OnClickListener() {
									                                    		public void onClick (View v2) {
									                                    			mDialog.dismiss();
									                                    		}
									                                    	});
									                                    	btn2.setOnClickListener(new View.OnClickListener() {
									                                    		public void onClick (View v2) {
									                                    			mDialog.dismiss();
									                                    		}
									                                    	});
									                                    } else {
									                                    	btn1.setVisibility(View.VISIBLE);
									                                    	btn1.setText("确定");
									                                    	btn2.setVisibility(View.GONE);
									                                    	btn1.setOnClickListener(new View.OnClickListener() {
									                                    		public void onClick (View v2) {
									                                    			mDialog.dismiss();
									                                    		}
									                                    	});
									                                    }
									                                    btn3.setOnClickListener(new View.OnClickListener() {
										                                    public void onClick (View v2) {
																      			mDialog.dismiss();
										                                    }
									                                    });
									                                    
									                                    mDialog.setContentView(contentView2);
									                                    mDialog.show();
								                                        mDialog.setCancelable(true);
									    							} catch (Exception e) {
									    								e.printStackTrace();
									    							}
									    						} 
									    					}else{
									    						// Unlike the type 2 and 4 path, a non-200 reply here
									    						// shows the server's message_basics text as a toast
									    						// instead of a dialog.
									    						toast(response.getString("message_basics"));
									    					}						
									    				} catch (Exception e) {
									    					e.printStackTrace();
									    				}
									    			}

									    			@Override
									    			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
									    				activity.toast("详情查看失败，网络连接质量不佳。");
									    			}

									    			@Override
									    			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
									    				activity.toast("详情查看失败，网络连接质量不佳。");
									    			}

									    			@Override
									    			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
									    				activity.toast("详情查看失败，网络连接质量不佳。");
									    			}
									    		});
									        } catch (Exception e) {
												e.printStackTrace();
											}
									     }
									});
								} else {
									// Any other type hides both the icon and the message view.
									image01.setVisibility(View.INVISIBLE);
									msg01.setVisibility(View.INVISIBLE);
								}
							}
						} else {
							// Slots beyond the month's entry count are set INVISIBLE rather than
							// GONE, so each row keeps the same layout width.
							RelativeLayout rlt01 = (RelativeLayout) convertView.findViewById(getResources().getIdentifier("rlt0" + (i+1), "id", "com.tt.education"));
							rlt01.setVisibility(View.INVISIBLE);
						}
						
					}
				}
            } catch (Exception e) {
            	e.printStackTrace();	
            }    
            // Returned even when filling threw, so the list always gets a view for the position.
            return convertView;
        }	        
    }
    
    /**
	 * 修改补课状态
	 * 
	 */
    public void editMakeMissLessonState(int id, int state){
    	// Posts the make-up record id and the new state; the dialogs above send 3, 4 or 5. On a
    	// 200 reply it confirms with a toast and calls onRefresh, which reloads page 1 so the rows
    	// show the new state.
    	try {
	    	HashMap<String, String> params = new HashMap<String, String>();
	    	params.put("id", "" + id);
	    	params.put("status", "" + state);
			TwitterRestClient.post(activity, "editMakeMissLessonState", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						Log.e("***", response.toString());
						if (response.getInt("status") == 200) {
							toast("已提交补课状态！");
							// onRefresh defers the reload through mHandler rather than calling
							// getList directly.
							onRefresh();
						}else{
							toast(response.getString("message_basics"));
						}						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					// Failures only show a toast saying the connection is poor; the list is not
					// reloaded.
					activity.toast("网络连接质量不佳。");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Fetches the selectable years for the current class and opens a bottom picker dialog;
     * confirming a year reloads the list, and cancelling restores the previous year.
     */
    public void initMyinfoAttendanceYearchoose(View v){
    	try {
	    	HashMap<String, String> params = new HashMap<String, String>();
	    	// Only the class is sent, so the available years depend on which class button was last
	    	// tapped.
	    	params.put("classesId", "" + classesIdByChoosed);
			TwitterRestClient.post(activity, "attendanceChooseTime", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						if (response.getInt("status") == 200) {
							
							LayoutInflater inflater = null;
							final Dialog mDialog = new Dialog(activity, R.style.myinfo_dialog);
							mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							
							inflater = LayoutInflater.from(activity);
							View contentView = inflater.inflate(R.layout.myinfo_attendance_yearselect, null);
							
							// Stored in fields so the confirm listener can map the picker's index
							// back to a year string.
							allYearList = response.getJSONArray("result");
							
							year = new String[allYearList.length()];
							// Captured before the loop rewrites the label, so cancelling can put
							// back exactly what was shown before.
							final CharSequence prevYearText = myinfo_attendance_yearchoose.getText();
							final Object prevYearTag = myinfo_attendance_yearchoose.getTag();
							for(int i = 0; i < allYearList.length(); i++){
								year[i] = allYearList.getString(i);
								// The label and tag switch to the first returned year as soon as
								// the list arrives; cancelling the picker restores the previous
								// year. No reload happens until a year is confirmed.
								myinfo_attendance_yearchoose.setText(allYearList.getString(0)+"年");
								myinfo_attendance_yearchoose.setTag(allYearList.getString(0));
			        		}
							
							/**
							 * 初始化
							 */
						    Button cancel = (Button) contentView.findViewById(R.id.studentset_schoolselect_cancel);
						    Button sure = (Button) contentView.findViewById(R.id.studentset_schoolselect_choose);
						    final NumberPicker yearPic = (NumberPicker) contentView.findViewById(R.id.yearPic);
		        			// Blocking descendant focus stops the picker's inner text field from
		        			// taking focus and opening the keyboard; values can only be scrolled.
		        			yearPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		        			// Displayed values are cleared before the range changes, because
		        			// NumberPicker checks the current array against a new maximum and a
		        			// shorter old array would throw.
		        			yearPic.setDisplayedValues(null);
		        			yearPic.setMinValue(0);
		        			// Indices run from 0 to the count minus one; three returned years give
		        			// the range 0 to 2, and index 1 shows year[1].
		        			yearPic.setMaxValue(year.length - 1);
		        			yearPic.setDisplayedValues(year);

		        			// The cancel button calls cancel rather than dismiss so that the
		        			// cancel listener below runs and restores the label.
		        			cancel.setOnClickListener(new View.OnClickListener() {
							    public void onClick (View v) {
						      			mDialog.cancel();
							    }
						    });
		        			// Also runs when the dialog is cancelled with the back key or a touch
		        			// outside, since the dialog is cancelable; dismiss from the confirm
		        			// button does not trigger it.
		        			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							    public void onCancel (DialogInterface dialog) {
							        myinfo_attendance_yearchoose.setText(prevYearText);
							        myinfo_attendance_yearchoose.setTag(prevYearTag);
							    }
						    });
		        			
		        			sure.setOnClickListener(new View.OnClickListener() {
							    public void onClick (View v) {
							        // The picker's value is an index into year, so the label and
							        // tag take the matching year string, with the 年 suffix only on
							        // the text.
							        myinfo_attendance_yearchoose.setText(year[yearPic.getValue()]+"年");
							        myinfo_attendance_yearchoose.setTag("" + year[yearPic.getValue()]);
							        // Reloads page 1 for the new year while keeping the selected
							        // class.
							        onRefresh();
						      		mDialog.dismiss();
							    }
						    });
		        			
		        			// 设置Dialog的内容视图
		                    mDialog.setContentView(contentView);
		        			// 获得窗体对象
		                    Window mWindow = mDialog.getWindow();
		                    // 设置窗体的对齐方式
		                    mWindow.setGravity(Gravity.BOTTOM);
		                    // 消除边距
		                    mWindow.getDecorView().setPadding(0, 0, 0, 0);
		                    // 设置窗体大小（宽度占满屏幕）
		                    WindowManager.LayoutParams lp = mWindow.getAttributes();
		                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		                    // The changed layout params only take effect once written back to the
		                    // window.
		                    mWindow.setAttributes(lp);
		        			mDialog.show();
		        			mDialog.setCancelable(true);
						}else{
							toast(response.getString("message_basics"));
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
    /**
     * Replaced on each successful year-list response; year is rebuilt to the same length so picker
     * indices map one to one onto it.
     */
    JSONArray allYearList = new JSONArray();
    String [] year = new String[0];    
    static class DataTeacherCall {
		int start = 0;
	    int isSolve = 0;
	    int contactId = 0;
	}
}
