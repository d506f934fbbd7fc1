/*
 * Shows the user's game records as a pull-to-refresh list. onCreate binds an adapter over the
 * shared items list and calls getList, which posts to myRecord and appends each object of the
 * reply's result array to items. The refresh and load-more callbacks change page and call getList
 * again through a Handler, and didLoad stops the list's spinners and the wait indicator after
 * every reply. For each row the adapter shows a name, a dan text, a level icon and star slots,
 * which it works out from the stars and allStars fields.
 */
package com.xy.basics.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInfoGameRankActivity extends ParentJichuActivity implements XListView.IXListViewListener {
	MyInfoGameRankActivity activity = this;

	private Handler mHandler;
	/**
	 * This row layout is passed both to the ArrayAdapter constructor and to the inflater in
	 * getView.
	 */
	public static int RESOURCEID = R.layout.myinfo_classmates_game_item_basics;
	private MyArrayAdapter mAdapter;
	private PercentRelativeLayout prlbigview;
	private XListView tableView;
	/**
	 * page only decides whether items is cleared and whether the wait indicator shows; params
	 * stays empty, so neither page nor size is sent with the request.
	 */
	private int page = 1;
	private int size = 10;
	private int total = 0;
	private int scheduleId = 0;
	private TextView yinshibtn, kouyubtn;
	private int star = 0;
	private int isSolve = 0;
	private int contactId = 0;
	int top = 0;
	private JSONArray schedules = new JSONArray();
	private String qimeng = "";
	private String directionStr = "";
	/**
	 * Shared by the activity and its adapter: the request callback fills this list, getCount and
	 * getItem read it, and notifyDataSetChanged follows each change.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
	private List<ImageView> fiveStarList;
	private ImageView star1, star2, star3, star4, star5;
	private TextView centerinfo,centertimeinfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_classmates_game_score_basics);

		tableView = (XListView) findViewById(R.id.tableView);

		mAdapter = new MyArrayAdapter(MyInfoGameRankActivity.this, RESOURCEID, items);
		tableView.setAdapter(mAdapter);

		tableView.setXListViewListener(MyInfoGameRankActivity.this);

		mHandler = new Handler();
		findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The first load runs with page 1, so it clears items and shows the wait indicator.
		getList();
	}

	void getList() {

		// Only page 1 shows the blocking wait indicator, while didLoad calls endWait on every
		// page.
		if (page == 1) {
			beginWait();
		}

		try {
			HashMap<String, String> params = new HashMap<String, String>();
			TwitterRestClient.post(activity,"myRecord",params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					JSONObject object = response;
					try {
						Log.e("***",response.toString());
						if (response.getInt("status")==200){
							JSONArray result=object.getJSONArray("result");
							// Clearing inside the success handler rather than before the request
							// keeps the old rows on screen until new data arrives.
							if (page == 1) {
								items.clear();
							}
							if (result.length() > 0) {
								for (int i=0;i<result.length();i++){
						    	   	items.add(result.getJSONObject(i));
								}
							} else {
								// The empty-result toast appears only on page 1; an empty later
								// page just leaves the existing rows.
								if (page == 1) {
									toast("没有找到哦。赶紧告诉老师吧！");
								}
							}
							// Load-more is switched off after each successful reply, so after one
							// success the list no longer offers load-more on its own.
							tableView.setPullLoadEnable(false);
							mAdapter.notifyDataSetChanged();
						} else {
							// A non-200 status shows the server's message_basics text; if that key
							// is missing, getString throws and the catch swallows it.
							toast(object.getString("message_basics"));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// didLoad sits after the try so it still runs when parsing throws, and each
					// failure overload calls it too, so the spinners stop on every reply.
					didLoad();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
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

	private void didLoad() {
		tableView.stopRefresh();
		tableView.stopLoadMore();
		// Stamps the list header with the local time at which this reply finished.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date(System.currentTimeMillis()));
		tableView.setRefreshTime(date);
		endWait();
	}

	@Override
	public void onRefresh() {
		// The 2 ms delay queues the reload on the handler instead of running it inside the list's
		// callback; resetting page to 1 makes the reply replace items.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				getList();
			}
		}, 2);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is advanced before the load, so the reply's rows are added after the
				// existing ones instead of replacing them.
				page++;
				getList();
			}
		}, 2);
	}

	/**
	 * getCount and getItem read the outer items list rather than the array given to super, so the
	 * adapter always reflects that list's current contents.
	 */
	private class MyArrayAdapter extends ArrayAdapter {
		private Context context;
		private LayoutInflater inflater;
		protected DataApplicationJichu dataApp;

		public MyArrayAdapter(Context context, int resource, ArrayList objects) {
			super(context, resource, objects);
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
			MyViewHolder holder;
			// A new row stores its holder in its tag, and a reused row reads the holder back,
			// which avoids repeated findViewById calls.
			if (convertView == null) {
				convertView = this.inflater.inflate(RESOURCEID, parent, false);
				holder = new MyViewHolder();
				holder.game_image = (ImageView) convertView.findViewById(R.id.game_image);
				holder.game_name = (TextView) convertView.findViewById(R.id.game_name);
				holder.game_star = (ImageView) convertView.findViewById(R.id.game_star);
				holder.game_duanwei = (TextView) convertView.findViewById(R.id.game_duanwei);
				holder.myinfo_classmates_game_item = (RelativeLayout) convertView.findViewById(R.id.myinfo_classmates_game_item);
				convertView.setTag(holder);
			} else {
				holder = (MyViewHolder) convertView.getTag();
			}
			JSONObject item = (JSONObject) getItem(position);
			try {
				// Each optional field is applied only when its key is present and non-null.
				if(!item.isNull("raceGroupUrl")){
					ImageLoader.getInstance().displayImage(item.getString("raceGroupUrl"), holder.game_image, options, null);
				}
				if(!item.isNull("raceGroupName")){
					holder.game_name.setText(item.getString("raceGroupName"));
				}
				if(!item.isNull("dan")){
					holder.game_duanwei.setText(item.getString("dan"));
				}
				// stars is required: if it is missing, getInt throws, and the catch skips the
				// level icon and the star slots for this row.
				int stars=item.getInt("stars");
				int asum=0;
				// without "allStars" no level icon and no stars are shown
				if (!item.isNull("allStars")){
					int all_star=item.getInt("allStars");
					// all_star picks the level icon and asum, the number of star slots to show: 2
					// or less gives 2 slots, 3 to 8 gives 3, 9 to 23 gives 5, and 24 or more gives
					// 6. For example, an allStars value of 10 selects the level-4 icon with 5
					// slots.
					if (all_star<=2){
						holder.game_star.setImageResource(R.mipmap.game_level1_basics);
						asum=2;
					}else if (all_star>=3&&all_star<=5){
						holder.game_star.setImageResource(R.mipmap.game_level2_basics);
						asum=3;
					}else if (all_star>=6&&all_star<=8){
						holder.game_star.setImageResource(R.mipmap.game_level3_basics);
						asum=3;
					}else if (all_star>=9&&all_star<=13){
						holder.game_star.setImageResource(R.mipmap.game_level4_basics);
						asum=5;
					}else if (all_star>=14&&all_star<=18){
						holder.game_star.setImageResource(R.mipmap.game_level5_basics);
						asum=5;
					}else if (all_star>=19&&all_star<=23){
						holder.game_star.setImageResource(R.mipmap.game_level6_basics);
						asum=5;
					}else if (all_star>=24&&all_star<=29){
						holder.game_star.setImageResource(R.mipmap.game_level7_basics);
						asum=6;
					}else if (all_star>=30&&all_star<=35){
						holder.game_star.setImageResource(R.mipmap.game_level8_basics);
						asum=6;
					}else if (all_star>=36&&all_star<=41){
						holder.game_star.setImageResource(R.mipmap.game_level9_basics);
						asum=6;
					}else if (all_star>=42){
						holder.game_star.setImageResource(R.mipmap.game_level10_basics);
						asum=6;
					}
				}
				// Slot views are found by resource name, "star0_basics1" up to "star0_basics6".
				// Slots above asum are hidden, so a recycled row shows only this item's slots.
				for (int i=1;i<=6;i++){
					int resId1 = getResources().getIdentifier("star0_basics" + i, "id", "com.tt.education");
					ImageView iv1=holder.myinfo_classmates_game_item.findViewById(resId1);
					if (i>asum){
						iv1.setVisibility(View.GONE);
						continue;
					}
					iv1.setVisibility(View.VISIBLE);
					if (i!=stars){
						int resId2 = getResources().getIdentifier("kong0"+ i, "id", "com.tt.education");
						ImageView iv2=holder.myinfo_classmates_game_item.findViewById(resId2);
						iv1.setVisibility(View.VISIBLE);
					}
					// Slots up to stars are filled and the rest show the empty star. For example,
					// with asum 5 and stars 3, slots 1 to 3 are filled, slots 4 and 5 are empty
					// and slot 6 is hidden.
					if (i<=stars){
						iv1.setImageResource(R.mipmap.game_star2);
					}else {
						iv1.setImageResource(R.mipmap.game_star_basics);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

	/**
	 * Caches a row's child views; myinfo_classmates_game_item is the row container that getView
	 * searches for the star slot ids.
	 */
	static class MyViewHolder {
		ImageView game_image;
		TextView game_name;
		ImageView game_star;
		TextView game_duanwei;
		RelativeLayout myinfo_classmates_game_item;
	}

	static class DataTeacherCall {
		int start = 0;
		int isSolve = 0;
		int contactId = 0;
	}

}
