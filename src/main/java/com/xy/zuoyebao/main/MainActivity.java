package com.xy.zuoyebao.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.player.listener.OnDownloadListener;
import com.xy.player.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.zuoyebao.annex.DialogHelper;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.UpdateManager;
import com.xy.zuoyebao.annex.util.SPUtils;
import com.xy.zuoyebao.annex.view.DragLayout;
import com.xy.zuoyebao.annex.view.DragLayout.DragListener;
import com.xy.zuoyebao.login.LoginActivity;
import com.xy.zuoyebao.login.ModifyActivity;
import com.xy.zuoyebao.message.MessageTypesFragment;
import com.xy.zuoyebao.score.ScoreFragment;
import com.xy.zuoyebao.score.ErrorInfoActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * This alias lets the anonymous handlers below refer to the activity, since inside them this
     * is the inner object.
     */
    final MainActivity activity = this;
    private RelativeLayout waitView;
    private boolean yitisi = false;
    public JSONObject user;
    public DataApplication dataApp;
    public UpdateManager updateMan;
    public ProgressDialog updateProgressDialog;
    private DragLayout dragLayout;
    /**
     * 是否已经下载
     */
    private boolean isDownloadFlag = true;

    /**
     * 日志的handler
     */
    private Handler mLogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //上传客户端日志到服务器
                uploadServerLogsFunction();
            }
        }
    };


    /**
     * 错题语音下载结果的handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The toast and endWait run only while the wait overlay is visible. Once it is
                    // hidden, later download failures show nothing.
                    if (isWait()) {
                        Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                        activity.endWait();
                    }
                    break;
                case 1:
                    activity.endWait();
                    Intent intent = new Intent(activity, ErrorInfoActivity.class);
                    intent.putExtra("questions", msg.getData().getString("questions"));
                    activity.startActivity(intent);
                    break;
            }
        }
    };

    private FragmentTabHost mFragmentTabHost;
    private List<TabItem> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is applied before the content view is set. It is available
        // from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        //初始化权限
        if (Build.VERSION.SDK_INT >= 23) {
            initPermission();
        }
        waitView = findViewById(R.id.waitView);
        dataApp = DataApplication.getInstance();
        user = dataApp.getUser_2();
        initDragLayout();
        initTabItemData();

        // Both a missing value and "true" count as a first launch. The value is set to "false"
        // afterwards, so the welcome overlay shows only once.
        String first = dataApp.getSharedPreferencesValue("first");
        if (null == first || "true".equals(first)) {
            findViewById(R.id.welcom_rl).setVisibility(View.VISIBLE);
            dataApp.setSharedPreferencesValue("first", "false");
            user = dataApp.getUser_2();
        }

        // mkdirs also creates any missing parent folders under the app-specific external files
        // directory.
        File file = new File(activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao" + "/");
        if (!file.exists()) {
            file.mkdirs();
        }

        //为log传递信息用
        Message message = mLogHandler.obtainMessage(1);
        mLogHandler.sendMessageDelayed(message, 0);
        getSpecialQuestion();
    }


    /**
     * 获取专项练习
     */
    private void getSpecialQuestion() {
        HashMap<String, String> dict = new HashMap<>();
        TwitterRestClient.post(activity, "specialQuestion", dict, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    if (status == 200) {
                        Log.e("特殊题型", response.toString() + "");
                        SPUtils.put("specialQuestions", response.get("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
    }

    /**
     * 上传客户端日志
     */

    public void uploadServerLogsFunction() {
        try {
            // Each stored log is posted separately and removed only when the server answers status
            // 200. Failed or unanswered entries stay queued for the next launch.
            for (Map.Entry<String, ?> item : dataApp.getUploadServerLogs().entrySet()) {
                // Stored values are cast to String and parsed into LogDTO. One unparsable entry
                // ends the loop for all remaining entries.
                LogDTO logData = JSON.parseObject((String) item.getValue(), new TypeReference<LogDTO>() {
                });
                HashMap<String, String> dict = new HashMap<>();
                dict.put("telephone", logData.getTelephone());
                dict.put("content", logData.getContent());
                dict.put("type", logData.getType() + "");
                dict.put("device", logData.getDevice() + "");
                Log.e("dict", dict.toString());
                TwitterRestClient.post(activity, "saveClientLog", dict, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            int status = response.getInt("status");
                            if (status == 200) {
                                dataApp.removeUploadServerLogs(logData.getLogMapKey());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            user = dataApp.getUser_2();
            CircleImageView c = (CircleImageView) findViewById(R.id.faceImg_m);
            TextView t = (TextView) findViewById(R.id.nameLab_m);

            if (c != null) {
                if (user != null && user.has("ossHead") && !user.isNull("ossHead")) {
                    String url = user.getString("ossHead");
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisk(true)
                            .considerExifParams(true).build();
                    ImageLoader loader = ImageLoader.getInstance();
                    loader.displayImage(url, c, options, null);
                } else {
                    c.setImageResource(R.mipmap.head);
                }
            }

            if (t != null) {
                if (user != null && user.has("nickName") && !user.isNull("nickName")) {
                    t.setText(user.getString("nickName"));
                } else {
                    t.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getNotivePoint();
    }

    public void modify(View v) {
        Intent it = new Intent(activity, ModifyActivity.class);
        startActivity(it);
        dragLayout.close();
    }

    public void goToClass(View v) {
        beginWait();
        HashMap<String, String> dict = new HashMap<>();
        dict.put("token", dataApp.getToken() + "");
        // If the user has no id, the JSONException is caught and the request goes out without
        // studentId.
        try {
            dict.put("studentId", user.getInt("id") + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TwitterRestClient.post(activity, "hasTwoClasses", dict, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("hasTwoClasses", response + "");
                try {
                    int status = response.getInt("status");
                    // Status 200 opens the second-class screen, and any other status shows the
                    // server message. The drawer closes in both cases.
                    if (status == 200) {
                        startActivity(new Intent(MainActivity.this, GoSecondClassActivity.class));
                    } else {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    dragLayout.close();
                    activity.endWait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                activity.endWait();
            }
        });
    }

    public void exit(View v) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity).setMessage("确定要退出登录吗？")
                .setPositiveButton("是", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user, the stored phone and password and all unfinished states are
                        // cleared before the login screen opens.
                        dataApp.removeUser();
                        //清空手机号和密码
                        dataApp.setSharedPreferencesValue("phone", null);
                        dataApp.setSharedPreferencesValue("pwd", null);
                        //清除所有未完成的状态
                        dataApp.removeAllUnfinished();
                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                        loginIntent.putExtra("noLogo", true);
                        startActivity(loginIntent);
                        // finish keeps Back from returning to this screen after logout.
                        finish();
                    }
                }).setNegativeButton("否");
        //使用builder创建出对象
        CustomDialog dialog = builder.createTwoButtonDialog();
        //显示提示框
        dialog.show();
    }

    /**
     * 显示错题
     * questionName：后台所需要的题目类型
     */
    public void showErrors(View v) {
        beginWait();
        // The clicked view's tag names the question type the server expects.
        final String questionName = v.getTag().toString();
        try {
            HashMap<String, String> dict = new HashMap<>();
            dict.put("questionName", questionName);
            isDownloadFlag = true;
            TwitterRestClient.post(activity, "myErrors", dict, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        int status = response.getInt("status");
                        // Only a status of 200 with a non-empty result leads on. Every other
                        // answer shows the server message.
                        if (status == 200 && response.getJSONArray("result").length() > 0) {
                            // This one message is prepared before the downloads start. It carries
                            // the raw result JSON to ErrorInfoActivity through the handler.
                            final Message msg = new Message();
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("questions", response.getString("result"));
                            msg.setData(bundle);
                            JSONArray questions = response.getJSONArray("result");
                            // Audio URLs are collected without duplicates, so each file is
                            // downloaded once. For example, three questions with title A, answer B
                            // and title A give [A, B] and two downloads.
                            final ArrayList<String> reserveArr = new ArrayList<>();
                            for (int j = 0; j < questions.length(); j++) {
                                try {
                                    JSONObject qObj = questions.getJSONObject(j);
                                    // A question may lack sound entries. isNull is true for a
                                    // missing key as for a JSON null value.
                                    if (!qObj.isNull("soundTitle")) {
                                        if (reserveArr.indexOf(qObj.getJSONObject("soundTitle").getString("oss")) == -1) {
                                            reserveArr.add(qObj.getJSONObject("soundTitle").getString("oss"));
                                        }
                                    }
                                    if (!qObj.isNull("soundAnswer")) {
                                        if (reserveArr.indexOf(qObj.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                            reserveArr.add(qObj.getJSONObject("soundAnswer").getString("oss"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.e("reserveArr.size()", String.valueOf(reserveArr.size()));
                            // With no audio to fetch, the error screen opens at once.
                            if (reserveArr.size() <= 0) {
                                handler.sendMessage(msg);
                            } else {
                                for (final String url : reserveArr) {
                                    VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess(File file) {
                                        }

                                        @Override
                                        public void onDownloading(int progress, String url) {
                                            // Progress 100 counts as finished for a file.
                                            // remove(Object) drops an entry only when the reported
                                            // url equals one of the queued URL strings. The
                                            // prepared message goes out once the list becomes
                                            // empty.
                                            if (progress == 100) {
                                                Log.e("onDownloading", url + "   " + progress + "%");
                                                reserveArr.remove(url);
                                                if (reserveArr.size() == 0) {
                                                    handler.sendMessage(msg);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDownloadFailed(Exception e) {
                                            Message msg = new Message();
                                            msg.what = 0;
                                            handler.sendMessage(msg);
                                            Log.e("onDownloadFailed", url + "加载失败");
                                        }
                                    });
                                }
                            }
                        } else {
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                            activity.endWait();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        endWait();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                }
            });
        } catch (Exception e) {
            endWait();
            e.printStackTrace();
        }
    }


    /**
     * 获取新消息点
     */
    private void getNotivePoint() {
        HashMap<String, String> dict = new HashMap<>();
        TwitterRestClient.post(activity, "newNoticeCount", dict, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("***", response.toString());
                try {
                    int status = response.getInt("status");
                    if (status == 200) {
                        int count = response.getInt("result");
                        newNotice(count);
                    } else {
                        Toast.makeText(MainActivity.this, response.getString("message") + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
    }

    /**
     * 显示有新消息提示
     */
    public void newNotice(int count) {
        activity.updateMsgCount(2, count);
    }

    public void showMenu(View v) {
        dragLayout.open();
    }

    public void closeWelcom(View v) {
        findViewById(R.id.welcom_rl).setVisibility(View.GONE);
    }

    private void initDragLayout() {
        dragLayout = (DragLayout) findViewById(R.id.dl);

        dragLayout.setDragListener(new DragListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onDrag(float percent) {
            }
        });
    }

    //初始化tabhost: 作业, 作业本, 消息
    private void initTabItemData() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new TabItem(R.mipmap.zy_tab_work, R.mipmap.zy_tab_work1, "作业", IndexFragment.class));
        mFragmentList.add(new TabItem(R.mipmap.zy_tab_score, R.mipmap.zy_tab_score1, "作业本", ScoreFragment.class));
        mFragmentList.add(new TabItem(R.mipmap.zy_tab_msg, R.mipmap.zy_tab_msg1, "消息", MessageTypesFragment.class));
        mFragmentTabHost = findViewById(android.R.id.tabhost);
        mFragmentTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        for (TabItem tabItem : mFragmentList) {
            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(tabItem.getTabText()).setIndicator(tabItem.getTabView()), tabItem.getFragmentClass(), null);
            tabItem.setChecked(tabItem == mFragmentList.get(0));
        }
        mFragmentTabHost.setOnTabChangedListener(tabId -> {
            for (TabItem tabItem : mFragmentList) tabItem.setChecked(tabId.equals(tabItem.getTabText()));
        });
    }

    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event counts. Holding the key, which gives repeat counts above zero,
        // and key-up events pass through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            // A second press within 2000 ms closes the activity. For example, a press at 0 ms
            // shows the toast, a press at 1500 ms finishes, and a press at 2500 ms shows the toast
            // again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_LONG).show();
                exitTime = System.currentTimeMillis();
            } else {
                activity.finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void getVersion() {
        HashMap<String, String> dict = new HashMap<>();
        TwitterRestClient.post(activity, "version", dict, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    if (status == 200) {
                        String version = response.getString("version");
                        // Any version string that differs from the local one, older or newer,
                        // prompts an update.
                        if (!version.equals(dataApp.getVersion())) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(activity).setMessage("发现新版本,立即更新？")
                                    .setPositiveButton("是", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateMan = new UpdateManager(activity, response, "tttx.apk", appUpdateCb);
                                            updateMan.tuUpdate();
                                        }
                                    }).setNegativeButton("否");
                            CustomDialog dialog = builder.createTwoButtonDialog();
                            dialog.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //定义自动更新相关回调函数
    public UpdateManager.UpdateCallback appUpdateCb = new UpdateManager.UpdateCallback() {

        //下载文件大小改变事件
        @Override
        public void downloadProgressChanged(int progress, int max) {
            if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                updateProgressDialog.setProgress(progress);
                // The max is reset only when the reported total changes.
                if (updateProgressDialog.getMax() != max)
                    updateProgressDialog.setMax(max);
            }
        }

        //文件下载完成事件
        @Override
        public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
            if (updateProgressDialog != null && updateProgressDialog.isShowing())
                updateProgressDialog.dismiss();
            // On success the package is installed through update(). Otherwise a dialog offers to
            // download it again.
            if (sucess)
                updateMan.update();
            else {
                DialogHelper.Confirm(activity, R.string.dialog_error_title, R.string.dialog_downfailed_msg, R.string.dialog_downfailed_btnnext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateMan.downloadPackage();
                    }
                }, R.string.dialog_downfailed_btnnext, null);
            }
        }

        //检测完成事件
        @Override
        public void checkUpdateCompleted(Boolean hasUpdate, CharSequence updateInfo) {
            if (hasUpdate) {
                DialogHelper.Confirm(activity, getText(R.string.dialog_update_title), getText(R.string.dialog_update_msg).toString() + updateInfo + getText(R.string.dialog_update_msg2).toString(),
                        getText(R.string.dialog_update_btnupdate), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The progress dialog is created and shown before downloadPackage.
                                // downloadProgressChanged only updates a dialog that is already
                                // showing.
                                updateProgressDialog = new ProgressDialog(activity);
                                updateProgressDialog.setMessage(getText(R.string.dialog_downloading_msg));
                                updateProgressDialog.setIndeterminate(false);
                                updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                // The dialog labels progress and max as kb.
                                updateProgressDialog.setProgressNumberFormat("%1d kb/%2d kb");
                                updateProgressDialog.setProgress(0);
                                updateProgressDialog.show();
                                updateMan.downloadPackage();
                            }
                        }, getText(R.string.dialog_update_btnnext), null
                );
            }
        }

        @Override
        public void downloadCanceled() {
        }
    };


    //开始加载
    public void beginWait() {
        if (null != waitView) {
            AlphaAnimation aa = new AlphaAnimation(0f, 1f);
            aa.setDuration(200);
            waitView.startAnimation(aa);
            waitView.setVisibility(View.VISIBLE);
        }
    }

    //停止加载
    public void endWait() {
        if (null != waitView) {
            AlphaAnimation aa = new AlphaAnimation(1f, 0f);
            aa.setDuration(200);
            waitView.startAnimation(aa);
            waitView.setVisibility(View.GONE);
        }
    }

    //是否加载中
    public boolean isWait() {
        if (null == waitView) {
            return false;
        }
        return waitView.getVisibility() == View.VISIBLE;
    }

    public void donothing(View view) {

    }

    /**
     * 更新新消息提示
     * index：需要更新的tab的索引
     * count：新消息数量
     */
    public void updateMsgCount(int index, int count) {
        mFragmentList.get(index).setNewMsgCount(count);
    }


    class TabItem {
        private int imageNormal;
        private int imageSelected;
        private String tabText;
        private Class<? extends Fragment> fragmentClass;
        private View mTabView;

        private ImageView mIvTab;
        private TextView mTvTab;
        private TextView mTvNewMsg;

        public TabItem(int imageNormal, int imageSelected, String tabText, Class<? extends Fragment> fragmentClass) {
            super();
            this.imageNormal = imageNormal;
            this.imageSelected = imageSelected;
            this.tabText = tabText;
            this.fragmentClass = fragmentClass;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public String getTabText() {
            return tabText;
        }

        /**
         * Selected tabs use colorTabText and the selected image. Unselected tabs use opaque white
         * text and the normal image.
         */
        public void setChecked(boolean checked) {
            if (checked) {
                mTvTab.setTextColor(getResources().getColor(R.color.colorTabText));
                mIvTab.setImageResource(this.imageSelected);
            } else {
                mTvTab.setTextColor(0xFFFFFFFF);
                mIvTab.setImageResource(this.imageNormal);
            }
        }

        /**
         * Each call inflates a new view and rebinds the child fields. setChecked and
         * setNewMsgCount then act only on the view returned most recently.
         */
        public View getTabView() {
            mTabView = View.inflate(MainActivity.this, R.layout.view_tab, null);

            mIvTab = mTabView.findViewById(R.id.iv_tab);
            mTvTab = mTabView.findViewById(R.id.tv_tab);
            mTvNewMsg = mTabView.findViewById(R.id.tv_new_msg);
            mIvTab.setImageResource(this.imageNormal);
            mTvTab.setText(this.tabText);

            return mTabView;
        }

        /**
         * A count of zero or less hides the badge. A positive count shows the number.
         */
        public void setNewMsgCount(int count) {
            if (count > 0) {
                mTvNewMsg.setVisibility(View.VISIBLE);
                mTvNewMsg.setText(String.valueOf(count));
            } else {
                mTvNewMsg.setVisibility(View.GONE);
            }
            mTvNewMsg.setBackgroundResource(R.drawable.ic_new_msg);
        }

    }

    /**
     * Only permissions not yet granted are requested. When all are granted, no dialog appears.
     * Results come back with request code 123.
     */
    public void initPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        String[] needRequestPermissionList = new String[mPermissionList.size()];

        //如果有权限没有被允许
        if (!mPermissionList.isEmpty()) {
            //申请权限
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(needRequestPermissionList), 123);
        }
    }


}
