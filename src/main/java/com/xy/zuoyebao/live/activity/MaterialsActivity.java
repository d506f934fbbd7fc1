/*
 * Lists preview materials passed in as a JSON response. actionStart puts the raw string under the
 * preview extra and starts this screen, onCreate parses it into MaterialsBean, and initView binds
 * the result's preview URLs to a vertical list through MaterialsAdapter. The back view finishes
 * the activity.
 */
package com.xy.zuoyebao.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.live.adapter.MaterialsAdapter;
import com.xy.zuoyebao.live.bean.MaterialsBean;

public class MaterialsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mGoback;
    private MaterialsBean materialsBean;
    private RecyclerView mMaterialsRv;

    public static void actionStart(Context context, String response) {
        Intent intent = new Intent(context,MaterialsActivity.class);
        intent.putExtra("preview", response);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        Intent intent = getIntent();
        String response = intent.getStringExtra("preview");
        // Parsing must come before initView, which reads materialsBean; a missing extra or a
        // response with no result throws.
        materialsBean = JSON.toJavaObject(JSONObject.parseObject(response.toString()), MaterialsBean.class);
        initView();
    }

    private void initView() {
        mGoback = findViewById(R.id.goback);
        mGoback.setOnClickListener(this);
        mMaterialsRv = findViewById(R.id.materials_rv);
        MaterialsAdapter materialsAdapter = new MaterialsAdapter(R.layout.materialsitem,materialsBean.getResult().getPreviewUrl());
        mMaterialsRv.setLayoutManager(new LinearLayoutManager(this));
        mMaterialsRv.setAdapter(materialsAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so any other id is ignored.
        switch (v.getId()){
            case R.id.goback:
                finish();
        }
    }
}
