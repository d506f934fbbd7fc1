/*
 * Lets the user change the password by entering the current one and the new one twice. The three
 * fields editYpwd, editPwd and editPwdok each have an eye icon that toggles between hidden and
 * plain text. A watcher on each field keeps the submit button grey and disabled until none of the
 * three is blank after trimming. When the two new entries match, updatePwd posts the phone from
 * BcUtils, the current password and the new one to changePWD with isReset "0", holding a loading
 * dialog until Volley answers. A reply that Tools.getJsonData accepts opens
 * UserPwdUpSuccessActivity, which counts down and then moves on to login.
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
import com.tt.education.databinding.ActivityUppwdBinding;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class UserUpPwdActivity extends BaseActivity {
    /**
     * Assigned in onCreate. All listeners and updatePwd read the fields through it.
     */
    private ActivityUppwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = (ActivityUppwdBinding) getDataBinding(R.layout.activity_uppwd);
        setContentView(binding);
        Tools.title_init(this,"修改密码");
        // init calls methods on the binding's views directly, so it must run after binding is
        // assigned.
        init();
        binding.linNotice.setVisibility(View.GONE);
        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact hidden-password type (text class plus password variation) counts
                // as hidden. Any other type, including the visible variation set below, is
                // switched back to hidden.
                if (binding.editYpwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editYpwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    // Puts the cursor back at the end of the text after the input type changes.
                    binding.editYpwd.setSelection(binding.editYpwd.getText().length());
                } else {
                    binding.editYpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editYpwd.setSelection(binding.editYpwd.getText().length());
                }
            }
        });
        // Same toggle for the first new-password field, editPwd, with imgLook1.
        binding.imgLook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                } else {
                    binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_look);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                }
            }
        });
        // Same toggle for the confirmation field, editPwdok, with imgLook2.
        binding.imgLook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editPwdok.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwdok.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook2.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                } else {
                    binding.editPwdok.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook2.setImageResource(R.mipmap.dl_look);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                }
            }
        });

    }
    private void init() {
        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two new entries are compared, exactly and untrimmed, and editYpwd is
                // not checked here. For example, "abc" and "abc " pass the blank check yet trigger
                // the mismatch toast.
                if(binding.editPwd.getText().toString().equals(binding.editPwdok.getText().toString())){
                    // Takes the phone from BcUtils, whereas UserSendPwdActivity reads it from
                    // intent extras.
                    updatePwd(BcUtils.getPhone());
                }else{
                    toast("两次密码输入不一致");
                }
            }
        });
        binding.editYpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three fields are read on every change, so a single field that is blank after
                // trimming disables the button, whichever field was edited.
                if(binding.editPwd.getText().toString().trim().equals("") || binding.editPwdok.getText().toString().trim().equals("") || binding.editYpwd.getText().toString().trim().equals("")){
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
        // Same rule as the editYpwd watcher, so editing any of the three fields re-checks all of
        // them.
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(binding.editPwd.getText().toString().trim().equals("") || binding.editPwdok.getText().toString().trim().equals("") || binding.editYpwd.getText().toString().trim().equals("")){
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
        // Same three-field rule again for the confirmation field.
        binding.editPwdok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(binding.editPwd.getText().toString().trim().equals("") || binding.editPwdok.getText().toString().trim().equals("") || binding.editYpwd.getText().toString().trim().equals("")){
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
        // oldPwd comes from editYpwd. newPwd takes editPwdok, which equalled editPwd when the
        // button was pressed.
        map.put("oldPwd",binding.editYpwd.getText().toString());
        map.put("newPwd",binding.editPwdok.getText().toString());
        // "0" here, where UserSendPwdActivity sends "1" with the new password in both fields.
        map.put("isReset","0");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, userUrl, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Tools.logLook("重置密码", jsonObject.toString());
                // The loading dialog is closed on both paths, before the reply is examined.
                dismisProgressDialog();
                try {

                    // When Tools.getJsonData returns false, the user stays here with the entries
                    // intact. Exceptions thrown while handling the reply are only printed.
                    if(Tools.getJsonData(jsonObject)){
                        // That screen clears "parentId" through BcUtils and leads to the login
                        // screen after its countdown.
                        startAction(UserPwdUpSuccessActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                // After checkError, the screen and its entries stay as they were.
                checkError(volleyError);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Each request carries the device id header, and the map passes through
                // Tools.sendVolleyMap before Volley sends it.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // Queued on the shared SingleVolleyRequestQueue. Volley runs the listeners on the main
        // thread, so they can update the views and dialog.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

}
