/*
 * Start screen of a homework. onCreate parses the questions and the busywork, sets the title, and
 * collects the distinct classify values as parts. onResume rebuilds one button per part on every
 * return, so the star counts are current. startPart builds the extras for WorkBasicsActivity and,
 * when handing in, swaps in the saved progress. A null busywork means redoing wrong questions: no
 * stars, submit false, and id 0.
 */
package com.xy.basics.workjichu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The homework's start screen: one button per part (the questions' classify) with the stars won
 * so far; a part opens WorkBasicsActivity with its questions, or with its saved answers to go
 * on. Extras: questions, busywork (absent when redoing wrong questions), submit (the homework list
 * sends none: a homework is handed in), showScore.
 */
public class WorkIndexActivityJichu extends ParentJichuActivity {
    /**
     * Starts empty, so when parsing fails no parts are built.
     */
    private JSONArray questions = new JSONArray();
    private JSONObject busywork;
    /**
     * Distinct classify values in first-seen order; classifies 2, 2, 1, 2 give parts [2, 1], and
     * button i reads part i + 1.
     */
    private final List<Integer> parts = new ArrayList<>();
    private LinearLayout partsLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_index_basics);
        partsLl = findViewById(R.id.workIndexParts);
        TextView titleLab = findViewById(R.id.workIndexTitle);
        try {
            questions = new JSONArray(getIntent().getStringExtra("questions"));
            String busyworkStr = getIntent().getStringExtra("busywork");
            if (busyworkStr != null) {
                busywork = new JSONObject(busyworkStr);
                titleLab.setText(busywork.getJSONObject("schedule").optString("name"));
            } else {
                titleLab.setText("错题重做");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < questions.length(); i++) {
            // A question without classify counts as part 0.
            int classify = questions.optJSONObject(i).optInt("classify");
            if (!parts.contains(classify)) parts.add(classify);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared each time, so coming back from a part adds no duplicate buttons.
        partsLl.removeAllViews();
        for (int i = 0; i < parts.size(); i++) {
            final int classify = parts.get(i);
            Button part = new Button(this);
            // Stars are only shown for a real homework.
            String stars = busywork == null ? "" : "  ★" + dataApp.getStar(busyworkId(), classify);
            part.setText("第" + (i + 1) + "部分（" + partQuestions(classify).length() + "题）" + stars);
            part.setOnClickListener(v -> startPart(classify));
            partsLl.addView(part);
        }
    }

    private int busyworkId() {
        // 0 stands for the redo case, and also names its recording folder.
        return busywork == null ? 0 : busywork.optInt("id");
    }

    private JSONArray partQuestions(int classify) {
        JSONArray part = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            // Keeps the questions in their original order.
            if (questions.optJSONObject(i).optInt("classify") == classify) part.put(questions.opt(i));
        }
        return part;
    }

    // a part with saved answers goes on where it stopped
    private void startPart(int classify) {
        // Handing in needs a homework; a missing extra counts as true, so the homework list's
        // launch submits and a redo never does.
        boolean submit = busywork != null && getIntent().getBooleanExtra("submit", true);
        Intent intent = new Intent(this, WorkBasicsActivity.class);
        intent.putExtra("questions", partQuestions(classify).toString());
        intent.putExtra("submit", submit);
        intent.putExtra("showScore", getIntent().getBooleanExtra("showScore", false));
        intent.putExtra("classify", classify);
        // Status 1 when handing in, 2 otherwise.
        intent.putExtra("workTypeStatus", submit ? 1 : 2);
        // A JSONException, such as a missing "type", skips the remaining extras, but the part
        // still opens.
        try {
            if (busywork != null) {
                intent.putExtra("busyworkId", busyworkId());
                intent.putExtra("busyworkType", busywork.getInt("type"));
                intent.putExtra("type", busywork.getInt("type"));
                intent.putExtra("classAge", busywork.optInt("classAge"));
                intent.putExtra("classProperty", busywork.getJSONObject("schedule").optInt("classPropertyId"));
                intent.putExtra("scheduleName", busywork.getJSONObject("schedule").optString("name"));
                // Saved progress is only looked up when handing in.
                JSONObject saved = submit ? dataApp.getUnfinishedBasics(busyworkId(), classify) : null;
                if (saved != null) {
                    JSONArray savedQuestions = saved.getJSONArray("questions");
                    int index = saved.getInt("questionIndex");
                    intent.putExtra("questions", savedQuestions.toString());
                    intent.putExtra("errorQuestions", saved.getJSONArray("errorQuestions").toString());
                    // A saved index past the end restarts the part: 5 questions with index 5 give
                    // 0.
                    intent.putExtra("questionIndex", index > savedQuestions.length() - 1 ? 0 : index);
                    intent.putExtra("studentSoundsTempPathList", saved.getString("studentSoundsTempPathList"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the answering screen records into <files>/zuoyebao/telephone<student>/busyworkId<id>/, as the app's ready screens make it
        new File(getExternalFilesDir(null), "zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId()).mkdirs();
        startActivity(intent);
    }
}
