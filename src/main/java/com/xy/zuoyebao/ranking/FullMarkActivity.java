/*
 * Shows full-marks ranking figures passed in as a JSON string extra named dic. It then fills the
 * shared ranking header with the user's school name.
 */
package com.xy.zuoyebao.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

import org.json.JSONObject;

public class FullMarkActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullmark);

        try {
            Intent i = getIntent();
            if (i != null) {
                // A missing dic extra or an absent key throws here. The catch below is reached,
                // and the school header is skipped too.
                JSONObject dic = new JSONObject(i.getStringExtra("dic"));

                TextView lab0 = (TextView)findViewById(R.id.lab0);
                TextView lab1 = (TextView)findViewById(R.id.lab1);
                TextView lab2 = (TextView)findViewById(R.id.lab2);
                TextView lab3 = (TextView)findViewById(R.id.lab3);

                // Counts get a "  次" (times) suffix, so "3" shows as "3  次".
                lab0.setText(dic.getString("fullmarks_lab0")+"  次");
                lab1.setText(dic.getString("fullmarks_lab1")+"  次");
                lab2.setText(dic.getString("fullmarks_lab2"));
                lab3.setText(dic.getString("fullmarks_lab3"));
            }

            View v = findViewById(R.id.rankingheaderinc);

            schoolLab = (TextView)v.findViewById(R.id.schoolLab);
            // user and schoolLab come from ParentActivity. user.get throws JSONException for a
            // missing school key, so that case ends in the catch.
            if (schoolLab != null && user.get("school") != null) {
                JSONObject j = user.getJSONObject("school");
                schoolLab.setText(j.getString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
