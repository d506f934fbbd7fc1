/*
 * Shows one category of messages, chosen by the "messageTypeId" intent extra, as a paged
 * pull-to-refresh list. From it the user can confirm one message or all of them, open a charge for
 * payment, or refresh a charge's payment state. Every list load goes through messageInfo, which
 * posts the parent id, type id and page number and appends the parsed MessageInfoBean records to
 * the list shared with MessageInfoAdapter. Confirm and payment-refresh requests both end by
 * reloading page 1. The fields pages, mIsRefreshing and toOnekey carry state from each request
 * into its asynchronous Volley callback, and onResume reloads page 1, so coming back from
 * PayWebView refreshes the list.
 */
package com.tt.education.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.MessageInfoAdapter;
import com.tt.education.constans.App;
import com.tt.education.databinding.ActivityMessageinfoBinding;
import com.tt.education.dialog.Dialog_MessageCon;
import com.tt.education.javabean.MessageInfoBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MessageInfoActivity extends BaseActivity implements PullToRefreshListener {

    private ActivityMessageinfoBinding binding;
    private MessageInfoAdapter messageInfoAdapter;
    /**
     * Read once in init from the intent extras. It must be a decimal string because messageOk
     * parses it with Integer.parseInt, and it picks the title image and which buttons show.
     */
    private String messageTypeId;
    /**
     * 1-based page sent with each list request: reset to 1 for a reload, raised before a
     * load-more, and lowered again if that load-more fails.
     */
    private int pages = 1;
    //是否正在刷新
    private boolean mIsRefreshing = false;
    /**
     * Backing list handed to MessageInfoAdapter; it is cleared and appended in place, and each
     * change is followed by notifyDataSetChanged instead of handing over a new list.
     */
    private List<MessageInfoBean> list = new ArrayList<>();
    /**
     * True when any loaded record has messageState "2"; it gates the confirm-all dialog and, on
     * page 1, picks the button image.
     */
    private boolean toOnekey = false;//判断是否需要全部确认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMessageinfoBinding) getDataBinding(R.layout.activity_messageinfo);
        setContentView(binding);
        init();
    }

    private void init() {
        // The back arrow and the hardware back key in onKeyDown both start MessageActivity, set
        // RESULT_OK and finish.
        binding.cdImgFanhui.setOnClickListener(view -> {
            startAction(MessageActivity.class);
            setResult(RESULT_OK);
            finish();
        });
        // getExtras() is used without a null check, so the activity has to be started with a
        // bundle that holds "messageTypeId".
        messageTypeId = getIntent().getExtras().getString("messageTypeId");
        getIntent().getExtras().getString("name");

        // resId stays 0 for any type id not listed below, for example "6", so the title gets no
        // image resource of its own.
        int resId = 0;
        switch (messageTypeId) {
            case "1":
                resId = R.mipmap.lable_dianfang;
                break;
            case "2":
                resId = R.mipmap.lable_buke;
                break;
            case "3":
                resId = R.mipmap.lable_jiazhanghui;
                break;
            case "4":
                resId = R.mipmap.lable_gongkaike;
                break;
            case "5":
                resId = R.mipmap.lable_jiaoxue;
                break;
            case "13":
                resId = R.mipmap.lable_jiaofei;
                binding.imgMesMoney.setVisibility(View.VISIBLE);
                break;
        }
        binding.imgTitle.setImageResource(resId);

        // Type "13" is the payment category: it shows the money image, and messageInfo also adds
        // schoolId and hides confirm-all for it.
        if (messageTypeId.equals("13")) {
            binding.imgMesMoney.setVisibility(View.VISIBLE);
        } else {
            binding.imgMesMoney.setVisibility(View.GONE);
        }

        // Tools.recLoad receives this activity as the PullToRefreshListener, whose onRefresh and
        // onLoadMore drive the paging below.
        Tools.recLoad(this, binding.recyclerView, this);

        // Returning true consumes the touch, so while a pull refresh is pending the list ignores
        // scrolls and taps until the reload's callback clears mIsRefreshing.
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        // Single confirm posts the adapter's message id together with this screen's type id; a
        // quick second tap is dropped by Tools.isFastDoubleClick.
        messageInfoAdapter = new MessageInfoAdapter(this, list, (messageId, type) -> {
            if (Tools.isFastDoubleClick())  return;
            messageOk(messageId, messageTypeId);
        });
        // Both chargeId and payFlag must be non-null and non-empty, and the stored parent id and
        // school id must be non-empty, otherwise a toast explains why and nothing opens. Only
        // chargeId is passed to PayWebView, which reads the other ids itself.
        messageInfoAdapter.setOnMoney((messageId, contentState, chargeId, payFlag) -> {
            if (chargeId == null || chargeId.equals("") || payFlag == null || payFlag.equals("")) {
                toast("此订单已失效，暂时无法进行缴费。");
                return;
            }
            if (BcUtils.getPid().equals("") || BcUtils.getStudentInfo().getSchId().equals("")) {
                toast("支付信息缺失，请重新登录");
                return;
            }
            Intent intent = new Intent(MessageInfoActivity.this, PayWebView.class);
            intent.putExtra("chargeId", chargeId);
            startActivity(intent);
        });
        // Needs a non-empty chargeId; getMoney reloads page 1 when the server reports success.
        messageInfoAdapter.setOnRenovate(chargeId -> {
            if (chargeId == null || chargeId.equals("")) {
                toast("此订单已失效，暂时无法进行刷新。");
                return;
            }
            getMoney(chargeId);
        });
        binding.recyclerView.setAdapter(messageInfoAdapter);

        // Confirm-all asks first through Dialog_MessageCon and, when that reports "ok", sends
        // message id "0" for the whole type; with no record in state "2" (toOnekey false) it only
        // shows a toast.
        binding.btnAllOk.setOnClickListener(view -> {
            if (Tools.isFastDoubleClick())     return;
            if (toOnekey) {
                dialog_messageCon = new Dialog_MessageCon(MessageInfoActivity.this, result -> {
                    if (result.equals("ok")) {
                        messageOk("0", messageTypeId);
                        dialog_messageCon.cancel();
                        dialog_messageCon.dismiss();
                    }
                });
                dialog_messageCon.show();
            } else {
                toast("没有可确认的消息");
            }
        });
    }

    /**
     * Kept as a field so the dialog's own result callback can reach the dialog and close it.
     */
    Dialog_MessageCon dialog_messageCon;

    /**
     * Opens a URI string with ACTION_VIEW only when some installed activity resolves it; parse and
     * start failures are caught and printed, so the call does not throw.
     */
    public void startActivity(String packageName) {
        try {
            Uri uri = Uri.parse(packageName);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (intent.resolveActivity(App.getContext().getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts parentId plus messageId and messageTypeId as integers. Both must be decimal strings,
     * because Integer.parseInt runs before the request is built and its NumberFormatException is
     * not caught here. A successful response reloads page 1 so the new states show.
     */
    private void messageOk(String messageId, String messageTypeId) {//消息确认
        String url = "https://www.edu.example/student/message/confirm";
        Tools.logLook("消息确认", url);
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", BcUtils.getPid());
        map.put("messageId", Integer.parseInt(messageId));
        map.put("messageTypeId", Integer.parseInt(messageTypeId));
        Tools.logLook("消息确认JSON", map.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                jsonObject -> {
                    Tools.logLook("消息确认", jsonObject.toString());
                    dismisProgressDialog();
                    try {
                        // Tools.getJsonData decides success; on a false result this callback shows
                        // nothing further, and any exception is only printed.
                        if (Tools.getJsonData(jsonObject)) {
                            toast("成功");
                            messageInfo(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // All three requests in this class build their headers the same way: the device id
                // goes in, and Tools.sendVolleyMap returns the map Volley sends.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());//唯一标示
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(MessageInfoActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, so a payment finished in
        // PayWebView is reflected once it returns.
        messageInfo(1);
    }

    //消息详情  loadType 1初始化 2加载更多
    private void messageInfo(int loadType) {
        if (loadType == 1) {
            pages = 1;
        }
        // Each call opens the loading dialog, and both the success and error callbacks close it.
        createLoadingDialog();
        String url = "https://www.edu.example/student/message/getMessageDetails";
        Tools.logLook("消息详情", url);
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", BcUtils.getPid());
        map.put("messageTypeId", messageTypeId);
        // Types "5" and "13" hide and disable confirm-all. Nothing in this class makes the button
        // visible again, so the later setEnabled on page 1 leaves it hidden.
        if (messageTypeId.equals("5")) {
            binding.btnAllOk.setVisibility(View.INVISIBLE);
            binding.btnAllOk.setEnabled(false);
        }
        if (messageTypeId.equals("13")) {
            map.put("schoolId", BcUtils.getStudentInfo().getSchId());
            binding.btnAllOk.setVisibility(View.INVISIBLE);
            binding.btnAllOk.setEnabled(false);
        }
        map.put("page", pages);
        Tools.logLook("消息详情page", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                jsonObject -> {
                    // Reset work for a reload happens at response time: clear the rows, end the
                    // refresh animation and re-enable load-more.
                    if (loadType == 1) {
                        pages = 1;
                        list.clear();
                        messageInfoAdapter.notifyDataSetChanged();
                        binding.recyclerView.setRefreshComplete();
                        binding.recyclerView.setLoadingMoreEnabled(true);//加载更多
                    } else if (loadType == 2) {
                        binding.recyclerView.setLoadMoreComplete();
                    }
                    Tools.logLook("消息详情", jsonObject.toString());
                    dismisProgressDialog();
                    Gson gson = new Gson();
                    try {
                        if (Tools.getJsonData(jsonObject)) {
                            // Records sit under data.records; an empty array means the requested
                            // page holds nothing, which for load-more means the end was reached.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("records");
                            if (jsonArray.length() != 0) {
                                // Only a reload resets toOnekey. During load-more it can only
                                // become true, so one state "2" record on any loaded page keeps
                                // confirm-all active.
                                if (loadType == 1) toOnekey = false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (jsonArray.getJSONObject(i).getString("messageState").equals("2")) {
                                        toOnekey = true;
                                    }
                                    list.add(gson.fromJson(jsonArray.getString(i), MessageInfoBean.class));
                                }
                                messageInfoAdapter.notifyDataSetChanged();
                                // The button is redrawn only for page 1. A toOnekey change from a
                                // later page affects the click check but not the button image.
                                if (pages == 1) {
                                    binding.btnAllOk.setEnabled(toOnekey);
                                    if (toOnekey) {
                                        binding.btnAllOk.setBackgroundResource(R.mipmap.yijianqueren);
                                    } else {
                                        binding.btnAllOk.setBackgroundResource(R.mipmap.yijianqueren_huise);
                                    }
                                }
                            } else {
                                toast("已加载全部数据");
                            }
                        }
                        // Also reached when getJsonData returns false, so a rejected response
                        // still ends the touch lock.
                        mIsRefreshing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mIsRefreshing = false;
                    }
                }, error -> {
            dismisProgressDialog();
            // A failed reload keeps page 1, while a failed load-more undoes the increment from
            // onLoadMore. With 3 pages loaded, load-more sets 4, and a failure puts it back to 3,
            // so the next attempt asks for page 4 again.
            if (loadType == 1) {
                pages = 1;
                binding.recyclerView.setRefreshComplete();
                mIsRefreshing = false;
            } else if (loadType == 2) {
                pages--;
                binding.recyclerView.setLoadMoreComplete();
                mIsRefreshing = false;
            }
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());//唯一标示
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(App.getContext()).addToRequestQueue(jsonObjectRequest);
    }

    //缴费刷新
    private void getMoney(String chargeId) {
        createLoadingDialog();
        String url = "https://www.edu.example/payment/paymentbillingcharge/refreshPaymentState?schoolId=" + BcUtils.getStudentInfo().getSchId() + "&chargeId=" + chargeId;
        Tools.logLook("刷新缴费消息", url);
        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        map.put("chargeId", chargeId);
        Log.i("传输json", Tools.getReqJson(map) + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map),
                jsonObject -> {
                    dismisProgressDialog();
                    Tools.logLook("刷新缴费消息", jsonObject);
                    try {
                        if (jsonObject.getString("code").equals("0")) {
                            toast("刷新成功");
                            messageInfo(1);
                        } else {
                            toast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismisProgressDialog();
                    }
                }, error -> {
            checkError(error);
            dismisProgressDialog();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());//唯一标示
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Set before posting so touches are blocked from the moment the pull is released until
        // messageInfo's callback clears the flag.
        mIsRefreshing = true;
        // A zero delay still runs the load on a later pass of the main looper, after the refresh
        // callback has returned.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageInfo(1);
            }
        }, 0);
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before the request so messageInfo(2) sends the next page number; the
                // error callback lowers it again.
                pages++;
                messageInfo(2);
            }
        }, 0);

    }

    //返回
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back goes to MessageActivity with RESULT_OK and returns false after finishing; other
        // keys keep the default handling.
        if (keyEvent.KEYCODE_BACK == i) {
            startAction(MessageActivity.class);
            setResult(RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(i, keyEvent);
        }
    }
}
