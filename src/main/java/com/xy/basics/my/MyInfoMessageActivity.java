/*
 * Shows the messages of one type in a paged pull-to-refresh list and lets the user act on each
 * message through dialogs and server calls. onCreate reads the type from the intent, and getList
 * fetches pages from the notice endpoint into items, which the inner adapter renders. onRefresh
 * and onLoadMore change the shared page counter on the main thread and then call getList again.
 * The adapter picks each row's controls from the message's type id. The action methods (replies,
 * friend requests, makeup state, deletion, bulk agree) post to the server and, on a 200 status,
 * reload page 1 through onRefresh. page, loadedPage, total and items are shared between the list
 * callbacks and the paging logic.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements XListView.IXListViewListener, so the list view calls onRefresh on pull-down and
 * onLoadMore on pull-up; both handlers only schedule work through mHandler.
 */
public class MyInfoMessageActivity extends ParentJichuActivity implements XListView.IXListViewListener {
	/**
	 * Self reference for use inside anonymous handlers, where this would mean the handler;
	 * activity.activity in nested code resolves to the same object.
	 */
	MyInfoMessageActivity activity = this;
	int top = 0;
	/**
	 * 1-based number of the page being requested; onRefresh resets it to 1 and onLoadMore
	 * increments it, each time before calling getList.
	 */
	private int page = 1;
	private int loadedPage = 1; // the last page the list shows; a failed load-more goes back to it
	/**
	 * Rows per request, sent as the size parameter and compared with nothing else.
	 */
	private int size = 15;
	/**
	 * Row count reported by the server in the last successful reply; getList compares it with
	 * items.size() to decide whether load-more stays enabled.
	 */
	private int total = 0;
	private int scheduleId = 0;
	private int star = 0;
	private int isSolve = 0;
	private int contactId = 0;
	private JSONArray schedules = new JSONArray();
	private String qimeng="";
	private String directionStr="";
	private Button allAgreeBtn;
	/**
	 * Row layout, used both by the adapter constructor and by the inflate call in getView.
	 */
	public static int RESOURCEID = R.layout.myinfo_message_item_basics;
	/**
	 * Backing rows for the adapter; the same list object is handed to MyArrayAdapter, so getList
	 * changes it in place and then calls notifyDataSetChanged.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
	private XListView tableView;
	private MyArrayAdapter mAdapter;
	/**
	 * Created in onCreate on the main thread, so the runnables posted by onRefresh and onLoadMore
	 * run on the UI thread and change page and items there.
	 */
	private Handler mHandler;
	/**
	 * Message type id from the intent, sent as the filter for the list, for the mark-as-read call
	 * and for allAgree.
	 */
	private int messageType = 0;
	/**
	 * Star rating picked in the call rating dialog; each opening of that dialog resets it to 3,
	 * and the three star views set it to 1, 2 or 3.
	 */
	private int chooseStar = 0;

	/**
	 * Wires the list and its adapter before any request, so the first reply has an adapter to
	 * notify. The list load and the mark-as-read call are sent back to back without waiting on
	 * each other. A missing MessageType extra gives -1, which is then sent as the type like any
	 * other value.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_message_basics);
		TextView messageTypeTV = (TextView)findViewById(R.id.messageTypeTV);  
		tableView = (XListView) findViewById(R.id.tableView);
		mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
		tableView.setAdapter(mAdapter);
		tableView.setXListViewListener(this);
		mHandler = new Handler();
		findViewById(R.id.exit_my).setOnClickListener(view -> finish());
		messageType = getIntent().getIntExtra("MessageType", -1);
		messageTypeTV.setText(getIntent().getStringExtra("MessageTypeName"));
		getList();
		//将该类型的消息设置为已读
		readNotice();
		//一键同意
		allAgreeBtn = (Button) findViewById(R.id.allAgreeBtn);
		allAgreeBtn.setOnClickListener(v->allAgree());
	}

	/**
	 * Requests the page held in page and merges the reply into items: page 1 replaces the rows and
	 * later pages append to them. Every reply that is not dropped as stale ends in didLoad, which
	 * stops both list spinners and the wait indicator, so callers never stop them themselves.
	 */
	void getList(){
		// Snapshot of the requested page, compared with the live page field when the reply
		// arrives. Example: a load-more for page 3 is in flight when the user pulls to refresh, so
		// page becomes 1; the page-3 reply sees 3 != 1 and is ignored, and the page-1 reply
		// rebuilds the list.
		final int reqPage = page;
		// Only the first page shows the blocking wait indicator; a load-more relies on the list's
		// own footer spinner.
		if(page==1){
			beginWait();
		}
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			// Numbers are sent as strings because the client takes a String-to-String map.
			params.put("page", page+"");
			params.put("size", size+"");
			params.put("type",messageType+"");
			TwitterRestClient.post(activity, "notice", params, new JsonHttpResponseHandler2(){
				@Override
				public void onSuccess(int code, Header[] headers, JSONObject response) {
					// A reply overtaken by a later refresh or load-more is dropped; the later
					// request's reply ends the loading.
					if(reqPage!=page) return;
					try {
						Log.e("***", response.toString());
						// A transport success can still carry a non-200 status in the body; only
						// 200 touches the rows.
						if(response.getInt("status")==200){
							JSONArray localArr = response.getJSONArray("result");
							// Clearing happens only after a good reply, so a failed refresh keeps
							// the old rows on screen.
							if(page==1){
								items.clear();
							}
							// An empty page appends nothing but still updates total and, below,
							// switches load-more off.
							if(localArr.length()>0){
								for(int i=0;i<localArr.length();i++){
									items.add(localArr.getJSONObject(i));
								}
							}
							// If total is missing, getInt throws and the catch skips the remaining
							// steps, including notifyDataSetChanged; didLoad still runs
							// afterwards.
							total = response.getInt("total");
							// Recorded only after the rows are stored, so loadedPage names a page
							// whose rows items holds.
							loadedPage = page;
							// Load-more stays enabled until the rows held reach the server's
							// total or a page comes back empty. Example: total 40 with size 15
							// gives pages of 15, 15 and 10. After the third page items.size() is
							// 40, and pull-to-load is switched off.
							if(items.size()>=total||localArr.length()==0){
								tableView.setPullLoadEnable(false);
							}else{
								tableView.setPullLoadEnable(true);
							}

							// Runs only after a 200 reply; a refused or failed request leaves the
							// adapter untouched.
							mAdapter.notifyDataSetChanged();
						}else{
							// A server refusal of a load-more is treated like a failed request:
							// the counter steps back so the next pull asks for the same page
							// again.
							if(page>loadedPage) page=loadedPage;
							toast(response.getString("message_basics"));
						}
					} catch (Exception e) {
						// A parse error is only printed; didLoad below still ends the spinners and
						// the wait indicator.
						e.printStackTrace();
					}
					didLoad();
				}
				
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable,
					JSONObject errorResponse) {
					// Example: loadedPage is 2, onLoadMore raised page to 3 and the request fails;
					// page returns to 2, so the next load-more requests page 3 again. A failed
					// refresh leaves page at 1, since loadedPage is at least 1.
					if(page>loadedPage) page=loadedPage;
					didLoad();
				}

				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					// Same rollback when the error body was parsed as a JSON array.
					if(page>loadedPage) page=loadedPage;
					didLoad();
				}

				@Override
				public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
					// Same rollback when the error body is plain text or could not be parsed.
					if(page>loadedPage) page=loadedPage;
					didLoad();
				}
			});
		} catch (Exception e) {
			// Catches exceptions raised while building or sending the request; exceptions inside
			// the callbacks are handled there, since those run later.
			e.printStackTrace();
		}
	}

	//将该类型的消息设置为已读
	public void readNotice (){
		// Posts messageType to readNotice. The outcome never changes the list: a 200 does nothing,
		// any other status shows the server's message, and the three transport failures are
		// silent.
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type",messageType+"");
			TwitterRestClient.post(activity, "readNotice", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int code, Header[] headers, JSONObject response) {
					try {
						Log.e("***", response.toString());
						if (response.getInt("status") == 200) {
						} else {
							toast(response.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable,
									  JSONObject errorResponse) {
				}

				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
				}

				@Override
				public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Ends a load cycle: stops the pull-down and pull-up animations, stamps the list header with
	 * the current time in yyyy-MM-dd HH:mm:ss, and closes the wait indicator. It is also called
	 * for page 2 and later, where no beginWait came before it.
	 */
	private void didLoad(){
		tableView.stopRefresh();
		tableView.stopLoadMore();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		tableView.setRefreshTime(df.format(new Date(System.currentTimeMillis())));
		endWait();
	}

	//一键同意
	public void allAgree (){
		// Sends messageType to allAgree; on a 200 the list reloads from page 1 so the rows show
		// the new state, any other status shows the server's message, and each transport failure
		// shows the same network toast.
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messageType",String.valueOf(messageType));
			TwitterRestClient.post(activity, "allAgree", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int code, Header[] headers, JSONObject response) {
					try {
						Log.e("***", response.toString());
						if (response.getInt("status") == 200) {
							onRefresh();
						} else {
							toast(response.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable,
									  JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts a makeup record id with a new state code and, on 200, toasts and reloads page 1. The
	 * detail dialogs in getView call it with 4 from the online confirm button, and with 3 and 5
	 * from the two buttons of the offline alert.
	 */
	public void editMakeMissLessonState(int id, int status) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("id",id+"");
			params.put("status",status+"");

			TwitterRestClient.post(activity, "editMakeMissLessonState", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int code, Header[] headers, JSONObject response) {
					try {
						Log.e("***", response.toString());
						if (response.getInt("status") == 200) {
							toast("已提交补课状态！");
							onRefresh();
						} else {
							toast(response.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable,
									  JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts to isMakeMissLessons with the makeup id and a status; the type-18 dialog calls it with
	 * the row's refId and 1. On 200 it toasts and reloads page 1, otherwise it shows the server's
	 * message.
	 */
	public void isMaleMissLessons(int makeMissLessonsId,int status) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("makeMissLessonsId",makeMissLessonsId+"");
		params.put("status",status+"");
		TwitterRestClient.post(activity
				, "isMakeMissLessons", params, new JsonHttpResponseHandler2(){
					@Override
					public void onSuccess(int code, Header[] headers, JSONObject response) {
						try {
							if(response.getInt("status")==200){
								toast("已提交补课状态！");
								onRefresh();
							}else{
								toast(response.getString("message_basics"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int i, Header[] headers, Throwable throwable,
										  JSONObject errorResponse) {
						// The toast appends the server's JSON error body to the network message.
						activity.toast("网络连接质量不佳。" + errorResponse.toString());
					}

					@Override
					public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
						activity.toast("网络连接质量不佳。" + errorResponse.toString());
					}

					@Override
					public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
						activity.toast("网络连接质量不佳。");
					}
				}
		);
	}

	/**
	 * Counterpart for class-transfer exams: posts the exam record id as makeAuditionId to
	 * isMaleAudition. The type-22 dialog calls it with the reply's id and 1, and success toasts
	 * and reloads page 1.
	 */
	public void isMakeAudition(int auditionId,int status) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("makeAuditionId",auditionId+"");
		params.put("status",status+"");
		TwitterRestClient.post(activity
				, "isMaleAudition", params, new JsonHttpResponseHandler2(){
					@Override
					public void onSuccess(int code, Header[] headers, JSONObject response) {
						try {
							if(response.getInt("status")==200){
								toast("已提交补课状态！");
								onRefresh();
							}else{
								toast(response.getString("message_basics"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						activity.toast("网络连接质量不佳。" + errorResponse.toString());
					}

					@Override
					public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
						activity.toast("网络连接质量不佳。" + errorResponse.toString());
					}

					@Override
					public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
						activity.toast("网络连接质量不佳。");
					}
				}
		);
	}

	//课外课
	private void isJoinOpenClass(int openClassDetailId,int noticeId, int status) {
		// The key "openclassdetaileId" is sent as spelled. Only success is handled here; a 200
		// reply reloads page 1.
		HashMap<String, String> params = new HashMap<String, String>();
		// The detail id comes from the row's refId and noticeId from the row's own id, both as
		// passed by the type-21 dialog.
		params.put("openclassdetaileId", openClassDetailId+"");
		params.put("noticeId", noticeId+"");
		params.put("status", status+"");
		TwitterRestClient.post(this, "replyOpenClassDetailed", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int code, Header[] headers, JSONObject response) {
					try {
						if(response.getInt("status")==200){
							// A duration of 1 equals Toast.LENGTH_LONG.
							Toast.makeText(activity, "提交成功", 1).show();
							// onRefresh reloads page 1, so the reply replaces the list and the
							// changed row is redrawn.
							onRefresh();
						}else {
							Toast.makeText(activity,response.getString("message_basics"), 1).show();
						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}
		});
	}

	//联考
	private void isJointExamination(int examinationProgressId,int noticeId, int status) {
		// Only success is handled here; a 200 reply reloads page 1.
		HashMap<String, String> params = new HashMap<String, String>();
		// Arguments come from the type-23 dialog: refId as the progress id, the row id as
		// noticeId, and status 1.
		params.put("examinationProgressId", examinationProgressId+"");
		params.put("noticeId", noticeId+"");
		params.put("status", status+"");
		TwitterRestClient.post(this, "replyExaminationProgressStatus", params, new JsonHttpResponseHandler2() {
			@Override
			public void onSuccess(int code, Header[] headers, JSONObject response) {
				try {
					if(response.getInt("status")==200){
						Toast.makeText(activity, "提交成功", 1).show();
						// Same as the open-class reply: page 1 is reloaded.
						onRefresh();
					}else {
						Toast.makeText(activity,response.getString("message_basics"), 1).show();
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//家长会
	private void isJoinParentMeeting(int parentsmeetingsDetaileId,int noticeId, int status) {
		// Only success is handled here; a 200 reply reloads page 1.
		HashMap<String, String> params = new HashMap<String, String>();
		// Arguments come from the type-20 dialog: refId, the row id and status 1.
		params.put("parentsmeetingsDetaileId", parentsmeetingsDetaileId+"");
		params.put("noticeId", noticeId+"");
		params.put("status", status+"");
		TwitterRestClient.post(this, "replyParentsMeetingDetailed", params, new JsonHttpResponseHandler2() {
			@Override
			public void onSuccess(int code, Header[] headers, JSONObject response) {
				try {
					if(response.getInt("status")==200){
						Toast.makeText(activity, "提交成功", 1).show();
						// Same as the open-class reply: page 1 is reloaded.
						onRefresh();
					}else {
						Toast.makeText(activity,response.getString("message_basics"), 1).show();
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Pull-down handler, and also the reload used after each successful action. The 2 ms post
	 * moves the reset onto the handler's queue instead of running inside the caller, and page is
	 * reset inside the runnable so the stale-reply check in getList sees the new value.
	 */
	@Override
	public void onRefresh() {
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
		// page is advanced before the request so getList asks for the next page. A failed
		// load-more steps page back to loadedPage.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				getList();
			}
		}, 2);
	}
	//同意好友申请
	public void agreedAddFriends(int friendId){
		// Accepts a friend request by friendId, as called from the type-14 dialog's first button;
		// on 200 it toasts and reloads page 1, and the id is logged with the reply.
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("friendId",friendId+"");
			TwitterRestClient.post(activity, "agreedAddFriends", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int code, Header[] headers, JSONObject response) {
					Log.e("agreedAddFriends",response.toString()+"  id =  "+friendId);
					try {
						if(response.getInt("status")==200) {
							toast("已同意好友申请！");
							onRefresh();
						}else {
							toast(response.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable,
									  JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//拒绝好友申请
	private void refuseFriends(int friendId){
		// Mirror of agreedAddFriends that posts to refusedFriends; it is called from the type-14
		// dialog's second button and reloads page 1 on 200.
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("friendId",friendId+"");
			TwitterRestClient.post(activity, "refusedFriends", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int code, Header[] headers, JSONObject response) {
					Log.e("refusedFriends",response.toString());
					try {
						if(response.getInt("status")==200) {
							toast("已拒绝好友申请！");
							onRefresh();
						}else {
							toast(response.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable,
									  JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//删除消息
	public void deleteMassage(int noticeId){
		// Removes one notice by its id; on 200 it toasts and reloads page 1, so the deleted row
		// drops out with the new page.
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("noticeId",noticeId+"");
			TwitterRestClient.post(activity, "removeNotice", params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int code, Header[] headers, JSONObject response) {
					try {
						Log.e("***",response.toString());
						if(response.getInt("status")==200) {
							toast("成功删除该条消息！");
							onRefresh();
						}else {
							toast(response.getString("message_basics"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable,
									  JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	//电访评价弹框，no2no3=3星 no2no1=1星 no2no2=2星
	private void getTeacher_call_choose(final int contactId) {
		// Builds the rating dialog for a teacher call. The three image views act as a
		// single-choice group: each click checks its own image, unchecks the other two and stores
		// its star count in chooseStar. Submitting sends the count through through(true, ...) and
		// closes the dialog.
		final Dialog dialog = new Dialog(activity, R.style.error_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(this.activity).inflate(R.layout.myinfo_teacher_call_choose2_basics, null);
		ImageView no2no3 = (ImageView)v.findViewById(R.id.no2no3);
		ImageView no2no1 = (ImageView)v.findViewById(R.id.no2no1);
		ImageView no2no2 = (ImageView)v.findViewById(R.id.no2no2);
		// All three start unchecked before the listeners are attached.
		no2no1.setImageResource(R.mipmap.homework_check_basics);
		no2no2.setImageResource(R.mipmap.homework_check_basics);
		no2no3.setImageResource(R.mipmap.homework_check_basics);
		// Each handler sets all three images, not only the clicked one, so exactly one stays
		// checked.
		no2no3.setOnClickListener(v1 -> {
			no2no3.setImageResource(R.mipmap.homework_check1_basics);
			no2no1.setImageResource(R.mipmap.homework_check_basics);
			no2no2.setImageResource(R.mipmap.homework_check_basics);
			chooseStar = 3;
		});
		no2no1.setOnClickListener(v2 -> {
			no2no3.setImageResource(R.mipmap.homework_check_basics);
			no2no1.setImageResource(R.mipmap.homework_check1_basics);
			no2no2.setImageResource(R.mipmap.homework_check_basics);
			chooseStar = 1;
		});
		no2no2.setOnClickListener(v3 -> {
			no2no3.setImageResource(R.mipmap.homework_check_basics);
			no2no1.setImageResource(R.mipmap.homework_check_basics);
			no2no2.setImageResource(R.mipmap.homework_check1_basics);
			chooseStar = 2;
		});
				// The dialog opens with the three-star option checked and chooseStar at 3, which
				// also overwrites a value left from an earlier dialog; a submit with no tap rates
				// the call 3.
				no2no3.setImageResource(R.mipmap.homework_check1_basics);
				no2no1.setImageResource(R.mipmap.homework_check_basics);
				no2no2.setImageResource(R.mipmap.homework_check_basics);
				chooseStar = 3;
		TextView Callinfosubmit = (TextView) v.findViewById(R.id.submit_teachercallinfo);
		// 确定按钮
		Callinfosubmit.setOnClickListener(v4 -> {
			// The early return skips dismiss, so the dialog stays open until a rating exists.
			if (chooseStar == 0) {
				Toast.makeText(activity, "请您对此次通话做出评价！", Toast.LENGTH_SHORT).show();
				return;
			}else{
				through(true,contactId,chooseStar);
			}
			dialog.dismiss();
		});
		dialog.setContentView(v);
		dialog.show();
		// Set after show; the back key can close the dialog without sending a rating.
		dialog.setCancelable(true);
	}

	/**
	 * Reports the outcome of a call. With pass true it posts to through with the star count and
	 * isSolve fixed at 0; with false it posts to notThrough with only contactId. A 200 reloads
	 * page 1, other statuses show the server's message, and no failure callback is overridden
	 * here.
	 */
	private void through(boolean pass, final int id, int stars) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("contactId", id+"");
		String api="";
		if(pass){
			api = "through";
			params.put("star", stars+"");
			params.put("isSolve", 0+"");
		}else{
			api = "notThrough";
		}
		TwitterRestClient.post(activity, api+"", params,  new JsonHttpResponseHandler2() {
					@Override
					public void onSuccess(int code, Header[] headers, JSONObject response) {
						try {
							if(response.getInt("status")==200){
								onRefresh();
							}else {
								Toast.makeText(activity.activity,response.getString("message_basics"), 1).show();
							}
						}catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	//显示已评价的星级，no2no3=3星 no2no1=1星 no2no2=2星
	private void getTeacher_call_select(final int star) {
		// Read-only counterpart of the rating dialog: it checks the image matching star (1, 2 or
		// 3) and offers only a close button. Any other star value leaves all three unchecked.
		final Dialog dialog = new Dialog(activity, R.style.error_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(this.activity).inflate(R.layout.myinfo_teacher_call_select2_basics, null);
		ImageView no2no3 = (ImageView)v.findViewById(R.id.no2no3);
		ImageView no2no1 = (ImageView)v.findViewById(R.id.no2no1);
		ImageView no2no2 = (ImageView)v.findViewById(R.id.no2no2);
		no2no1.setImageResource(R.mipmap.homework_check_basics);
		no2no2.setImageResource(R.mipmap.homework_check_basics);
		no2no3.setImageResource(R.mipmap.homework_check_basics);

		TextView closeView = (TextView) v.findViewById(R.id.close_teachercallinfo);
		if(star==1) {
			no2no3.setImageResource(R.mipmap.homework_check_basics);
			no2no1.setImageResource(R.mipmap.homework_check1_basics);
			no2no2.setImageResource(R.mipmap.homework_check_basics);
		}else if(star==2) {
			no2no3.setImageResource(R.mipmap.homework_check_basics);
			no2no1.setImageResource(R.mipmap.homework_check_basics);
			no2no2.setImageResource(R.mipmap.homework_check1_basics);
		}else if(star==3) {
			no2no3.setImageResource(R.mipmap.homework_check1_basics);
			no2no1.setImageResource(R.mipmap.homework_check_basics);
			no2no2.setImageResource(R.mipmap.homework_check_basics);
		}
		// 关闭按钮
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(v);
		dialog.show();
		dialog.setCancelable(true);
	}

	/** 垂直列表适配 */
	private class MyArrayAdapter extends ArrayAdapter{
		protected DataApplicationJichu dataApp;
		private LayoutInflater inflater;
		private Context context;
		/**
		 * Passes the outer items list to ArrayAdapter, so the base class and the overrides below
		 * see the same rows.
		 */
		public MyArrayAdapter(Context context, int textId, ArrayList list) {
		 super(context, textId, list);
			this.context=context;
		inflater = LayoutInflater.from(context);
		dataApp = DataApplicationJichu.getInstance();
	 }

	 @Override
		public int getCount() {
		// Reads items directly, so the count follows whatever getList stored before it called
		// notifyDataSetChanged.
		return items.size();
	 }

	 @Override
		public Object getItem(int position) {
		return items.get(position);
	 }

	 @Override
		public long getItemId(int position) {
		// The row position doubles as the id, so ids shift whenever rows are added or the list is
		// rebuilt.
		return position;
	 }
	 /**
	  * Binds one message row. It fills title, time and content, then picks the row's controls from
	  * the type id: types 4, 13, 14, 18, 20, 21, 22 and 23 show the detail button with a
	  * type-specific click handler, type -1 styles the call-state button, and other types hide the
	  * detail button. Since rows are recycled, each branch sets visibility and listeners itself. A
	  * JSONException anywhere stops binding in the outer catch, and convertView is returned as far
	  * as it was bound.
	  */
	 @Override
		public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;
		// Inflates and looks up child views only for a fresh row; recycled rows reuse the holder
		// stored in the view's tag.
		if(convertView==null){
		convertView = inflater.inflate(RESOURCEID, parent, false);
		
		 holder = new MyViewHolder();
		

		holder.txttitle = (TextView)convertView.findViewById(R.id.txttitle);
		holder.txtinfo = (TextView)convertView.findViewById(R.id.txtinfo);
		holder.myinfo_message_item = (RelativeLayout)convertView.findViewById(R.id.myinfo_message_item);
		holder.txttime = (TextView)convertView.findViewById(R.id.txttime);
		holder.txtchoosebtn = (TextView)convertView.findViewById(R.id.txtchoosebtn);
		holder.joinmeeting = (TextView)convertView.findViewById(R.id.joinmeeting);
		// messageSel and joinmeeting are both bound to R.id.joinmeeting, so they are one view; the
		// type -1 branch styles it through messageSel after the visibility step below shows it.
		holder.messageSel = (TextView)convertView.findViewById(R.id.joinmeeting);
		convertView.setTag(holder);
		}else{
		 holder = (MyViewHolder) convertView.getTag();
		}
		
		try{
			// getItem returns the JSONObject stored in items at this position.
			final JSONObject info = (JSONObject) this.getItem(position);
			//消息类型: -1:老师电访 4:补课 13:友谊赛 14:好友申请 18:预约补课 20:家长会 21:课外课 22:插班考试 23:联考
			if(info!=null&&!info.isNull("type")&&!info.getJSONObject("type").isNull("name")){
				// The value is discarded; the call still throws when id is missing or not numeric,
				// which ends binding in the outer catch.
				info.getInt("id");
				final JSONObject item = info.getJSONObject("type");
			holder.txttitle.setText(item.getString("name"));
			String contactTypeStr = "";//电访类型
			// An empty value is written as empty text, so a recycled row drops the previous
			// message's time.
			if(info.getString("createTime")!=null&&info.getString("createTime").length()>0){
				holder.txttime.setText(info.getString("createTime"));
			}else{
				holder.txttime.setText("");
			}
			if(info.getString("content")!=null&&info.getString("content").length()>0){
				holder.txtinfo.setText(info.getString("content"));
			}else{
				holder.txtinfo.setText("");
			}
			// The call-state button is shown only for type -1 and hidden for every other type,
			// whichever branch follows.
			holder.joinmeeting.setVisibility(item.getInt("id")==-1?View.VISIBLE:View.GONE);
			// Type 4: the detail button fetches the makeup record by refId and opens one of four
			// dialogs chosen by the record's status and makeupType.
			if(item.getInt("id")==4){//补课安排
				holder.txtchoosebtn.setVisibility(View.VISIBLE);
				holder.txtchoosebtn.setOnClickListener(v->{
					HashMap<String, String> params = new HashMap<>();
					try {
						// If refId is missing, the request is still sent, just without this
						// parameter.
						params.put("makeTeacherLessonsId", info.getInt("refId")+"");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					TwitterRestClient.post(activity
							, "makeMissLessonMessage", params, new JsonHttpResponseHandler2(){
								@Override
								public void onSuccess(int code, Header[] headers, JSONObject response) {
									try {
										Log.e("***",response.toString());
										if(response.getInt("status")==200){
											JSONObject item = response.getJSONObject("result");
											final int _id = item.getInt("id");
											// A zero id means there is no record, and nothing is
											// shown.
											if(item==null||_id==0){
												return;
											}
											int status = item.getInt("status");
											// Statuses 1 and 5 only show a message with two close
											// buttons; 1 shows the in-progress text and 5 the
											// abandoned text. Status values other than 1, 2, 3 and
											// 5 open no dialog.
											if(status ==1||status ==5 ){//补课安排中或已放弃
												Dialog dialog = new Dialog(MyInfoMessageActivity.this.activity, R.style.error_dialog);
												dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												View v = LayoutInflater.from(MyInfoMessageActivity.this.activity).inflate(R.layout.myinfo_attendance_misslesson_readying_b, null);
												TextView btn1 = (TextView)v.findViewById(R.id.btn1);
												TextView btn3 = (TextView)v.findViewById(R.id.btn3);//关闭
												TextView attendance_msg = (TextView)v.findViewById(R.id.attendance_msg);
												if( status ==1 )
													attendance_msg.setText("补课安排中...");
												else
													attendance_msg.setText("补课已放弃...");
												btn1.setOnClickListener(v1 -> dialog.dismiss());
												btn3.setOnClickListener(v1 -> dialog.dismiss());
												dialog.setContentView(v);
												dialog.show();
												dialog.setCancelable(true);
											}else if(status ==2 ){
												//补课分为线上和线下两种
												if(item.getInt("makeupType")== 1){
													// Status 2 with makeupType 1 opens the online detail
													// dialog with a confirm action; any other makeupType
													// opens the offline alert with two actions.
													Dialog dialog = new Dialog(MyInfoMessageActivity.this.activity, R.style.error_dialog);
													dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
													View v = LayoutInflater.from(MyInfoMessageActivity.this.activity).inflate(R.layout.myinfo_attendance_misslesson_detail_basics, null);
													LinearLayout layout = (LinearLayout)v.findViewById(R.id.llt4);
													TextView txt01 = (TextView)v.findViewById(R.id.txt01);
													
													TextView txt02 = (TextView)v.findViewById(R.id.txt02);
													TextView txt03 = (TextView)v.findViewById(R.id.txt03);
													TextView txt04 = (TextView)v.findViewById(R.id.txt04);
													TextView txt05 = (TextView)v.findViewById(R.id.txt05);
													TextView txt06 = (TextView)v.findViewById(R.id.txt06);
													TextView btn1 = (TextView)v.findViewById(R.id.btn1);
													TextView btn2 = (TextView)v.findViewById(R.id.btn2);
													TextView btn3 = (TextView)v.findViewById(R.id.btn3);
													try{
														//txt01 补课日期
														//txt02 补课时间
														//txt03 补课类型 1(线上) 其他(线下)
														//txt04 补课地点
														//txt05 老师
														//txt06 课程
														if(item!=null &&item.isNull("makeupDate")==false &&item.getString("makeupDate").length()>0) {
															// makeupDate is parsed with the full date-time
															// pattern and shown as month and day only. A value
															// in any other pattern throws ParseException, the
															// catch below skips the rest, and the dialog is not
															// shown.
															String datee = item.getString("makeupDate");
													   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
															Date date = dateFormat.parse(datee);												    
															SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM月dd日");
															txt01.setText(dateFormat1.format(date));
														}else
															txt01.setText("");
														if(item!=null && item.isNull("makeupTime")==false && item.getString("makeupTime").length()>0) {
															txt02.setText(item.getString("makeupTime"));
														}else
															txt02.setText("");
														// makeupType 0 leaves the type label empty; 1 shows
														// online, and any other non-zero value shows
														// offline.
														if(item!=null && item.getInt("makeupType")!=0) {
															txt03.setText(item.getInt("makeupType")==1?"线上":"线下");
														}else
															txt03.setText("");
														if(item!=null && item.isNull("makeupAddress")==false && item.getString("makeupAddress").length()>0) {
															txt04.setText(item.getString("makeupAddress"));
														}else
															txt04.setText("");
														if(item!=null && item.isNull("teacherName")==false && item.getString("teacherName").length()>0) {
															txt05.setText(item.getString("teacherName"));
														}else
															txt05.setText("");
													 if(item!=null && item.isNull("scheduleName")==false && item.getString("scheduleName").length()>0) {
														txt06.setText(item.getString("scheduleName"));
													 }else
														 txt06.setText("");
													 if(item!=null && item.getInt("makeupType")==1){
														btn1.setVisibility(View.VISIBLE);
														btn2.setVisibility(View.VISIBLE);
														// btn1 sends state 4 for this record and closes the
														// dialog; btn2 only closes it.
														btn1.setOnClickListener(v3 -> {
															editMakeMissLessonState(_id,4);
															dialog.dismiss();
														});
														btn2.setOnClickListener(v4 -> {
															dialog.dismiss();
														});

													 }else{//线下
														 	btn1.setVisibility(View.GONE);
														btn2.setVisibility(View.GONE);
													 }
														btn3.setOnClickListener(v5 -> {
															dialog.dismiss();
														});
														dialog.setContentView(v);
														dialog.show();
														dialog.setCancelable(true);
													}catch(Exception e){
														e.printStackTrace();
													}
												}else{//线下补课
													// Offline makeups use the alert layout, whose btn2
													// and btn3 change the record's state.
													Dialog dialog = new Dialog(MyInfoMessageActivity.this.activity, R.style.error_dialog);
													dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
													View v = LayoutInflater.from(MyInfoMessageActivity.this.activity).inflate(R.layout.myinfo_message_misslesson_alert_b, null);
													TextView txt01 = (TextView)v.findViewById(R.id.txt01);
													
													TextView txt02 = (TextView)v.findViewById(R.id.txt02);
													TextView txt03 = (TextView)v.findViewById(R.id.txt03);
													TextView txt04 = (TextView)v.findViewById(R.id.txt04);
													TextView txt05 = (TextView)v.findViewById(R.id.txt05);
													TextView txt06 = (TextView)v.findViewById(R.id.txt06);
													TextView btn2 = (TextView)v.findViewById(R.id.btn2);
													TextView btn3 = (TextView)v.findViewById(R.id.btn3);
													try{
														//txt01 补课日期
														//txt02 补课时间
														//txt03 补课类型 1(线上) 其他(线下)
														//txt04 补课地点
														//txt05 老师
														//txt06 课程
														if(item!=null &&item.isNull("makeupDate")==false &&item.getString("makeupDate").length()>0) {
															String datee = item.getString("makeupDate");
													   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
															Date date = dateFormat.parse(datee);												    
															SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM月dd日");
															txt01.setText(dateFormat1.format(date));
														}else
															txt01.setText("");
														if(item!=null && item.isNull("makeupTime")==false && item.getString("makeupTime").length()>0) {
															txt02.setText(item.getString("makeupTime"));
														}else
															txt02.setText("");
														if(item!=null && item.getInt("makeupType")!=0) {
															txt03.setText(item.getInt("makeupType")==1?"线上":"线下");
														}else
															txt03.setText("");
														if(item!=null && item.isNull("makeupAddress")==false && item.getString("makeupAddress").length()>0) {
															txt04.setText(item.getString("makeupAddress"));
														}else
															txt04.setText("");
														if(item!=null && item.isNull("teacherName")==false && item.getString("teacherName").length()>0) {
															txt05.setText(item.getString("teacherName"));
														}else
															txt05.setText("");
														if(item!=null && item.isNull("scheduleName")==false && item.getString("scheduleName").length()>0) {
															txt06.setText(item.getString("scheduleName"));
														}else
															txt06.setText("");
														SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
														// Current time, compared below with makeupDate
														// parsed in the same pattern.
														Date ndate = new Date(System.currentTimeMillis());
														String nowTime = df.format(ndate);
														// When makeupDate is earlier than now, both action
														// buttons are hidden, so a past offline makeup can
														// no longer be confirmed or abandoned from this
														// dialog.
														if(item!=null &&item.isNull("makeupDate")==false &&item.getString("makeupDate").length()>0
																&&df.parse(item.getString("makeupDate")).getTime()<ndate.getTime()) { //逾期判断
															btn2.setVisibility(View.GONE);
															btn3.setVisibility(View.GONE);
														}
														// btn2 sends state 3 and btn3 sends state 5 for this
														// record, each closing the dialog; a successful
														// state change reloads the list through onRefresh.
														btn2.setOnClickListener(v2 -> {
															editMakeMissLessonState(_id,3);
															dialog.dismiss();
														});
														btn3.setOnClickListener(v4 -> {
															editMakeMissLessonState(_id,5);
															dialog.dismiss();
														});
														dialog.setContentView(v);
														dialog.show();
														dialog.setCancelable(true);
													}catch(Exception e){
														e.printStackTrace();
													}
												}
											}else if( status ==3 ){
												// Status 3 shows the detail dialog read-only, and
												// every button only closes it. For offline makeups
												// btn1 is relabelled as a confirm button and btn2 is
												// hidden.
												try{
													Dialog dialog = new Dialog(MyInfoMessageActivity.this.activity, R.style.error_dialog);
													dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
													View v = LayoutInflater.from(MyInfoMessageActivity.this.activity).inflate(R.layout.myinfo_attendance_misslesson_detail_basics, null);
													LinearLayout layout = (LinearLayout)v.findViewById(R.id.llt4);
													TextView txt01 = (TextView)v.findViewById(R.id.txt01);
													
													TextView txt02 = (TextView)v.findViewById(R.id.txt02);
													TextView txt03 = (TextView)v.findViewById(R.id.txt03);
													TextView txt04 = (TextView)v.findViewById(R.id.txt04);
													TextView txt05 = (TextView)v.findViewById(R.id.txt05);
													TextView txt06 = (TextView)v.findViewById(R.id.txt06);
													TextView btn1 = (TextView)v.findViewById(R.id.btn1);
													TextView btn2 = (TextView)v.findViewById(R.id.btn2);
													TextView btn3 = (TextView)v.findViewById(R.id.btn3);
														//txt01 补课日期
														//txt02 补课时间
														//txt03 补课类型 1(线上) 其他(线下)
														//txt04 补课地点
														//txt05 老师
														//txt06 课程
														if(item!=null &&item.isNull("makeupDate")==false &&item.getString("makeupDate").length()>0) {
															String datee = item.getString("makeupDate");
													   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
															Date date = dateFormat.parse(datee);												    
															SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM月dd日");
															txt01.setText(dateFormat1.format(date));
														}else
															txt01.setText("");
														if(item!=null && item.isNull("makeupTime")==false && item.getString("makeupTime").length()>0) {
															txt02.setText(item.getString("makeupTime"));
														}else
															txt02.setText("");
														if(item!=null && item.getInt("makeupType")!=0) {
															txt03.setText(item.getInt("makeupType")==1?"线上":"线下");
														}else
															txt03.setText("");
														if(item!=null && item.isNull("makeupAddress")==false && item.getString("makeupAddress").length()>0) {
															txt04.setText(item.getString("makeupAddress"));
														}else
															txt04.setText("");
														if(item!=null && item.isNull("teacherName")==false && item.getString("teacherName").length()>0) {
															txt05.setText(item.getString("teacherName"));
														}else
															txt05.setText("");
														if(item!=null && item.isNull("scheduleName")==false && item.getString("scheduleName").length()>0) {
															txt06.setText(item.getString("scheduleName"));
														}else
															txt06.setText("");
															 if(item!=null && item.getInt("makeupType")==1){
																	btn1.setVisibility(View.VISIBLE);
																	btn2.setVisibility(View.VISIBLE);
																	btn1.setOnClickListener(v3 -> dialog.dismiss());
																	btn2.setOnClickListener(v4 -> dialog.dismiss());
															 }else {//线下
																 	btn1.setVisibility(View.VISIBLE);
																	btn1.setText("确定");
																	btn2.setVisibility(View.GONE);
																	btn1.setOnClickListener(v5 -> dialog.dismiss());
																}
															// 关闭按钮
															btn3.setOnClickListener(v5 -> dialog.dismiss());
														dialog.setContentView(v);
														dialog.show();
														dialog.setCancelable(true);
												}catch(Exception e){
													e.printStackTrace();
												}
											}
										}else{
											toast(response.getString("message_basics"));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// The three failure overloads show the same detail-failed network
								// message, and no dialog opens.
								@Override
								public void onFailure(int i, Header[] headers, Throwable throwable,
													  JSONObject errorResponse) {
									activity.toast("详情查看失败，网络连接质量不佳。");
								}
								@Override
								public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
									activity.toast("详情查看失败，网络连接质量不佳。");
								}
								@Override
								public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
									activity.toast("详情查看失败，网络连接质量不佳。");
								}

								//将两个按钮置灰并禁用
								private void changeBtnState(TextView view, TextView btn1, TextView btn2) {
									// Greys out and disables btn1 and btn2.
									btn1.setBackgroundColor(Color.GRAY);
									btn2.setBackgroundColor(Color.GRAY);
									btn1.setEnabled(false);
									btn2.setEnabled(false);
								}
							});
				
					});
			}else if(item.getInt("id")==13){//好友比赛请求
			// Type 13: fetches the challenger's profile by refId and shows it; both dialog buttons
			// only close it, with no server call.
			holder.txtchoosebtn.setVisibility(View.VISIBLE);
				holder.txtchoosebtn.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						HashMap<String, String> params = new HashMap<String, String>();
						try {
							params.put("studentId", info.getInt("refId")+"");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						TwitterRestClient.post(activity, "friendPlayMessage", params, new JsonHttpResponseHandler2(){
							@Override
							public void onSuccess(int code, Header[] headers, JSONObject response) {
								try {
									if(response.getInt("status")==200){
										JSONObject item = response.getJSONObject("result");
										// A zero studentId means there is no profile, and nothing
										// is shown.
										int id = item.getInt("studentId");
										if(item==null||id==0){
											return;
										}
										final Dialog dialog = new Dialog(activity.activity, R.style.error_dialog);
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										LayoutInflater inflater = LayoutInflater.from(activity.activity);
										View v = inflater.inflate(R.layout.myinfo_message_game_alert_basics, null);
										TextView t1 = (TextView)v.findViewById(R.id.firend_studentname);
										TextView t2 = (TextView)v.findViewById(R.id.firend_schoolname);
										TextView t3 = (TextView)v.findViewById(R.id.firend_intefralname);
										TextView t4 = (TextView)v.findViewById(R.id.firend_rankname);
										TextView b2 = (TextView)v.findViewById(R.id.btn1);
										TextView b3 = (TextView)v.findViewById(R.id.btn2);
										CircleImageView mHeader = (CircleImageView) v.findViewById(R.id.faceImg);
										//显示信息
										if(item!=null && item.isNull("name")==false && item.getString("name").length()>0){
											t1.setText(item.getString("name"));
										}else
											t1.setText("");
										if(item!=null && item.isNull("schoolName")==false && item.getString("schoolName").length()>0){
											t2.setText(item.getString("schoolName"));
										}else
											t2.setText("");
										// sendRecord is shown as a bare number; getInt throws if
										// it is missing, and the catch then skips the dialog.
										t3.setText(item.getInt("sendRecord")+"");
										if(item!=null && item.isNull("dan")==false && item.getString("dan").length()>0){
											t4.setText("段位："+item.getString("dan"));
										}else
											t4.setText("段位：");
										
										// The avatar URL is taken from user, not from the reply
										// item, and loaded into the round header with options
										// through ImageLoader.
										if(user.isNull("ossHead")==false){
											String oosHeadUrl = user.getString("ossHead");
											ImageLoader.getInstance().displayImage(oosHeadUrl,
													mHeader, options, null);
										}
										b2.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
										b3.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
										dialog.setContentView(v);
										dialog.show();
										dialog.setCancelable(true);
									}else{
										toast(response.getString("message_basics"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							@Override
							public void onFailure(int i, Header[] headers, Throwable throwable,
												  JSONObject errorResponse) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
							@Override
							public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
							@Override
							public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
						});
					}
				});
			}else if(item.getInt("id")==14){//好友请求
				// Type 14: fetches the requester's profile, then offers accept and refuse; both
				// actions use the row's refId rather than an id from the reply.
				holder.txtchoosebtn.setVisibility(View.VISIBLE);
				holder.txtchoosebtn.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						HashMap<String, String> params = new HashMap<String, String>();
						try {
							params.put("friendId", info.getInt("refId")+"");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						TwitterRestClient.post(activity, "addFriendsMessage", params, new JsonHttpResponseHandler2(){
							@Override
							public void onSuccess(int code, Header[] headers, JSONObject response) {
								Log.e("addFriendsMessage",response.toString());
								try {
									if(response.getInt("status")==200){
										JSONObject item1 = response.getJSONObject("result");
										// friendId is read from the list row, so the zero check
										// and both buttons use the row's refId.
										int friendId = info.getInt("refId");
										if(item1==null||friendId==0){
											return;
										}
										final Dialog dialog = new Dialog(activity.activity, R.style.error_dialog);
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										LayoutInflater inflater = LayoutInflater.from(activity.activity);
										View v = inflater.inflate(R.layout.myinfo_message_friend_alert_basics, null);
										TextView firend_studentname = (TextView)v.findViewById(R.id.firend_studentname);
										TextView firend_schoolname = (TextView)v.findViewById(R.id.firend_schoolname);
										TextView firend_intefralname = (TextView)v.findViewById(R.id.firend_intefralname);
										TextView firend_rankname = (TextView)v.findViewById(R.id.firend_rankname);
										TextView b2 = (TextView)v.findViewById(R.id.btn1);
										TextView b3 = (TextView)v.findViewById(R.id.btn2);
										CircleImageView mHeader = (CircleImageView) v.findViewById(R.id.faceImg);
										//显示信息
										if(item1!=null && item1.isNull("name")==false && item1.getString("name").length()>0){
											firend_studentname.setText(item1.getString("name"));
										}else
											firend_studentname.setText("");
										if(item1!=null && item1.isNull("schoolName")==false && item1.getString("schoolName").length()>0){
											firend_schoolname.setText(item1.getString("schoolName"));
										}else
											firend_schoolname.setText("");
										firend_intefralname.setText(item1.getInt("pointRecord")+"");
										if(item1!=null && item1.isNull("dan")==false && item1.getString("dan").length()>0){
											firend_rankname.setText("段位："+item1.getString("dan"));
										}else
											firend_rankname.setText("段位：");
										// getString throws if ossHead is absent, and the catch
										// then skips the dialog; an empty value just leaves the
										// image view as it was inflated.
										if(TextUtils.isEmpty(item1.getString("ossHead")) == false){
											String oosHeadUrl = item1.getString("ossHead");
											ImageLoader.getInstance().displayImage(oosHeadUrl,
													mHeader, options, null);
										}
										b2.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												agreedAddFriends(friendId);
												dialog.dismiss();
											}
										});
										b3.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												refuseFriends(friendId);
												dialog.dismiss();
											}
										});
										dialog.setContentView(v);
										dialog.show();
										dialog.setCancelable(true);
									}else{
										toast(response.getString("message_basics"));
									}
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
							@Override
							public void onFailure(int i, Header[] headers, Throwable throwable,
												  JSONObject errorResponse) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
							@Override
							public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
							@Override
							public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
						});
					}
				});
				}else if(item.getInt("id")==18){//预约补课
				// Type 18: fetches the same makeup record as type 4, but always shows the alert
				// layout with a single state-dependent button.
				holder.txtchoosebtn.setVisibility(View.VISIBLE);
				holder.txtchoosebtn.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						HashMap<String, String> params = new HashMap<String, String>();
						try {
							params.put("makeTeacherLessonsId", info.getInt("refId")+"");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						TwitterRestClient.post(activity, "makeMissLessonMessage", params, new JsonHttpResponseHandler2(){
							@Override
							public void onSuccess(int code, Header[] headers, JSONObject response) {
								try {
									Log.e("makeMissLessonMessage",response.toString());
									if(response.getInt("status")!=200){
										toast(response.getString("message_basics"));
										return;
									}
									JSONObject item = response.getJSONObject("result");
									int id = item.getInt("id");
									if(item==null||id==0){
										return;
									}
									int status = item.getInt("status");
									// The result is discarded; the call only fails early when
									// makeupType is missing, before the dialog is built.
									item.getInt("makeupType");
									final Dialog dialog = new Dialog(activity.activity, R.style.error_dialog);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									View v1 = LayoutInflater.from(activity.activity).inflate(R.layout.myinfo_message_misslesson_alert_b, null);
									TextView txt01 = (TextView)v1.findViewById(R.id.txt01);
									TextView txt02 = (TextView)v1.findViewById(R.id.txt02);
									TextView txt03 = (TextView)v1.findViewById(R.id.txt03);
									TextView txt04 = (TextView)v1.findViewById(R.id.txt04);
									TextView txt05 = (TextView)v1.findViewById(R.id.txt05);
									TextView txt06 = (TextView)v1.findViewById(R.id.txt06);
									TextView b2 = (TextView)v1.findViewById(R.id.btn2);
									if(item.isNull("makeupDate")==false && item.getString("makeupDate").length()>0) {
										String datee = item.getString("makeupDate");
										SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
										Date date = dateFormat.parse(datee);
										SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM月dd日");
										txt01.setText(dateFormat1.format(date));
									}else
										txt01.setText("");
									if(item.isNull("makeupTime")==false && item.getString("makeupTime").length()>0) {
										txt02.setText(item.getString("makeupTime"));
									}else
										txt02.setText("");
									if(item.getInt("makeupType")!=0) {
										txt03.setText(item.getInt("makeupType")==1?"线上":"线下");
									}else
										txt03.setText("");
									if(item.isNull("makeupAddress")==false && item.getString("makeupAddress").length()>0) {
										txt04.setText(item.getString("makeupAddress"));
									}else
										txt04.setText("");
									if(item.isNull("teacherName")==false && item.getString("teacherName").length()>0) {
										txt05.setText(item.getString("teacherName"));
									}else
										txt05.setText("");
									if(item.isNull("scheduleName")==false && item.getString("scheduleName").length()>0) {
										txt06.setText(item.getString("scheduleName"));
									}else
										txt06.setText("");
									SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
									Date ndate = new Date(System.currentTimeMillis());
									String nowTime = df.format(ndate);
									// The button depends on time first, then status: before
									// makeupDate it is hidden, and after it status 2 enables a
									// confirm that calls isMaleMissLessons, 6 shows done and any
									// other status shows overdue. Without a makeupDate the button
									// keeps the layout's own state.
									if(item.isNull("makeupDate")==false && item.getString("makeupDate").length()>0) {
										//补课时间未到时不显示按钮
										if(df.parse(item.getString("makeupDate")).getTime()>ndate.getTime()){
											b2.setVisibility(View.GONE);
										}else{
											b2.setVisibility(View.VISIBLE);
											if(status==2){
												b2.setEnabled(true);
												b2.setText("确认");
												b2.setBackgroundResource(R.drawable.round_teachercall_grey);
												// refId is read before the listener is set, so a
												// missing key fails here instead of on click.
												final int refId = info.getInt("refId");
												b2.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														isMaleMissLessons(refId,1);
														dialog.dismiss();
													}
												});
											}else if(status==6){
												// No listener is set in this case or the overdue
												// case, so the button only shows the state.
												b2.setText("已补课");
												b2.setBackgroundResource(R.drawable.round_teachercall_green);
											}else{
												b2.setText("已逾期");
												b2.setBackgroundResource(R.drawable.round_teachercall_red);
											}
										}
									}
									dialog.setContentView(v1);
									dialog.show();
									dialog.setCancelable(true);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							@Override
							public void onFailure(int i, Header[] headers, Throwable throwable,
												  JSONObject errorResponse) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
							@Override
							public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
							@Override
							public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
								activity.toast("详情查看失败，网络连接质量不佳。");
							}
						});
					}
				});
				}else if(item.getInt("id")==20){//家长会
				// Type 20: no request is made; the dialog is built from the row's own content and
				// parentsmeetingStatus.
				holder.txtchoosebtn.setVisibility(View.VISIBLE);
				holder.txtchoosebtn.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						try {
							final Dialog dialog = new Dialog(activity.activity, R.style.error_dialog);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							LayoutInflater inflater = LayoutInflater.from(activity.activity);
							View v1 = inflater.inflate(R.layout.myinfo_message_isjoin_alert_basics, null);
							TextView t = (TextView)v1.findViewById(R.id.isjoinalert_message);
							TextView b1 = (TextView)v1.findViewById(R.id.joinmeeting);
							t.setText(""+info.getString("content"));
							// Status 2 is the actionable state: the click closes the dialog and
							// replies through isJoinParentMeeting with refId, the row id and 1.
							// Statuses 1 and others only show a label, with no listener.
							if(info.getInt("parentsmeetingStatus")==2){
								b1.setBackgroundResource(R.drawable.round_teachercall_grey);
								b1.setText("已参加");
								b1.setEnabled(true); 
								b1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										try {
											isJoinParentMeeting(info.getInt("refId"),info.getInt("id"),1);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});
							}else if(info.getInt("parentsmeetingStatus")==1){
								b1.setText("已参加");
								b1.setBackgroundResource(R.drawable.round_teachercall_green);
							}else{
							
								b1.setText("已逾期");
								b1.setBackgroundResource(R.drawable.round_teachercall_red);
							}
							dialog.setContentView(v1);
							dialog.show();
							dialog.setCancelable(true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				}else if(item.getInt("id")==21){//课外课
				// Type 21: the same row-only dialog as type 20, driven by openClassStatus.
				holder.txtchoosebtn.setVisibility(View.VISIBLE);
					holder.txtchoosebtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								final Dialog dialog = new Dialog(activity.activity, R.style.error_dialog);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								LayoutInflater inflater = LayoutInflater.from(activity.activity);
								View v1 = inflater.inflate(R.layout.myinfo_message_isjoin_alert_basics, null);
								TextView t = (TextView)v1.findViewById(R.id.isjoinalert_message);
								TextView b1 = (TextView)v1.findViewById(R.id.joinmeeting);
								t.setText(""+info.getString("content"));
								// Status 2 offers confirm, which closes the dialog and replies
								// through isJoinOpenClass; 1 shows joined and any other value
								// overdue.
								if(info.getInt("openClassStatus")==2){
									b1.setBackgroundResource(R.drawable.round_teachercall_grey);
									b1.setText("确认");
									b1.setEnabled(true);
									b1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											try {
												isJoinOpenClass(info.getInt("refId"),info.getInt("id"),1);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
								}else if(info.getInt("openClassStatus")==1){
									b1.setText("已参加");
									b1.setBackgroundResource(R.drawable.round_teachercall_green);
								}else{
									b1.setText("已逾期");
									b1.setBackgroundResource(R.drawable.round_teachercall_red);
								}
								dialog.setContentView(v1);
								dialog.show();
								dialog.setCancelable(true);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}else if(item.getInt("id")==23){//联考
				// Type 23: the same row-only dialog, driven by examinationProgressStatus.
				holder.txtchoosebtn.setVisibility(View.VISIBLE);
					holder.txtchoosebtn.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							try {
								final Dialog dialog = new Dialog(activity.activity, R.style.error_dialog);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								LayoutInflater inflater = LayoutInflater.from(activity.activity);
								View v2 = inflater.inflate(R.layout.myinfo_message_isjoin_alert_basics, null);
								TextView t = (TextView)v2.findViewById(R.id.isjoinalert_message);
								TextView b1 = (TextView)v2.findViewById(R.id.joinmeeting);
								t.setText(""+info.getString("content"));
								// Status 2 offers confirm, which closes the dialog and replies
								// through isJointExamination; 1 shows joined and any other value
								// overdue.
								if(info.getInt("examinationProgressStatus")==2){
									b1.setBackgroundResource(R.drawable.round_teachercall_grey);
									b1.setText("确认");
									b1.setEnabled(true);
									b1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											try {
												isJointExamination(info.getInt("refId"),info.getInt("id"),1);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
								}else if(info.getInt("examinationProgressStatus")==1){
									b1.setText("已参加");
									b1.setBackgroundResource(R.drawable.round_teachercall_green);
								}else{
									b1.setText("已逾期");
									b1.setBackgroundResource(R.drawable.round_teachercall_red);
								}
								dialog.setContentView(v2);
								dialog.show();
								dialog.setCancelable(true);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}else if(item.getInt("id")==22){// 插班考试
				// Type 22: looks up the exam by the row's auditionId, read as a string, and shows
				// it in the makeup alert layout.
				holder.txtchoosebtn.setVisibility(View.VISIBLE);
					holder.txtchoosebtn.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							HashMap<String, String> params = new HashMap<String, String>();
							try {
								// A missing auditionId throws before put, so the request goes out
								// without the parameter.
								params.put("auditionId", info.getString("auditionId")+"");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							TwitterRestClient.post(activity, "makeAuditionMessageNew", params, new JsonHttpResponseHandler2(){
								@Override
								public void onSuccess(int code, Header[] headers, JSONObject response) {
									try {
										Log.e("makeAuditionMessage",response.toString());
										if(response.getInt("status")==200){
											JSONObject item = response.getJSONObject("result");
											final int auditionId = item.getInt("id");
											if(item==null||auditionId==0){
											return;
										}
											// attendanceStatus drives the button once the exam
											// time has passed: 1 shows done, 2 a confirm that
											// calls isMakeAudition, and other values overdue.
											int status = item.getInt("attendanceStatus");
											final Dialog dialog = new Dialog(MyInfoMessageActivity.this.activity, R.style.error_dialog);
											dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											View v1 = LayoutInflater.from(MyInfoMessageActivity.this.activity).inflate(R.layout.myinfo_message_misslesson_alert_b, null);
										TextView txt01 = (TextView)v1.findViewById(R.id.txt01);
										
										TextView txt02 = (TextView)v1.findViewById(R.id.txt02);
										TextView txt03 = (TextView)v1.findViewById(R.id.txt03);
										TextView txt04 = (TextView)v1.findViewById(R.id.txt04);
										TextView txt05 = (TextView)v1.findViewById(R.id.txt05);
										TextView txt06 = (TextView)v1.findViewById(R.id.txt06);
										TextView b2 = (TextView)v1.findViewById(R.id.btn2);
										try{
											//txt01 考试日期
											//txt02 课时
											//txt03 类型
											//txt04 地点
											//txt05 老师
											//txt06 班级属性
											if(item!=null &&item.isNull("auditionDate")==false &&item.getString("auditionDate").length()>0) {
												String datee = item.getString("auditionDate");
										   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
												Date date = dateFormat.parse(datee);												    
												SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM月dd日");
												txt01.setText(dateFormat1.format(date));
											}else
												txt01.setText("");
									if(item!=null && item.isNull("classhourName")==false && item.getString("classhourName").length()>0) {
												txt02.setText(item.getString("classhourName"));
									}else
												txt02.setText("");
												// Type and place are fixed labels for this message
												// type, not read from the reply.
												txt03.setText("插补");
												txt04.setText("暂无");
											if(item!=null && item.isNull("teacherName")==false && item.getString("teacherName").length()>0) {
													txt05.setText(item.getString("teacherName"));
									}else
												txt05.setText("");
									if(item!=null && item.isNull("classpropertyName")==false && item.getString("classpropertyName").length()>0) {
												txt06.setText(item.getString("classpropertyName"));
									}else
										txt06.setText("");
													SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
											Date ndate = new Date(System.currentTimeMillis());
								if(item!=null &&item.isNull("auditionDate")==false &&item.getString("auditionDate").length()>0) {
												//考试时间未到时不显示按钮
												if(df.parse(item.getString("auditionDate")).getTime()>ndate.getTime()){
													b2.setVisibility(View.GONE);
									}else{
										b2.setVisibility(View.VISIBLE);
														if(status ==1){
															b2.setText("已补课");
											b2.setBackgroundResource(R.drawable.round_teachercall_green);
														}else if(status ==2){
										b2.setText("确认");
											b2.setBackgroundResource(R.drawable.round_teachercall_grey);
														b2.setEnabled(true);
														// Read again for the listener; it is the same value
														// as auditionId above.
														final int auditionId1 = item.getInt("id");
														b2.setOnClickListener(new View.OnClickListener() {
															@Override
												public void onClick(View v) {
														isMakeAudition(auditionId1,1);
														dialog.dismiss();
														}
												});
											}else{
												b2.setText("已逾期");
												b2.setBackgroundResource(R.drawable.round_teachercall_red);
											}
									}
											}
										dialog.setContentView(v1);
										dialog.show();
										dialog.setCancelable(true);
								}catch(Exception e){
									e.printStackTrace();
								}
							}else{
								toast(response.getString("message_basics"));
								}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								@Override
								public void onFailure(int i, Header[] headers, Throwable throwable,
													  JSONObject errorResponse) {
									activity.toast("详情查看失败，网络连接质量不佳。");
								}
								@Override
								public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
									activity.toast("详情查看失败，网络连接质量不佳。");
								}
								@Override
								public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
									activity.toast("详情查看失败，网络连接质量不佳。");
								}
							});
						}
					});
				}else if(item.getInt("id")==-1){//老师电访
				// Type -1 rows carry their action on the call-state button instead of the detail
				// button, which is hidden. A contactType other than 0, 1 or 2 leaves the label
				// empty, so the content ends in " ()".
				final int contactType = info.getInt("contactType");
					//电访类型 0:日常 1:缺勤 2:补课
				if(contactType==0){
					contactTypeStr = "日常电访";
				}else if(contactType==1){
						contactTypeStr = "缺勤电访";
					}else if(contactType==2){
						contactTypeStr = "补课电访";
					}
					holder.txtinfo.setText(info.getString("content")+" ("+contactTypeStr+")");
					holder.txtchoosebtn.setVisibility(View.GONE);
						/*0：未确认
							1：已接通
							其他：已逾期*/
						try {
							// Status 0 opens the rating dialog with the row id as contactId;
							// status 1 and others clear the listener, so a button recycled from a
							// status-0 row cannot reopen the dialog.
							if(info.getInt("status")==0) { //未选择
								holder.messageSel.setText("确认");
								holder.messageSel.setBackgroundResource(R.drawable.round_teachercall_grey);
								holder.messageSel.setEnabled(true);
								holder.messageSel.setOnClickListener(v1 -> {try {
									getTeacher_call_choose(info.getInt("id"));
								} catch (JSONException e) {
									e.printStackTrace();
								}});
							}else if(info.getInt("status")==1) { //接通
								holder.messageSel.setOnClickListener(null);
								holder.messageSel.setEnabled(true);
								holder.messageSel.setText("已接通");
								holder.messageSel.setBackgroundResource(R.drawable.round_teachercall_green);
							}else {
								holder.messageSel.setOnClickListener(null);
								holder.messageSel.setText("已逾期");
								holder.messageSel.setBackgroundResource(R.drawable.round_teachercall_red);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}else{
					holder.txtchoosebtn.setVisibility(View.GONE);
				}
			}else{
				Log.i("dawn","没有数据");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	  }
	 }
   
	  /**
	   * Child views of one row, kept in the row's tag so getView looks them up only when it
	   * inflates a row.
	   */
	  static class MyViewHolder {      
		RelativeLayout myinfo_message_item;
		TextView txttitle;// 标题
		TextView txtinfo;// 消息
		TextView txttime;
		/**
		 * Detail button shared by all action types; getView sets its visibility and listener for
		 * each row.
		 */
		TextView txtchoosebtn;
		 TextView joinmeeting;
		 /**
		  * Same view as joinmeeting; used as the call-state button for type -1 rows.
		  */
		 TextView messageSel;
	 } 	

}
