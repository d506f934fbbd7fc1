package com.xy.zuoyebao.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentFragment;
import com.xy.zuoyebao.message.adapter.MessageTypesAdapter;
import com.xy.zuoyebao.message.bean.MessageCountBean;
import com.xy.zuoyebao.message.bean.MessageTypesBean;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypesFragment extends ParentFragment {
    private View view;
    private RecyclerView rv_message_types;
    private MessageCountBean messageCountBean;
    private MessageTypesAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message_types, container, false);
        this.activity = (MainActivity) getActivity();

        initView();

        return view;
    }

    @Override
    public void onResume() {
        rv_message_types = view.findViewById(R.id.rv_message_types);
        initNewMsg();

        super.onResume();
    }

    private void initNewMsg() {
        HashMap<String, String> params = new HashMap<>();
        TwitterRestClient.post(activity, "newNoticeCount", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject j) {
                Log.e("***", j.toString());
                try {
                    if (j.getInt("status") == 200) {
                        String newNoticeCountType = j.getString("newNoticeCountType");
                        if (!TextUtils.isEmpty(newNoticeCountType)) {
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(newNoticeCountType);
                            messageCountBean = JSON.toJavaObject(jsonObject, MessageCountBean.class);
                        } else {
                            messageCountBean = new MessageCountBean(0, 0, 0,
                                    0, 0, 0, 0);
                        }
                        showTypes();
                    } else {
                        Toast.makeText(getActivity(), "" + j.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {

            }
        });
    }

    private void initView() {
    }

    // the message types with their unread counts: make-up lessons and the monthly report have their own screens
    private void showTypes() {
        List<MessageTypesBean> list = new ArrayList<>();
        list.add(new MessageTypesBean("电访消息", R.mipmap.zy_msg_dianfang, 19, messageCountBean.dianFangCount));
        list.add(new MessageTypesBean("补课消息", R.mipmap.zy_msg_buke, 4, messageCountBean.buKeCount));
        list.add(new MessageTypesBean("家长会消息", R.mipmap.zy_msg_jiazhanghui, 20, messageCountBean.jiaZhangHuiCount));
        list.add(new MessageTypesBean("公开课消息", R.mipmap.zy_msg_gongkaike, 21, messageCountBean.gongKaiKeCount));
        list.add(new MessageTypesBean("TCET消息", R.mipmap.zy_msg_liankao, 23, messageCountBean.wanRenLianKaoCount));
        list.add(new MessageTypesBean("教学消息", R.mipmap.zy_msg_jiaoxue, -2, messageCountBean.jiaoXueXiaoXi));
        list.add(new MessageTypesBean("月报", R.mipmap.zy_msg_yuebao, 22, messageCountBean.yueBaoCount));
        adapter = new MessageTypesAdapter(R.layout.message_types_item, list);
        adapter.setOnItemClickListener((a, v, position) -> {
            int type = list.get(position).getMsgType();
            startActivity(new Intent(activity, type == 4 ? MakeupActivity.class : type == 22 ? MonthlyReportActivity.class : MessagefActivity.class)
                    .putExtra("MessageType", type));
        });
        rv_message_types.setLayoutManager(new LinearLayoutManager(activity));
        rv_message_types.setAdapter(adapter);
    }
}
