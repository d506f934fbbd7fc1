/*
 * Handles the first step of a forgotten-password flow for a phone number passed in by the
 * launching screen. Tapping the code button greys it out and posts the phone to the SMS endpoint.
 * On success a 60-second countdown relabels the button until it is restored. When the code field
 * reports complete input, the phone and code are posted for validation, and a successful reply
 * opens UserSendPwdActivity with the same phone. The field num is shared by the countdown and
 * onDestroy and holds the seconds shown on the button.
 */
package com.tt.education.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jkb.vcedittext.VerificationAction;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityUserforgetpwdBinding;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserForgetPwdActivity extends BaseActivity {

    private ActivityUserforgetpwdBinding binding;

    private String phone;
    private CountDownTimer countDownTimer;

    /**
     * Starts at 60 and is reset to 60 whenever a countdown finishes, so each countdown begins its
     * label from 59.
     */
    private int num = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityUserforgetpwdBinding) getDataBinding(R.layout.activity_userforgetpwd);
        setContentView(binding);

        Tools.title_init(this,"忘记密码");
        // The launching Intent must carry extras with a "phone" string; otherwise getExtras or
        // replaceAll throws here.
        phone = getIntent().getExtras().getString("phone");
        // Masks the middle four of an 11-digit run, e.g. 13812345678 becomes 138****5678; a number
        // with no run of eleven digits is shown unchanged.
        binding.txtPhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        init();
    }

    private void init(){
        binding.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling before the request stops repeat taps from sending several codes; every
                // failure path calls codeRecovery to re-enable it.
                binding.btnCode.setEnabled(false);
                binding.btnCode.setBackgroundResource(R.drawable.cir_greyfe9);
                sendCode();
            }
        });

        binding.editCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void onInputCompleted(CharSequence s) {
                // only the length is logged, never the code itself
                Log.i("验证码1",String.valueOf(binding.editCode.getText().length()));

                 // Validation starts by itself once the field reports complete input, with no
                 // separate submit button.
                 validateCode();
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void sendCode(){
        createLoadingDialog();
        String url = "https://www.school.example/student/sendVerificationCode";
        Tools.logLook("发送验证码",url);

        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("发送验证码", response.toString());
                dismisProgressDialog();
                try{

                    // A reply that Tools.getJsonData rejects restores the button at once, so the
                    // user can retry without waiting for a countdown.
                    if (Tools.getJsonData(response)){
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                            //60000为总时长,1000为计时的时间间隔
                            @Override
                            public void onTick(long l) {//l为剩余时间
                                // The label counts down from num, one second per tick, rather than
                                // from the remaining time passed in as l.
                                num--;
                                binding.btnCode.setText("重新获取 "+num+"s");

                            }
                            @Override
                            public void onFinish() {
                                num = 60;
                               // Together with the reset above, this leaves the button ready for a
                               // fresh 60-second cycle.
                               codeRecovery();
                            }
                        }.start();
                        toast("发送验证码成功");
                    }else {
                        codeRecovery();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
                // A network or server error also restores the button, since no code was sent.
                codeRecovery();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Both requests send the same deviceId header, passed through Tools.sendVolleyMap
                // before use.
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 验证码准确性
     */
    private void validateCode(){
        createLoadingDialog();
        String url = "https://www.school.example/student/validateCode";
        Tools.logLook("验证码准确性",url);

        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        // The code is read from the field at send time, which is the completed input that
        // triggered this call.
        params.put("code", binding.editCode.getText().toString());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("验证码准确性", response.toString());
                dismisProgressDialog();
                try{

                    // If the reply is rejected nothing more happens here, and the user stays on
                    // this screen to change the code.
                    if (Tools.getJsonData(response)){
                        Intent intent = new Intent(UserForgetPwdActivity.this,UserSendPwdActivity.class);
                        intent.putExtra("phone",phone);
                        startActivity(intent);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    private void codeRecovery(){
        binding.btnCode.setText("获取验证码");
        binding.btnCode.setEnabled(true);
        binding.btnCode.setBackgroundResource(R.drawable.cir_btn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            // Calling onFinish by hand after cancel resets num and the button, which cancel alone
            // would not do.
            countDownTimer.onFinish();
        }
    }
}
