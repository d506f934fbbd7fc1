/*
 * Builds the user's info tab. onCreateView inflates the layout, takes the activity and user from
 * the hosting MainActivity, and wires each tile to open its own screen. onResume then asks the
 * server for the new-notice count every time the fragment returns. The success handler shows a
 * count badge and a banner whose text depends on the notice type, and each failure path hides the
 * badge. The newNoticeCountType string from a successful reply is kept in a field and passed on
 * when the message tile is tapped.
 */
package com.xy.basics.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentFragment;
import com.xy.zuoyebao.message.MonthlyReportActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInfoFragment extends ParentFragment {
	ImageView mytheme_teacher_cell, mytheme_score, mytheme_my_message, mytheme_attentence, mytheme_feedback, mytheme_classmates,
			mytheme_make_lesson_message,mytheme_monthlyreport;
	TextView message_count,mytheme_make_lesson_message_text;
	/**
	 * Holds the type from the latest successful notice-count reply; it is read when the message
	 * tile is tapped, so a tap before any reply sends this initial value.
	 */
	private String newNoticeCountType="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myinfo_basics, container, false);
		// The cast ties this fragment to MainActivity, because later code reads its dataApp,
		// isBirthday and toast; hosting it in another activity throws ClassCastException here.
		activity = (MainActivity) getActivity();
		user = activity.dataApp.getUser_2();

		mytheme_teacher_cell = (ImageView) view.findViewById(R.id.mytheme_teacher_cell);
		mytheme_teacher_cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, MyInfoTeacherCallActivity.class);
				startActivity(intent);
			}
		});
		mytheme_score = (ImageView) view.findViewById(R.id.mytheme_score);
		mytheme_score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, MyInfoScoreActivity.class);
				startActivity(intent);
			}
		});
		mytheme_my_message = (ImageView) view.findViewById(R.id.mytheme_my_message);
		mytheme_my_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent inet = new Intent(activity, MessageTypesActivity.class);
				// The field is read when the tap happens, not when the listener is created, so a
				// newer onResume reply is reflected without rebuilding the view.
				inet.putExtra("newNoticeCountType",newNoticeCountType);
				startActivity(inet);
			}
		});
		mytheme_attentence = (ImageView) view.findViewById(R.id.mytheme_attentence);
		mytheme_attentence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, MyInfoAttendanceActivity.class);
				startActivity(intent);
			}
		});
		mytheme_feedback = (ImageView) view.findViewById(R.id.mytheme_feedback);
		mytheme_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, MyInfoFeedbackActivity.class);
				startActivity(intent);
			}
		});
		mytheme_classmates = (ImageView) view.findViewById(R.id.mytheme_classmates);
		mytheme_classmates.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, MyInfoClassmatesActivity.class);
				startActivity(intent);
			}
		});
		mytheme_monthlyreport = (ImageView) view.findViewById(R.id.mytheme_monthlyreport);
		mytheme_monthlyreport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity,MonthlyReportActivity.class));
			}
		});
		ImageView myinfo_live_local=view.findViewById(R.id.myinfo_live);
		// These views are only looked up here and are changed later by onResume's callbacks, so
		// onCreateView must have run before a reply arrives.
		message_count=view.findViewById(R.id.message_count);
		mytheme_make_lesson_message_text=view.findViewById(R.id.mytheme_make_lesson_message_text);
		mytheme_make_lesson_message=view.findViewById(R.id.mytheme_make_lesson_message);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the badge is refreshed after the user comes back from any
		// opened screen; the params map is sent empty.
		try {
			HashMap<String, String> params=new HashMap<String, String>();
			TwitterRestClient.post(activity,"newNoticeCount",params, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						Log.e("***",response.toString());
						// Only a status of 200 in the body counts as success, and any other status
						// hides the badge and sets it to 0. If result or newNoticeCountType is
						// missing, getInt or getString throws and control goes to the catch below,
						// which gives the same hidden badge.
						if (response.getInt("status")==200){
							int result=response.getInt("result");
							newNoticeCountType=response.getString("newNoticeCountType");
							// A positive result shows the badge with the number (a result of 3
							// shows "3") and the banner. The type key is read only in this branch,
							// so replies with no new notices need not carry it.
							if (result>0){
								message_count.setVisibility(View.VISIBLE);
								message_count.setText(String.valueOf(result));
								mytheme_make_lesson_message.setVisibility(View.VISIBLE);
								mytheme_make_lesson_message_text.setVisibility(View.VISIBLE);
                                int type=response.getInt("type");
                                Log.e("newNoticeCount",type+"");
								// Maps the notice type to the banner text; any code not listed,
								// such as 8 to 12, 0 or 24, falls through to the generic
								// new-message text.
								if (type==1){
									mytheme_make_lesson_message_text.setText("老师发布了玩一玩通知");
								}else if (type==2){
									mytheme_make_lesson_message_text.setText("老师发布了上课通知");
								}else if (type==3){
									mytheme_make_lesson_message_text.setText("老师发布了班务通知");
								}else if (type==4){
									mytheme_make_lesson_message_text.setText("老师发布了补课通知");
								}else if (type==5){
									mytheme_make_lesson_message_text.setText("补课记录通知");
								}else if (type==6){
									mytheme_make_lesson_message_text.setText("班级消息通知");
								}else if (type==7){
									mytheme_make_lesson_message_text.setText("欢迎加入天天童学");
								}else if (type==13){
									mytheme_make_lesson_message_text.setText("好友发起对战通知");
								}else if (type==14){
									mytheme_make_lesson_message_text.setText("申请加好友通知");
								}else if (type==15){
									mytheme_make_lesson_message_text.setText("教师评语通知");
								}else if (type==16){
									mytheme_make_lesson_message_text.setText("积分奖励通知");
								}else if (type==17){
									mytheme_make_lesson_message_text.setText("互赠积分通知");
								}else if (type==18){
									mytheme_make_lesson_message_text.setText("补课确认通知");
								}else if (type==19){
									mytheme_make_lesson_message_text.setText("电访消息通知");
								}else if (type==20){
									mytheme_make_lesson_message_text.setText("家长会消息通知");
								}else if (type==21){
									mytheme_make_lesson_message_text.setText("公开课消息通知");
								}else if (type==22){
									mytheme_make_lesson_message_text.setText("插补消息通知");
								}else if (type==23){
									mytheme_make_lesson_message_text.setText("TCET消息通知");
								}else{
									mytheme_make_lesson_message_text.setText("收到新消息");
								}
								// The banner's click listener is attached only in the
								// positive-count branch; it opens the message list with a fixed
								// title extra whatever the type is.
								mytheme_make_lesson_message_text.setOnClickListener(new View.OnClickListener(){
									@Override
									public void onClick(View v) {
										Intent intent=new Intent(activity,MyInfoMessageActivity.class);
										intent.putExtra("MessageTypeName","我的消息");
										startActivity(intent);
									}
								});
							} else {
								// With no new notices, the banner is made invisible and the badge
								// is taken out of the layout with GONE, though its text is still
								// set to the result.
								mytheme_make_lesson_message.setVisibility(View.INVISIBLE);
								mytheme_make_lesson_message_text.setVisibility(View.INVISIBLE);
								message_count.setVisibility(View.GONE);
								message_count.setText(String.valueOf(result));
								//判断是否显示
								if (activity.isBirthday){
									mytheme_make_lesson_message.setVisibility(View.VISIBLE);
									mytheme_make_lesson_message_text.setVisibility(View.VISIBLE);
								}
							}
						} else {
							message_count.setVisibility(View.GONE);
							message_count.setText(String.valueOf(0));
						}
					} catch (Exception e) {
						e.printStackTrace();
						message_count.setVisibility(View.GONE);
						message_count.setText(String.valueOf(0));
					}
				}
				// All three failure overloads act the same way: they show a poor-network toast and
				// hide the badge, while the banner keeps its earlier state.
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
					message_count.setVisibility(View.GONE);
					message_count.setText(String.valueOf(0));
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
					message_count.setVisibility(View.GONE);
					message_count.setText(String.valueOf(0));
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
					message_count.setVisibility(View.GONE);
					message_count.setText(String.valueOf(0));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
