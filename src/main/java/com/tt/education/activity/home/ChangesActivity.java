/*
 * Shows a student's wrong-answer rates as two lists: the descending list ("max") and the ascending
 * list ("min"). init prepares both RecyclerViews, wires the practice button, then getChanges posts
 * the student id to the errorRate endpoint. Each non-empty array is parsed into ChangesBean rows,
 * its no-data text is hidden and its list is shown. An empty array instead gets three placeholder
 * rows of "-" and keeps the visibility it had. The practice button opens PracticeChangetActivity
 * with type "2".
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.ChangesAdapter;
import com.tt.education.databinding.ActivityChangesBinding;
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

public class ChangesActivity extends BaseActivity {

    private ActivityChangesBinding mBi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBi = (ActivityChangesBinding) getDataBinding(R.layout.activity_changes);
        setContentView(mBi);
        // The back image returns RESULT_OK and closes the screen.
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        init();
    }

    private void init() {
        Tools.recLoad(ChangesActivity.this,mBi.recyclerviewMin,2);
        Tools.recLoad(ChangesActivity.this,mBi.recyclerviewMax,2);

        mBi.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangesActivity.this,PracticeChangetActivity.class);
                // The extra is the string "2", not an int, so the receiver must read it as a
                // string.
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });

        Tools.recLoad(ChangesActivity.this,mBi.recyclerviewMax,2);
        Tools.recLoad(ChangesActivity.this,mBi.recyclerviewMin,2);

       // Both RecyclerViews have their layout set up before the request, so the adapters set in
       // the response can display at once.
       getChanges();
    }





    private void getChanges(){
        String url ="https://www.school-service.example/student/homework/errorRate";
        Tools.logLook("错题分布",url);
        // The student is identified only in the JSON body. The headers below carry only the device
        // id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("studentId", BcUtils.getStudentId());
        // Tools.getReqJson is called separately for the log line and for the request body.
        Tools.logLook("传输json", Tools.getReqJson(map));

        // A POST whose body is the JSON form of the map.
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Tools.logLook("错题分布",json.toString());
                Gson gson = new Gson();
                // The dialog is dismissed on both the success and the error path.
                dismisProgressDialog();
                try {
                    if(Tools.getJsonData(json)) {
                        JSONObject data = json.getJSONObject("data");
                        // A missing listdesc throws and jumps to the catch, so listasc is then
                        // never processed either.
                        JSONArray listdesc = data.getJSONArray("listdesc");

                        // A non-empty array replaces the no-data text with the list. Each element
                        // is parsed with Gson in server order.
                        if(listdesc.length()!=0){
                            List<ChangesBean> listBeanmax = new ArrayList<>();
                            for (int i = 0; i < listdesc.length(); i++) {
                                listBeanmax.add(gson.fromJson(listdesc.getString(i), ChangesBean.class));
                            }
                            // The "max" tag tells ChangesAdapter which of the two lists it is
                            // drawing.
                            ChangesAdapter changesAdapter =  new ChangesAdapter(ChangesActivity.this,listBeanmax,"max");
                            mBi.recyclerviewMax.setAdapter(changesAdapter);
                            changesAdapter.notifyDataSetChanged();
                            mBi.txtNoMax.setVisibility(View.GONE);
                            mBi.recyclerviewMax.setVisibility(View.VISIBLE);
                        }else {
                            // An empty array still fills the grid with three "-" rows. The
                            // visibility of txtNoMax and the list is left as the layout set it.
                            List<ChangesBean> listBeanmax = new ArrayList<>();
                            listBeanmax.add(new ChangesBean("-","-","-"));
                            listBeanmax.add(new ChangesBean("-","-","-"));
                            listBeanmax.add(new ChangesBean("-","-","-"));
                            ChangesAdapter changesAdapter =  new ChangesAdapter(ChangesActivity.this,listBeanmax,"max");
                            mBi.recyclerviewMax.setAdapter(changesAdapter);
                            changesAdapter.notifyDataSetChanged();
                        }

                        // Read only after listdesc succeeds. A missing key here still leaves the
                        // max list already filled.
                        JSONArray listasc = data.getJSONArray("listasc");

                        if(listasc.length()!=0){
                            List<ChangesBean> listBean = new ArrayList<>();
                            for (int i = 0; i < listasc.length(); i++) {
                                listBean.add(gson.fromJson(listasc.getString(i), ChangesBean.class));
                            }
                            // The "min" tag selects the ascending-list presentation in
                            // ChangesAdapter.
                            ChangesAdapter changesAdapter =  new ChangesAdapter(ChangesActivity.this,listBean,"min");
                            mBi.recyclerviewMin.setAdapter(changesAdapter);
                            changesAdapter.notifyDataSetChanged();
                            mBi.txtNoMin.setVisibility(View.GONE);
                            mBi.recyclerviewMin.setVisibility(View.VISIBLE);
                        }else {
                            // The same three-row "-" placeholder as the max list, again without
                            // touching txtNoMin visibility.
                            List<ChangesBean> listBeanSmall = new ArrayList<>();
                            listBeanSmall.add(new ChangesBean("-","-","-"));
                            listBeanSmall.add(new ChangesBean("-","-","-"));
                            listBeanSmall.add(new ChangesBean("-","-","-"));
                            ChangesAdapter changesAdapters =  new ChangesAdapter(ChangesActivity.this,listBeanSmall,"min");
                            mBi.recyclerviewMin.setAdapter(changesAdapters);
                            changesAdapters.notifyDataSetChanged();
                        }

                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and whichever list was already filled stays
                    // on screen.
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // Network or HTTP errors are handed to the base class's checkError after the
                // dialog is closed.
                checkError(error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(params);
            }
        };


        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
