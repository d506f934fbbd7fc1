/*
 * Lets the user set a new password for a phone number passed in the starting intent. Each of the
 * two password fields has an eye icon that toggles between hidden and plain text. Text watchers on
 * both fields keep the submit button grey and disabled while either one is blank after trimming. A
 * tap on the enabled button compares the two entries and, when they match, updatePwd posts them to
 * changePWD with isReset "1", showing a loading dialog until Volley answers. A reply that
 * Tools.getJsonData accepts opens UserPwdSuccessActivity.
 */
package com.tt.education.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivitySendpwdBinding;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置新密码
 */
public class UserSendPwdActivity extends BaseActivity {
    /**
     * Every listener here reaches the views through this binding.
     */
    private ActivitySendpwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySendpwdBinding) getDataBinding(R.layout.activity_sendpwd);
        setContentView(binding);
        Tools.title_init(this,"设置新密码");
        // init calls methods on the binding's views directly, so it must run after binding is
        // assigned.
        init();
        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact hidden-password type (text class plus password variation) counts
                // as hidden. Any other input type, including the visible variation set below, is
                // treated as shown and switched back to hidden.
                if (binding.editPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    // Puts the cursor back at the end of the text after the input type changes, so
                    // typing continues after the existing characters.
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                } else {
                    binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                }
            }
        });
        // Same toggle for the confirmation field, using its own icon.
        binding.imgLook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editPwdok.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwdok.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                } else {
                    binding.editPwdok.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_look);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                }
            }
        });
    }

    private void init() {
        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact, without the trim used when enabling the button. For
                // example, "abc" and "abc " both enable the button, yet they differ here, so the
                // mismatch toast is shown.
                if(binding.editPwd.getText().toString().equals(binding.editPwdok.getText().toString())){
                    // Expects the starting intent to carry extras holding a "phone" string.
                    String phone = getIntent().getExtras().getString("phone");
                    updatePwd(phone);
                }else{
                    toast("两次密码输入不一致");
                }
            }
        });
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read, not only the one that changed, so either watcher yields
                // the same state. A field holding only spaces counts as empty.
                if(binding.editPwd.getText().toString().trim().equals("") || binding.editPwdok.getText().toString().trim().equals("")){
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
        // Mirrors the watcher above, so editing either field re-checks both.
        binding.editPwdok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(binding.editPwd.getText().toString().trim().equals("") || binding.editPwdok.getText().toString().trim().equals("")){
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
    }
    private void updatePwd(final String phone) {
        createLoadingDialog();
        String userUrl = "https://www.edu-app.example/student/changePWD";
        Tools.logLook("重置密码",userUrl);
        final Map<String,String> map=new HashMap<>();
        map.put("phone", phone);
        map.put("wxOpenId", BcUtils.getOpenId());
        // The click handler has already found the two entries equal, so oldPwd and newPwd carry
        // the same text here.
        map.put("oldPwd",binding.editPwd.getText().toString());
        map.put("newPwd",binding.editPwdok.getText().toString());
        // "1" here, where UserUpPwdActivity sends "0" with the current password as oldPwd.
        map.put("isReset","1");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, userUrl, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Tools.logLook("重置密码", jsonObject.toString());
                // The dialog from createLoadingDialog is closed on both the reply and the error
                // path, before the reply is examined.
                dismisProgressDialog();
                try {

                    // When Tools.getJsonData returns false, the screen stays as it is. Any
                    // exception thrown while handling the reply is only printed.
                    if(Tools.getJsonData(jsonObject)){
                        startAction(UserPwdSuccessActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                // After checkError, the user remains on this screen with the entries intact.
                checkError(volleyError);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Each request carries the device id header, and the map then passes through
                // Tools.sendVolleyMap before Volley sends it.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // Queued on the shared SingleVolleyRequestQueue. Volley delivers both listeners on the
        // main thread, so they can touch the views.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
