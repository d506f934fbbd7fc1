/*
 * Shows the outcome of a password change and then moves the user to the login screen. onCreate
 * clears the value stored under "parentId" through BcUtils and starts a three-second
 * CountDownTimer. Its ticks update txtNum, and its onFinish opens UserLogInActivity, sets
 * RESULT_OK and finishes. The OK button and onDestroy both cancel the timer and call that same
 * onFinish by hand, and the null check on countDownTimer keeps the jump from running twice.
 */
package com.tt.education.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;

public class UserPwdUpSuccessActivity extends BaseActivity {
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.txt_pwd)
    TextView txt_pwd;
    /**
     * Seconds shown in the countdown text. Each tick lowers it before printing, so the first tick
     * shows 2.
     */
    private int num = 3;
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpwdsuccess);
        ButterKnife.bind(this);
        Tools.title_init(this, "密码修改成功");
        // Hiding cd_img_fanhui removes that exit. The system back key still finishes the screen,
        // and onDestroy then runs the same jump.
        ImageView img = findViewById(R.id.cd_img_fanhui);
        img.setVisibility(View.GONE);
        txt_pwd.setText("密码修改成功");
        BcUtils.deleteId("parentId");

        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
                finish();
            }
        }.start();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onFinish has run, the field is null, so a second tap does nothing.
                if (countDownTimer != null) {
                    // Cancelling first stops the timer's own onFinish from firing later on top of
                    // this manual call.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks. When the screen is closed, not re-created (as on turning the
        // device), calling onFinish then runs the same login jump and result as a completed
        // countdown.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            if(isFinishing()){
                countDownTimer.onFinish();
            }
        }
    }
}
