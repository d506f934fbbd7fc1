/*
 * Makes the user replace a default password before going on. Three password fields each have an
 * eye icon that switches between masked and visible text. They feed a submit button that is
 * enabled only while all three fields are non-blank. Submitting checks that the new password and
 * its confirmation match, then posts the phone number held by BcUtils with the old and new
 * passwords; a success response opens UserPwdSuccessActivity and finishes this screen. The back
 * key does not simply leave: one press arms isExit, closeHandler clears it two seconds later, and
 * a second press inside that window logs out, shows the home screen and ends the process.
 */
package com.tt.education.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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

public class UserUpPwdnoCloseActivity extends BaseActivity {
    private ActivityUppwdBinding binding;
    /**
     * Set by the first back press in exit() and cleared by closeHandler after 2000 ms; while it is
     * true, another back press ends the app.
     */
    private boolean isExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityUppwdBinding) getDataBinding(R.layout.activity_uppwd);
        setContentView(binding);
        Tools.title_init(this, "设置新密码");
        init();
        // The shared layout's old-password label and hint are relabelled here as the default
        // password (默认密码) that the user must type.
        binding.txtPwd.setText("默认密码");
        binding.editYpwd.setHint("请输入默认密码");
        //显示密码
        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The masked state is detected only by an exact match with the TEXT|PASSWORD flag
                // pair. Any other input type, including the visible-password type set below, falls
                // to the else branch, so each click flips between the two states and swaps the
                // icon to match.
                if (binding.editYpwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editYpwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    binding.editYpwd.setSelection(binding.editYpwd.getText().length());//光标移动到末尾
                } else {
                    binding.editYpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editYpwd.setSelection(binding.editYpwd.getText().length());
                }
            }
        });
        // Same show/hide toggle for the new-password field, with its own icon.
        binding.imgLook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());//光标移动到末尾
                } else {
                    binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_look);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                }
            }
        });
        // Same show/hide toggle for the confirmation field, with its own icon.
        binding.imgLook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editPwdok.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwdok.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook2.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());//光标移动到末尾
                } else {
                    binding.editPwdok.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook2.setImageResource(R.mipmap.dl_look);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                }
            }
        });
    }

    private void init() {
        // The title bar's back arrow makes the same Tools.closeLogIN(this, true) call as the
        // second back press in exit(), but it does not end the process.
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Tools.closeLogIN(UserUpPwdnoCloseActivity.this, true);
            }
        });
        //修改密码接口
        binding.btnRes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the new password and its confirmation are compared here; the old password
                // is sent for the server to judge. Emptiness is not checked again because the
                // watchers keep the button disabled until all three fields are non-blank.
                Log.i("手机号", BcUtils.getPhone());
                if (binding.editPwd.getText().toString().equals(binding.editPwdok.getText().toString())) {
                    updatePwd(BcUtils.getPhone());
                } else {
                    toast("两次密码输入不一致");
                }
            }

        });

        binding.editYpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // All three watchers run this same test, so the button follows the current state
                // of every field whichever one changed. For example, with old "a", new "b" and
                // confirmation "  ", trim leaves the confirmation empty, so the button turns grey
                // and disabled.
                if (!binding.editPwd.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("") && !binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }
            }
        });
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.editPwd.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("") && !binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }
            }
        });
        binding.editPwdok.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.editPwd.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("") && !binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }
            }
        });
    }

    //修改密码
    private void updatePwd(String phone) {
        // The loading dialog opened here is dismissed in both the success listener and the error
        // listener.
        createLoadingDialog();
        String url = "https://www.school.example/student/changePWD";
        Tools.logLook("重置密码", url);

        final Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("oldPwd", binding.editYpwd.getText().toString());
        // newPwd is taken from the confirmation field, which equals editPwd because the click
        // handler compared them before calling this method.
        map.put("newPwd", binding.editPwdok.getText().toString());
        map.put("isReset", "0");
        // Tools.getReqJson turns the string map into the JSON body, and the request is queued on
        // the shared SingleVolleyRequestQueue.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("重置密码", response.toString());
                        dismisProgressDialog();
                        try {
                            // Tools.getJsonData decides whether the response counts as success.
                            // When it returns false, nothing more happens here and the user stays
                            // on this screen; an exception is only printed.
                            if (Tools.getJsonData(response)) {
                                startAction(UserPwdSuccessActivity.class);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                map = Tools.sendVolleyMap(map);
                return map;
            }

        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(objectRequest);
    }

    //退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default back handling never runs and exit()
        // alone decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            // Message 0 is posted with a 2000 ms delay; a second back press before it is handled
            // still sees isExit as true and takes the exit branch.
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Tools.closeLogIN(UserUpPwdnoCloseActivity.this, true);
            // The home-category intent brings the launcher to the front before System.exit(0) ends
            // the process.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread here. Every message it gets clears isExit; the what value is not checked.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

}
