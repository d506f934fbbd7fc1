package com.xy.zuoyebao.annex;

import android.content.Context;

import com.xy.zuoyebao.R;

// CustomDialog in its wide layout (long messages: class and school details)
public class CustomDialogH extends CustomDialog {
    public CustomDialogH(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {
        public Builder(Context context) {
            super(context, R.layout.zy_custom_dialog_h);
        }
    }
}
