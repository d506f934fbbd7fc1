/*
 * Shows the message_makeupinfo_basics layout when created; this class itself reads no intent
 * extras and binds no data.
 */
package com.xy.basics.message;

import android.os.Bundle;

import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;

public class MakeupActivity extends ParentJichuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.message_makeupinfo_basics);
    }
}
