/*
 * Shows a dialog-style screen with an optional image and optional text, both taken from the
 * launching Intent. Touches outside do not close it; its close button returns RESULT_OK. The
 * static instance holds the most recently created screen.
 */
package com.tt.education.activity.exercises;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;

public class BaseTask25CheckDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the newest screen and never cleared in this class.
     */
    public static BaseTask25CheckDialogActivity instance;

    private ImageView iv_activity_base_task25_check_dialog_close;
    private ImageView iv_activity_base_task25_check_dialog_pic;
    private String imgUrl = "";
    private TextView tv_activity_base_task25_check_dialog_text;
    private String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_task25_check_dialog);
        // Touches outside do not close the screen, so the close button is the way out.
        setFinishOnTouchOutside(false);
        instance = this;
        initUI();
    }

    public void initUI(){
        // Expects the Intent to carry extras; a missing key gives null, which the checks below
        // treat like an empty string and use to hide the matching view.
        imgUrl = getIntent().getExtras().getString("imgUrl");
        text = getIntent().getExtras().getString("text");

        iv_activity_base_task25_check_dialog_close = (ImageView) findViewById(R.id.iv_activity_base_task25_check_dialog_close);
        iv_activity_base_task25_check_dialog_close.setOnClickListener(this);

        iv_activity_base_task25_check_dialog_pic = (ImageView) findViewById(R.id.iv_activity_base_task25_check_dialog_pic);

        if (imgUrl == null || "".equals(imgUrl)) {
            iv_activity_base_task25_check_dialog_pic.setVisibility(View.GONE);
        } else {
            iv_activity_base_task25_check_dialog_pic.setVisibility(View.VISIBLE);
            Tools.loadImgPlaceholderNull(this,imgUrl, iv_activity_base_task25_check_dialog_pic);
        }

        tv_activity_base_task25_check_dialog_text = (TextView) findViewById(R.id.tv_activity_base_task25_check_dialog_text);

        if (text == null || "".equals(text)) {
            tv_activity_base_task25_check_dialog_text.setVisibility(View.GONE);
        } else {
            tv_activity_base_task25_check_dialog_text.setVisibility(View.VISIBLE);
            tv_activity_base_task25_check_dialog_text.setText(text);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_activity_base_task25_check_dialog_close:
                // Returns early when FunctionUtils reports a fast repeat tap, so one double tap
                // does not finish the screen twice.
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;

        }
    }
}
