package com.xy.basics.workjichu;

import android.os.Bundle;
import android.widget.TextView;

import com.xy.basics.R;

/**
 * The start screen of a test (busywork type 11): its parts as for homework, under a test heading.
 */
public class TestIndexActivity extends WorkIndexActivityJichu {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleLab = findViewById(R.id.workIndexTitle);
        titleLab.setText("测试：" + titleLab.getText());
    }
}
