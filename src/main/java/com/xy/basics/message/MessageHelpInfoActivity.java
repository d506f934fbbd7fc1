package com.xy.basics.message;

import android.os.Bundle;
import android.widget.TextView;

import com.xy.basics.R;

/**
 * A help notice (type 7): shown and marked read as any notice, under its own heading.
 */
public class MessageHelpInfoActivity extends MessageInfoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.titleLab)).setText("求助消息");
    }
}
