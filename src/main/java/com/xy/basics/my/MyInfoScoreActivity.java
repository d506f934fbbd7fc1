/*
 * Shows a report screen: it posts to the "report" endpoint and fills a pull-to-refresh list with
 * one JSONObject per result row. Each row shows a title and one star image per unit of its "stars"
 * value. The header shows the response's schedule name, time used and up to five fixed star views.
 * Refresh resets the page to 1 and load-more advances it. Every response path ends in didLoad,
 * which stops the list's indicators and closes the wait dialog. Two text buttons act as tabs that
 * switch their own highlight and show or hide prlbigview.
 */
package com.xy.basics.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.ella.ReaderUtils;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInfoScoreActivity extends ParentJichuActivity implements
XListView.IXListViewListener {
	/**
	 * Row layout, used both when constructing the adapter and when inflating each row in getView.
	 */
	static public int RESOURCEID = R.layout.myinfo_score_item_basics;
	private Handler mHandler;
	private XListView tableView;
	private MyArrayAdapter mAdapter;
	private TextView centerinfo;
	private TextView centertimeinfo;
	private TextView kouyubtn;
	private TextView yinshibtn;
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	/**
	 * Header stars in display order, so a star count maps to indexes 0 to 4; it is filled in
	 * onCreate before getList runs, because the response handler reads it.
	 */
	private List<ImageView> fiveStarList;
	private PercentRelativeLayout prlbigview;
	MyInfoScoreActivity activity = this;
	/**
	 * Page 1 decides both whether the wait dialog is shown and whether items is cleared before new
	 * rows are added.
	 */
	private int page = 1; // 当前所获取的页数
	private int size = 10; // 当前每页显示的条数
	private int total = 0;
	private int scheduleId = 0;
	private int star = 0;
	private int isSolve = 0;
	private int contactId = 0;
	int top = 0;

	private JSONArray schedules = new JSONArray();
	private String qimeng = "";
	private String directionStr = "";
	/**
	 * Backing list shared by the adapter and the response handler; the adapter reads it directly,
	 * so changes appear only after notifyDataSetChanged.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_score_basics);
		tableView = (XListView) findViewById(R.id.tableView);
		mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
		tableView.setAdapter(mAdapter);
		tableView.setXListViewListener(this);
		mHandler = new Handler();
		findViewById(R.id.exit_my).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						MyInfoScoreActivity.this.finish();
					}
				});
		kouyubtn = (TextView) findViewById(R.id.kouyubtn);
		yinshibtn = (TextView) findViewById(R.id.yinshibtn);
		prlbigview = (PercentRelativeLayout) findViewById(R.id.prlbigview);
		centerinfo = (TextView) findViewById(R.id.centerinfo);
		centertimeinfo = (TextView) findViewById(R.id.centertimeinfo);
		star1 = (ImageView) findViewById(R.id.star1);
		star2 = (ImageView) findViewById(R.id.star2);
		star3 = (ImageView) findViewById(R.id.star3);
		star4 = (ImageView) findViewById(R.id.star4);
		star5 = (ImageView) findViewById(R.id.star5);
		fiveStarList = new ArrayList<ImageView>();
		fiveStarList.add(star1);
		fiveStarList.add(star2);
		fiveStarList.add(star3);
		fiveStarList.add(star4);
		fiveStarList.add(star5);
		// The tab handlers change only highlight colours and prlbigview's visibility; neither
		// sends a request.
		kouyubtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				kouyubtn.setBackgroundResource(R.drawable.round_score_red);
				kouyubtn.setTextColor(Color.WHITE);
				yinshibtn.setBackground(null);
				yinshibtn.setTextColor(Color.BLACK);
				prlbigview.setVisibility(View.VISIBLE);
			}
		});
		yinshibtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				kouyubtn.setBackground(null);
				kouyubtn.setTextColor(Color.BLACK);
				yinshibtn.setBackgroundResource(R.drawable.round_score_red);
				yinshibtn.setTextColor(Color.WHITE);
				prlbigview.setVisibility(View.GONE);
			}
		});
		// The first load runs with page 1, so it shows the wait dialog and starts from an empty
		// list.
		getList();
	}

	void getList() {
		// Only the first page shows the wait dialog, while didLoad calls endWait after every
		// success or failure callback.
		if (page == 1)
			beginWait();
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			// The request carries an empty parameter map, so the page value is not sent with it.
			TwitterRestClient.post(activity, "report", params,
					new JsonHttpResponseHandler2() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject json) {
							try {
								Log.e("***", json.toString());
								// On any status other than 200, the server's message is toasted
								// and items is left unchanged.
								if (json.getInt("status") == 200) {
									JSONArray result = json.getJSONArray("result");
									// Page 1 replaces the list and later pages append to it; an
									// empty result on page 1 leaves the list empty.
									if (page==1) {
										items.clear();
									}
									if (result.length() > 0) {
										for (int i = 0; i < result.length(); i++) {
											items.add( result.getJSONObject(i));
										}
										
									}
									mAdapter.notifyDataSetChanged();
									tableView.setPullLoadEnable(false); // 关闭上拉加载
									String rs =json.getString("scheduleName");
									// Checking for the literal "null" covers a JSON null, which
									// getString returns as that text; blank or null values clear
									// the label.
									if (rs!=null&&rs.trim().length()>0&&!rs.equals("null")) {
										centerinfo.setText(rs);
									}else {
										centerinfo.setText("");
									}
									String rsTimeUsed =json.getString("timeUsed");
									if (rsTimeUsed!=null&&rsTimeUsed.trim().length()>0&&!rsTimeUsed.equals("null")) {
										centertimeinfo.setText(rsTimeUsed);
									}else {
										centertimeinfo.setText("");
									}
									// For example, 3 stars makes indexes 0 to 2 visible and 3 to 4
									// INVISIBLE, which keeps their space; values above 5 show all
									// five, and 0 or less hides them all.
									int rsStar =json.getInt("stars");
									for (int i = 0; i < 5; i++) {
										if (i<rsStar) {
											fiveStarList.get(i).setVisibility(View.VISIBLE);
										}else {
											fiveStarList.get(i).setVisibility(View.INVISIBLE);
										}
									}
									mAdapter.notifyDataSetChanged();
								} else {
									toast(json.getString("message_basics"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							// Each failure overload only resets the indicators, so the list keeps
							// its previous rows.
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable,
								JSONArray errorResponse) {
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String res, Throwable throwable) {
							didLoad();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void didLoad() {
		tableView.stopRefresh();
		tableView.stopLoadMore();
		// The timestamp uses the device's default time zone and is shown as the list's last
		// refresh time.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date(System.currentTimeMillis()));
		tableView.setRefreshTime(date);
		endWait();
	}

	@Override
	public void onRefresh() {
		// The reload is posted with a 2 ms delay, so it runs on the main thread after the current
		// gesture callback returns.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				getList();
			}
		}, 2);
	}

	// 上拉加载
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page count goes up before the request, so a failed load-more still leaves
				// the page advanced.
				page = page + 1; // 页码自动加1
				getList();
			}
		}, 2);
	}

	/**
	 * 程序列表搭建，平铺设置星星评分
	 */
	private class MyArrayAdapter extends ArrayAdapter {
		protected DataApplicationJichu dataApp;
		private LayoutInflater inflater;
		private Context context;

		public MyArrayAdapter(Context sContext, int sRID, ArrayList paramList) {
			super(sContext, sRID, paramList);
			context = sContext;
			inflater = LayoutInflater.from(context);
			dataApp = DataApplicationJichu.getInstance();
		}

		@Override
		public int getCount() {
			// The count and items are read straight from the activity's list, the same object
			// passed to the superclass.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across reloads.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyViewHolder holder;
			// Inflated rows keep their holder in the tag, so recycled rows skip the findViewById
			// lookups.
			if (convertView == null) {
				convertView = inflater.inflate(RESOURCEID, parent, false);
				holder = new MyViewHolder();
				holder.txttitle = (TextView) convertView
						.findViewById(R.id.txttitle);
				holder.lltstar = (LinearLayout) convertView
						.findViewById(R.id.lltstar);
				convertView.setTag(holder);
			} else {
				holder = (MyViewHolder) convertView.getTag();
			}
			JSONObject item = (JSONObject) getItem(position);
			try {
				// Recycled rows still hold the previous item's stars, so they must be cleared or
				// the stars would pile up across binds.
				holder.lltstar.removeAllViews();
				// A missing or null "stars" value adds no stars; a value of 4 adds four new images
				// on every bind.
				if (item != null && !item.isNull("stars")) {
					int stars =item.getInt("stars");
					for (int i = 0; i <stars; i++) {
						ImageView iv =createStarView();
						holder.lltstar.addView(iv);
					}
				}
				if (item != null && !item.isNull("scheduleName")) {
					holder.txttitle.setText(item.getString("scheduleName"));
				} else {
					holder.txttitle.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

	}

	/**
	 * Builds a new star image of 20 by 30 dp, converted to pixels for this context, on every call.
	 */
	private ImageView createStarView() {
		ImageView imageView = new ImageView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ReaderUtils.dip2px(this, 20.0F),
				ReaderUtils.dip2px(this, 30.0F));
		imageView.setLayoutParams(params);
		imageView.setImageResource(R.mipmap.report_star_basics);
		return imageView;
	}

	/**
	 * Caches a row's title and star container in the row's tag.
	 */
	static class MyViewHolder {
		TextView txttitle;
		LinearLayout lltstar;
	}

	static class DataTeacherCall {
		int start = 0;
		int isSolve = 0;
		int contactId = 0;
	}

}
