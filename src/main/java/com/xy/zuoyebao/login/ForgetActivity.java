/*
 * Runs the forgot-password screen in two steps. sendCode posts the encrypted phone number with
 * type "2" to the "sendCode" endpoint and, on a 200 status, starts a one-second countdown on the
 * code button, driven by timerIndex and timerHandler; any failure re-enables the button at once.
 * next checks the phone and code, posts them to "forgetCode" between beginWait and endWait, and on
 * a 200 status passes the returned reset token and the plain phone number to ResetpwdActivity and
 * closes this screen.
 */
package com.xy.zuoyebao.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgetActivity extends ParentActivity{

	private ForgetActivity activity =this;
	
	EditText phoneTxt=null;
	EditText codeTxt=null;
	String code="";
	Button codeBtn=null;

	/**
	 * Seconds left in the countdown; reset to 60 on each successful send.
	 */
	private int timerIndex=60;
	// Counts down once per second on the code button, then re-enables it
	private Handler timerHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Started at 60, the ticks show 60 down to 1, one second apart, and the tick that sees
			// 0 restores the button about 60 seconds after the send; the decrement then leaves the
			// index at -1 until the next send.
			if(timerIndex>0){
				codeBtn.setText(timerIndex+"秒后获取");
				timerHandler.sendEmptyMessageDelayed(0,1000);
			}else{
				timerHandler.removeMessages(0);
				codeBtn.setAlpha(1);
				codeBtn.setEnabled(true);
				codeBtn.setText("获取验证码");
			}
			timerIndex--;
		}
	};

	@Override
	protected void onDestroy() {
		// Drops any queued tick so the handler does not reach the button after the screen is gone.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget);
		phoneTxt=(EditText)findViewById(R.id.phoneTxt);
		codeTxt=(EditText)findViewById(R.id.codeTxt);
		codeBtn=(Button)findViewById(R.id.codeBtn);
	}

	public void sendCode(View v){
		hideKeyboard(v);
		String phone=phoneTxt.getText().toString().trim();
		
		if(isMobile(phone)){
			// The button is disabled before the request so repeated taps cannot send several codes
			// while one is in flight.
			codeBtn.setEnabled(false);
			codeBtn.setAlpha(0.5f);
			
	    	HashMap<String, String> map = new HashMap<String, String>();
	    	map.put("phone", Encrypt.encrypt(phone));
	    	map.put("type", "2");
	    	
			TwitterRestClient.httpsPost(activity, "sendCode", map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
					try {
						// The status field in the response body, not the HTTP code, decides
						// success; the server's message is shown either way.
						if(response.getInt("status")==200){
							toast(response.getString("message"));
							timerIndex=60;
							timerHandler.sendEmptyMessage(0);
						}else{
							codeBtn.setEnabled(true);
							codeBtn.setAlpha(1);
							codeBtn.setText("获取验证码");
							toast(response.getString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
						toast("发送失败，请稍候再试。");
						codeBtn.setEnabled(true);
						codeBtn.setAlpha(1);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
					toast("发送失败，请稍候再试。");
					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONArray errorResponse) {
					toast("发送失败，请稍候再试。");
					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
					toast("发送失败，请稍候再试。");
					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1);
				}
			});
		}else{
			toast("请填写正确的手机号");
		}
	}
	
	public void next(View v){
		// Final so the success callback can pass the unencrypted number on to the reset screen.
		final String phoneStr=phoneTxt.getText().toString().trim();
		String codeStr=codeTxt.getText().toString().trim();
		if(phoneStr.isEmpty()||!isMobile(phoneStr)){
			toast("手机号有误");
			return;
		}
		if(codeStr.isEmpty()){
			toast("验证码必填");
			return;
		}
		
		// Every path of the callback below ends with endWait, so the wait state started here is
		// always closed.
		beginWait();
		
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("phone", Encrypt.encrypt(phoneStr));
    	map.put("code", codeStr);
    	
		TwitterRestClient.httpsPost(activity, "forgetCode", map, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				try {
					if(response.getInt("status")==200){
						Intent intent=new Intent(activity,ResetpwdActivity.class);
						intent.putExtra("resettoken", response.getString("resettoken"));
						intent.putExtra("phone", phoneStr);
						startActivity(intent);
						finish();
					}else{
						toast(response.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					toast("提交失败，请稍候再试。");
				}
				
				// Runs after both outcomes, including after finish, so the wait state ends even
				// when the screen is leaving.
				activity.endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
				toast("提交失败，请稍候再试。");
				activity.endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONArray errorResponse) {
				toast("提交失败，请稍候再试。");
				activity.endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
				toast("提交失败，请稍候再试。");
				activity.endWait();
			}
		});
	}
}
