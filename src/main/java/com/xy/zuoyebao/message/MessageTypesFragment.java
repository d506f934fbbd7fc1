package com.xy.zuoyebao.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentFragment;
import com.xy.zuoyebao.message.adapter.MessageTypesAdapter;
import com.xy.zuoyebao.message.bean.MessageCountBean;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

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
}
