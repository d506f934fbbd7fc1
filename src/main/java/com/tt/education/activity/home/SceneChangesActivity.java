/*
 * Shows the student's error-rate distribution in two lists. getChanges posts the student id to the
 * errorRate endpoint. The "listdesc" array of the response data fills recyclerviewMax through a
 * ChangesAdapter in "max" mode, and "listasc" fills recyclerviewMin in "min" mode, each item
 * parsed into a ChangesBean. An empty array shows three placeholder rows of "-" instead. The
 * answer button opens SceneChangetActivity, and the back icon closes with RESULT_OK.
 */
package com.tt.education.activity.home;

import android.os.Bundle;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.ChangesAdapter;
import com.tt.education.databinding.ActivityScenechangesBinding;
import com.tt.education.javabean.ChangesBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SceneChangesActivity extends BaseActivity {
    private ActivityScenechangesBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=(ActivityScenechangesBinding) getDataBinding(R.layout.activity_scenechanges);
        setContentView(binding);
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        init();
    }


    private void init() {
        Tools.recLoad(this, binding.recyclerviewMin, 2);
        Tools.recLoad(this, binding.recyclerviewMax, 2);
        binding.btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startAction(SceneChangetActivity.class);
            }
        });
        Tools.recLoad(this, binding.recyclerviewMax, 2);
        Tools.recLoad(this, binding.recyclerviewMin, 2);
        getChanges();
    }

    private void getChanges(){

        Tools.logLook("错题分布", "https://www.homework-service.example/student/homework/basic/errorRate");
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        final JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,
                "https://www.homework-service.example/student/homework/basic/errorRate", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("错题分布", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // When the success flag is false, neither list is given an adapter, so both
                    // keep their layout state.
                    if (Tools.getJsonData(response)) {
                        //数据
                        JSONObject jsonObject = response.getJSONObject("data");
                        JSONArray listdesc = jsonObject.getJSONArray("listdesc");
                        // With data, the "no data" text for this list is hidden and the list is
                        // shown. The placeholder branch leaves those visibilities as the layout
                        // set them.
                        if (listdesc.length() != 0){
                            List<ChangesBean> list = new ArrayList<>();
                            for (int i = 0; i < listdesc.length(); i++) {
                                list.add(gson.fromJson(listdesc.getString(i), ChangesBean.class));
                            }
                            // A new adapter is made on each response, so no adapter state carries
                            // over between loads.
                            ChangesAdapter adapter = new ChangesAdapter(SceneChangesActivity.this, list, "max");
                            binding.recyclerviewMax.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            binding.txtNoMax.setVisibility(View.GONE);
                            binding.recyclerviewMax.setVisibility(View.VISIBLE);
                        }else{
                            List<ChangesBean> list = new ArrayList<>();
                            // Three rows of "-" keep the list's shape when the server sends no
                            // entries.
                            list.add(new ChangesBean("-","-","-"));
                            list.add(new ChangesBean("-","-","-"));
                            list.add(new ChangesBean("-","-","-"));
                            ChangesAdapter adapter = new ChangesAdapter(SceneChangesActivity.this, list, "max");
                            binding.recyclerviewMax.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        // If "listasc" is missing, the JSONException is caught after the max list
                        // has already been filled, so only the min list stays empty.
                        JSONArray listasc = jsonObject.getJSONArray("listasc");
                        if (listasc.length() != 0){
                            List<ChangesBean> list = new ArrayList<>();
                            for (int i = 0; i < listasc.length(); i++) {
                                list.add(gson.fromJson(listasc.getString(i), ChangesBean.class));
                            }
                            ChangesAdapter adapter = new ChangesAdapter(SceneChangesActivity.this, list, "min");
                            binding.recyclerviewMin.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            binding.txtNoMin.setVisibility(View.GONE);
                            binding.recyclerviewMin.setVisibility(View.VISIBLE);
                        }else{
                            List<ChangesBean> list = new ArrayList<>();
                            list.add(new ChangesBean("-","-","-"));
                            list.add(new ChangesBean("-","-","-"));
                            list.add(new ChangesBean("-","-","-"));
                            ChangesAdapter adapter = new ChangesAdapter(SceneChangesActivity.this, list, "min");
                            binding.recyclerviewMin.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or HTTP error, both lists stay as the layout set them; only the
                // dialog is hidden and the error is passed to checkError.
                dismisProgressDialog();
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(params);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(json);

    }

}
