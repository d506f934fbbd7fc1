/*
 * Reads questions from a JSON array in the intent, shows their count in the title and lists each
 * one with its name, keyword, answer and up to two sound buttons. Subclasses reuse the list and
 * set their own title after super.onCreate.
 */
package com.xy.zuoyebao.score;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reviews questions (extra "questions", a JSON array): each with its task, the expected answer,
 * and the title and answer sounds (already downloaded by the caller) to play.
 */
public class ErrorInfoActivity extends ParentActivity {
    /**
     * Protected so subclasses can replace the title text after the list is built.
     */
    protected TextView titleLab;
    /**
     * Filled once in onCreate; the list adapter reads it by position.
     */
    protected final ArrayList<JSONObject> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_info);
        titleLab = findViewById(R.id.titleLab);
        try {
            JSONArray arr = new JSONArray(getIntent().getStringExtra("questions"));
            // Parsing stops at the first bad element, and the questions added before it stay and
            // are still shown.
            for (int i = 0; i < arr.length(); i++) questions.add(arr.getJSONObject(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: three parsed questions give the title "错题 3 道".
        titleLab.setText("错题 " + questions.size() + " 道");
        ListView list = findViewById(R.id.questionList);
        list.setAdapter(new ArrayAdapter<JSONObject>(this, R.layout.error_info_item, questions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, so every field and button is bound again for the new
                // position.
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.error_info_item, parent, false);
                JSONObject q = questions.get(position);
                ((TextView) v.findViewById(R.id.nameLab)).setText((position + 1) + ". " + q.optString("name") + "  " + q.optString("subName"));
                ((TextView) v.findViewById(R.id.keywordLab)).setText(q.optString("keyword"));
                ((TextView) v.findViewById(R.id.answerLab)).setText(q.optString("wordAnswer"));
                bindSound(v.findViewById(R.id.titleSoundBtn), q.optJSONObject("soundTitle"));
                bindSound(v.findViewById(R.id.answerSoundBtn), q.optJSONObject("soundAnswer"));
                return v;
            }
        });
    }

    private void bindSound(View button, JSONObject sound) {
        // A missing sound object or an empty oss value gives an empty url, which hides the button.
        String url = sound == null ? "" : sound.optString("oss");
        button.setVisibility(url.isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is set on every bind so a recycled button plays the current row's sound;
        // playSound adds the backend head to relative paths.
        button.setOnClickListener(v -> playSound(url));
    }
}
