/*
 * Shows points ranking figures from the optional JSON string extra dic. It then fills the ranking
 * header with the user's school name.
 */
package com.xy.zuoyebao.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

import org.json.JSONObject;

public class RankingActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking);

        try {
            Intent i = getIntent();
            // Unlike the other ranking screens, a missing dic extra is skipped here instead of
            // throwing, so the header still gets filled.
            if (i != null && i.getStringExtra("dic") != null) {
                JSONObject dic = new JSONObject(i.getStringExtra("dic"));

                TextView lab0 = (TextView)findViewById(R.id.lab0);
                TextView lab1 = (TextView)findViewById(R.id.lab1);
                TextView lab2 = (TextView)findViewById(R.id.lab2);
                TextView lab3 = (TextView)findViewById(R.id.lab3);
                TextView lab6 = (TextView)findViewById(R.id.lab6);
                TextView lab7 = (TextView)findViewById(R.id.lab7);

                // optString returns an empty string for a missing key, so an absent figure shows
                // blank instead of stopping the remaining labels.
                lab0.setText(dic.optString("points_lab0"));
                lab1.setText(dic.optString("points_lab1"));
                lab2.setText(dic.optString("points_lab2"));
                lab3.setText(dic.optString("points_lab3"));
                lab6.setText(dic.optString("points_lab6"));
                lab7.setText(dic.optString("points_lab7"));
            }

            View v = findViewById(R.id.rankingheaderinc);

            schoolLab = (TextView)v.findViewById(R.id.schoolLab);
            // user and schoolLab are inherited from ParentActivity. A missing school key makes
            // user.get throw, and the catch only logs it.
            if (schoolLab != null && user.get("school") != null) {
                JSONObject j = user.getJSONObject("school");
                schoolLab.setText(j.getString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
