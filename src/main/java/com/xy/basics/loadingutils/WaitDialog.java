/*
 * Builds a centered, non-cancelable loading dialog with a transparent theme, whose single message
 * line is hidden whenever it has no text.
 */
package com.xy.basics.loadingutils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.xy.basics.R;

/**
 * 加载中的框

 */
public final class WaitDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private TextView mMessageView;

        /**
         * The content view must be set before findViewById, because the message view comes from
         * dialog_wait_basics.
         */
        public Builder(FragmentActivity activity) {
            super(activity);

            setThemeStyle(R.style.TransparentDialogStyle);
            setContentView(R.layout.dialog_wait_basics);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            mMessageView = (TextView) findViewById(R.id.tv_dialog_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // A null message hides the view. An empty string leaves it visible until create hides
            // it.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        @Override
        public BaseDialog create() {
            //如果消息文本为空
            if ("".equals(mMessageView.getText().toString())) {
                // 隐藏消息的控件
                mMessageView.setVisibility(View.GONE);
            }
            return super.create();
        }
    }
}
