/*
 * Shows the signed-in user's friend list as a paged, pull-to-refresh list, and lets the user
 * search classmates to befriend, remove friends and give them points. getList posts the shared
 * page counter to the "friends" endpoint and fills items, which MyArrayAdapter renders. onRefresh
 * and onLoadMore move page before calling getList, and failed replies step it back. The add button
 * opens a filter dialog: its class picker (filled from "classes" into provinceList) and name field
 * feed searchFriend, which shows a checklist and posts the ticked ids to "addFriends". A long
 * press or a star tap on a row leads to deleteFriend or sendPointRecord, and both reload page 1 on
 * success.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.CircleImageView;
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
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoClassmatesActivity  extends ParentJichuActivity implements XListView.IXListViewListener  {
	/**
	 * Kept so anonymous listeners and reply handlers can pass the activity as a Context and call
	 * its methods.
	 */
	MyInfoClassmatesActivity activity = this;
	private MyArrayAdapter mAdapter; 
	private Handler mHandler;
	/**
	 * Page that getList requests next. It starts at 1, onRefresh resets it to 1, onLoadMore raises
	 * it, and a failed reply lowers it again, but never below 1.
	 */
	private int page=1; 
	private int size = 15;
	/**
	 * Item total from the last successful list reply; it is compared with items.size() to decide
	 * whether load-more stays enabled.
	 */
	private int total=0;
	private int scheduleId=0;
	Dialog mDialog_studentDialog001;
	/**
	 * Cities and schools from the "citySchool" reply; the school picker lists only the schools in
	 * allSchoolList whose city name equals the chosen city.
	 */
	JSONArray cityList = new JSONArray();
	JSONArray allSchoolList = new JSONArray() ;
	/**
	 * Class records from the "classes" reply. searchFriend maps the chosen class name back to its
	 * id through this array, so the array is empty until the class picker has loaded once.
	 */
	private JSONArray provinceList =new JSONArray();
	private int star=0;
	private int isSolve=0;
	
	TextView select_classmates;// 选择同班
	private int contactId=0;
	/**
	 * The signed-in user as read in onCreate. Its pointrecord is checked before giving a point and
	 * replaced after a successful send.
	 */
	JSONObject user = new JSONObject();
	int top=0;
	private ImageView addNewFriendBtn;// +
	private TextView my_point;
	private JSONArray schedules = new JSONArray();
	
	private String qimeng="";
	private String directionStr="";
	/**
	 * Rows behind the adapter. getList clears the list for page 1 and appends for later pages, and
	 * the adapter reads it directly for its count and its items.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
	private  XListView tableView;
	public static int RESOURCEID = R.layout.myinfo_classmates_item_basics;
	/**
	 * Builds the list and wires the back and add buttons, shows the cached points, then requests
	 * page 1. The adapter must be set before getList so that the reply's notifyDataSetChanged
	 * reaches it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_classmates_basics);
		tableView = (XListView) findViewById(R.id.tableView);
		mAdapter = new MyArrayAdapter(activity,RESOURCEID,items);
		tableView.setAdapter(mAdapter);
		tableView.setXListViewListener(this);
		mHandler = new Handler();

		findViewById(R.id.exit_my).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// If the user object or its pointrecord is missing, the points label keeps its layout
		// text; the exception is only printed.
		try{
			user = dataApp.getUser_2();
			my_point = (TextView) findViewById(R.id.my_point);
			my_point.setText(user.getInt("pointrecord")+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		addNewFriendBtn = (ImageView) findViewById(R.id.addNewFriendBtn);
		// Each tap builds a new filter dialog and stores it in mDialog_studentDialog001, so
		// searchFriend can close it later, and points nameTxt and school_selectbtn at this
		// dialog's views.
		addNewFriendBtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				try{
				mDialog_studentDialog001 = new Dialog(activity,
						R.style.error_dialog);
				mDialog_studentDialog001.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater factory = LayoutInflater.from(activity);
				final View studentDialog001 = factory.inflate(R.layout.myinfo_classmates_filter_basics, null);
				nameTxt = (TextView)studentDialog001.findViewById(R.id.nameTxt);
				school_selectbtn = (TextView)studentDialog001.findViewById(R.id.school_selectbtn);
				select_classmates=(TextView)studentDialog001.findViewById(R.id.select_classmates);
				// Prefills the class button with the user's own class only when both a name and a
				// nonzero id exist. searchFriend matches the button text, not this tag, so the
				// name is what matters later.
				if(!user.isNull("classesName")&&!user.isNull("classesId")&&user.getInt("classesId")!=0){
					school_selectbtn.setText(user.getString("classesName"));
					school_selectbtn.setTag(user.getInt("classesId")+"");
				}
				school_selectbtn.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						// 选择班级
						showCityView(null);
					}
					
				});
				select_classmates.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						searchFriend();
					}
					
				});
				
				mDialog_studentDialog001.setContentView(studentDialog001);
				mDialog_studentDialog001.show();
				mDialog_studentDialog001.setCancelable(true);
				}catch(Exception e){
					e.printStackTrace();
				}
			}});
		// First load; page is still 1 here, so the reply replaces items.
		getList();
		
	}
	/**
	 * Its View parameter matches the shape of a layout onClick handler; it only starts
	 * MyInfoGameRankActivity.
	 */
	public void goGameRankActivity(View v){
		try{
			Intent i = new Intent(activity,MyInfoGameRankActivity.class);
			startActivity(i);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Posts page and size to "friends" and merges the reply into items. reqPage records the page
	 * at send time so the success handler can tell whether page has moved on since.
	 */
	void getList(){
		final int reqPage = page;
		// The wait started here is closed by endWait inside didLoad, which the failure handlers
		// call and the success handler calls unless the reply is stale.
		beginWait();
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("page", page+"");
			params.put("size", size+"");
			TwitterRestClient.post(activity,"friends",params,new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject){
					// A reply overtaken by a later refresh or load-more is dropped; the later
					// request's reply ends the loading.
					if(reqPage!=page) return;
					try {
						Log.e("***",jsonObject.toString());
						if(jsonObject.getInt("status")==200){
							JSONArray array = jsonObject.getJSONArray("result"); 
							// Page 1 replaces the list (first load, pull-to-refresh, or a reload
							// after a delete or a point send); later pages are appended.
							if(page==1){
								items.clear();
							}
							if(array.length()>0){
								for(int i=0;i<array.length();i++){
									items.add(array.getJSONObject(i));
								}
							}else{
								int ii=page;
							}
							// Load-more stays enabled until the item count reaches the server total
							// or a page comes back empty. For example, with size 15 and total 32,
							// pages give 15, 30 and then 32 items, and only the third page turns it
							// off.
							total = jsonObject.getInt("total");
							if(items.size() >= total || array.length() == 0){
								tableView.setPullLoadEnable(false);
							}else{
								tableView.setPullLoadEnable(true);
							}
							mAdapter.notifyDataSetChanged();
						}else{
							// A server-side error undoes the increment from onLoadMore, so the
							// next load-more asks for the same page again. For example, if page 3
							// fails, page goes back to 2 and the next onLoadMore requests 3 again.
							if(page>1) page--;
							toast(jsonObject.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					didLoad();
				}
				// The three failure overloads behave the same way: roll back the page and end the
				// loading indicators.
				public void onFailure(int statusCode, Header[] headers, java.lang.Throwable arg3, org.json.JSONArray errorResponse) {
					if(page>1) page--;
					didLoad();
		        };
		        public void onFailure(int statusCode, Header[] headers, java.lang.Throwable arg3, org.json.JSONObject errorResponse){
					if(page>1) page--;
					didLoad();
				};
				@Override
				public void onFailure(int arg0,
						Header[] arg1,
						java.lang.String arg2,
						java.lang.Throwable arg3) {
					if(page>1) page--;
					didLoad();
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stops both the pull-refresh and load-more indicators, stamps the refresh time as yyyy-MM-dd
	 * HH:mm:ss, and calls endWait. Used by the list, search and add-friends reply handlers.
	 */
	private void didLoad(){
		tableView.stopRefresh();
        tableView.stopLoadMore();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tableView.setRefreshTime(sf.format(new Date(System.currentTimeMillis())));
		endWait();
	}
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page=1;
				getList();
			}
		}, 2);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page ++ ;
				getList();
			}
		}, 2);
	}
	/**
	 * Posts noticeId to "removeNotice" and reloads page 1 on success. A server error toasts its
	 * message_basics, and a network failure toasts a fixed message.
	 */
	public void deleteMassage(int messageId) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("noticeId", messageId + "");
			TwitterRestClient.post(activity, "removeNotice", params,new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode,
						Header[] headers,
						JSONObject jsonObject) {
					try {
						Log.e("***", jsonObject.toString());
						if (jsonObject.getInt("status") == 200) {
							toast("成功删除该条消息！");
							onRefresh();// page = 1, reload
						} else {
							toast(jsonObject.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				};

				@Override
				public void onFailure(int statusCode,
						Header[] headers, Throwable e,
						JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}

				@Override
				public void onFailure(int statusCode,
						Header[] headers, Throwable e,
						JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}

				@Override
				public void onFailure(int statusCode,
						Header[] headers,
						String responseString, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts the recipient's id to "sendPointRecord". On success it writes the returned pointrecord
	 * into user, saves it through dataApp.setUser, updates the header label, and reloads page 1 so
	 * the rows are rebuilt from server data, including sendRecord.
	 */
	public void sendPointRecord(int studentId){
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("sendStudentId", studentId + "");
			TwitterRestClient.post(activity, "sendPointRecord", params,new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode,
						Header[] headers,
						JSONObject jsonObject) {
					try {
						Log.e("***", jsonObject.toString());
						if (jsonObject.getInt("status") == 200) {
							user.put("pointrecord", jsonObject.getInt("pointrecord"));
							dataApp.setUser(user);
							my_point.setText(user.getInt("pointrecord")+"");
							onRefresh();// page = 1, reload
						} else {
							toast(jsonObject.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
				@Override
				public void onFailure(int statusCode,
						Header[] headers, Throwable e,
						JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}

				@Override
				public void onFailure(int statusCode,
						Header[] headers, Throwable e,
						JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}

				@Override
				public void onFailure(int statusCode,
						Header[] headers,
						String responseString, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Takes a View so it can also serve as a click handler; the filter dialog passes null. It only
	 * starts the class lookup.
	 */
	public void showCityView(View view){
		getSelectByClasses();
	}
	/**
	 * Display names for the pickers. Each index lines up with provinceList, cityList or the
	 * filtered school list, so a picker value can be used directly as an index.
	 */
	String[] province;
	String[] city;
	String[] school ;
	/**
	 * Loads the class list, fills provinceList and province, and shows a bottom-sheet
	 * NumberPicker. Choose writes only the class name into school_selectbtn; searchFriend turns
	 * that name back into an id.
	 */
	private void getSelectByClasses() {
		HashMap<String, String> params = new HashMap<String, String>();
		TwitterRestClient.post(activity, "classes", params,new JsonHttpResponseHandler2() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject){
				try {
					if(jsonObject.getInt("status")==200){
						final Dialog mDialog_studentDialog009 = new Dialog(activity, R.style.error_dialog);
						mDialog_studentDialog009.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater inflater_studentDialog009 = LayoutInflater.from(activity);
						final View studentDialog009 = inflater_studentDialog009.inflate(R.layout.myinfo_classnates_classselect_basics, null);
						provinceList = jsonObject.getJSONArray("result");
						province = new String[provinceList.length()];
						for(int i=0;i<provinceList.length();i++) {
							province[i] = provinceList.getJSONObject(i).getString("name");
						}
						Button cancelBtn = (Button) studentDialog009.findViewById(R.id.studentset_classSelect_cancel);
						Button btnbtn = (Button) studentDialog009.findViewById(R.id.studentset_classSelect_choose);
						final NumberPicker classPic = (NumberPicker) studentDialog009.findViewById(R.id.classPic);
						// Blocking descendant focus keeps the picker's inner text field from
						// taking focus and opening the keyboard.
						classPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
						// Clears the displayed values before the bounds change, so the picker
						// never pairs the new range with an old, shorter names array. The new
						// names are set once min and max match them.
						classPic.setDisplayedValues(null);
						classPic.setMinValue(0);
				    	// With an empty result this is -1, which NumberPicker rejects by throwing.
				    	// The catch below only prints the exception, so no dialog appears.
				    	classPic.setMaxValue(province.length-1);
				    	classPic.setDisplayedValues(province);
						classPic.setWrapSelectorWheel(false);
						cancelBtn.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View arg0) {
								mDialog_studentDialog009.dismiss();
							}});
						btnbtn.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View arg0) {
								// The minimum is 0, so the picker value is the index into
								// province.
								school_selectbtn.setText(province[classPic.getValue()]);
								mDialog_studentDialog009.dismiss();
							}
						});
						mDialog_studentDialog009.setContentView(studentDialog009);
						// Pins the dialog to the bottom edge at full width with no decor padding,
						// so it sits like a bottom sheet.
						Window dialogWindow = mDialog_studentDialog009.getWindow();
						dialogWindow.setGravity(Gravity.BOTTOM);
						dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
						WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						lp.width = LayoutParams.MATCH_PARENT;
						lp.height = LayoutParams.WRAP_CONTENT;
						dialogWindow.setAttributes(lp);
						mDialog_studentDialog009.show();
						mDialog_studentDialog009.setCancelable(true);
					}else{
						toast(jsonObject.getString("message_basics"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Loads cities and schools in one reply and shows two linked pickers. The school picker starts
	 * with the schools of the first city in cityList and is refiltered whenever the city changes.
	 */
	private void getOldCityAndSchool() {
		try{
			HashMap<String, String> params = new HashMap<String, String>();
			TwitterRestClient.post(activity, "citySchool", params,new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject){
					try {
						if(jsonObject.getInt("status")==200){
							final Dialog mDialog_studentDialog009 = new Dialog(activity, R.style.error_dialog);
							mDialog_studentDialog009.requestWindowFeature(Window.FEATURE_NO_TITLE);
							LayoutInflater inflater_studentDialog009 = LayoutInflater.from(activity);
							final View studentDialog009 = inflater_studentDialog009.inflate(R.layout.myinfo_classnates_schoolselect_basics, null);
							cityList = jsonObject.getJSONArray("cityList");
							allSchoolList =  jsonObject.getJSONArray("schoolList");
							city = new String[cityList.length()];
							String selectCity = "";
							for(int i=0;i<cityList.length();i++) {
								city[i] = cityList.getJSONObject(i).getString("name");
								selectCity = city[0];
							}
							// Schools with no city, or with a city that has no name, are skipped;
							// only schools whose city name equals selectCity are listed.
							List<String> list = new ArrayList<String>();
							for(int i=0;i<allSchoolList.length();i++){
								if(!allSchoolList.getJSONObject(i).isNull("city")&&!allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")){
									if(allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(selectCity)){
										list.add(allSchoolList.getJSONObject(i).getString("name"));
									}
								}
							}
							school = new String[list.size()];
							list.toArray(school);
							Button cancelBtn = (Button) studentDialog009.findViewById(R.id.studentset_schoolselect_cancel);
							
							Button btnbtn = (Button) studentDialog009.findViewById(R.id.studentset_schoolselect_choose);

							final NumberPicker cityPic = (NumberPicker) studentDialog009.findViewById(R.id.cityPic);
							final NumberPicker schoolPic = (NumberPicker) studentDialog009.findViewById(R.id.schoolPic);

							cityPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);	
							schoolPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
							
							cityPic.setDisplayedValues(null);
							cityPic.setMinValue(0);
					    	cityPic.setMaxValue(city.length-1);
					    	cityPic.setDisplayedValues(city);
							cityPic.setWrapSelectorWheel(false);
							
							schoolPic.setDisplayedValues(null);
							schoolPic.setMinValue(0);
					    	schoolPic.setMaxValue(school.length-1);
					    	schoolPic.setDisplayedValues(school);
							schoolPic.setWrapSelectorWheel(false);
	
							// Each city change rebuilds school from allSchoolList and resets the
							// school picker's range. For example, moving to a city with 3 schools
							// sets the max to 2. A city with none gives -1, which throws, and the
							// catch prints the exception.
							cityPic.setOnValueChangedListener(new OnValueChangeListener(){
								@Override
								public void onValueChange(NumberPicker picker, int oldVal,int newVal) {
									try{
										String select = city[newVal];
										List<String> list = new ArrayList<String>();
										for(int i=0;i<allSchoolList.length();i++){
											if(!allSchoolList.getJSONObject(i).isNull("city")&&!allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")){
												if(allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(select)){
													list.add(allSchoolList.getJSONObject(i).getString("name"));
												}
											}
										}
										school = new String[list.size()];
										list.toArray(school);
										schoolPic.setDisplayedValues(null);
										schoolPic.setMinValue(0);
								    	schoolPic.setMaxValue(school.length-1);
								    	schoolPic.setDisplayedValues(school);
									}catch(Exception e){
										e.printStackTrace();
									}
								}
							});
					    	
					    	
					    	cancelBtn.setOnClickListener(new OnClickListener(){

								@Override
								public void onClick(View arg0) {
									mDialog_studentDialog009.dismiss();
								}});
					    	btnbtn.setOnClickListener(new OnClickListener(){

								@Override
								public void onClick(View arg0) {
									// A city with no schools leaves the button text unchanged.
									if(school.length > 0)
										school_selectbtn.setText(school[schoolPic.getValue()]);
									mDialog_studentDialog009.dismiss();
								}
							});
					    	mDialog_studentDialog009.setContentView(studentDialog009);
					    	Window dialogWindow = mDialog_studentDialog009.getWindow();
					    	dialogWindow.setGravity(Gravity.BOTTOM);
					    	dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
					    	WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					    	lp.width = LayoutParams.MATCH_PARENT;
					    	lp.height = LayoutParams.WRAP_CONTENT;
					    	dialogWindow.setAttributes(lp);
							mDialog_studentDialog009.show();
							mDialog_studentDialog009.setCancelable(true);
						}else{
							toast(jsonObject.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			}catch(Exception e){
				e.printStackTrace();
			}
	}
	TextView nameTxt;
	TextView school_selectbtn;// 学校或者班级
	/**
	 * Turns the button text into a class id, requires a non-empty name, then posts both to
	 * "searchFriend" and shows the matches as a checklist dialog.
	 */
	private void searchFriend(){
		String value = school_selectbtn.getText().toString();
		int classesId =0;
		// Matches the button text against the loaded class names. The first match wins, so two
		// classes with the same name resolve to the earlier id.
		for(int i=0;i<provinceList.length();i++){
			try {
				if(value.equals(provinceList.getJSONObject(i).getString("name"))){
					classesId = provinceList.getJSONObject(i).getInt("id");
					break;
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		try {
			// If the picker has never loaded, the text can only be the user's own class prefilled
			// in the filter dialog, so its id is taken from user instead.
			if(provinceList.length()==0&&value.equals(user.getString("classesName"))){
				classesId = user.getInt("classesId");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// 0 means no class could be resolved from the text, so nothing is sent.
		if(classesId==0){
			toast("请选择班级");
			return;
		}
		String userName = nameTxt.getText().toString();
		if(userName!=null){
			if(userName.length()==0){
				toast("请输入好友姓名");
				return;
			}
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", userName+"");
		params.put("classesId", classesId+"");
		TwitterRestClient.post(activity, "searchFriend", params,new JsonHttpResponseHandler2() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject){
				try {
					Log.e("searchFriend",jsonObject.toString());
					if(jsonObject.getInt("status")==200){
						JSONArray array = jsonObject.getJSONArray("result"); 
						// Student ids ticked in this result dialog; each checkbox adds or removes
						// only its own id.
						final List<Integer> addfriendList = new ArrayList<Integer>();
						// The filter dialog closes as soon as the search succeeds, even when no
						// match comes back.
						mDialog_studentDialog001.dismiss();
						final Dialog mDialog_studentDialog002 = new Dialog(activity,
								R.style.error_dialog);
						mDialog_studentDialog002.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater inflater = LayoutInflater.from(activity);
						View studentDialog002;
						// One match uses a different layout from several matches. No match only
						// toasts and returns, so no result dialog is built.
						if(array.length()==1){
							 studentDialog002 = inflater.inflate(R.layout.myinfo_classmates_select2_basics, null);
						}else if(array.length()==0){
							toast("该班级暂无此好友");
							return;
						}else{
							 studentDialog002 = inflater.inflate(R.layout.myinfo_classmates_select_basics, null);
						}
						final TextView select_classmates2_confirm = (TextView)studentDialog002.findViewById(R.id.select_classmates2_confirm);
						final TextView select_classmates2_cancel = (TextView)studentDialog002.findViewById(R.id.select_classmates2_cancel);
						ScrollView sll = (ScrollView)studentDialog002.findViewById(R.id.sll);
						LinearLayout llt = (LinearLayout)studentDialog002.findViewById(R.id.llt);
						llt.removeAllViews();
						// A row without a nonzero studentId is still added to the list, but it
						// stays unfilled and gets no checkbox listener.
						for(int j=0;j<array.length();j++){
							View viewlt  = inflater.inflate(R.layout.myinfo_classmates_select_item_basics, null);
							final JSONObject info = (JSONObject) array.get(j);
							if(info!=null&&!info.isNull("studentId")&&info.getInt("studentId")!=0){
								final CircleImageView faceImg = (CircleImageView)viewlt.findViewById(R.id.faceImg);
								final TextView firend_studentname = (TextView)viewlt.findViewById(R.id.firend_studentname);
								final TextView firend_schoolname = (TextView)viewlt.findViewById(R.id.firend_schoolname);
								final TextView firend_intefralname = (TextView)viewlt.findViewById(R.id.firend_intefralname);//积分
								final TextView firend_rankname = (TextView)viewlt.findViewById(R.id.firend_rankname);//段位
								final ImageView choose_addfriend_box = (ImageView)viewlt.findViewById(R.id.choose_addfriend_box);
								choose_addfriend_box.setImageResource(R.mipmap.homework_check_basics);
								// The tag holds the checked state as a Boolean, which the click
								// handler reads and flips together with the icon.
								choose_addfriend_box.setTag(false);
								choose_addfriend_box.setOnClickListener(new OnClickListener(){
									
									@Override
									public void onClick(View view) {
										try{
											if((boolean)view.getTag()){
												choose_addfriend_box.setTag(false);
												choose_addfriend_box.setImageResource(R.mipmap.homework_check_basics);
												// indexOf finds the position of the boxed id, then
												// remove(int) drops that position, so the id value
												// is never taken for a list index.
												addfriendList.remove(addfriendList.indexOf(info.getInt("studentId")));
											}else{
												choose_addfriend_box.setTag(true);
												choose_addfriend_box.setImageResource(R.mipmap.homework_check1_basics);
												addfriendList.add(info.getInt("studentId"));
											}
											
										}catch(Exception e){
											e.printStackTrace();
										}
									}
								});
								if(!info.isNull("name")&&info.getString("name").length()>0){
									firend_studentname.setText(info.getString("name"));
								}else{
									firend_studentname.setText("");
								}
								if(!info.isNull("schoolName")&&info.getString("schoolName").length()>0){
									firend_schoolname.setText(info.getString("schoolName"));
								}else{
									firend_schoolname.setText("");
								}
								// getString only tests for an empty value; the text shown comes
								// from getInt, and a non-numeric value throws into the outer
								// catch.
								if(!info.isNull("pointRecord")&&info.getString("pointRecord").length()>0){
									firend_intefralname.setText(info.getInt("pointRecord")+"");
								}else{
									firend_intefralname.setText("");
								}
								if(!info.isNull("dan")&&info.getString("dan").length()>0){
									firend_rankname.setText("段位："+info.getString("dan"));
								}else{
									firend_rankname.setText("段位：");
								}
								if(!info.isNull("ossHead")&&info.getString("ossHead").length()>0){
									String ossHead = info.getString("ossHead");
									// ImageLoader loads the face image asynchronously; a match
									// without ossHead keeps the layout's default image.
									ImageLoader.getInstance().displayImage(ossHead, faceImg, options, null);
								}
								
							}
							llt.addView(viewlt);
						}
						
						// Joins the ticked ids with commas, in the order they were ticked: ticking
						// 12 and then 40 sends "12,40", and ticking nothing sends an empty string.
						// The dialog closes right away, without waiting for the reply.
						select_classmates2_confirm.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View arg0) {
								HashMap<String, String> params = new HashMap<String, String>();
								String studentId = "";
								for(int m=0;m<addfriendList.size();m++){
									studentId = studentId+addfriendList.get(m);
									if(m!=addfriendList.size()-1){
										studentId = studentId+",";
									}
								}
								params.put("studentIdsStr", studentId+"");
								TwitterRestClient.post(activity, "addFriends", params,new JsonHttpResponseHandler2() {
									public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject){
										try {
											Log.e("***",jsonObject.toString());
											if(jsonObject.getInt("status")==200){
												toast("已成功发送好友申请");
											}else{
												toast(jsonObject.getString("message_basics"));
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										didLoad();
									}
									public void onFailure(int statusCode, Header[] headers, java.lang.Throwable arg3, org.json.JSONArray errorResponse) {
										didLoad();
							        };
							        public void onFailure(int statusCode, Header[] headers, java.lang.Throwable arg3, org.json.JSONObject errorResponse){
										didLoad();
									};
									@Override
									public void onFailure(int arg0,
											Header[] arg1,
											java.lang.String arg2,
											java.lang.Throwable arg3) {
										didLoad();
									}
									
								});
								mDialog_studentDialog002.dismiss();
							}});
				    	select_classmates2_cancel.setOnClickListener(new OnClickListener(){

							@Override
							public void onClick(View arg0) {
								mDialog_studentDialog002.dismiss();
							}});
				    	mDialog_studentDialog002.setContentView(studentDialog002);
						mDialog_studentDialog002.show();
						mDialog_studentDialog002.setCancelable(true);
					}else{
						toast(jsonObject.getString("message_basics"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				didLoad();
			}
			public void onFailure(int statusCode, Header[] headers, java.lang.Throwable arg3, org.json.JSONArray errorResponse) {
				didLoad();
	        };
	        public void onFailure(int statusCode, Header[] headers, java.lang.Throwable arg3, org.json.JSONObject errorResponse){
				didLoad();
			};
			@Override
			public void onFailure(int arg0,
					Header[] arg1,
					java.lang.String arg2,
					java.lang.Throwable arg3) {
				didLoad();
			}
		});
	
	}
	/**
	 * Asks before removing a friend: btn1 calls deleteFriend and closes the dialog, btn2 only
	 * closes it.
	 */
	private void getSelectK(final  int studentid) {
			final Dialog mDialog = new Dialog(activity,
					R.style.error_dialog);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			final LayoutInflater inflater = LayoutInflater.from(activity);
			final View studentDialog001 = inflater.inflate(
					R.layout.myinfo_message_delete_alert_basics, null);
			TextView mytext= (TextView)studentDialog001.findViewById(R.id.deleteAlear_message);
			mytext.setText("是否删除该好友");
			TextView topTxt = (TextView)studentDialog001.findViewById(R.id.btn1);
			TextView rightTxt = (TextView)studentDialog001.findViewById(R.id.btn2);
			topTxt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteFriend(studentid);
					mDialog.dismiss();
				}
			});
			rightTxt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			mDialog.setContentView(studentDialog001);
			mDialog.show();
			mDialog.setCancelable(true);
	}
	/**
	 * Posts studentId to "removeFriend" and reloads page 1 on success, which drops the row. A
	 * server error toasts its message_basics, and a network failure toasts a fixed message.
	 */
	public void deleteFriend(int studentId) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("studentId", studentId + "");
			TwitterRestClient.post(activity, "removeFriend", params,new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode,Header[] headers,JSONObject jsonObject) {
					try {
						Log.e("***", jsonObject.toString());
						if (jsonObject.getInt("status") == 200) {
							toast("成功删除该好友！");
							onRefresh();// page = 1, reload
						} else {
							toast(jsonObject.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
				@Override
				public void onFailure(int statusCode,
						Header[] headers, Throwable e,
						JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}

				@Override
				public void onFailure(int statusCode,
						Header[] headers, Throwable e,
						JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}

				@Override
				public void onFailure(int statusCode,
						Header[] headers,
						String responseString, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Adapter over the activity's items list, the same list passed to the superclass. getCount and
	 * getItem read items directly, and rows reuse their child views through MyViewHolder.
	 */
	private class MyArrayAdapter extends ArrayAdapter {
		private Context context;
		private LayoutInflater inflater;
		protected DataApplicationJichu dataApp;
		public MyArrayAdapter(Context context, int textViewResourceId, ArrayList<JSONObject> params) {
			super(context, textViewResourceId, params);
			this.context = context;
			inflater = LayoutInflater.from(context);
			dataApp = DataApplicationJichu.getInstance();
		}
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int i) {
			return items.get(i);
		}
		@Override
		public long getItemId(int i) {
			return i;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup viewGroup) {
			MyViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(RESOURCEID, viewGroup, false);
				holder = new MyViewHolder();
				holder.faceImg = (CircleImageView)convertView.findViewById(R.id.faceImg);
				holder.firend_studentname = (TextView)convertView.findViewById(R.id.firend_studentname);
				holder.firend_schoolname = (TextView)convertView.findViewById(R.id.firend_schoolname);
				holder.firend_intefralname = (TextView)convertView.findViewById(R.id.firend_intefralname);//积分
				holder.firend_rankname = (TextView)convertView.findViewById(R.id.firend_rankname);//段位
				holder.send_star_add1 = (TextView)convertView.findViewById(R.id.send_star_add1);// +1
				holder.send_star = (ImageView)convertView.findViewById(R.id.send_star);//+
				convertView.setTag(holder);
			} else {
				holder = (MyViewHolder) convertView.getTag();
			}
			try {
				final JSONObject info = (JSONObject) getItem(position);
				// Rows without a nonzero studentId are returned as inflated or recycled, with
				// nothing rebound.
				if(info!=null&&!info.isNull("studentId")&&info.getInt("studentId")!=0){

					// A long press opens the delete confirmation. Returning false leaves the event
					// unconsumed.
					convertView.setOnLongClickListener(new OnLongClickListener(){

						@Override
						public boolean onLongClick(View arg0) {
							try {
								getSelectK(info.getInt("studentId"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							return false;
						}});
					// Final copy so the click handler and the delayed Runnable can reach this
					// row's views.
					final MyViewHolder holders = holder;
					// The +1 marker is hidden on every bind, so a recycled row never shows another
					// friend's marker.
					holder.send_star_add1.setVisibility(View.INVISIBLE);//发送积分不显示
					if(!info.isNull("name")&&info.getString("name").length()>0){
						holder.firend_studentname.setText(info.getString("name"));
					}else{
						holder.firend_studentname.setText("");
					}
					if(!info.isNull("schoolName")&&info.getString("schoolName").length()>0){
						holder.firend_schoolname.setText(info.getString("schoolName"));
					}else{
						holder.firend_schoolname.setText("");
					}
					if(!info.isNull("pointRecord")&&info.getString("pointRecord").length()>0){
						holder.firend_intefralname.setText(info.getInt("pointRecord")+"");
					}else{
						holder.firend_intefralname.setText("");
					}
					if(!info.isNull("dan")&&info.getString("dan").length()>0){
						holder.firend_rankname.setText("段位："+info.getString("dan"));
					}else{
						holder.firend_rankname.setText("段位：");
					}
					if(!info.isNull("ossHead")&&info.getString("ossHead").length()>0){
						String ossHead = info.getString("ossHead");
					    ImageLoader.getInstance().displayImage(ossHead, holder.faceImg, options, null);
					}
					// A sendRecord of 0 enables the star with a send handler. Otherwise the
					// handler is cleared, so a recycled row does not keep an earlier friend's
					// handler.
					if(info.getInt("sendRecord")==0){//sendRecord=0 ，可以给好友发送积分+1
						holder.send_star.setImageResource(R.mipmap.friend_star2);
						holder.send_star.setEnabled(true);
						holder.send_star.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View view) {
								try{
									// Checks the locally cached balance first; below 1 point it
									// only toasts and sends nothing.
									if(user.getInt("pointrecord")<1){
										toast("你的积分不足，无法给好友赠送积分");
										return;
									}
									// Disables the star and swaps its icon at once, shows +1 for
									// 1000 ms, then sends. The page-1 reload after a success
									// rebuilds the row from server data.
									holders.send_star.setEnabled(false);
									holders.send_star.setImageResource(R.mipmap.friend_star_basics);
									holders.send_star_add1.setVisibility(View.VISIBLE);//"+1"显示
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
										 try{holders.send_star_add1.setVisibility(View.INVISIBLE);}catch(Exception e){e.printStackTrace();}
										}
									}, 1000);
									sendPointRecord(info.getInt("studentId"));
								}catch(Exception e){
									e.printStackTrace();
								}
								
							}});
					}else{
						holder.send_star.setImageResource(R.mipmap.friend_star_basics);
						holder.send_star.setOnClickListener(null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
	/**
	 * Holds a row's child views so getView looks them up once per inflated row. Being static, it
	 * keeps no reference to the activity.
	 */
	static class MyViewHolder {
		CircleImageView faceImg;
		TextView firend_studentname;// 姓名
		TextView firend_schoolname;
		TextView firend_intefralname;//积分
		TextView firend_rankname;//段位
		TextView send_star_add1;// +1
		ImageView send_star;//+
		
	}
}
