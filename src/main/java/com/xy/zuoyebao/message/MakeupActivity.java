/*
 * Shows the static makeup-info message screen, adding only its layout to the behaviour inherited
 * from ParentActivity.
 */
package com.xy.zuoyebao.message;

import android.os.Bundle;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

public class MakeupActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.message_makeupinfo);
    }
}
