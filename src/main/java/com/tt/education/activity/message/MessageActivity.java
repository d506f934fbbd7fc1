/*
 * Shows the parent's message list and fetches it again on every resume, replacing the list with
 * the returned records and showing an empty view when none come back. A banner appears when
 * notifications are disabled; tapping it opens the app's system settings, and the setting is
 * checked again when that screen returns with request code 123. Back works as a two-press exit:
 * the first press shows a prompt and sets a flag that a handler clears after two seconds. A second
 * press within that window goes to the home screen and ends the process.
 */
package com.tt.education.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.MessageListAdapter;
import com.tt.education.constans.App;
import com.tt.education.javabean.MessageMainBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.StatusBarUtils;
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

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {


    /**
     * nodata is the empty-state view and lin_notice is the notification banner; both are assigned
     * in init.
     */
    private LinearLayout nodata,lin_notice;
    private RecyclerView recyclerview;

    private MessageListAdapter messageListAdapter;
    private List<MessageMainBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);//全屏显示

        setContentView(R.layout.activity_message);

        Tools.startIntentBottm(this,3);

        // init must run before messageQuanxian, because messageQuanxian uses lin_notice, which
        // init assigns.
        init();
        messageQuanxian();
    }

    private void messageQuanxian(){
        //首先是判断当前应用是否有开启通知权限
        boolean isOpened = NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled();
        if(!isOpened){
            lin_notice.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_close_notice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lin_notice.setVisibility(View.GONE);
                }
            });
            // 通知没有开启，则申请打开通知
            lin_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // GINGERBREAD is API 9, so the first branch covers API 9 and up and the second
                    // covers 8 and below; one of them always sets the action.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction("android.intent.action.VIEW");
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    // Request code 123 is matched in onActivityResult.
                    startActivityForResult(intent, 123);
                }
            });
        }else {
            lin_notice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, because the settings screen gives no useful result; the
        // notification setting is simply read again.
        if (requestCode == 123) {
            boolean isOpened = NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled();
            if(!isOpened){
                lin_notice.setVisibility(View.VISIBLE);
            }else {
                lin_notice.setVisibility(View.GONE);
            }
        }
    }

    private void init() {
        nodata = findViewById(R.id. nodata);
        lin_notice = findViewById(R.id. lin_notice);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        Tools.recLoad(this, recyclerview, 2);
        //Adapter的实例化
        messageListAdapter = new MessageListAdapter(this, list);
        recyclerview.setAdapter(messageListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("生命周期onResume", "回调了");;
        // Fetching on every resume lets the list show changes made while other screens were in
        // front.
        getMessage();
        Tools.getMessageNum(this);//设置消息数量
    }

    //获取列表
    private void getMessage() {
        String url = "https://www.edu-platform.example/student/message/getMessageList";
        Tools.logLook("消息", url);
        Map<String, Object> param = new HashMap<>();
        // Tools.getReqJson turns this map into the JSON body; the parent id is the only field
        // sent.
        param.put("parentId", BcUtils.getPid());
        Tools.logLook("消息param", param);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(param), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                Gson gson = new Gson();
                Tools.logLook("消息", res.toString());
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(res)) {
                        // Messages come as a single unpaged array under data; each one is turned
                        // back into a string and parsed with Gson.
                        JSONArray recordsArray = res.getJSONArray("data");
                        // An empty array shows the empty view; otherwise the list is cleared and
                        // refilled. If getJsonData reports failure, the list and views stay as
                        // they were.
                        if (recordsArray.length() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                            list.clear();
                            messageListAdapter.notifyDataSetChanged();
                        } else {
                            nodata.setVisibility(View.GONE);
                            list.clear();
                            for (int i = 0; i < recordsArray.length(); i++) {
                                MessageMainBean teacherResultBean = gson.fromJson(recordsArray.getString(i), MessageMainBean.class);
                                list.add(teacherResultBean);
                            }
                            messageListAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismisProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the current list is left in place.
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(param);
            }
        };
        SingleVolleyRequestQueue.getInstance(MessageActivity.this).addToRequestQueue(request);
    }


    /**
     * True from the first Back press until closeHandler clears it.
     */
    private boolean isExit;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false without calling super keeps the activity open on every Back press;
            // exit() decides what happens instead.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created when the activity is built, so it runs on that thread's looper. Any message it
     * receives clears the exit flag.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    public void exit(){
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            // Sets the two-second window for the second press.
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // The home screen is brought to the front before System.exit(0) ends the whole
            // process, including any other activities.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(startMain);
            System.exit(0);
        }
    }




}
