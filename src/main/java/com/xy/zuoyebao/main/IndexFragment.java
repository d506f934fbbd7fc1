/*
 * Shows the homework home screen: preview, homework and review buttons that lead to
 * WorkIndexActivity with type 1, 2 or 3, plus live and history buttons. While the fragment is
 * resumed, a Runnable posts "newSchedule" every 30 seconds, stores each category's unworked flag
 * and total in fields, and showLocks turns them into lock and new-work icons. Homework clicks go
 * through inspectionDevices, which runs the named to* method by reflection, after a confirmation
 * dialog when the connection type is 0. Each to* method opens its screen only when that category's
 * total is nonzero.
 */
package com.xy.zuoyebao.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.zuoyebao.annex.Network;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.history.HistoryActivity;
import com.xy.zuoyebao.live.LiveHomeActivity;
import com.xy.zuoyebao.work.WorkIndexActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 作业Fragment
 */
public class IndexFragment extends ParentFragment {
    private ImageButton preBtn, revBtn, homBtn, hisBtn;
    private ImageView revLockImg, preLockImg, homLockImg, revNewImg, preNewImg, homNewImg;
    /**
     * Each category keeps the unworked flag and total from the last schedule response; a total of
     * 0 keeps its lock visible and makes its to* method do nothing.
     */
    private boolean preUnwork = false;
    private int preTotal = 0;
    private boolean homUnwork = false;
    private int homTotal = 0;
    private boolean revUnwork = false;
    private int revTotal = 0;
    boolean microphoneEnabled = false;

    /**
     * Runs the polling loop: onResume starts it and onPause removes the pending callback.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Re-posting itself after each run keeps polling until onPause removes it; the first
            // run comes 1 ms after onResume.
            curSchedule();
            // 此处指定runnable执行的时间，单位为毫秒
            handler.postDelayed(this, 30 * 1000);
        }
    };

    // 按消息中的方法名反射调用本类的跳转方法
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // inspectionDevices puts the same Bundle in both data and obj, and only obj is
                    // read here; getMethod only finds public no-argument methods, so the name must
                    // match one exactly.
                    Bundle b = (Bundle) msg.obj;
                    Method method = IndexFragment.class.getMethod(b.getString("methodName"));
                    method.invoke(IndexFragment.this);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index, container, false);
        // The cast fails with ClassCastException unless the host is MainActivity; user is read
        // once here, so curSchedule sends nothing for the life of this view if it is null.
        activity = (MainActivity) getActivity();
        user = activity.dataApp.getUser_2();
        preBtn = (ImageButton)view.findViewById(R.id.preBtn);
        revBtn = (ImageButton)view.findViewById(R.id.revBtn);
        homBtn = (ImageButton)view.findViewById(R.id.homBtn);
        hisBtn = (ImageButton)view.findViewById(R.id.hisBtn);

        revLockImg = (ImageView)view.findViewById(R.id.revLockImg);
        preLockImg = (ImageView)view.findViewById(R.id.preLockImg);
        homLockImg = (ImageView)view.findViewById(R.id.homLockImg);

        revNewImg = (ImageView)view.findViewById(R.id.revNewImg);
        preNewImg = (ImageView)view.findViewById(R.id.preNewImg);
        homNewImg = (ImageView)view.findViewById(R.id.homNewImg);

        //注册监听器
        ImageButton liveBtn = (ImageButton)view.findViewById(R.id.liveBtn);
        // Live and history open directly without a network check; only the three homework buttons
        // go through inspectionDevices.
        liveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_live = new Intent(activity, LiveHomeActivity.class);
                startActivity(intent_live);
            }
        });
        hisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_history = new Intent(activity, HistoryActivity.class);
                startActivity(intent_history);
            }
        });
        homBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // These strings are method names resolved by reflection, so renaming toWork,
                // toPreview or toReview silently breaks the matching button.
                inspectionDevices("toWork");
            }
        });
        preBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inspectionDevices("toPreview");
            }
        });
        revBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inspectionDevices("toReview");
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(runnable, 1);
    }
    // 获取当前状态的json
    public void curSchedule() {
        try {
            // With no user, no request is sent and the fields and icons keep their earlier state.
            if (user == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "newSchedule", params, new JsonHttpResponseHandler() {
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Status 200 and any status other than 201 read the same six keys; 201
                        // clears everything to false and 0, which shows all three locks and no new
                        // icons.
                        if (response.getInt("status") == 200) {
                            // Fields are assigned one by one, so a missing key throws after the
                            // earlier ones have changed; the catch below then skips showLocks and
                            // leaves the icons out of date.
                            preUnwork = response.getBoolean("preUnwork");
                            preTotal = response.getInt("preTotal");
                            homUnwork = response.getBoolean("homUnwork");
                            homTotal = response.getInt("homTotal");
                            revUnwork = response.getBoolean("revUnwork");
                            revTotal = response.getInt("revTotal");
                            showLocks();
                        } else if (response.getInt("status") == 201) {
                            preUnwork = false;
                            preTotal = 0;
                            homUnwork = false;
                            homTotal = 0;
                            revUnwork = false;
                            revTotal = 0;
                            showLocks();
                        } else {
                            preUnwork = response.getBoolean("preUnwork");
                            preTotal = response.getInt("preTotal");
                            homUnwork = response.getBoolean("homUnwork");
                            homTotal = response.getInt("homTotal");
                            revUnwork = response.getBoolean("revUnwork");
                            revTotal = response.getInt("revTotal");
                            showLocks();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showMenu(View view) {
        activity.showMenu(view);
    }
    /**
     * 根据情况显示各tab是否上锁，并为新作业图标播放动画。
     */
    public void showLocks() {
        // Hiding all three new icons first means one stays visible only when its total is nonzero
        // and its flag is true. For example, preTotal 3 with preUnwork false hides both the lock
        // and the icon, while preTotal 0 with preUnwork true shows the lock and hides the icon.
        preNewImg.setVisibility(View.GONE);
        homNewImg.setVisibility(View.GONE);
        revNewImg.setVisibility(View.GONE);
        if (preTotal != 0) {
            preLockImg.setVisibility(View.GONE);
            if (preUnwork) {
                preNewImg.setVisibility(View.VISIBLE);
            }
        } else {
            preLockImg.setVisibility(View.VISIBLE);
        }
        if (homTotal != 0) {
            homLockImg.setVisibility(View.GONE);
            if (homUnwork) {
                homNewImg.setVisibility(View.VISIBLE);
            }
        } else {
            homLockImg.setVisibility(View.VISIBLE);
        }
        if (revTotal != 0) {
            revLockImg.setVisibility(View.GONE);
            if (revUnwork) {
                revNewImg.setVisibility(View.VISIBLE);
            }
        } else {
            revLockImg.setVisibility(View.VISIBLE);
        }
        // The animation starts only on icons that the steps above left visible.
        if(homNewImg.getVisibility() == View.VISIBLE){
            imageAnimation(homNewImg,R.drawable.pencil_animation);
        }
        if(preNewImg.getVisibility() == View.VISIBLE){
            imageAnimation(preNewImg,R.drawable.pencil_animation);
        }
        if(revNewImg.getVisibility() == View.VISIBLE){
            imageAnimation(revNewImg,R.drawable.pencil_animation);
        }
    }
    /**
     * 跳转前检查网络状态，移动网络下先询问用户
     */
    public void inspectionDevices(final String methodName){
        // Only connection type 0 raises the dialog, whose text names mobile data charges; any
        // other value goes straight to the reflective call below.
        if (Network.getConnectedType(activity.getApplicationContext()) == 0) {
            final CustomDialog.Builder caBuilder = new CustomDialog.Builder(
                    this.activity);
            caBuilder.setMessage("当前使用的是移动网络,会产生流量费用,是否继续？");
            caBuilder.setPositiveButton("是",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The method name is not called here but sent through myHandler, which
                            // does the reflective call when the message is handled.
                            Message message = myHandler.obtainMessage();// 消息对象
                            message.what = 0;
                            Bundle bundle = new Bundle();
                            bundle.putString("methodName", methodName);
                            message.setData(bundle);
                            message.obj = bundle;
                            myHandler.sendMessage(message);// 发送消息通知监听者
                        }
                    });
            // No listener is given for "否", so declining only closes the dialog and nothing runs.
            caBuilder.setNegativeButton("否");
            caBuilder.createTwoButtonDialog().show();
        } else {
            try {
                // getClass() finds a public override in a subclass, while myHandler looks the name
                // up on IndexFragment.class.
                Method method = getClass().getMethod(methodName);
                method.invoke(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }
    public void toWork(){
        // The busyworkType values are 2 for homework, 3 for review and 1 for preview; a total of 0
        // makes the click do nothing.
        if (homTotal != 0) {
            Intent intent_toWork = new Intent(activity, WorkIndexActivity.class);
            intent_toWork.putExtra("busyworkType", 2);
            startActivity(intent_toWork);
        }
    }
    public void toReview(){
        if (revTotal != 0) {
            Intent intent_toReview = new Intent(activity, WorkIndexActivity.class);
            intent_toReview.putExtra("busyworkType", 3);
            startActivity(intent_toReview);
        }
    }
    public void toPreview(){
        if (preTotal != 0) {
            Intent intent_toPreview = new Intent(activity, WorkIndexActivity.class);
            intent_toPreview.putExtra("busyworkType", 1);
            startActivity(intent_toPreview);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Removing the callback stops further polling while paused; onResume posts it again.
        handler.removeCallbacks(runnable);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
