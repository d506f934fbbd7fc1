/*
 * The target string is the topic-information JSON. knowledgePoints reads data.knowledgePointList
 * from it and flattens it into one list of AiTargetBean with Gson, which then feeds an
 * AiTargetAdapter. The empty view is shown only when that list has nothing.
 */
package com.tt.education.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.AiTargetAdapter;
import com.tt.education.javabean.AiTargetBean;
import com.tt.education.utils.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The word book of the current topic: its knowledge points (from the topic-info answer the
 * exercise screen kept), one card per group.
 */
public class Dialog_AiBook extends Dialog {
    private final BaseActivity context;
    private final String target;

    public Dialog_AiBook(BaseActivity context, String target) {
        super(context, R.style.no_border_dialog);
        this.context = context;
        this.target = target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_aibook);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        List<AiTargetBean> list = knowledgePoints();
        // An empty list, including one left empty by a parse failure, shows lin_nodata and hides
        // nothing else.
        findViewById(R.id.lin_nodata).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Tools.recLoad(context, recyclerView, 2);
        recyclerView.setAdapter(new AiTargetAdapter(context, list));
    }

    /** Type "0" groups list words directly; the other groups hold their cards in content. */
    private List<AiTargetBean> knowledgePoints() {
        List<AiTargetBean> list = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JSONArray points = new JSONObject(target).getJSONObject("data").getJSONArray("knowledgePointList");
            for (int i = 0; i < points.length(); i++) {
                JSONObject point = points.getJSONObject(i);
                // optString returns "" for a missing type, so such a point falls into the else
                // branch and must then have a content array.
                if ("0".equals(point.optString("type"))) {
                    // The whole point object becomes one card.
                    list.add(gson.fromJson(point.toString(), AiTargetBean.class));
                } else {
                    JSONArray content = point.getJSONArray("content");
                    for (int j = 0; j < content.length(); j++) {
                        // Each element of content is read as a string and parsed as its own
                        // AiTargetBean.
                        list.add(gson.fromJson(content.getString(j), AiTargetBean.class));
                    }
                }
            }
        } catch (Exception e) {
            Tools.logLook("单词本", "no knowledge points in " + target);
        }
        return list;
    }
}
