/*
 * Loads the AI teacher list with one GET request and shows it in a two-column grid. Tapping a card
 * saves that teacher and moves to the topic screen. The list field is shared: the response handler
 * refills it in place, and the inner adapter reads it directly. The adapter is attached before the
 * request starts, so the response has something to notify.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.constans.Constants;
import com.tt.education.javabean.AiTeacherBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择数字人老师: the AI speaking teachers; the one picked is stored (BcUtils.setAiTeacherInfo) and
 * the topic screen opens, or comes back to the front when the teacher was changed from there.
 */
public class AiSelectTeacherActivity extends BaseActivity {

    /**
     * Owned by the activity and read by TeacherAdapter through the enclosing instance. It is
     * cleared and refilled, never replaced, so the adapter always sees the current rows.
     */
    private final List<AiTeacherBean> list = new ArrayList<>();
    private TeacherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiselectteacher);
        Tools.title_init(this, "选择老师");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Two columns, so the cards fill left to right in rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TeacherAdapter();
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, so notifyDataSetChanged in the response reaches an
        // attached adapter.
        getTeachers();
    }

    private void getTeachers() {
        createLoadingDialog();
        Tools.logLook("数字人老师列表", Constants.AITEACHERLIST);
        // The null body makes mJsonRequest send a GET, and the reply is read as UTF-8.
        mJsonRequest request = new mJsonRequest(Constants.AITEACHERLIST, null, response -> {
            Tools.logLook("数字人老师列表", response);
            dismisProgressDialog();
            try {
                // The list and grid change only when Tools.getJsonData accepts the response.
                // Otherwise the previous rows stay.
                if (Tools.getJsonData(response)) {
                    JSONArray data = response.getJSONArray("data");
                    Gson gson = new Gson();
                    // Clearing first keeps a repeated load from appending duplicate cards.
                    list.clear();
                    for (int i = 0; i < data.length(); i++) {
                        // Each element is taken as a JSON string and parsed by Gson. A parse
                        // failure jumps to the catch, which only prints the stack trace, and the
                        // grid is not notified.
                        list.add(gson.fromJson(data.getString(i), AiTeacherBean.class));
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Unlike the report requests, this one also sends the student's id and name along
                // with the device id. The map is passed through Tools.sendVolleyMap, and its
                // result is what Volley sends.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers.put("userId", BcUtils.getStudentId());
                headers.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    private void select(AiTeacherBean bean) {
        // The whole bean is stored as a JSON string, so the next screen can rebuild every field of
        // it.
        BcUtils.setAiTeacherInfo(new Gson().toJson(bean));
        Intent intent = new Intent(this, AiSelectThemeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an AiSelectThemeActivity already in the task and
        // closes everything above it. That instance gets the intent through onNewIntent instead of
        // a second copy starting. If none exists, a new one is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Removes this screen, so Back from the topic screen does not return to the teacher
        // picker.
        finish();
    }

    class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aiteacher, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AiTeacherBean bean = list.get(position);
            Tools.loadImg(AiSelectTeacherActivity.this, bean.getImgUrl(), holder.img);
            // The label is built from the position, not from the bean. For example, position 0
            // shows "老师1" and position 3 shows "老师4".
            holder.txtName.setText("老师" + (position + 1));
            // The listener captures the bean bound at this moment, so a recycled holder always
            // selects the row it currently shows.
            holder.itemView.setOnClickListener(v -> select(bean));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView txtName;

            ViewHolder(View view) {
                super(view);
                img = view.findViewById(R.id.img);
                txtName = view.findViewById(R.id.txt_name);
            }
        }
    }
}
