/*
 * Shows a paged list of teacher phone calls loaded from the "teacherCall" endpoint into an
 * XListView, with pull-to-refresh and load-more. getList posts the current page and size, and its
 * reply clears or appends JSON rows in items, which the adapter reads directly. The page field is
 * shared state: onRefresh resets it to 1, onLoadMore increments it, and a failed reply steps it
 * back. Each row's call button depends on its status: 0 opens a rating dialog that posts to
 * "through" and then refreshes, 1 opens a read-only dialog with the earlier rating, and 2 disables
 * the button.
 */
package com.xy.basics.my;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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

public class MyInfoTeacherCallActivity extends ParentJichuActivity implements XListView.IXListViewListener {

	/**
	 * Kept so the anonymous listeners and handlers can pass the activity as a Context, because
	 * inside them "this" is the inner class.
	 */
	MyInfoTeacherCallActivity activity = this;
	private MyArrayAdapter mAdapter;
	private XListView tableView;
	private Handler mHandler;
	int top = 0;
	/**
	 * One-based page number of the most recent request; getList sends it, and the reply handlers
	 * compare it against the page they asked for.
	 */
	private int page = 1;
	private int size = 10;
	/**
	 * Row count reported by the server, used only to decide whether load-more stays enabled.
	 */
	private int total = 0;
	private int scheduleId = 0;
	private int star = 0;
	private int isSolve = 0;
	private int contactId = 0;
	private JSONArray schedules = new JSONArray();
	private String qimeng = "";
	private String directionStr = "";
	/**
	 * The list behind the adapter, whose getCount and getItem read this list directly; any change
	 * must be followed by notifyDataSetChanged on the main thread.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	/**
	 * Row layout, passed to the ArrayAdapter constructor and inflated again in getView.
	 */
	public static int RESOURCEID = R.layout.myinfo_teacher_call_item_basics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_teacher_call_basics);

		tableView = (XListView) findViewById(R.id.tableView);
		mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
		tableView.setAdapter(mAdapter);
		// Pull gestures on the list call back into onRefresh and onLoadMore below.
		tableView.setXListViewListener(this);
		mHandler = new Handler();
		
		findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// The first load runs with page 1, so the wait indicator is shown.
		getList();
	}

	void getList() {
		// Captures the page this request is for, so the reply can tell whether a later refresh or
		// load-more has replaced it.
		final int reqPage = page;
		// Only a first-page load shows the blocking wait; load-more relies on the list footer, and
		// didLoad ends both.
		if (page==1)
			beginWait();
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("page", page + "");
			map.put("size", size + "");
			TwitterRestClient.post(activity, "teacherCall", map,
					new JsonHttpResponseHandler2() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							// A reply overtaken by a later refresh or load-more is dropped; the
							// later request's reply ends the loading.
							if (reqPage != page)
								return;
							try {
								Log.e("MyInfoTeacherCall", response.toString());
								// Any status other than 200 counts as a failure: the
								// message_basics text is toasted and the page advance is undone.
								if (response.getInt("status") == 200) {
									JSONArray items2 = response
											.getJSONArray("result");
									// Rows are cleared here, when the reply arrives, rather than
									// in onRefresh, so the old rows stay on screen until page 1
									// has actually come back.
									if (page == 1)
										items.clear();
									if (items2.length() > 0) {
										for (int i = 0; i < items2.length(); i++)
											items.add(items2.getJSONObject(i));
									}
									total = response.getInt("total");
									// Load-more turns off once the loaded count reaches the server
									// total or a page comes back empty. With total 23 and size 10,
									// pages 1 to 3 give 10, 20 and 23 rows, and it stops after page 3.
									if (items.size() >= total || items2.length() == 0) {
										tableView.setPullLoadEnable(false);
									} else {
										tableView.setPullLoadEnable(true);
									}
									mAdapter.notifyDataSetChanged();
								} else {
									// Undoes the increment from onLoadMore so the next load-more
									// asks for the same page again; page 1 is never decremented
									// below 1.
									if (page > 1) page--;
									toast(response.getString("message_basics"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs even after a parsing exception, such as a missing "total" key,
							// so the refresh and load-more indicators always stop.
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							// Each failure overload does the same: it steps the page back and ends
							// the loading state.
							if (page > 1) page--;
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							if (page > 1) page--;
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String s, Throwable throwable) {
							if (page > 1) page--;
							didLoad();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops both indicators whichever one was active, stamps the header with the local time in
	 * yyyy-MM-dd HH:mm:ss form, and ends the wait started in getList.
	 */
	private void didLoad() {
		tableView.stopRefresh();
		tableView.stopLoadMore();
		@SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		tableView.setRefreshTime(df.format(new Date(System.currentTimeMillis())));
		endWait();
	}

	@Override
	public void onRefresh() {
		// The Handler was created on the main thread in onCreate, so the reload runs there after a
		// 2 ms delay, outside the list's own gesture callback.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Resetting to 1 makes any load-more reply still in flight fail the reqPage check
				// and be dropped.
				page = 1;
				getList();
			}
		}, 2L);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page advances before the request; a failed request steps it back.
				page++;
				getList();
			}
		}, 2L);
	}

	/**
	 * Adapter that binds each JSON row to the item layout and wires the call button according to
	 * the row's status.
	 */
	private class MyArrayAdapter extends ArrayAdapter {
		private LayoutInflater inflater;
		private Context context;
		protected DataApplicationJichu dataApp;

		@SuppressWarnings({ "unchecked" })
		public MyArrayAdapter(Context context, int layoutResourceId,
				@SuppressWarnings("rawtypes") ArrayList datas) {
			super(context, layoutResourceId, datas);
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
			// The position is used as the item id, so ids are not stable across a refresh.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyViewHolder holder = null;

			// Standard holder pattern: the four child views are looked up once per inflated row
			// and then reused from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(RESOURCEID, parent, false);
				holder = new MyViewHolder();
				holder.txttitle = (TextView) convertView.findViewById(R.id.txttitle);
				holder.txtinfo = (TextView) convertView.findViewById(R.id.txtinfo);
				holder.teachercall_new = (ImageView) convertView
						.findViewById(R.id.teachercall_new);
				holder.connectphone = (TextView) convertView
						.findViewById(R.id.connectphone);
				convertView.setTag(holder);
			} else {
				holder = (MyViewHolder) convertView.getTag();
			}

			final JSONObject info = (JSONObject) getItem(position);
			if (info != null) {
				try {
					// A row without status gets no binding at all, so its title, text and button
					// keep whatever the view held before.
					if (!info.isNull("status")) {
						// Hidden first and shown again only for status 0, so a recycled view never
						// keeps the badge from another row.
						holder.teachercall_new.setVisibility(View.GONE);
						if (info.getInt("status") == 0) {
							holder.teachercall_new.setVisibility(View.VISIBLE);
							holder.connectphone
									.setBackgroundResource(R.drawable.round_teachercall_red);
							holder.connectphone.setEnabled(true);
							holder.connectphone
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											try {
												final DataTeacherCall dataTeacherCall = new DataTeacherCall();
												// A start of 0 means no rating has been picked yet;
												// the submit button refuses to post until one of the
												// three icons sets it.
												dataTeacherCall.start = 0;
												dataTeacherCall.isSolve = 0;
												final Dialog mDialog = new Dialog(
														activity,
														R.style.error_dialog);
												mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												LayoutInflater mLInflater = LayoutInflater
														.from(activity);
												View mView = mLInflater
														.inflate(R.layout.myinfo_teacher_call_choose2_basics,
																null);
												final ImageView no2no3icon = (ImageView) mView
														.findViewById(R.id.no2no3);
												final ImageView no2no1icon = (ImageView) mView
														.findViewById(R.id.no2no1);
												final ImageView no2no2icon = (ImageView) mView
														.findViewById(R.id.no2no2);
												no2no3icon
														.setImageResource(R.mipmap.homework_check_basics);
												no2no1icon
														.setImageResource(R.mipmap.homework_check_basics);
												no2no2icon
														.setImageResource(R.mipmap.homework_check_basics);
												// The three icons act as a single choice: each click
												// checks its own icon, unchecks the other two and
												// records its value, with no2no1 giving 1, no2no2
												// giving 2 and no2no3 giving 3.
												no2no3icon.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View arg0) {
														no2no3icon
																.setImageResource(R.mipmap.homework_check1_basics);
														no2no1icon
																.setImageResource(R.mipmap.homework_check_basics);
														no2no2icon
																.setImageResource(R.mipmap.homework_check_basics);
														dataTeacherCall.start = 3;
													}

												});
												no2no1icon.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View arg0) {
														no2no3icon
																.setImageResource(R.mipmap.homework_check_basics);
														no2no1icon
																.setImageResource(R.mipmap.homework_check1_basics);
														no2no2icon
																.setImageResource(R.mipmap.homework_check_basics);
														dataTeacherCall.start = 1;
													}

												});
												no2no2icon.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View arg0) {
														no2no3icon
																.setImageResource(R.mipmap.homework_check_basics);
														no2no1icon
																.setImageResource(R.mipmap.homework_check_basics);
														no2no2icon
																.setImageResource(R.mipmap.homework_check1_basics);
														dataTeacherCall.start = 2;
													}

												});

												final TextView submit_teachercallinfo = (TextView) mView
														.findViewById(R.id.submit_teachercallinfo);
												submit_teachercallinfo
														.setOnClickListener(new View.OnClickListener() {
															public void onClick(View v) {
																// The toast asks the user to rate this call before
																// submitting.
																if (dataTeacherCall.start == 0) {
																	toast("请您对此次通话做出评价！");
																	return;
																}
																try {
																	HashMap<String, String> map = new HashMap<String, String>();
																	// Sends the row's id as contactId together with the
																	// chosen rating and isSolve, all as strings.
																	map.put("contactId",
																			info.getInt("id") + "");
																	map.put("star",
																			dataTeacherCall.start + "");
																	map.put("isSolve",
																			dataTeacherCall.isSolve
																					+ "");
																	TwitterRestClient
																			.post(activity,
																					"through",
																					map,
																					new JsonHttpResponseHandler2() {
																						@Override
																						public void onSuccess(
																								int statusCode,
																								Header[] headers,
																								JSONObject response) {
																							try {
																								Log.e("***",
																										response.toString());
																								if (response
																										.getInt("status") == 200) {
																									toast("成功上传");
																									// Reloading page 1 redraws this row with the status
																									// the server now returns.
																									onRefresh();
																								} else {
																									toast(response
																											.getString("message_basics"));
																								}
																							} catch (Exception e) {
																								e.printStackTrace();
																							}
																							// The dialog closes once the post completes, whether
																							// it succeeded or failed; it stays open only when no
																							// rating was chosen or an exception is thrown before
																							// the post.
																							mDialog.dismiss();
																						}

																						@Override
																						public void onFailure(
																								int statusCode,
																								Header[] headers,
																								Throwable throwable,
																								JSONObject errorResponse) {
																							mDialog.dismiss();
																						}

																						@Override
																						public void onFailure(
																								int statusCode,
																								Header[] headers,
																								Throwable throwable,
																								JSONArray errorResponse) {
																							mDialog.dismiss();
																						}

																						@Override
																						public void onFailure(
																								int statusCode,
																								Header[] headers,
																								String s,
																								Throwable throwable) {
																							mDialog.dismiss();
																						}
																					});
																} catch (Exception e) {
																	e.printStackTrace();
																}
															}
														});

												mDialog.setContentView(mView);
												mDialog.show();
												mDialog.setCancelable(true);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
						} else if (info.getInt("status") == 1) {
							// Status 1 means the call has already been rated; the dialog here only
							// displays the earlier choice.
							holder.connectphone
									.setBackgroundResource(R.drawable.round_teachercall_green);
							holder.connectphone.setEnabled(true);
							holder.connectphone
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											try {
												final Dialog mDialog = new Dialog(
														activity,
														R.style.error_dialog);
												mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												LayoutInflater mLInflater = LayoutInflater
														.from(activity);
												View mView = mLInflater
														.inflate(R.layout.myinfo_teacher_call_select2_basics,
																null);
												final ImageView no2no3icon = (ImageView) mView
														.findViewById(R.id.no2no3);
												final ImageView no2no1icon = (ImageView) mView
														.findViewById(R.id.no2no1);
												final ImageView no2no2icon = (ImageView) mView
														.findViewById(R.id.no2no2);
												no2no3icon
														.setImageResource(R.mipmap.homework_check_basics);
												no2no1icon
														.setImageResource(R.mipmap.homework_check_basics);
												no2no2icon
														.setImageResource(R.mipmap.homework_check_basics);

												TextView close_teachercallinfo = (TextView) mView
														.findViewById(R.id.close_teachercallinfo);
												// Show the rating given earlier
												if (!info.isNull("star")) {
													// A rating of 1, 2 or 3 checks the matching icon;
													// any other value leaves all three unchecked.
													int star = info.getInt("star");
													if (star == 1)
														no2no1icon
																.setImageResource(R.mipmap.homework_check1_basics);
													else if (star == 2)
														no2no2icon
																.setImageResource(R.mipmap.homework_check1_basics);
													else if (star == 3)
														no2no3icon
																.setImageResource(R.mipmap.homework_check1_basics);
												}

												if (!info.isNull("isSolve")) {
													info.getInt("isSolve");
												}

												// This dialog has no submit; closing it is the only
												// action.
												close_teachercallinfo
														.setOnClickListener(new View.OnClickListener() {
															public void onClick(View v) {
																mDialog.dismiss();
															}
														});

												mDialog.setContentView(mView);
												mDialog.show();
												mDialog.setCancelable(true);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
						} else if (info.getInt("status") == 2) {
							// Status 2 greys out the button and disables it, so a listener left
							// over from an earlier binding of this recycled view does not fire.
							holder.connectphone
									.setBackgroundResource(R.drawable.round_teachercall_grey);
							holder.connectphone.setEnabled(false);
						}

						if (!info.isNull("classesName"))
							holder.txttitle.setText(info.getString("classesName"));

						String timestr = "";
						String teachername = "";
						String typestr = "";
						// contactTime must parse as yyyy-MM-dd HH:mm:ss and is shown as
						// yyyy.MM.dd; a value in any other form throws and is caught below, so the
						// row's info text is not set.
						if (!info.isNull("contactTime")) {
							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							Date d = df.parse(info.getString("contactTime"));
							if (d != null) {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
								timestr += sdf.format(d);
							}
						}

						// getInt throws when "type" is absent, which skips the rest of the
						// binding. Types 0, 1 and 2 map to the labels for a routine call, an
						// absence call and a make-up lesson call; any other type leaves the label
						// empty.
						int type = info.getInt("type");
						if(type==0){
							typestr="日常电访";
						}else if(type==1){
							typestr="缺勤电访";
						}else if(type==2){
							typestr="补课电访";
						}

						// Without a teacher name, the line shows only the date. With one, it reads
						// as the date, two spaces, then that teacher's call with the type label in
						// full-width brackets.
						String contentinfo = timestr;
						if (!info.isNull("teacherName")) {
							teachername = info.getString("teacherName");
							contentinfo+="  "+teachername+ "老师来电（"+typestr+"）";
						}
						
						holder.txtinfo.setText(contentinfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return convertView;
		}

	}

	/**
	 * Holds the choice made in one rating dialog; start carries the rating from 1 to 3, or 0 while
	 * nothing has been picked.
	 */
	static class DataTeacherCall {
		int start = 0;
		int isSolve = 0;
		int contactId = 0;
	}

	/**
	 * Cached child views of one row, stored as the row view's tag.
	 */
	static class MyViewHolder {
		TextView txttitle;
		TextView txtinfo;
		ImageView teachercall_new;
		TextView connectphone;
	}
}
