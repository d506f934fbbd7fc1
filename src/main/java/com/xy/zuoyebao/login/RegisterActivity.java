/*
 * Registration screen that takes a phone number, a password and a verification code, and creates
 * an account from them. sendCode checks the phone, posts it to "sendCode", and keeps the code
 * button disabled while a reply is pending. On success, timerHandler runs a 60-second countdown
 * before the button can be used again. next validates all three fields and requires the agreement
 * toggle set by selected. It then posts to "regist", stores the returned user on dataApp and moves
 * on to StudentSetActivity. Two dialogs built from the dialog_agree layout show the privacy policy
 * and the agreement.
 */
package com.xy.zuoyebao.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class RegisterActivity extends ParentActivity {
	/**
	 * Lets the anonymous HTTP handlers reach this activity's fields and methods.
	 */
	private RegisterActivity activity = this;
	/**
	 * Screen size read once in onCreate; both dialogs take their size from these values, so
	 * onCreate must run before either dialog is shown.
	 */
	private int width, height;

	ImageButton checkBtn = null;
	Button codeBtn = null;
	Button nextBtn = null;
	EditText phoneTxt = null, pwdTxt = null, codeTxt = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();

		checkBtn = (ImageButton) findViewById(R.id.checkBtn);
		codeBtn = (Button) findViewById(R.id.codeBtn);
		nextBtn = (Button) findViewById(R.id.nextBtn);
		phoneTxt = (EditText) findViewById(R.id.phoneTxt);
		pwdTxt = (EditText) findViewById(R.id.pwdTxt);
		codeTxt = (EditText) findViewById(R.id.codeTxt);
		agreementView = findViewById(R.id.agreementView);
		policy_text = (TextView)findViewById(R.id.policy_text);
		Log.e("***","----");
		// Fills the dialog_agree layout with the policy string and sizes the dialog to 80% of the
		// screen each way, for example 1080x1920 gives 864x1536.
		policy_text.setOnClickListener(v -> {
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.dialog_agree, null);
			ImageButton canaleBtn = (ImageButton) layout.findViewById(R.id.agree_canale);
			TextView agree_content = layout.findViewById(R.id.agree_content);
			TextView agree_title = layout.findViewById(R.id.agree_title);
			agree_title.setText("隐私政策");
			agree_content.setText("" + getResources().getString(R.string.policy));
			Dialog builder = new AlertDialog.Builder(this)
					.setView(layout)
					.show();

			WindowManager.LayoutParams params = builder.getWindow().getAttributes();
			params.width = (new Double(width*0.8)).intValue();
			params.height = (new Double(height*0.8)).intValue();
			builder.getWindow().setAttributes(params);
			// The transparent window background leaves only the inflated layout's own drawing
			// visible.
			builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


			canaleBtn.setOnClickListener(view ->{
				builder.dismiss();
			});

		});
	}
	/**
	 * Validates the trimmed phone with isMobile, then disables the button so that repeated taps
	 * cannot send duplicate requests before a reply arrives.
	 */
	public void sendCode(final View v){
		this.hideKeyboard(v);
		if(!this.isMobile(phoneTxt.getText().toString().trim())){
			toast("请填写正确的手机号");
			return;
		}
		codeBtn.setEnabled(false);
		codeBtn.setAlpha(0.5f);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", Encrypt.encrypt(phoneTxt.getText().toString().trim()));
		params.put("type", "1");
		TwitterRestClient.httpsPost(this, "sendCode", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
				try{
					// The JSON "status" field decides the outcome, not the HTTP code. A 200 starts
					// the countdown and leaves the button disabled; any other status re-enables it
					// and shows the server message.
					if(result.getInt("status") == 200){
						toast(result.getString("message"));
						timerIndex = 60;
						timerHandler.sendEmptyMessage(0);
					}else{
						codeBtn.setEnabled(true);
						codeBtn.setAlpha(1.0f);
						codeBtn.setText("获取验证码");
						toast(result.getString("message"));
					}
				}catch(Exception e){
					e.printStackTrace();
					toast("发送失败，请稍候再试。");
					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1.0f);
				}
			}

			// The three onFailure overloads cover error bodies that parse as a JSON object, a JSON
			// array or plain text; each one restores the button the same way.
			@Override
			public void onFailure(int statusCode, Header[] headers,
									Throwable throwable, JSONObject errorResponse) {
				toast("发送失败，请稍候再试。");
				activity.codeBtn.setEnabled(true);
				activity.codeBtn.setAlpha(1.0f);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
									Throwable throwable, JSONArray errorResponse) {
				toast("发送失败，请稍候再试。");
				activity.codeBtn.setEnabled(true);
				activity.codeBtn.setAlpha(1.0f);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
									Throwable throwable) {
				toast("发送失败，请稍候再试。");
				activity.codeBtn.setEnabled(true);
				activity.codeBtn.setAlpha(1.0f);
			}
		});
	}

	/**
	 * Seconds left in the countdown; sendCode resets it to 60 before starting each run.
	 */
	private int timerIndex = 60;
	// Counts down once per second on the code button, then re-enables it
	private Handler timerHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// Trace: starting from 60, the button shows 60 down to 1, one second apart. On the
			// tick where the value is 0 the button is reset, and the decrement leaves it at -1
			// with no further message scheduled.
			if(timerIndex > 0){
				codeBtn.setText(timerIndex + "秒后获取");
				timerHandler.sendEmptyMessageDelayed(0, 1000);
			}else{
				timerHandler.removeMessages(0);
				codeBtn.setAlpha(1.0f);
				codeBtn.setEnabled(true);
				codeBtn.setText("获取验证码");
			}
			timerIndex--;
		}
	};

	@Override
	protected void onDestroy() {
		// Dropping pending messages stops a running countdown from touching the button after the
		// activity is destroyed.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The button is disabled on entry, and every exit path re-enables it, so a double tap cannot
	 * post two registrations.
	 */
	public void next(final View v){
		v.setEnabled(false);
		// Unlike sendCode, these values are not trimmed, so a phone number with surrounding spaces
		// is checked as typed.
		String phone = phoneTxt.getText().toString();
		String pwd = pwdTxt.getText().toString();
		String code = codeTxt.getText().toString();
		if(phone.isEmpty() || !this.isMobile(phone)) {
			toast("请填写正确的手机号");
			v.setEnabled(true);
			return;
		}
		// The password must be 6 to 20 characters long and pass isLetterDigit; for example "abc12"
		// fails on length alone.
		if(pwd.isEmpty() || !this.isLetterDigit(pwd) || pwd.isEmpty() || pwd.length()<6 || pwd.length()>20){
			toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
			v.setEnabled(true);
			return;
		}
		if(code.isEmpty()) {
			toast("验证码必填");
			v.setEnabled(true);
			return;
		}
		// checked is flipped only by selected, so the request is sent only after the agreement
		// toggle is on.
		if(checked){
			activity.beginWait();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", Encrypt.encrypt(phone));
			// The password is sent as MD5.GetMD5Code of the text and the phone through
			// Encrypt.encrypt, while the code is sent unchanged.
			params.put("pwd", MD5.GetMD5Code(pwd));
			params.put("code", code);
			TwitterRestClient.httpsPost(this, "regist", params, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
					try{
						// The "result" object is stored with dataApp.setUser before
						// StudentSetActivity starts, so the next screen can read it; this screen
						// then finishes.
						if(result.getInt("status") == 200){
							JSONObject jsonObject = result.getJSONObject("result");
							dataApp.setUser(jsonObject);
							Intent intent = new Intent(activity, StudentSetActivity.class);
							startActivity(intent);
							v.setEnabled(true);
							activity.finish();
						}else{
							toast(result.getString("message"));
						}
					}catch(Exception e){e.printStackTrace();}
					// Runs after both the success and the error branch, including parse
					// exceptions, so the wait indicator and the button are always reset.
					activity.endWait();
					v.setEnabled(true);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
										Throwable throwable, JSONObject errorResponse) {
					activity.endWait();
					v.setEnabled(true);
					toast("当前网络连接质量不佳，请稍候再试。");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
										Throwable throwable, JSONArray errorResponse) {
					activity.endWait();
					v.setEnabled(true);
					toast("当前网络连接质量不佳，请稍候再试。");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString,
										Throwable throwable) {
					activity.endWait();
					v.setEnabled(true);
					toast("当前网络连接质量不佳，请稍候再试。");
				}
			});
		}else {
			toast("请同意HOMEWORK HOUSE《用户协议》");
			v.setEnabled(true);
		}
	}

	RelativeLayout agreementView;
	/**
	 * Uses the same layout as the policy dialog without setting its text, and is sized to 90% of
	 * the width and 80% of the height.
	 */
	public void showAgreement(View v){
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.dialog_agree, null);
		ImageButton canaleBtn = (ImageButton) layout.findViewById(R.id.agree_canale);
		Dialog builder = new AlertDialog.Builder(this)
				.setView(layout)
				.show();

		WindowManager.LayoutParams params = builder.getWindow().getAttributes();
		params.width = (new Double(width*0.9)).intValue();
		params.height = (new Double(height*0.8)).intValue();
		builder.getWindow().setAttributes(params);
		builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


		canaleBtn.setOnClickListener(view ->{
			builder.dismiss();
		});
	}
	/**
	 * Hides agreementView, which onCreate looks up.
	 */
	public void hideAgreement(View v){ agreementView.setVisibility(View.GONE); }

	/**
	 * Starts false, so a new screen requires the user to tap the toggle once before next will
	 * register.
	 */
	boolean checked = false;

	/**
	 * Each tap inverts checked and swaps the icon: login_check1 means accepted, login_check means
	 * not accepted.
	 */
	public void selected(View v){
		checked = !checked;
		if(checked) checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
        else checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
	}
	TextView policy_text ;
}
