/*
 * Runs the login screen. It checks that the agreement box is ticked, hashes the password with MD5
 * and posts it with the encrypted phone number to "studentLogin". While a request is pending, a
 * non-cancelable progress dialog is shown and a background task pings public hosts to pick an
 * explanation message. A failed request is logged and retried with the same saved credentials
 * until loginCount reaches 5, then the dialog closes and the ping message is toasted. Success
 * stores the credentials and user and opens the profile-setup or main screen.
 */
package com.xy.zuoyebao.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.zuoyebao.main.LogDTO;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends ParentActivity {
    private LoginActivity activity = this;
    private int width;// 屏幕宽
    private int height;// 屏幕高
    Button register_btn = null;
    Button login_btn = null;
    Button forget_btn = null;
    EditText phone_txt = null;
    EditText pwd_txt = null;
    ImageButton checkBtn = null;
    /**
     * Agreement checkbox state, flipped by selected(); login(View) stops with a toast while it is
     * false.
     */
    boolean checked = false;
    TextView agreement_text, policy_text;
    Handler handler = new Handler();
    Dialog mDialog = null;
    /**
     * Progress bar inside mDialog whose max is 5, so each retry in errorLogin advances it one
     * step.
     */
    SeekBar loginSeekar = null;
    /**
     * Retries made for the current login; only dismissLoginSeekar resets it, and only while the
     * dialog is showing.
     */
    int loginCount = 0;
    /**
     * Explanation chosen by NetPing and written on the UI thread through handler;
     * dismissLoginSeekar toasts it when not null, and a successful response clears it first so no
     * complaint appears then.
     */
    String loginPingResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获得窗口管理器
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen size is read once here and later scales the agreement and privacy dialogs; a
        // 1080-pixel-wide screen gives dialogs int(1080 * 0.9) = 972 pixels wide.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The fullscreen flag is set before super.onCreate and setContentView, so the layout is
        // inflated into a fullscreen window.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        checkBtn = findViewById(R.id.checkBtn);
        register_btn = findViewById(R.id.register_btn);
        login_btn = findViewById(R.id.login_btn);
        forget_btn = findViewById(R.id.forget_btn);
        phone_txt = findViewById(R.id.phone_txt);
        pwd_txt = findViewById(R.id.pwd_txt);
        agreement_text = findViewById(R.id.agreement_text);
        policy_text = findViewById(R.id.policy_text);
        activity.getIntent().getBooleanExtra("noLogo", false);
        // Registered here and unregistered in onDestroy, so the receiver spans the whole activity
        // lifetime.
        registerMessageReceiver();
        try {
            TextView textVersion = findViewById(R.id.tv_login_version);
            PackageManager manager = this.getPackageManager();
            // If the package lookup throws NameNotFoundException, the version label keeps its
            // layout text and only a stack trace is printed.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            textVersion.setText("版本号：" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are reattached on every resume; setting one replaces the previous listener, so
        // repeated resumes never stack handlers.
        agreement_text.setOnClickListener(view -> {
            yhxy();
        });
        policy_text.setOnClickListener(view -> {
            yscl("2");
        });

    }

    /**
     * Shows the user-agreement layout in an AlertDialog closed by its own button, sized to 90% of
     * screen width and 80% of height on a transparent background.
     */
    private void yhxy () {
        //自定义提示
        View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_agree, null);
        ImageButton canale = view.findViewById(R.id.agree_canale);
        final Dialog dialog = new AlertDialog.Builder(LoginActivity.this)
                .setView(view).show();
        // The size is written after show(), into the dialog window's current attributes, and
        // applied with setAttributes.
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = new Double(width * 0.9).intValue();
        p.height = new Double(height * 0.8).intValue();
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        canale.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * With state "1" shows a combined agreement and privacy notice that links to both documents
     * and must be accepted or refused; any other value shows the policy string resource with a
     * close button. Calls in this file pass "2".
     */
    private void yscl (String state) {
        if (state == "1") {
            //自定义提示
            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_agree, null);
            ImageButton canale = view.findViewById(R.id.agree_canale);
            canale.setVisibility(View.GONE);
            TextView contentText = view.findViewById(R.id.agree_content);
            String str = "(1) 《用户协议》中关于个人的注册、登录和使用等行为将视为对本协议的接受的使用说明。\n(2) 《隐私政策》中关于个人享有的权利、相关信息收集以及我们为您提供的访问、更新、删除和保护这些信息的使用说明。\n用户协议和隐藏政策说明：\n\t\t 可阅读完整的《用户协议》和《隐藏政策》了解详细内容。\"";
            SpannableString spannString = new SpannableString(str);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    yhxy();
                }
            };
            // Span ranges are fixed character indexes into str (4 to 10 covers the first bracketed
            // title), so any edit to the text means recomputing all four ranges.
            spannString.setSpan(clickableSpan1, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    yscl("2");
                }
            };
            spannString.setSpan(clickableSpan2, 48, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    yhxy();
                }
            };
            spannString.setSpan(clickableSpan3, 124, 130, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan4 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    yscl("2");
                }
            };
            spannString.setSpan(clickableSpan4, 131, 137, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans never receive clicks; the transparent
            // highlight hides the tap flash.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setHighlightColor(getResources().getColor(android.R.color.transparent));
            // 设置内容
            contentText.setText(spannString);

            TextView titleText = view.findViewById(R.id.agree_title);
            titleText.setText("用户协议与隐私政策");

            // The positive button refuses and kills the whole process, the negative accepts and
            // only dismisses; setCancelable(false) afterwards blocks back and outside taps, so one
            // of the two must be chosen.
            final Dialog dialog = new AlertDialog.Builder(LoginActivity.this)
                    .setView(view)
                    .setPositiveButton("不同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 用户不同意，直接结束进程
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setNegativeButton("同意并继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            dialog.setCancelable(false);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = new Double(width * 0.9).intValue();
            // This notice is 60% of screen height, shorter than the 80% used by the other dialogs.
            p.height = new Double(height * 0.6).intValue();
            dialog.getWindow().setAttributes(p);     //设置生效
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            //自定义提示
            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_agree, null);
            ImageButton canale = view.findViewById(R.id.agree_canale);
            canale.setVisibility(View.VISIBLE);
            TextView contentText = view.findViewById(R.id.agree_content);
            // Policy branch: the close button is made visible and wired below, since this dialog
            // has no builder buttons.
            contentText.setText("" + getResources().getString(R.string.policy));
            TextView titleText = view.findViewById(R.id.agree_title);
            titleText.setText("隐私政策");
            final Dialog dialog = new AlertDialog.Builder(LoginActivity.this)
                    .setView(view).show();
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = new Double(width * 0.9).intValue();
            p.height = new Double(height * 0.8).intValue();
            dialog.getWindow().setAttributes(p);     //设置生效
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            canale.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Action that local broadcasts must carry to reach mMessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.xy.zuoyebao.MESSAGE_RECEIVED_ACTION";
    private BroadcastReceiver mMessageReceiver;

    // shows the push messages delivered to this screen (extra "message")
    public void registerMessageReceiver() {
        // Each matching broadcast shows its "message" string extra as a toast.
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toast(intent.getStringExtra("message"));
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(MESSAGE_RECEIVED_ACTION));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Last credentials passed to login(String, String), kept so errorLogin can resend the same
     * request; the password here is already the MD5 hash.
     */
    String phoneStrAutoLogin, md5PwdStrAutoLogin;

    /**
     * Sends one login attempt and routes the outcome: JSON status 200 logs the user in, other
     * statuses and exceptions are reported without retry, and transport failures go through
     * errorLogin for another attempt.
     */
    private void login(String phoneStr, String md5PwdStr) {
        phoneStrAutoLogin = phoneStr;
        md5PwdStrAutoLogin = md5PwdStr;
        HashMap<String, String> param = new HashMap<String, String>();
        // Only the phone is encrypted; pwd is sent as received, which is the MD5 hash from
        // login(View) or the saved value on retry.
        param.put("phone", Encrypt.encrypt(phoneStr));
        param.put("pushToken", "pushToken");
        param.put("pwd", md5PwdStr);
        //禁止按钮
        login_btn.setEnabled(false);
        // The button stays disabled until onSuccess finishes or dismissLoginSeekar runs after the
        // last retry.
        TwitterRestClient.httpsPost(activity, "studentLogin", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Clearing the ping message before dismissLoginSeekar keeps a successful
                    // response from toasting a network complaint.
                    loginPingResult = null;
                    dismissLoginSeekar();
                    // "status" is a field of the JSON body, separate from the HTTP statusCode.
                    if (response.getInt("status") == 200) {
                        if (response.has("message") && !TextUtils.isEmpty(response.getString("message"))) {
                            Toast.makeText(LoginActivity.this, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                        // Credentials are saved to shared preferences only on status 200, the
                        // password in its hashed form.
                        dataApp.setSharedPreferencesValue("phone", phoneStr);
                        dataApp.setSharedPreferencesValue("pwd", md5PwdStr);
                        JSONObject temp = response.getJSONObject("result");
                        //存储用户信息
                        dataApp.setUser(temp);
                        // A null userName or school, or an empty userName, counts as an incomplete
                        // profile; StudentSetActivity opens without finishing this screen, so Back
                        // returns to login.
                        if (temp.isNull("userName") || temp.isNull("school") || (temp.get("userName").equals(""))) { //会员/游客 未完善信息
                            Intent it = new Intent(activity, StudentSetActivity.class);
                            startActivity(it);
                        } else { //会员
                            dataApp.setUser(temp);
                            Intent it = new Intent(activity, MainActivity.class);
                            startActivity(it);
                            activity.finish();
                        }
                    } else {
                        // A refused login toasts the server message and queues a log entry keyed
                        // by the current day in yyyy-MM-dd form; errorLogin is not called, so
                        // there is no retry.
                        toast(response.getString("message"));
                        LogDTO dto1 = new LogDTO();
                        dto1.setDevice(2);
                        dto1.setType(0);
                        dto1.setTelephone(phoneStr);
                        dto1.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        dto1.setContent(LogDTO.loginError(phoneStr, response.getString("message")));
                        dataApp.setUploadServerLogs(dto1);
                    }
                } catch (Exception ex) {
                    // Any exception while reading the response or starting the next screen is
                    // toasted with its message and logged, also without retry.
                    ex.printStackTrace();
                    toast("请检查网络状况" + ex.getMessage());
                    LogDTO dto1 = new LogDTO();
                    dto1.setDevice(2);
                    dto1.setType(0);
                    dto1.setTelephone(phoneStr);
                    dto1.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    dto1.setContent(LogDTO.loginError(phoneStr, ex.getMessage()));
                    dataApp.setUploadServerLogs(dto1);
                }
                //允许按钮
                login_btn.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                // The three failure overloads differ only in how the error body arrived (JSON
                // object, JSON array or raw string); each logs the throwable's message and lets
                // errorLogin decide whether to retry.
                LogDTO dto1 = new LogDTO();
                dto1.setDevice(2);
                dto1.setType(0);
                dto1.setTelephone(phoneStr);
                dto1.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                dto1.setContent(LogDTO.loginError(phoneStr, e.getMessage()));
                dataApp.setUploadServerLogs(dto1);
                errorLogin();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
                LogDTO dto1 = new LogDTO();
                dto1.setDevice(2);
                dto1.setType(0);
                dto1.setTelephone(phoneStr);
                dto1.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                dto1.setContent(LogDTO.loginError(phoneStr, e.getMessage()));
                dataApp.setUploadServerLogs(dto1);
                errorLogin();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                LogDTO dto1 = new LogDTO();
                dto1.setDevice(2);
                dto1.setType(0);
                dto1.setTelephone(phoneStr);
                dto1.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                dto1.setContent(LogDTO.loginError(phoneStr, e.getMessage()));
                dataApp.setUploadServerLogs(dto1);
                errorLogin();
            }
        });
    }

    /**
     * Takes a View so it can serve as the login button's click handler; the agreement check comes
     * before the empty-field check.
     */
    public void login(View view) {
        if (!checked) {
            toast("请同意《用户协议》《隐私政策》");
            return;
        }
        String phoneStr = phone_txt.getText().toString().trim();
        String pwdStr = pwd_txt.getText().toString().trim();
        //前端输入判空 文字
        if (phoneStr.isEmpty() || pwdStr.isEmpty()) {
            toast("用户名和密码不能为空");
            return;
        }
        createLoginBar();
        login_btn.setEnabled(false);
        // The request is posted 100 ms later on the main-thread handler, after the progress dialog
        // and ping task have started.
        handler.postDelayed(() -> {
            //登录认证
            login(phoneStr, MD5.GetMD5Code(pwdStr));
        }, 100);
    }

    /**
     * Each tap flips the flag and swaps between the two checkbox images to match.
     */
    public void selected(View view) {
        checked = !checked;
        if (checked) {
            checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_checkl1));
        } else {
            checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_checkl));
        }
    }

    public void register(View view) {
        //帐号注册
        Intent in = new Intent(activity, NewRegisterActivity.class);
        startActivity(in);
    }

    public void forget(View view) {
        Intent in = new Intent(activity, ForgetActivity.class);
        startActivity(in);
    }

    /**
     * 登录状态条
     */
    public void createLoginBar() {
        // Builds the non-cancelable progress dialog and starts NetPing alongside the first
        // request, so its message is usually set by the time retries run out; any exception here
        // is only printed.
        try {
            mDialog = new Dialog(activity, R.style.login_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View viewDilog = LayoutInflater.from(activity).inflate(R.layout.login_progress_bar, null);
            loginSeekar = (SeekBar) viewDilog.findViewById(R.id.loginseek);
            // 屏蔽用户拖动进度条
            loginSeekar.setOnTouchListener((v, event) -> {
                // Consuming every touch keeps the user from dragging the bar; only errorLogin
                // moves it.
                return true;
            });
            // Max 5 equals errorLogin's retry cap, so the bar is full exactly when retries are
            // exhausted.
            loginSeekar.setMax(5);
            loginSeekar.setProgress(0);
            mDialog.setContentView(viewDilog);
            mDialog.show();
            mDialog.setCancelable(false);
            //启动检测线程
            new NetPing().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 失败验证处理
     */
    public void errorLogin() {
        // Trace: the first failure moves loginCount from 0 to 1, sets progress 1 and resends after
        // 200 ms; when the fifth retry fails, loginCount is already 5, so the dialog closes,
        // giving six requests in all.
        try {
            if (loginCount < 5) {
                loginCount++;
                loginSeekar.setProgress(loginCount);
                new Handler().postDelayed(() -> {
                    // Resends with the fields saved by the last login call rather than re-reading
                    // the text boxes.
                    LoginActivity.this.login(phoneStrAutoLogin, md5PwdStrAutoLogin);
                }, 200);
            } else {
                dismissLoginSeekar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束登陆
     */
    public void dismissLoginSeekar() {
        try {
            activity.login_btn.setEnabled(true);
            // Progress and loginCount are reset only while the dialog is showing; a second call
            // after dismissal just re-enables the button and may toast again.
            if (mDialog != null && mDialog.isShowing()) {
                loginSeekar.setProgress(0);
                loginCount = 0;
                mDialog.dismiss();
            }
            // Null after a success or before NetPing has posted its result, in which case the
            // dialog closes with no message.
            if (loginPingResult != null) {
                toast(loginPingResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 网络检测
     *
     * @return ping 是否成功
     */
    public boolean Ping(String str) {
        // Runs the system ping command for the given host and returns true only when it exits with
        // status 0.
        boolean resault = false;
        Process p = null;
        try {
            // Sends 3 packets with a 3-second deadline; waitFor blocks the calling thread, which
            // is why this runs inside NetPing.
            p = Runtime.getRuntime().exec("ping -c 3 -w 3 " + str);
            int status = p.waitFor();

            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            in.close();

            System.out.println("Return ============" + buffer.toString());

            // Exit status alone decides the result; the collected output is only printed.
            // IOException or InterruptedException leave the result false.
            if (status == 0) {
                resault = true;
            } else {
                resault = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                // Destroying the process in finally releases it on both success and exception
                // paths.
                p.destroy();
            }
        }
        return resault;
    }

    /**
     * ping测试网络连接异步类
     */
    private class NetPing extends AsyncTask<String, String, String> {

        /**
         * Pings the three hosts one after another, so the task can take several seconds.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            boolean resaultBaidu = Ping("www.baidu.com");
            boolean resaultQQ = Ping("www.qq.com");
            boolean resaultTaoBao = Ping("www.taobao.com");
            Log.i("pingDawn", "www.baidu.com-----------------------" + resaultBaidu);
            // If any host answers, the device is online and the message blames the server; if none
            // answers, it tells the user to check their network.
            if (resaultBaidu || resaultQQ || resaultTaoBao) {
                result = "success";
                // The message is assigned through handler.post, so loginPingResult is written on
                // the main thread that reads it.
                handler.post(() -> loginPingResult = "服务器连接失败，稍后再试。");
            } else {
                result = "faile";
                handler.post(() -> loginPingResult = "现在网络不给力，请检查网络连接是否正常。");
            }
            return result;
        }
    }
}//LoginActivity结束
