/*
 * Drives the student login screen: it restores remembered credentials, keeps the clear,
 * show-password and forget buttons in step with the two input fields, and checks the input and the
 * agreement box before logging in. A password login posts the phone and an MD5 of the password,
 * stores the returned parent and student ids, then calls getStudentInfo. getStudentInfo fetches
 * full student records, saves the first one as current, writes or clears the remembered
 * credentials and opens the next screen. wxlogIn follows the same path keyed by an open id, or
 * hands off to a bind screen. Back must be pressed twice within two seconds to leave the app.
 */
package com.tt.education.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.activity.my.MyWebViewInfoActivity;
import com.tt.education.databinding.ActivityUserloginBinding;
import com.tt.education.javabean.LogInStudentBean;
import com.tt.education.javabean.RememberPwdBean;
import com.tt.education.javabean.StudentUserInfoBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Md5;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLogInActivity extends BaseActivity {
    private ActivityUserloginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before init(), since every listener set up there reads
        // views through it.
        setContentView(binding = (ActivityUserloginBinding) getDataBinding(R.layout.activity_userlogin));
        init();
        // Shows the installed versionName with a v prefix.
        binding.txtVesion.setText("v" + getPackageInfo(this).versionName);
    }

    /**
     * Asks PackageManager for this app's own entry so onCreate can read versionName; a lookup
     * failure is printed and pi is returned as null.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * True when saved credentials were loaded in init, then follows the remember checkbox;
     * getStudentInfo reads it after a successful login to decide whether to save the phone and
     * password or reset the store to the no_found marker.
     */
    private boolean rememberPwd = false;

    private void init() {
        // BcUtils.getRememberPwd gives the no_found marker when nothing is stored; any other value
        // is parsed as the RememberPwdBean JSON that getStudentInfo writes.
        if (!BcUtils.getRememberPwd().equals("no_found")) {
            Gson gson = new Gson();
            RememberPwdBean bean = gson.fromJson(BcUtils.getRememberPwd(), RememberPwdBean.class);
            binding.editPhone.setText(bean.getPhone());
            binding.editPwd.setText(bean.getPwd());
            binding.checkbox.setChecked(true);
            // The field watchers are only added later by jtInput, so setting the text above does
            // not update these buttons; their visibility is set by hand to match a filled phone
            // and password.
            binding.imgLook.setVisibility(View.VISIBLE);
            binding.btnForget.setVisibility(View.GONE);
            binding.btnClearPwd.setVisibility(View.VISIBLE);
            binding.btnClearPhone.setVisibility(View.VISIBLE);
            // The agreement box is pre-ticked as well, so a remembered user can press login
            // straight away.
            binding.checkboxDl.setChecked(true);
            rememberPwd = true;
        }
        binding.btnForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forget screen is opened only for a phone that passes Tools.isPhoneNumber,
                // and that trimmed number goes along as the phone extra.
                if (!Tools.isPhoneNumber(binding.editPhone.getText().toString().trim())) {
                    toast("手机号码输入有误");
                } else {
                    Intent intent = new Intent(UserLogInActivity.this, UserForgetPwdActivity.class);
                    intent.putExtra("phone", binding.editPhone.getText().toString().trim());
                    startActivity(intent);
                    // 跳转到下一个activity 并且输入手机号码
                }
            }
        });
        // Registered after the remembered text is filled in, so the watchers react only to later
        // edits.
        jtInput();

        binding.btnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both outcomes only show a toast: a missing WeChat app, or an unticked agreement
                // box once WeChat is present; this listener starts no request.
                if (!isWXAppInstalledAndSupported()) {
                    toast("您未安装微信无法使用微信登录");
                } else {
                    if (!binding.checkboxDl.isChecked()) {
                        toast("请阅读并勾选《服务协议》和《隐私协议》");
                    }
                }
            }
        });
        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, phone, password, agreement, and only the first failing one
                // is toasted.
                if (!Tools.isNotEmpty(binding.editPhone.getText().toString().trim())) {
                    BaseActivity.toast("登录手机号不能为空");
                } else if (!Tools.isNotEmpty(binding.editPwd.getText().toString().trim())) {
                    BaseActivity.toast("请输入密码");
                } else {
                    if (!binding.checkboxDl.isChecked()) {
                        BaseActivity.toast("请阅读并勾选《服务协议》和《隐私协议》");
                    } else {
                        // Disabled until logIn's response or error callback re-enables it, so
                        // repeated taps cannot send parallel login requests.
                        binding.btnRes.setEnabled(false);
                        logIn();
                    }
                }
            }
        });
        binding.btnFuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserLogInActivity.this, MyWebViewInfoActivity.class);
                // MyWebViewInfoActivity receives type 1 from this button and type 2 from btnYinsi.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        binding.btnYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserLogInActivity.this, MyWebViewInfoActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
    }

    //检查是否安装微信
    private boolean isWXAppInstalledAndSupported() {
        // A new WeChat API handle is made on each call and the app id registered before asking
        // whether WeChat is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        return api.isWXAppInstalled();
    }

    /**
     * Set by the first back press and cleared by closeHandler two seconds later.
     */
    private boolean isExit;
    /**
     * Any message clears isExit; exit posts a delayed empty message so the second-press window
     * closes on its own.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //  退出
            exit();
            // Back never reaches super, so the default back action never finishes this activity;
            // only exit() can leave.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Two-press exit: a first press at 0 s shows the hint and arms the flag; a second press at 1.5
     * s opens the home screen and ends the process, while one at 2.5 s finds the flag cleared and
     * only shows the hint again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            // The launcher is brought forward first, then the whole process is ended rather than
            // only this activity.
            startActivity(home);
            System.exit(0);
        }
    }


    private void jtInput() {
        Tools.EdittextWatcher(binding.editPwd);
        binding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty phone also empties the password, which in turn fires the password
                // watcher and hides its clear and show buttons.
                if (binding.editPhone.getText().toString().trim().equals("")) {
                    binding.editPwd.setText("");
                    binding.btnClearPhone.setVisibility(View.GONE);
                } else {
                    binding.btnClearPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Forget is shown only while the password is empty; clear and show are shown only
                // while it has text, so the two groups never appear together.
                if (binding.editPwd.getText().toString().trim().equals("")) {
                    binding.btnForget.setVisibility(View.VISIBLE);
                    binding.btnClearPwd.setVisibility(View.GONE);
                    binding.imgLook.setVisibility(View.GONE);
                } else {
                    binding.btnForget.setVisibility(View.GONE);
                    binding.btnClearPwd.setVisibility(View.VISIBLE);
                    binding.imgLook.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.btnClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editPhone.setText("");
            }
        });
        binding.btnClearPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editPwd.setText("");
            }
        });
        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the exact masked-password type; anything else, including the
                // visible type set in this branch, counts as visible, so taps alternate between
                // the two states.
                if (binding.editPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    // Puts the cursor back at the end of the text after the type change; the same
                    // is done in the other branch.
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                } else {
                    binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                }
            }
        });
        binding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box state after the click, so the flag always mirrors what is shown.
                rememberPwd = binding.checkbox.isChecked();
                Log.i("是否记住密码", "" + rememberPwd);
            }
        });
    }

    // 登录
    private void logIn() {
        // The dialog is dismissed in both callbacks below.
        createLoadingDialog();
        String url = "https://www.edu-service.example/student/login";
        Tools.logLook("登录", url);
        Map<String, String> map = new HashMap<>();
        map.put("phone", binding.editPhone.getText().toString());
        try {
            // Only the MD5 digest of the password is sent.
            map.put("pwd", Md5.md5Encode(binding.editPwd.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Tools.logLook("登录JSON", map.get("phone"));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Runs before any parsing, so the dialog and button are restored even when the
                // response reports failure or parsing throws JSONException.
                dismisProgressDialog();
                binding.btnRes.setEnabled(true);
                Gson gson = new Gson();
                Tools.logLook("登录", response.toString());
                try {
                    // Tools.getJsonData decides whether the response counts as success; when it
                    // does not, nothing is stored and getStudentInfo is not called.
                    if (Tools.getJsonData(response)) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        List<LogInStudentBean> list = new ArrayList<>();
                        List<String> list1 = new ArrayList<>();
                        // Each data entry must carry studentId and parentId; getString throws
                        // JSONException on a missing key, and the catch below then abandons the
                        // whole login.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject o = jsonArray.getJSONObject(i);
                            String studentId = o.getString("studentId");
                            String parentId = o.getString("parentId");
                            if (BcUtils.getfirst().equals("ok")) {
                            }
                            // Only the first entry's parentId is stored as Pid; later entries are
                            // kept only in the saved list.
                            if (i == 0) {
                                BcUtils.setPid(parentId);
                            }
                            list.add(new LogInStudentBean(parentId, studentId));
                            list1.add(studentId);
                        }
                        String json = gson.toJson(list);
                        // The full list of parent and student id pairs is saved as JSON through
                        // BcUtils.
                        BcUtils.setLogInStudentInfoList(json);
                        // Turns the ids into a comma-joined string: ids 12 and 34 print as [12,
                        // 34], the two substring steps drop the brackets, and removing spaces
                        // gives 12,34; the result is only logged.
                        String st = list1.toString();
                        String s = st.substring(st.lastIndexOf("[") + 1);
                        String loginStudentId = s.substring(0, s.indexOf("]")).replaceAll(" ", "");
                        Log.i("学生ID", loginStudentId);
                        Log.i("保存登录信息", BcUtils.getLogInStudentUserInfoList().toString());
                        // true makes getStudentInfo send the typed phone number.
                        getStudentInfo(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                binding.btnRes.setEnabled(true);
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                // Each request in this class sends a deviceId header, and Tools.sendVolleyMap
                // builds the final header map from it.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                Tools.logLook("登录deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // Requests go through the shared queue held by SingleVolleyRequestQueue.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Logs in by WeChat open id and parses the same data shape as logIn; unlike logIn it does not
     * create the loading dialog or toggle btnRes.
     */
    private void wxlogIn(String openid) {
        String url = "https://www.edu-service.example/student/wxLogin";
        Tools.logLook("微信登录", url);
        Map<String, String> map = new HashMap<>();
        map.put("wxOpenId", openid);
        Tools.logLook("微信登录json", map.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("微信登录", response.toString());
                dismisProgressDialog();
                try {
                    Gson gson = new Gson();

                    String msg = response.getString("code");
                    // Response code 413 sends the open id to UserWxBindActivity and closes this
                    // screen without storing anything.
                    if (msg.equals("413")) {
                        Intent intent = new Intent(UserLogInActivity.this, UserWxBindActivity.class);
                        intent.putExtra("openid", openid);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other code stores the open id first, because getStudentInfo reads it
                        // back from BcUtils.
                        BcUtils.setOpenId(openid);
                        if (Tools.getJsonData(response)) {
                            JSONArray jsonArray = response.getJSONArray("data");
                            List<LogInStudentBean> list = new ArrayList<>();
                            List<String> list1 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                String studentId = o.getString("studentId");
                                String parentId = o.getString("parentId");
                                if (i == 0) {
                                    BcUtils.setPid(parentId);
                                }
                                list.add(new LogInStudentBean(parentId, studentId));
                                list1.add(studentId);
                            }
                            String json = gson.toJson(list);
                            BcUtils.setLogInStudentInfoList(json);
                            String st = list1.toString();
                            String s = st.substring(st.lastIndexOf("[") + 1);
                            String loginStudentId = s.substring(0, s.indexOf("]")).replaceAll(" ", "");
                            Log.i("学生ID", loginStudentId);
                            Log.i("保存登录信息", BcUtils.getLogInStudentUserInfoList().toString());
                            // false makes getStudentInfo send an empty phone, leaving the stored
                            // open id as the only identifying field in the body.
                            getStudentInfo(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Fetches full student records and completes the login by saving them, updating the remembered
     * credentials and choosing the next screen. pwdIslogin selects whether the typed phone or an
     * empty phone is sent; wxOpenId is always read from BcUtils, so after a password login it
     * carries whatever open id was stored before.
     */
    private void getStudentInfo(boolean pwdIslogin) {
        String url = "https://www.edu-service.example/student/info/getStudentInfo";
        Tools.logLook("学生信息", url);
        Map<String, String> map = new HashMap<>();
        if (pwdIslogin) {
            map.put("phone", binding.editPhone.getText().toString().trim());
        } else {
            map.put("phone", "");
        }
        map.put("wxOpenId", BcUtils.getOpenId());
        Tools.logLook("学生信息", Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                Tools.logLook("学生信息", response.toString());
                try {
                    if (Tools.getJsonData(response)) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // An empty list ends the login: a toast is shown and BcUtils.deleteAll
                        // clears stored data.
                        if (jsonArray.length() == 0) {
                            toast("未找到学员信息");
                            BcUtils.deleteAll();
                        } else {
                            List<StudentUserInfoBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is read as a raw JSON string and parsed with Gson;
                                // the first one becomes the current student, storing its raw JSON,
                                // stId and isUseNewTask.
                                String s = jsonArray.getString(i);
                                StudentUserInfoBean infoBean = gson.fromJson(s, StudentUserInfoBean.class);
                                list.add(infoBean);
                                if (i == 0) {
                                    BcUtils.setStudentInfo(s);
                                    BcUtils.setStudentId(infoBean.getStId());
                                    BcUtils.setIsUseNewTask(infoBean.getIsUseNewTask());
                                }
                            }
                            BcUtils.setStudentInfoList(gson.toJson(list));
                            Log.i("获取学生列表", BcUtils.getStudentUserInfoList().toString());

                            // The trimmed phone and password are saved so init can refill both
                            // fields; with the box unticked, the store is reset to the no_found
                            // marker that init checks for.
                            if (rememberPwd) {
                                String phone = binding.editPhone.getText().toString().trim();
                                String pwd = binding.editPwd.getText().toString().trim();
                                RememberPwdBean bean = new RememberPwdBean(phone, pwd);
                                BcUtils.setRememberPwd(new Gson().toJson(bean));
                            } else {
                                BcUtils.setRememberPwd("no_found");
                            }

                            // The phone is trimmed but the password is saved exactly as typed.
                            BcUtils.setPhone(binding.editPhone.getText().toString().trim());
                            BcUtils.setPwd(binding.editPwd.getText().toString());
                            // The untrimmed password is compared with the literal the toast calls
                            // the default; a match opens UserUpPwdnoCloseActivity and finishes
                            // this screen, while any other password opens MainActivity.
                            if (binding.editPwd.getText().toString().equals("888888")) {
                                BaseActivity.toast("您输入的是默认密码，请尽快修改");
                                startAction(UserUpPwdnoCloseActivity.class);
                                finish();
                            } else {
                                startAction(MainActivity.class);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {

            @Override
            public String getBodyContentType() {
                // Declares the body as UTF-8 JSON; only this request overrides the content type.
                return "application/json;charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(UserLogInActivity.this).addToRequestQueue(jsonObjectRequest);
    }
}
