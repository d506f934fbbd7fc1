/*
 * Shows a three-column grid of six message categories, each with an icon, a type code and a count
 * read from a MessageCountBean. The counts come first from a JSON string in the launching Intent,
 * then from the server on every resume, and each refresh rebuilds the grid. Tapping a tile opens
 * MyInfoMessageActivity for that category. initView must run before initData, because initData
 * attaches the adapter to the RecyclerView that initView looks up.
 */
package com.xy.basics.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.zuoyebao.message.adapter.MessageTypesAdapter;
import com.xy.zuoyebao.message.bean.MessageCountBean;
import com.xy.zuoyebao.message.bean.MessageTypesBean;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageTypesActivity extends ParentJichuActivity {

    private RecyclerView rv_message_types;
    /**
     * Latest per-category counts. onCreate and the resume callback write it and initData reads it,
     * so it must be set before initData runs.
     */
    private MessageCountBean messageCountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_types_basics);
        String newNoticeCountType = getIntent().getStringExtra("newNoticeCountType");
        // A missing or empty extra gives a bean of six zeros, so every tile shows zero and
        // initData never reads a null bean.
        if (TextUtils.isEmpty(newNoticeCountType)) {
            messageCountBean = new MessageCountBean(0, 0, 0, 0, 0, 0);
        }else{
            JSONObject jsonObject = JSONObject.parseObject(newNoticeCountType);
            messageCountBean = JSON.toJavaObject(jsonObject, MessageCountBean.class);
        }
        initView();
        initData();
    }

    private void initData() {
        // Each call builds a new list and a new adapter, and the resume refresh relies on this to
        // replace the whole grid with the new counts.
        List<MessageTypesBean> list = new ArrayList<>();
        // The arguments are the tile label, the icon, the message type code sent to the detail
        // screen, and that category's count from the bean.
        list.add(new MessageTypesBean("电访消息", R.mipmap.message_logo1_basics, 19,messageCountBean.getDianFangCount()));
        list.add(new MessageTypesBean("补课消息", R.mipmap.message_logo2_basics, 4,messageCountBean.getBuKeCount()));
        list.add(new MessageTypesBean("家长会消息", R.mipmap.message_logo3_basics, 20,messageCountBean.getJiaZhangHuiCount()));
        list.add(new MessageTypesBean("公开课消息", R.mipmap.message_logo4_basics, 21,messageCountBean.getGongKaiKeCount()));
        list.add(new MessageTypesBean("TCET消息", R.mipmap.message_logo6_basics, 23,messageCountBean.getWanRenLianKaoCount()));
        list.add(new MessageTypesBean("教学消息", R.mipmap.message_logo5_basics, -2,messageCountBean.getJiaoXueXiaoXi()));
        MessageTypesAdapter adapter = new MessageTypesAdapter(R.layout.msg_types_item_basics,list);
        // position indexes the same list the adapter was built from, so the tapped tile's own code
        // and name are the ones sent.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this,MyInfoMessageActivity.class);
            intent.putExtra("MessageType",list.get(position).getMsgType());
            intent.putExtra("MessageTypeName",list.get(position).getName());
            startActivity(intent);
            adapter.notifyItemChanged(position);
        });
        // Three columns lay out the six tiles as two rows of three.
        rv_message_types.setLayoutManager(new GridLayoutManager(this,3));
        rv_message_types.setAdapter(adapter);
    }

    private void initView() {
        rv_message_types = findViewById(R.id.rv_message_types);
    }

    @Override
    protected void onResume() {
        super.onResume();
         // onResume also runs right after onCreate, so the grid is built once from the Intent
         // extra and again when this first reply arrives. The request carries no parameters.
         TwitterRestClient.post(this, "newNoticeCount", new HashMap<String, String>(), new JsonHttpResponseHandler2() {
             @Override
             public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject responseBody) {
                try {
                   Log.e("***",responseBody.toString());
                    int status = responseBody.getInt("status");
                    // Only status 200 updates the counts. Any other status, or an exception while
                    // parsing, leaves the current grid unchanged.
                    if (status==200){
                        String newNoticeCountType = responseBody.getString("newNoticeCountType");
                        if (TextUtils.isEmpty(newNoticeCountType)) {
                            messageCountBean = new MessageCountBean(0, 0, 0, 0, 0, 0);
                        }else{
                            JSONObject jsonObject = JSONObject.parseObject(newNoticeCountType);
                            messageCountBean = JSON.toJavaObject(jsonObject, MessageCountBean.class);
                        }
                        initData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
