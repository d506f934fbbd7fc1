/*
 * Links a WeChat openid, passed in as the intent extra "openid", to an account given by phone
 * number and password. The submit button is enabled only while both fields are non-blank. Pressing
 * it posts openid, phone and password; on success the returned parent and student ids and the
 * openid are stored through BcUtils and getStudentInfo runs. That second request loads the
 * students for the phone, saves the first as the current student and all of them as a list, stores
 * phone and password, and then opens either the forced password-change screen or MainActivity. The
 * title-bar arrow and the back key both open UserLogInActivity.
 */
package com.tt.education.activity.user;

import android.os.Bundle;
import android.text.Editable;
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
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.databinding.ActivityWxbindBinding;
import com.tt.education.javabean.LogInStudentBean;
import com.tt.education.javabean.StudentUserInfoBean;
import com.tt.education.utils.BcUtils;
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

public class UserWxBindActivity extends BaseActivity {

    private ActivityWxbindBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityWxbindBinding) getDataBinding(R.layout.activity_wxbind);
        setContentView(binding);
        Tools.title_init(this, "绑定微信");
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startAction(UserLogInActivity.class);
            }
        });
        init();
    }

    //返回登录页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default back handling is skipped and only
        // the login screen is started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startAction(UserLogInActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        //绑定微信
        binding.btnRes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The openid is read when the button is clicked. The launching intent must carry
                // extras, because getExtras() returns null when there are none.
                String openid = getIntent().getExtras().getString("openid");
                wxBind(openid);
            }
        });

        binding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same test, so the button reflects both fields whichever
                // one changed; text of only spaces counts as empty.
                if (!binding.editPhone.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("")) {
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
                if (!binding.editPhone.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }
            }
        });
    }

    private void wxBind(String openid) {
        createLoadingDialog();
        String url = "https://www.school.example/student/bindingWeChat";
        Tools.logLook("绑定微信", url);
        final Map<String, String> map = new HashMap<>();
        map.put("wxOpenId", openid);
        map.put("phone", binding.editPhone.getText().toString());
        map.put("pwd", binding.editPwdok.getText().toString());
        map.put("isReset", "0");
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("绑定微信", response.toString());
                        dismisProgressDialog();
                        Gson gson = new Gson();
                        try {
                            if (Tools.getJsonData(response)) {
                                // data must be an array of objects with studentId and parentId.
                                // getString throws when a key is missing, which ends in the catch
                                // and shows the parse-failure toast.
                                JSONArray dataArray = response.getJSONArray("data");
                                List<LogInStudentBean> logInStudentBeen = new ArrayList<>();
                                List<String> studentIds = new ArrayList<>();
                                for (int j = 0; j < dataArray.length(); j++) {
                                    JSONObject dataItem = dataArray.getJSONObject(j);
                                    String stId = dataItem.getString("studentId");
                                    String pId = dataItem.getString("parentId");
                                    // Only the first entry's parentId is saved as the pid, but
                                    // every entry is kept as a LogInStudentBean pair in the saved
                                    // list.
                                    if (j == 0) {
                                        BcUtils.setPid(pId);
                                    }
                                    logInStudentBeen.add(new LogInStudentBean(pId, stId));
                                    studentIds.add(stId);
                                }
                                BcUtils.setLogInStudentInfoList(gson.toJson(logInStudentBeen));//保存登录用户列表信息
                                // The ids are joined by stripping the brackets and spaces from
                                // List.toString(). For ids a and b, "[a, b]" becomes "a,b", and an
                                // empty list gives "". The result is only logged.
                                String str = studentIds.toString();
                                String id = str.substring(str.lastIndexOf("[") + 1);
                                String i = id.substring(0, id.indexOf("]")).replaceAll(" ", "");
                                Log.i("学生ID", i);
                                Log.i("保存登录信息", BcUtils.getLogInStudentUserInfoList().toString());
                                //微信ID
                                BcUtils.setOpenId(openid);
                                // The login goes on with the phone typed on this screen, after the
                                // ids and openid have been saved.
                                getStudentInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("数据解析失败，请重试");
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

    private void getStudentInfo() {
        String url = "https://www.school.example/student/info/getStudentInfo";
        Tools.logLook("学生信息", url);

        final Map<String, String> map = new HashMap<>();
        // The phone is trimmed here and again when it is saved later, while the password is saved
        // untrimmed.
        map.put("phone", binding.editPhone.getText().toString().trim());

        Tools.logLook("学生信息", Tools.getReqJson(map));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                Tools.logLook("学生信息", response.toString());
                try {
                    if (Tools.getJsonData(response)) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // An empty data array means no student is linked. BcUtils.deleteAll()
                        // clears the saved data and the user stays on this screen.
                        if (jsonArray.length() == 0) {
                            toast("未绑定学生信息");
                            BcUtils.deleteAll();
                            return;
                        }
                        List<StudentUserInfoBean> studentUserInfoBeanArrayList = new ArrayList<>();
                        for (int item = 0; item < jsonArray.length(); item++) {
                            // Each element is read as its JSON string so Gson can parse it, and
                            // the first one can also be stored raw.
                            String object = jsonArray.getString(item);
                            StudentUserInfoBean studentUserInfoBean = gson.fromJson(object, StudentUserInfoBean.class);
                            studentUserInfoBeanArrayList.add(studentUserInfoBean);
                            // The first record becomes the current student: its raw JSON, its stId
                            // and its isUseNewTask flag are saved.
                            if (item == 0) {
                                BcUtils.setStudentInfo(object);//保存单独学生信息
                                BcUtils.setStudentId(studentUserInfoBean.getStId());//保存单独学生id
                                BcUtils.setIsUseNewTask(studentUserInfoBean.getIsUseNewTask());//是否使用新版作业
                            }
                        }
                        BcUtils.setStudentInfoList(gson.toJson(studentUserInfoBeanArrayList));//保存学生列表信息
                        Log.i("获取学生列表", BcUtils.getStudentUserInfoList().toString());
                        Log.i("单独学生数据", BcUtils.getStudentInfo().toString());
                        BcUtils.setPhone(binding.editPhone.getText().toString().trim());//保存登录的手机号码
                        BcUtils.setPwd(binding.editPwdok.getText().toString());//保存登录的密码
                        // A password equal to the fixed default string sends the user to
                        // UserUpPwdnoCloseActivity to change it, and any other password goes to
                        // MainActivity. Both branches finish this screen.
                        if (binding.editPwdok.getText().toString().equals("888888")) {
                            toast("您输入的是默认密码，请尽快修改");
                            startAction(UserUpPwdnoCloseActivity.class);
                            finish();
                        } else {
                            startAction(MainActivity.class);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("数据解析失败，请重试");
                    BcUtils.deleteAll();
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

                // Headers are built the same way as in wxBind: the device id goes through
                // Tools.sendVolleyMap.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                map = Tools.sendVolleyMap(map);
                return map;
            }

            @Override
            public String getBodyContentType() {
                // This request names UTF-8 JSON explicitly as the body content type.
                return "application/json;charset=UTF-8";
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }


}
