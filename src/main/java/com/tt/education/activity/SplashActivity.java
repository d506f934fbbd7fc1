/*
 * Entry screen that, on a first run, shows a privacy consent dialog, stores the answer through
 * BcUtils and then routes on, while later runs route straight away. Routing creates App.styleUpime
 * and opens MainActivity when a pid is stored, otherwise the login screen, and then finishes this
 * screen.
 */
package com.tt.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.briretix.upime.StyleUpime;

import com.tt.education.R;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.activity.user.UserLogInActivity;
import com.tt.education.constans.App;
import com.tt.education.dialog.Dialog_first;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.AppTheme);
        // Only the value "no_found" shows the dialog; any other stored value, such as "ok" or
        // "no", goes directly to startInt.
        if(BcUtils.getfirst().equals("no_found"))
        {
            new Dialog_first(this, new Dialog_first.OnSignOut() {
                @Override
                public void onClick(String method) {
                    if (method.equals("ok")) {
                        BcUtils.setfirst("ok");
                        startInt();

                    } else if (method.equals("no")) {
                        // Declining stores "no" and opens the login screen directly, skipping
                        // startInt and its styleUpime setup.
                        BcUtils.setfirst("no");
                        Tools.toast("拒绝隐私政策会导致内容展示不完全");
                        Tools.startAction( SplashActivity.this,   UserLogInActivity.class);
                    }

                }
            }).show();}else
        {
            startInt();
        }

        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.
                FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.
                FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_splash);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    public  void startInt(){

        BcUtils.getfirst().equals("ok");
        App.styleUpime = StyleUpime.create(App.getContext(), "tt3", App.resProvider);
        // When Tools.isNotEmpty(pid) is true MainActivity opens, otherwise UserLogInActivity.
        if (Tools.isNotEmpty(BcUtils.getPid())) {
            Tools.startAction(this, MainActivity.class);
        } else {
            Tools.startAction(this, UserLogInActivity.class);
        }
        // Reports RESULT_OK to any caller and finishes, so the splash screen does not stay on the
        // back stack.
        setResult(Activity.RESULT_OK);
        finish();

    }
}
