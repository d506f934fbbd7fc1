package com.xy.basics.history;

import android.os.Bundle;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.workjichu.WorkIndexActivityJichu;

/**
 * A past homework (questions from "historyQuestions") opened again: its parts as for homework,
 * under a history heading.
 */
public class HistoryIndexActivity extends WorkIndexActivityJichu {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleLab = findViewById(R.id.workIndexTitle);
        titleLab.setText("历史作业：" + titleLab.getText());
    }
}
