/*
 * Final step of a password reset: the phone and the resettoken arrive as intent extras, and the
 * user enters the new password twice. submit validates the entry and posts the phone, token and
 * hashed password to "reset". On a 200 status it blanks the saved "phone" and "pwd" preferences
 * and closes the screen 2.8 seconds later.
 */
package com.xy.zuoyebao.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResetpwdActivity extends ParentActivity {
	private ResetpwdActivity activity = this;


	EditText pwdTxt1 = null, pwdTxt2 = null;
	/**
	 * Empty defaults are overwritten in onCreate by getStringExtra, which yields null when an
	 * extra is missing.
	 */
	String phone = "", resettoken = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpwd);

		pwdTxt1 = (EditText) findViewById(R.id.pwdTxt1);
		pwdTxt2 = (EditText) findViewById(R.id.pwdTxt2);

		Intent intent = getIntent();
		if(intent != null){
			resettoken = intent.getStringExtra("resettoken");
			phone = intent.getStringExtra("phone");
		}
	}

	public void submit(View v){
		String pwd1 = pwdTxt1.getText().toString().trim();
		String pwd2 = pwdTxt2.getText().toString().trim();
		// Same 6-to-20-character isLetterDigit rule as registration; the match with the second
		// field is checked only after the first field passes.
		if(pwd1.isEmpty() || !this.isLetterDigit(pwd1) || pwd1.isEmpty() || pwd1.length()<6 || pwd1.length()>20){
			this.toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
			return;
		}
		if(!pwd1.equals(pwd2)){
			toast("两次输入的密码必须一致");
			return;
		}
		try{
			beginWait();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", Encrypt.encrypt(phone));
			params.put("resettoken", resettoken);
			// The new password is sent as MD5.GetMD5Code output, the phone through
			// Encrypt.encrypt, and the token as received.
			params.put("pwd", MD5.GetMD5Code(pwd1));
			TwitterRestClient.httpsPost(activity, "reset", params, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
					try{
						if(result.getInt("status") == 200){
							toast("密码已修改, 请重新登录");
							// Blanking the stored phone and password keeps the saved credentials
							// from holding the old password.
							dataApp.setSharedPreferencesValue("phone", "");
							dataApp.setSharedPreferencesValue("pwd", "");
							// The 2800 ms delay lets the success toast be seen before the screen
							// finishes.
							Handler handler = new Handler();
							handler.postDelayed(new Runnable(){
								@Override
								public void run(){ finish(); }
							}, 2800);
						}else{
							toast(result.getString("message"));
						}
					}catch(Exception e){e.printStackTrace();}
					endWait();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
										Throwable throwable, JSONObject errorResponse) {
					toast("保存失败，请稍候再试。");
					endWait();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
										Throwable throwable, JSONArray errorResponse) {
					toast("保存失败，请稍候再试。");
					endWait();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString,
										Throwable throwable) {
					toast("保存失败，请稍候再试。");
					endWait();
				}
			});

			// The fields are cleared as soon as the request is queued, before the reply arrives,
			// so a failed reset requires the password to be typed again.
			pwdTxt1.setText("");
			pwdTxt2.setText("");
		}catch(Exception e){e.printStackTrace();}
	}

}
