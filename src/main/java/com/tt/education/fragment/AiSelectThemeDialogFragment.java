/*
 * Fetches the topic list for one catalog id, shows it in a RecyclerView and lets the student
 * confirm a topic before opening AiTargetActivity. The constructor stores the host activity and
 * the id. BaseMyFragment inflates fragment_aitheme through onCreateContentDataBinding and then
 * calls initData, which starts the network request and builds the adapter over the shared list.
 * The Volley callback refills that same list and switches between the list and the no-data view.
 * Confirming a topic in Dialog_AiTheme starts AiTargetActivity with the bean, then finishes the
 * activity held in Dialog_AiThemeList's static field with RESULT_OK.
 */
package com.tt.education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.AiTargetActivity;
import com.tt.education.activity.home.mJsonRequest;
import com.tt.education.adapter.AiSelectThemeAdapter;
import com.tt.education.databinding.FragmentAithemeBinding;
import com.tt.education.dialog.Dialog_AiTheme;
import com.tt.education.dialog.Dialog_AiThemeList;
import com.tt.education.javabean.AiThemeListBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiSelectThemeDialogFragment extends BaseMyFragment {
    private static final String TAG = "MathematicsFragment";
    FragmentAithemeBinding binding;
    private BaseActivity context;
    /**
     * Shared by the adapter and the response callback: the callback clears and refills this same
     * instance and then notifies the adapter, so the field must not be reassigned.
     */
    private List<AiThemeListBean> list = new ArrayList<>();
    private AiSelectThemeAdapter adapter;
    private String id;

    /**
     * Takes the host activity directly rather than reading it from the arguments; id is the
     * catalog id sent in the topic query.
     */
    public AiSelectThemeDialogFragment(BaseActivity context, String id){
        this.context = context;
        this.id = id;
        Log.i("传来的数据",id);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected ViewDataBinding onCreateContentDataBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateContentDataBinding: ");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_aitheme, container, false);
        return binding;
    }

    @Override
    protected void initData() {
        //加载recyclerview流的方式
        Tools.recLoad(context, binding.recyclerView, 2);
        // The request is asynchronous, and Volley delivers its callback on the main thread after
        // initData returns, so adapter is assigned below before onResponse can use it.
        getTheme(id);
        adapter = new AiSelectThemeAdapter(context, list, new AiSelectThemeAdapter.MessageInfoClick() {
            @Override
            public void onClick(AiThemeListBean aithemebean) {

                // Asks the student to confirm the tapped topic; only the "ok" answer moves on, and
                // any other string leaves this screen open.
                Dialog_AiTheme dialogAiTheme = new Dialog_AiTheme(context, new Dialog_AiTheme.OnSignOut() {
                    @Override
                    public void onClick(String str) {
                        if(str.equals("ok")){
                            Intent intent = new Intent(context, AiTargetActivity.class);
                            Bundle bundle = new Bundle();
                            //传递序列化了的数据
                            bundle.putSerializable("aithemebean",aithemebean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Runs after startActivity: the activity in Dialog_AiThemeList's
                            // static field gets RESULT_OK and is then finished, so the screen that
                            // opened it receives that result.
                            Dialog_AiThemeList.dialog_aiThemeList.setResult(Activity.RESULT_OK);
                            Dialog_AiThemeList.dialog_aiThemeList.finish();
                        }
                    }
                });
                dialogAiTheme.show();
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends userId and catalogId as URL parameters, and sends the same user id again as a header
     * together with the student's name.
     */
    private void getTheme(String catalogId) {
        String url = "http://203.0.113.10/edu/k12-eng/speaking/client/topics?userId=" + BcUtils.getStudentId() + "&catalogId=" + catalogId;
        Tools.logLook("主题列表",url);
        mJsonRequest JsonReqThemes = new mJsonRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            //正确的响应
            public void onResponse(JSONObject response) {

                try {
                    Tools.logLook("主题列表",response.toString());
                    Gson gson = new Gson();
                    // The list is cleared before the success check, so a rejected response leaves
                    // it empty, and the notify below then removes every row.
                    list.clear();
                    if (Tools.getJsonData(response)) {
                        // Execution continues after this check; getJSONArray throws for a missing
                        // or non-array value, and the catch then shows the no-data view.
                        if(!Tools.isNotEmpty(response.get("data"))){
                            binding.linNodata.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                        }
                        JSONArray dataArr = response.getJSONArray("data");
                        // Example: with three entries the no-data view is hidden and Gson turns
                        // each entry's JSON string into an AiThemeListBean; with zero entries the
                        // no-data view is shown and the list stays empty.
                        if(dataArr.length() ==0){
                            binding.linNodata.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                        }else{
                            binding.linNodata.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dataArr.length(); i++) {
                            list.add(gson.fromJson(dataArr.getString(i), AiThemeListBean.class));
                        }
                        }
                    }
                    adapter.notifyDataSetChanged();


                } catch (Exception e) {
                    // Any JSON or Gson error ends here and shows the no-data view in place of the
                    // list.
                    e.printStackTrace();
                    binding.linNodata.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the list unchanged and only switches to the
                // no-data view.
                binding.linNodata.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);

            }
        }) {
            //自定义设置header
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this when it sends the request, so both values are read from
                // BcUtils at that moment; the map returned by Tools.sendVolleyMap becomes the
                // headers.
                Map<String, String> params = new HashMap<>();
                params.put("userId", BcUtils.getStudentId());
                params.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(params);
            }
        };
        // Adding the request to the queue is what starts it; the listeners above run when it
        // completes.
        SingleVolleyRequestQueue.getInstance(context).addToRequestQueue(JsonReqThemes);
    }
}
