/*
 * Shows wrong-answer statistics in two collapsible lists, one by unit and one by question type,
 * and starts a redo session for a chosen group. onCreate wires the accordion toggles and calls
 * showPageMyEoor, which requests both lists from the server, and onRestart requests them again. A
 * tap routed to toErrorIndex passes a 1500 ms click guard into gotoErrorIndex. That method reads
 * question ids from the view's tag, fetches the questions and downloads every distinct audio URL
 * they reference. Only then does it post a message to handler, which opens WorkIndexActivityJichu
 * with the questions JSON, and beginWait and endWait bracket the whole chain.
 */
package com.xy.basics.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ErrorWorkCounticoView;
import com.xy.basics.main.ErrorWorkDanyuanView;
import com.xy.basics.main.ErrorWorkTixingView;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.WorkIndexActivityJichu;
import com.xy.player.listener.OnDownloadListener;
import com.xy.player.netWork.VoiceDownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ErrorBasicsActivity extends ParentJichuActivity {
    private View view;
    /**
     * Alias of this for use inside the anonymous listeners and callbacks, where plain this would
     * mean the inner object.
     */
    ErrorBasicsActivity activity = this;
    ImageView goback;//返回按钮
    /**
     * 0 before the page is set up and 1 after, so showPageMyEoor runs its setup only once per
     * onCreate.
     */
    private Integer page = 0; // 标记当前页
    private RelativeLayout pageMyError;
    private TextView danyuan, tixing;
    private LinearLayout danyuanllt, tixingllt;
    private ImageView danyuanbtnico, tixingbtnico;
    private boolean isInitFlag = false;
    /**
     * Created on the main thread along with the activity, so handleMessage runs there even when
     * messages come from download callbacks. what 0 reports a failed download, and what 1 carries
     * the questions JSON under the key questions.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The warning appears only while isWait() is true, and every message of either kind
            // then ends the wait.
            if (msg.what == 0 && activity.isWait()) {
                Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
            }
            activity.endWait();
            // all audio is ready: the wrong questions are redone from the work start screen
            if (msg.what == 1) {
                Intent intent = new Intent(activity, WorkIndexActivityJichu.class);
                intent.putExtra("questions", msg.getData().getString("questions"));
                startActivity(intent);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.error_basics);

        // Reset before showPageMyEoor so that its page guard lets the first setup run.
        page = 0;
        pageMyError = (RelativeLayout) findViewById(R.id.pageMyError);
        danyuan = (TextView) findViewById(R.id.danyuan);
        tixing = (TextView) findViewById(R.id.tixing);
        danyuanllt = (LinearLayout) findViewById(R.id.danyuanllt);
        tixingllt = (LinearLayout) findViewById(R.id.tixingllt);
        danyuanbtnico = (ImageView) findViewById(R.id.danyuanbtnico);
        tixingbtnico = (ImageView) findViewById(R.id.tixingbtnico);
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        danyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accordion behaviour: opening the unit list collapses the question-type list.
                // Triangle-up marks a collapsed list and triangle-down an open one.
                if (danyuanllt.getVisibility() == View.VISIBLE) {
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                } else {
                    danyuanllt.setVisibility(View.VISIBLE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangledown_basics);
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });
        // Same toggle as on the label, so tapping the text or its icon behaves alike.
        danyuanbtnico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danyuanllt.getVisibility() == View.VISIBLE) {
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                } else {
                    danyuanllt.setVisibility(View.VISIBLE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangledown_basics);
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });
        // Mirror of the unit toggle with the two lists swapped.
        tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tixingllt.getVisibility() == View.VISIBLE) {
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                } else {
                    tixingllt.setVisibility(View.VISIBLE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangledown_basics);
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });
        tixingbtnico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tixingllt.getVisibility() == View.VISIBLE) {
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                } else {
                    tixingllt.setVisibility(View.VISIBLE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangledown_basics);
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });

        // Read before showPageMyEoor, because both requests return without sending anything while
        // user is null.
        user = activity.dataApp.getUser_2();

        showPageMyEoor(); // 进入主页
    }

    //判断字符串是否是数字
    public static boolean isNumeric(String str) {

        // Scans from the last character to the first. An empty string skips the loop and counts as
        // numeric, and Character.isDigit also accepts digits of non-Latin scripts. A null argument
        // throws NullPointerException.
        int pos = str.length();

        while (--pos >= 0) {

            if (!Character.isDigit(str.charAt(pos))) {

                return false;

            }

        }

        return true;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads both lists whenever the activity returns to the front, for example after a redo
        // session, so the error rates shown are current.
        getDanyuanDataByRequestInterface();  // 单元错误率
        getTixingDataByRequestInterface();  // 题型错误率
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 把dp转换为px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds positive values to the nearest pixel: 7dp at density 1.5 gives 10.5 + 0.5 = 11.0,
        // which is 11 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 显示错题页
     */
    public void showPageMyEoor() {
        // A second call while page is already 1 does nothing.
        if ((int) page == 1) return;
        page = 1;
        pageMyError.setVisibility(View.VISIBLE);
        // Both lists start collapsed with triangle-up icons. Old rows are removed before the fresh
        // requests refill the lists.
        danyuanllt.setVisibility(View.GONE);
        danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
        tixingllt.setVisibility(View.GONE);
        tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
        danyuanllt.removeAllViews(); // 清空
        tixingllt.removeAllViews(); // 清空

        getDanyuanDataByRequestInterface();  // 单元错误率
        getTixingDataByRequestInterface();  // 题型错误率
    }

    /**
     * 单元错误率
     */
    public void getDanyuanDataByRequestInterface() {
        try {
            // While user is null no request is sent and the list keeps its current rows.
            if (user == null) {
                return;
            }
            HashMap<String, String> params = new HashMap();
            // Only onSuccess is handled here, and a response whose status field is not 200 changes
            // nothing.
            TwitterRestClient.post(activity, "unitErrorRate", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("情景错题1", response.toString());
                        if (response.getInt("status") == 200) {
                            // Cleared again inside the callback because onRestart calls this
                            // method without clearing first. Without this line, the rows would be
                            // appended a second time.
                            danyuanllt.removeAllViews(); // 清空
                            JSONArray result = response.getJSONArray("result");
                            // The ErrorWorkCounticoView goes first, and only when at least one row
                            // follows, so an empty result leaves the list empty.
                            if (result.length() > 0) {
                                ErrorWorkCounticoView errorWorkCounticoView = new ErrorWorkCounticoView(activity);
                                danyuanllt.addView(errorWorkCounticoView);
                            }
                            // Adds one ErrorWorkDanyuanView per result object, in server order. If
                            // one init throws, the rows already added stay and the rest are
                            // skipped.
                            for (int i = 0; i < result.length(); i++) {
                                ErrorWorkDanyuanView errorWorkDanyuanView = new ErrorWorkDanyuanView(activity);
                                errorWorkDanyuanView.init(result.getJSONObject(i));
                                danyuanllt.addView(errorWorkDanyuanView);
                            }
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

    /**
     * 题型错误率
     */
    public void getTixingDataByRequestInterface() {
        try {
            if (user == null) {
                return;
            }
            HashMap<String, String> params = new HashMap();
            // Same flow as the unit request, but against questionErrorRate, filling tixingllt with
            // ErrorWorkTixingView rows.
            TwitterRestClient.post(activity, "questionErrorRate", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("情景错题2", response.toString());
                        if (response.getInt("status") == 200) {
                            tixingllt.removeAllViews(); // 清空

                            JSONArray result = response.getJSONArray("result");
                            if (result.length() > 0) {
                                ErrorWorkCounticoView errorWorkCounticoView = new ErrorWorkCounticoView(activity);
                                tixingllt.addView(errorWorkCounticoView);
                            }
                            for (int i = 0; i < result.length(); i++) {
                                ErrorWorkTixingView errorWorkTixingView = new ErrorWorkTixingView(activity);
                                errorWorkTixingView.init(result.getJSONObject(i));
                                tixingllt.addView(errorWorkTixingView);
                            }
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

    private static long lastClickTime;

    /**
     * The static lastClickTime makes this guard shared across instances. A click less than 1500 ms
     * after the last accepted one returns true and leaves lastClickTime unchanged. Example: after
     * an accepted click at t, a click at t+800 is rejected and one at t+1600 is accepted. The
     * first call passes because lastClickTime starts at 0.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    // 错题开始练习
    public void toErrorIndex(View v) {
        if (!isFastDoubleClick()) {
            gotoErrorIndex(v);
        }
    }

    private void gotoErrorIndex(View v) {
        // Starts the wait that lasts through the whole fetch-and-download chain. Every exit below
        // ends it, either directly or through handler.
        activity.beginWait();
        try {
            // 如果有题
            String questionIds = "";
            String recordInfoIds = "";

            // The tag must be a JSON string holding questionIds and ids. With no tag or an empty
            // one, the wait ends and nothing is requested. A missing key makes getString throw,
            // and the outer catch then ends the wait.
            if (v.getTag() != null && !v.getTag().toString().equals("")) {
                final JSONObject questionIdsJson = new JSONObject(v.getTag().toString());
                questionIds = questionIdsJson.getString("questionIds");
                recordInfoIds = questionIdsJson.getString("ids");
                if (questionIds == null || questionIds.trim().equals("")) {
                    this.toast("没有题目");
                    activity.endWait();
                    return;
                }

                // The ids string is sent under the name recordInfoIds.
                HashMap<String, String> params = new HashMap();
                params.put("questionIds", questionIds);
                params.put("recordInfoIds", recordInfoIds);

                TwitterRestClient.post(activity, "myErrors", params, new JsonHttpResponseHandler2() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.e("----", response.toString());
                            if (response.getInt("status") == 200) {
                                final  String questionsStr = response.getJSONArray("result").toString();
                                // Built before the audio scan, so it can be sent either at once
                                // when no audio is found or by the last finished download.
                                final Message msg = new Message(); // 把消息发送到主线程
                                msg.what = 1;
                                Bundle b = new Bundle();
                                b.putString("questions", questionsStr);
                                msg.setData(b);

                                // Holds the distinct audio URLs still to download. The indexOf
                                // checks keep each URL once, so the list empties after one
                                // completion per URL.
                                final ArrayList<String> reserveArr = new ArrayList<>();
                                // Reparses the string just serialized from the result array, so
                                // qArr holds the same questions that are passed to the next
                                // screen.
                                JSONArray qArr = new JSONArray(questionsStr);
                                for (int i = 0; i < qArr.length(); i++) {
                                    try {
                                        JSONObject qJson = qArr.getJSONObject(i);
                                        // A missing soundTitle key or a JSON null value skips
                                        // only that URL.
                                        if (!qJson.isNull("soundTitle")) {
                                            if (reserveArr.indexOf(qJson.getJSONObject("soundTitle").getString("oss")) == -1) {
                                                reserveArr.add(qJson.getJSONObject("soundTitle").getString("oss"));
                                            }
                                        }
                                        // JSONObject.get throws when soundAnswer is absent, so
                                        // unlike soundTitle, a missing key goes to the catch
                                        // below. A key that is present with a JSON null value is
                                        // skipped by isNull.
                                        if (qJson.get("soundAnswer") != null && !qJson.isNull("soundAnswer")) {
                                            if (reserveArr.indexOf(qJson.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                                reserveArr.add(qJson.getJSONObject("soundAnswer").getString("oss"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // An error in one question ends the wait and the loop
                                        // moves on to the next question. URLs found before the
                                        // error are kept.
                                        e.printStackTrace();
                                        activity.endWait();
                                    }
                                }
                                if (reserveArr.size() > 0) {
                                    try {
                                        // Creates this directory under external storage if it is
                                        // absent. If that fails, the error is printed and the
                                        // downloads still start.
                                        String path = Environment.getExternalStorageDirectory() + "/zuoyebao/busyworkId0/";
                                        File file = new File(path);
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    for (final String url : reserveArr) {
                                        VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
                                            @Override
                                            public void onDownloadSuccess(File file) {}
                                            @Override
                                            public void onDownloading(int progress, String url) {
                                                // Only a report of exactly 100 counts as done, and
                                                // it removes that url from the list. The report that
                                                // empties the list sends msg. Example: with 3 URLs,
                                                // the third completion brings the size to 0 and
                                                // sends msg once.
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
                                                // Sends a fresh what-0 message instead of msg, and
                                                // no URL is removed from reserveArr here.
                                                Message msg = new Message();
                                                msg.what = 0;
                                                handler.sendMessage(msg);
                                                Log.e("onDownloadFailed", url+ "加载失败" );
                                            }
                                        });
                                    }
                                    // The handler ends the wait once the downloads report.
                                    return;
                                } else {
                                    // No audio to fetch, so the questions go straight to the
                                    // handler.
                                    handler.sendMessage(msg);
                                }
                            } else {
                                // For any status other than 200, shows the server's message_basics
                                // text.
                                activity.toast(response.getString("message_basics"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs once this response is handled, unless downloads were started
                        // above.
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable
                            throwable, JSONObject errorResponse) {
                        // A request failure shows a network warning and ends the wait.
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }
                });
            } else {
                activity.endWait();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.endWait();
        }
    }
}
