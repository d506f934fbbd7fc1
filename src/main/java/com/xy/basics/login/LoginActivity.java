/*
 * Drives the student sign-in screen: it binds the phone and password fields, then half a second
 * after creation drops fullscreen and either logs in automatically with the saved phone and hashed
 * password or shows the consent dialog. Manual and automatic logins both go through the private
 * login method, which posts to "studentLogin" and routes to profile setup or the main screen.
 * Transport failures feed errorLogin, which retries up to five times while a progress dialog
 * advances. A ping task started with that dialog decides which network message is toasted once
 * retries stop. The fields phoneStrAutoLogin, md5PwdStrAutoLogin, loginCount and loginPingResult
 * carry state between these steps.
 */
package com.xy.basics.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.basics.loadingutils.BaseDialog;
import com.xy.basics.loadingutils.BaseDialogFragment;
import com.xy.zuoyebao.main.LogDTO;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends ParentJichuActivity {//登录页面
	/**
	 * Alias for this, used from the anonymous listeners and callbacks below.
	 */
	private LoginActivity activity=LoginActivity.this;
	/**
	 * Screen size in pixels, read in onCreate and used later to size the consent alert.
	 */
	private int width;
	private int height;
	Button register_btn=null,
			 forget_btn=null;  //按钮



	ImageButton login_btn=null;//按钮


	EditText  phone_txt=null,
			pwd_txt=null;//输入框
	/**
	 * Mirrors the agreement check box; login(View) refuses to proceed while it is false.
	 */
	private Boolean checked=false;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 获取屏幕宽高
		WindowManager windowManager =(WindowManager)getSystemService(Context.WINDOW_SERVICE);
		width = windowManager.getDefaultDisplay().getWidth();
		height = windowManager.getDefaultDisplay().getHeight();
		//设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);//执行父类 ParentJichuActivity中的onCreate
		setContentView(R.layout.login_basics_basics);
		register_btn=(Button) findViewById(R.id.register_btn);//注册按钮
		login_btn=(ImageButton ) findViewById(R.id.login_btn);//登录按钮
		forget_btn=(Button) findViewById(R.id.forget_btn);//忘记密码
		phone_txt=(EditText) findViewById(R.id.phone_txt);//手机号
		pwd_txt=(EditText) findViewById(R.id.pwd_txt);//密码
		checkBox = (CheckBox) findViewById(R.id.agree_ck);
		TextView agreementText = (TextView) findViewById(R.id.agreement_text);
		TextView policyText = (TextView) findViewById(R.id.policy_text);

		// Defers kaishi by 500 ms. onPause removes the callback, so a pause within that window
		// skips both auto login and the consent dialog, since nothing posts it again.
		handler.postDelayed(runnable, 500);

		// Any non-empty "AnotherLogin" extra on the launching intent shows the notice that the
		// account signed in on another device.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("AnotherLogin"))) {
			toast("您的账号已在另一个设备登录");
		}

		// The box starts unchecked on every creation, matching checked's initial false, so the
		// user must tick it each visit.
		checkBox.setChecked(false);

		checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checked=isChecked;
			}
		});

		agreementText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showUserAgreement();
			}
		});
		policyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Any argument other than "1" makes yscl show the policy layout as a dialog
				// fragment.
				yscl("2");
			}
		});

		TextView versionText = (TextView) findViewById(R.id.tv_login_version);


		try {
			// If the package lookup fails, the version text keeps whatever the layout gave it.
			versionText.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the agreement layout in a scaling dialog fragment whose close image dismisses it; the
	 * show, cancel and dismiss listeners do nothing.
	 */
	private void showUserAgreement() {
		new BaseDialogFragment
				.Builder<>(LoginActivity.this)
				.setContentView(R.layout.dialog_agree_basics)
				.setAnimStyle(BaseDialog.AnimStyle.SCALE)
				.setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
					@Override
					public void onClick(BaseDialog dialog, ImageView view) {
						dialog.dismiss();
					}
				})
				.addOnShowListener(new BaseDialog.OnShowListener() {
					@Override
					public void onShow(BaseDialog dialog) {
					}
				})
				.addOnCancelListener(new BaseDialog.OnCancelListener() {
					@Override
					public void onCancel(BaseDialog dialog) {
					}
				})
				.addOnDismissListener(new BaseDialog.OnDismissListener() {
					@Override
					public void onDismiss(BaseDialog dialog) {
					}
				})
				.show();
	}
	/**
	 * "1" builds the consent alert with clickable titles; any other value shows the policy layout
	 * as a dialog fragment.
	 */
	private void  yscl(String yscl){
		if (yscl == "1") {

			View agreeRootView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_policy_basics, null);
			ImageButton canale_btn = (ImageButton) agreeRootView.findViewById(R.id.agree_canale);
			// Hides the close button so the alert can only be left through its two buttons.
			canale_btn.setVisibility(View.GONE);

			TextView content_txt = (TextView) agreeRootView.findViewById(R.id.agree_content);
			// The span offsets below index into this exact text, so editing it means recounting
			// them.
			SpannableString spannableString = new SpannableString("(1) 《用户协议》中关于个人的注册、登录和使用等行为将视为对本协议的接受的使用说明。\n(2) 《隐私政策》中关于个人享有的权利、相关信息收集以及我们为您提供的访问、更新、删除和保护这些信息的使用说明。\n" +
					"用户协议和隐藏政策说明：\n" +
					"\t\t 可阅读完整的《用户协议》和《隐藏政策》了解详细内容。\"");

			// 4 to 10 covers the first 《用户协议》: "(1) " fills indices 0 to 3 and the bracketed title
			// is six characters.
			spannableString.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					showUserAgreement();
				}
			}, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// 48 to 54 covers 《隐私政策》: the first sentence and its newline end at index 44, and "(2)
			// " fills 44 to 47.
			spannableString.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					yscl("2");
				}
			}, 48, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// 124 to 130 here and 131 to 137 below cover the two titles on the last line,
			// separated by the single character 和 at index 130.
			spannableString.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					showUserAgreement();
				}
			}, 124, 130, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					yscl("2");
				}
			}, 131, 137, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// LinkMovementMethod makes the clickable spans respond to taps; the transparent
			// highlight hides the tap flash.
			content_txt.setMovementMethod(LinkMovementMethod.getInstance());
			content_txt.setHighlightColor(getResources().getColor(android.R.color.transparent));
			content_txt.setText(spannableString);

			TextView title_txt = (TextView) agreeRootView.findViewById(R.id.agree_title);

			title_txt.setText("用户协议与隐私政策");


			// The positive button, 不同意, ends the app's own process; the negative button, 同意并继续,
			// only dismisses the alert.
			AlertDialog sure_btn = new AlertDialog.Builder(this).setView(agreeRootView).setPositiveButton("不同意", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {

					int pid = android.os.Process.myPid();
					android.os.Process.killProcess(pid);

				}
			}).setNegativeButton("同意并继续", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
				}
			}).show();
			// Not cancelable, so back or an outside tap cannot skip the choice.
			sure_btn.setCancelable(false);

			WindowManager.LayoutParams sure_btn_params = sure_btn.getWindow().getAttributes();
			// Sized from the screen measured in onCreate, e.g. 1080 by 1920 gives 972 by 1152
			// pixels; set after show so the window exists.
			sure_btn_params.width = new Double(width * 0.9).intValue();
			sure_btn_params.height = new Double(height * 0.6).intValue();
			sure_btn.getWindow().setAttributes(sure_btn_params);

			sure_btn.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		} else {

			new BaseDialogFragment
					.Builder<>(LoginActivity.this)
					.setContentView(R.layout.dialog_policy_basics)
					.setAnimStyle(BaseDialog.AnimStyle.SCALE)
					.setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
						@Override
						public void onClick(BaseDialog dialog, ImageView view) {
							dialog.dismiss();
						}
					})
					.addOnShowListener(new BaseDialog.OnShowListener() {
						@Override
						public void onShow(BaseDialog dialog) {
						}
					})
					.addOnCancelListener(new BaseDialog.OnCancelListener() {
						@Override
						public void onCancel(BaseDialog dialog) {
						}
					})
					.addOnDismissListener(new BaseDialog.OnDismissListener() {
						@Override
						public void onDismiss(BaseDialog dialog) {
						}
					})
					.show();
		}
	}

	private CheckBox checkBox;
	@Override
	public void onPause(){ //当活动不在前台时,移除runnable
		super.onPause();
		// Keeps a pending kaishi from running on a screen that has gone to the background.
		handler.removeCallbacks(runnable);
	}
	Handler handler=new Handler();
	Runnable runnable= () -> kaishi();


/**
 * Runs once on the main thread 500 ms after creation. It exits fullscreen, then checks the saved
 * credentials: missing or empty ones bring up the consent dialog, otherwise the progress dialog
 * opens and login runs with the stored hash.
 */
public void kaishi(){
	WindowManager.LayoutParams windowManager = getWindow().getAttributes();
	windowManager.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;//注销全屏
	getWindow().setAttributes(windowManager);
	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

	String phone=dataApp.getSharedPreferencesValue("phone"),
			pwd =dataApp.getSharedPreferencesValue("pwd");
	if(phone==null||pwd==null||phone.equals("")||pwd.equals("")){//当phone或pwd为空时,则不自动登录

		yscl("1");

	}else{//当不为空时,不显示该对话并调用createLoginBar,保存登录信息,并执行登录操作
		createLoginBar();
		// "first" is "false" for automatic logins and "true" for manual ones, set in login(View).
		dataApp.setSharedPreferencesValue("first", "false");//存放首次登录的标记
		login(phone, pwd);
	}

}


	@Override
	public void onResume() {
		super.onResume();
		// Set when returning from registration; cleared first so it acts once, and the main screen
		// opens only if a user object is stored.
		if(dataApp.getBackFromRegist()){//此变量存储注册页转入回传的数据标志
			dataApp.setBackFromRegist(false);
			user =dataApp.getUser_2();
			if(user!=null){
				try {
					startActivity(new Intent(activity,MainActivity.class));//进入主页面
					activity.finish();//销毁当前activity并出栈
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Credentials of the latest attempt, kept so errorLogin can repeat the same request.
	 */
	String phoneStrAutoLogin,md5PwdStrAutoLogin;
	/**
	 * md5PwdStr is already hashed: the button handler hashes typed input and auto login passes the
	 * stored hash. Only the phone goes through Encrypt, and a missing push token is sent as an
	 * empty string. The button stays disabled until a callback path re-enables it.
	 */
	private void login(final String phoneStr, final String md5PwdStr){		//登录方法,会执行自动登录
		String pushToken = dataApp.getSharedPreferencesValue("pushToken");
		if (pushToken==null)pushToken = "";

		phoneStrAutoLogin = phoneStr;
		md5PwdStrAutoLogin = md5PwdStr;
		HashMap<String, String> jsonparams = new HashMap<String, String>();
		jsonparams.put("phone", Encrypt.encrypt(phoneStr));
		jsonparams.put("pushToken",pushToken);
		jsonparams.put("pwd", md5PwdStr);
		login_btn.setEnabled(false);
		TwitterRestClient.httpsPost(activity, "studentLogin", jsonparams,new JsonHttpResponseHandler() {
			@Override
			public void onSuccess( int statusCode,  Header[] headers,  JSONObject response) {
				try {
					// Only status 200 saves the credentials and user; any other status is logged
					// and toasted with no retry, and the button and dialog are reset below.
					if (response.getInt("status") == 200) {
						if(response.has("message_basics")){
							if (!TextUtils.isEmpty(response.getString("message_basics"))){
								Toast.makeText(LoginActivity.this,""+ response.getString("message_basics"),Toast.LENGTH_SHORT).show();
							}
						}
						Log.e("登录信息",response.toString());
						dataApp.setSharedPreferencesValue("phone", phoneStr);//存放电话号码
						dataApp.setSharedPreferencesValue("pwd", md5PwdStr);//存放md5密码
						JSONObject result = response.getJSONObject("result");//获取JSON对应键值的对象
						// 存放登录结果,此时登录有可能成功或者失败
						dataApp.setUser(result);

						// A null userName or school, or an empty userName, opens profile setup;
						// this screen is not finished in that case.
						if (result.isNull("userName") || result.isNull("school") || result.get("userName").equals("") ) {
							Intent intent=new Intent(activity,StudentSetActivity.class);
							startActivity(intent);

						}
						else{
							dataApp.setUser(result);//用于存放登录返回的用户JSON对象
							user=result;
							// Stored as month-day only, e.g. "2005-03-14 00:00:00" becomes
							// "03-14".
							String birthday=getBirthday(user.getString("birthday"));
							dataApp.setSharedPreferencesValue("birthday",""+birthday);

							//进入主页面
							Intent intent=new Intent(activity,MainActivity.class);
							startActivity(intent);
							activity.finish();//销毁当前activity并出栈
						}
					} else {

						// Each failure record carries device 2, type 1, the phone, and today's
						// date as "yyyy-MM-dd" for its map key before going to dataApp.
						LogDTO logDTO = new LogDTO();
						logDTO.setDevice(2);
						logDTO.setType(1);
						logDTO.setTelephone(phoneStr);
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						String key = format.format(new Date());
						logDTO.setLogMapKey(key);
						logDTO.setContent(LogDTO.loginError(phoneStr, response.getString("message_basics")));
						dataApp.setUploadServerLogs(logDTO);

						toast(response.getString("message_basics"));
					}
				} catch (Exception e) {
					// JSON errors, such as a missing "result" or "message_basics" key, land here
					// and are logged like a failed request but not retried.
					e.printStackTrace();
					toast("请检查网络状况"+e.getMessage());
					LogDTO logDTO = new LogDTO();
					logDTO.setDevice(2);
					logDTO.setType(1);
					logDTO.setTelephone(phoneStr);
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					String key = format.format(new Date());
					logDTO.setLogMapKey(key);
					logDTO.setContent(LogDTO.loginError(phoneStr, e.getMessage()));
					dataApp.setUploadServerLogs(logDTO);
				}
				login_btn.setEnabled(true);
				// Clearing the ping message before dismissing means no network hint is toasted
				// after any server response.
				loginPingResult = null;
				dismissLoginSeekar();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Transport failures, whatever shape the error body has, are logged and handed to
				// errorLogin for a retry.
				LogDTO logDTO = new LogDTO();
				logDTO.setDevice(2);
				logDTO.setType(1);
				logDTO.setTelephone(phoneStr);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String key = format.format(new Date());
				logDTO.setLogMapKey(key);
				logDTO.setContent(LogDTO.loginError(phoneStr, throwable.getMessage()));
				dataApp.setUploadServerLogs(logDTO);
				errorLogin();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
				LogDTO logDTO = new LogDTO();
				logDTO.setDevice(2);
				logDTO.setType(1);
				logDTO.setTelephone(phoneStr);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String key = format.format(new Date());
				logDTO.setLogMapKey(key);
				logDTO.setContent(LogDTO.loginError(phoneStr, throwable.getMessage()));
				dataApp.setUploadServerLogs(logDTO);
				errorLogin();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				LogDTO logDTO = new LogDTO();
				logDTO.setDevice(2);
				logDTO.setType(1);
				logDTO.setTelephone(phoneStr);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String key = format.format(new Date());
				logDTO.setLogMapKey(key);
				logDTO.setContent(LogDTO.loginError(phoneStr, throwable.getMessage()));
				dataApp.setUploadServerLogs(logDTO);


				errorLogin();
			}
		});
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" and returns "MM-dd"; empty input or a parse failure yields an
	 * empty string.
	 */
	private String getBirthday(String birthday)
	{
		if (TextUtils.isEmpty(birthday)) return "";

		String formatStr = "yyyy-MM-dd HH:mm:ss";
		DateFormat format = new SimpleDateFormat(formatStr);
		String formatStrNew = "MM-dd";
		DateFormat formatNew = new SimpleDateFormat(formatStrNew);
		String formatDate = "";
		Date date = null;
		try {
			date  = format.parse(birthday);
			formatDate = formatNew.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return formatDate;
	}



	/**
	 * Requires the agreement box, then trims both fields and rejects either one being empty.
	 */
	public void login(View view){//此为登录按钮的点击监听

		if(checked==false){
			toast("请同意《用户协议》《隐私政策》");
		}else{
			dataApp.setSharedPreferencesValue("first", "true");
			final String phoneStr=phone_txt.getText().toString().trim(),
					pwd=pwd_txt.getText().toString().trim();
			if(phoneStr.isEmpty()||pwd.isEmpty()){
				toast("用户名和密码不能为空");
			}else{
				createLoginBar();
				login_btn.setEnabled(false);
				// The 100 ms delay lets the progress dialog appear before the password is hashed
				// and the request starts.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						final String md5PwdStr = MD5.GetMD5Code(pwd);
						login(phoneStr, md5PwdStr);
					}
				}, 100);

			}
		}

	}
	public void register(View view){//注册按钮跳转
		startActivity(new Intent(activity,RegisterActivity.class));
	}






	public void forget(View view){
		startActivity(new Intent(activity,ForgetActivity.class));
	}
	Dialog mDialog = null;
	SeekBar  loginSeekar = null;
	int loginCount = 0;
	/**
	 * Builds a non-cancelable dialog with a five-step seek bar that counts retries, then starts
	 * NetPing so its message is ready if retries run out.
	 */
	public void createLoginBar(){//显示登录进度条

		try {
			mDialog = new Dialog(activity, R.style.login_dialog); //创建Dialog，并设置样式主题
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
			View view = LayoutInflater.from(activity).inflate(R.layout.login_progress_bar_basics, null);
			loginSeekar = (SeekBar) view.findViewById(R.id.loginseek);
			loginSeekar.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch, so the user cannot drag the bar.
					return true;
				}
			});
			loginSeekar.setMax(5);
			loginSeekar.setProgress(0);
			mDialog.setContentView(view);

			mDialog.show();
			mDialog.setCancelable(false);

			NetPing netPing = new NetPing();
			netPing.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * With loginCount 0 to 4 it increments, moves the bar and retries after 200 ms; the fifth
	 * failure sets the bar to 5, and the sixth, with the count already 5, dismisses. That is one
	 * request plus five retries.
	 */
	public void errorLogin(){
		try {
			if((loginCount)<5){
				loginCount++;
				loginSeekar.setProgress(loginCount);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						activity.login(phoneStrAutoLogin, md5PwdStrAutoLogin);
					}
				}, 200);
			}else{
				dismissLoginSeekar();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Re-enables the button, resets counter and bar only if the dialog is showing, then toasts any
	 * pending ping message.
	 */
	public void dismissLoginSeekar(){
		try {
			activity.login_btn.setEnabled(true);
			if(mDialog!=null){
				if(mDialog.isShowing()){
					loginSeekar.setProgress(0);
					loginCount = 0;
					mDialog.dismiss();
				}
			}

			if (loginPingResult != null) {
				toast(loginPingResult);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Pings three public hosts off the main thread and, through the handler, stores a no-network
	 * message if all fail or a server-unreachable message if any answers; the returned string is
	 * not used.
	 */
	private class NetPing extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			boolean flag1 = Ping("www.baidu.com");
			boolean flag2 = Ping("www.qq.com");
			boolean flag3 = Ping("www.taobao.com");
			Log.i("pingDawn", "www.baidu.com-----------------------" + flag1);
			Log.i("pingDawn", "www.qq.com-----------------------" + flag2);
			Log.i("pingDawn", "www.taobao.com-----------------------" + flag3);
			if(!flag1 && !flag2 && !flag3){
				handler.post(new Runnable() {
					@Override
					public void run() {
						loginPingResult = "现在网络不给力，请检查网络连接是否正常。";
					}
				});
				return "faile";
			}else{
				handler.post(new Runnable() {
					@Override
					public void run() {
						loginPingResult = "服务器连接失败，稍后再试。";
					}
				});
				return "success";
			}
		}
	}
	// 这里IpAddress 既可以是IP地址，也可以是网址
	public boolean Ping(String IpAddress) {
		// -c 3 后面跟的是Ping的次数， -w 3 后面跟的是以秒为单位的超时时间
		boolean connect = false;
		// Runs the system ping with three packets and a three-second deadline; reachability means
		// exit status 0, and the process is destroyed either way.
		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		int status = -1;
		try {
			process = runtime.exec("ping -c 3 -w 3 " + IpAddress);
			// Output is read only after the process exits and is just printed; the exit status
			// alone decides the result.
			status = process.waitFor();
			InputStream input = process.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = in.readLine()) != null){
				buffer.append(line);
			}
			in.close();
			System.out.println("Return ============" + buffer.toString());
			if (status == 0){
				connect = true;
			}else {
				connect = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return connect;
	}
	/**
	 * Written by NetPing through the handler on the main thread, toasted by dismissLoginSeekar,
	 * and cleared on any server response.
	 */
	String loginPingResult = null; // 登录时ping网络的结果
}
