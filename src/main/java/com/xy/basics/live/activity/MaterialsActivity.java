/*
 * Lists class preview materials. The caller passes the materials response JSON text, onCreate
 * parses it with fastjson into a MaterialsBean, and initView feeds result.previewUrl into a
 * vertical MaterialsAdapter list. A back button closes the screen.
 */
package com.xy.basics.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.xy.basics.R;
import com.xy.basics.live.adapter.MaterialsAdapter;
import com.xy.basics.live.bean.MaterialsBean;

public class MaterialsActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Despite the parameter name, previewUrl must hold the whole JSON response, because onCreate
     * parses the "preview" extra as a MaterialsBean.
     */
    public static void actionStart(Context context,String previewUrl) {
        Intent intent = new Intent(context, MaterialsActivity.class);
        intent.putExtra("preview",previewUrl);
        context.startActivity(intent);
    }

    private ImageView mGoback;
    private MaterialsBean materialsBean;
    private RecyclerView mMaterialsRv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials_basics);
        Intent intent = getIntent();
        String previewUrl = intent.getStringExtra("preview");
        // Parsing has to happen before initView, which reads materialsBean's result to build the
        // adapter.
        materialsBean =  JSONObject.toJavaObject(JSONObject.parseObject(previewUrl.toString()), MaterialsBean.class);
        initView();


    }
    private void initView() {
        mGoback = (ImageView) findViewById(R.id.goback);
        mGoback.setOnClickListener(this);
        mMaterialsRv = (RecyclerView) findViewById(R.id.materials_rv);
        // The response must contain a result, since its getPreviewUrl list becomes the adapter's
        // data.
        MaterialsAdapter materialsAdapter = new MaterialsAdapter(R.layout.materialsitem_basics,materialsBean.getResult().getPreviewUrl());
        LinearLayoutManager layoutManager = new LinearLayoutManager(MaterialsActivity.this);
        mMaterialsRv.setLayoutManager(layoutManager);
        mMaterialsRv.setAdapter(materialsAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so only it finishes the activity.
        if (R.id.goback == v.getId()){
            finish();
        }
    }
}
