/*
 * Shows an about screen titled through Tools.title_init whose txt_code view shows the installed
 * app's version name, read from PackageManager for the app's own package.
 */
package com.tt.education.activity.my;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;

public class MyAboutActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myabout);
        Tools.title_init(this, "关于我们");

        TextView txt_code = findViewById(R.id.txt_code);
        PackageInfo packageInfo = getPackageInfo(this);
        String versionName = packageInfo.versionName;
        txt_code.setText("版本号(" + versionName + ")");
    }



    /**
     * Looks up this app's own package; any exception is printed and swallowed, so the caller gets
     * null instead of an exception.
     */
    private PackageInfo getPackageInfo(Context context) {

        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

}
