/*
 * Runs the forgot-password screen: it requests an SMS code for the entered phone, blocks
 * re-requests with a countdown, and resets the password through two server calls. sendCode posts
 * the encrypted phone and, on success, starts timerHandler, which rewrites codeBtn once a second
 * until timerIndex runs out. Its failure paths go through resetCodeBtn to re-enable the button at
 * once. next validates all inputs, posts forgetCode to obtain a resetToken, then posts reset with
 * that token and the MD5 of the new password.
 */
package com.xy.basics.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 忘记密码
 *
 */
public class ForgetActivity extends ParentJichuActivity {

    /**
     * Kept so the anonymous HTTP handlers can pass this activity to TwitterRestClient and call
     * endWait on it.
     */
    private ForgetActivity activity = this;

    EditText phoneTxt = null;
    EditText codeTxt = null;
    String code = "";

    Button codeBtn = null;
    EditText pwdTxt1 = null;
    EditText pwdTxt2 = null;

    /**
     * Seconds left on the resend countdown. It is set to 60 on each successful send and to 0 by
     * resetCodeBtn.
     */
    private int timerIndex = 60;
    /**
     * Each message shows the remaining seconds, schedules the next tick a second later, then
     * decrements. Trace: from 60 the button shows 60, 59, down to 1. The next tick finds 0,
     * restores the button and leaves timerIndex at -1, which ends the chain because no further
     * message is sent.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timerIndex > 0) {

                codeBtn.setText(timerIndex + "秒后获取");
                timerHandler.sendEmptyMessageDelayed(0, 1000);

            } else {
                timerHandler.removeMessages(0);
                codeBtn.setAlpha(1f);
                codeBtn.setEnabled(true);
                codeBtn.setText("获取验证码");
            }
            timerIndex--;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_basics);

        phoneTxt = (EditText) findViewById(R.id.phoneTxt);
        codeTxt = (EditText) findViewById(R.id.codeTxt);
        codeBtn = (Button) findViewById(R.id.codeBtn);
        pwdTxt1 = (EditText) findViewById(R.id.pwdTxt1);
        pwdTxt2 = (EditText) findViewById(R.id.pwdTxt2);
    }

    public void sendCode(View v) {

        hideKeyboard(v);
        final String phoneStr = phoneTxt.getText().toString().trim();
        // Only a phone that passes isMobile is sent. The button is disabled and dimmed first, so a
        // second tap cannot send again while the request is pending.
        if (isMobile(phoneStr)) {

            codeBtn.setEnabled(false);
            codeBtn.setAlpha(0.5f);
            HashMap<String, String> param = new HashMap<>();
            // The phone is sent encrypted with Encrypt.encrypt, together with the fixed type value
            // 2.
            param.put("phone", Encrypt.encrypt(phoneStr));
            param.put("type", "2");

            TwitterRestClient.httpsPost(activity, "sendCode", param, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // The status field in the JSON body decides success, not the HTTP code. On
                        // success the countdown restarts from 60 and the button stays disabled
                        // until it ends.
                        if (response.getInt("status") == 200) {

                            //发送sendCode发送成功
                            toast(response.getString("message_basics"));
                            timerIndex = 60;
                            timerHandler.sendEmptyMessage(0);

                        } else {

                            codeBtn.setEnabled(true);
                            codeBtn.setAlpha(1f);
                            codeBtn.setText("获取验证码");

                            //sendCode发送失败
                            toast(response.getString("message_basics"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A missing status or message field lands here and re-enables the button
                        // through resetCodeBtn.
                        resetCodeBtn();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // The failure callbacks all route to resetCodeBtn, so a failed request
                    // re-enables the button instead of leaving it dimmed.
                    resetCodeBtn();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    resetCodeBtn();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    resetCodeBtn();
                }
            });

        } else {
            toast("请填写正确的手机号");
        }
    }

    public void next(View v) {
        final String phoneStr = phoneTxt.getText().toString().trim();
        final String codeStr = codeTxt.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one toast shows: phone, then
        // code, then password rules, then the match.
        if (phoneStr.isEmpty() || !isMobile(phoneStr)) {
            toast("手机号有误");
            return;
        } else if (codeStr.isEmpty()) {
            toast("验证码必填");
            return;
        }

        final String pwdStr1 = pwdTxt1.getText().toString().trim();
        String pwdStr2 = pwdTxt2.getText().toString().trim();

        // A password is rejected when empty, when isLetterDigit returns false, or when its length
        // is outside 6 to 20. For example, a 5-character password fails while a 20-character one
        // can pass.
        if (pwdStr1.isEmpty() || (!isLetterDigit(pwdStr1) || (pwdStr1.isEmpty()
                || pwdStr1.length() < 6 || pwdStr1.length() > 20))) {

            toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
            return;

        } else if (!pwdStr1.equals(pwdStr2)) {
            toast("两次输入的密码必须一致");
            return;
        }

        // This first request sends only the encrypted phone and the entered code. Its response
        // carries the resetToken that the reset call needs.
        beginWait();
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", Encrypt.encrypt(phoneStr));
        param.put("code", codeStr);
        TwitterRestClient.httpsPost(activity, "forgetCode", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {

                        try {

                            beginWait();
                            HashMap<String, String> param = new HashMap<>();
                            param.put("phone", Encrypt.encrypt(phoneStr));

                            // getString throws if resetToken is absent, which reaches the catch
                            // below and shows the save-failed toast.
                            param.put("resetToken", response.getString("resetToken"));
                            // The new password goes to the server as its hash from MD5.GetMD5Code,
                            // not as typed.
                            param.put("password", MD5.GetMD5Code(pwdStr1));
                            TwitterRestClient.httpsPost(activity, "reset", param, new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        if (response.getInt("status") == 200) {

                                            //密码重置成功
                                            toast("密码已修改, 请重新登录");
                                            // The saved phone and password are cleared so the old
                                            // credentials are not filled in again. The screen
                                            // closes after 2800 ms, leaving time for the toast to
                                            // be read.
                                            dataApp.setSharedPreferencesValue("phone", "");
                                            dataApp.setSharedPreferencesValue("pwd", "");
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    finish();
                                                }
                                            }, 2800);
                                        } else {
                                            //验证错误，无法重置密码
                                            toast(response.getString("message_basics"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // endWait sits after the try, so the wait state ends whether
                                    // the body parsed or threw.
                                    endWait();
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    toast("保存失败，请稍候再试。");
                                    endWait();
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                    toast("保存失败，请稍候再试。");
                                    endWait();
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    toast("保存失败，请稍候再试。");
                                    endWait();
                                }
                            });
                            // The password fields are cleared as soon as the reset request is
                            // posted, before its answer arrives.
                            pwdTxt1.setText("");
                            pwdTxt2.setText("");

                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("保存失败，请稍候再试。");
                        }

                    } else {
                        //验证错误，无法重置密码
                        toast(response.getString("message_basics"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This endWait runs once the forgetCode response is handled, on every branch
                // including exceptions.
                activity.endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                toast("保存失败，请稍候再试。");
                activity.endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                toast("保存失败，请稍候再试。");
                activity.endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                toast("保存失败，请稍候再试。");
                activity.endWait();
            }
        });
    }

    /**
     * Forcing 0 sends the very next message into the reset branch, whose removeMessages(0) also
     * drops any pending tick, so a running countdown stops too.
     */
    private void resetCodeBtn() { // the countdown's end sets the button back
        timerIndex = 0;
        timerHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed so the handler does not touch codeBtn after the
        // activity is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void goBackImage(View v) {
        try {

            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
