/*
 * Shows a short countdown after a password reset, then opens the login screen, reports RESULT_OK
 * and finishes, while btnOk skips the wait. The timer field doubles as a done flag, because
 * onFinish sets it to null.
 */
package com.tt.education.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;

public class UserPwdSuccessActivity extends BaseActivity {
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    private CountDownTimer countDownTimer;
    private int  num = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpwdsuccess);
        ButterKnife.bind(this);
        Tools.title_init(UserPwdSuccessActivity.this, "重置成功");
        findViewById(R.id.cd_img_fanhui).setVisibility(View.GONE);
        // Removes the stored parentId entry as soon as this screen opens.
        BcUtils.deleteId("parentId");
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                // num starts at 3 and falls by one per tick, so the label counts down.
                num--;
                txtNum.setText(num + "秒后自动跳转至登录页");
            }

            @Override
            public void onFinish() {
                num = 3;
                // Cleared so that onDestroy does not run the jump a second time.
                countDownTimer = null;
                startAction(UserLogInActivity.class);
                setResult(RESULT_OK);
                UserPwdSuccessActivity.this.finish();
            }
        }.start();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes a tap after the jump do nothing; cancel stops further
                // ticks, then onFinish is called directly to jump now.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer that is still set means onFinish never ran; if the activity is finishing, the
        // jump is done here so leaving early still reaches login.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (isFinishing()) {
                countDownTimer.onFinish();
            }
        }
    }
}
