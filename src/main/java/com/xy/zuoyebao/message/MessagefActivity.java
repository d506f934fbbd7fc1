/*
 * Base screen for message pages. In onCreate it reads the message type from the launching intent
 * and the current user from DataApplication. beginWait and endWait fade a waiting overlay in and
 * out. toast replaces any toast still showing, and the methods that take a View serve as layout
 * click handlers.
 */
package com.xy.zuoyebao.message;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONObject;

public class MessagefActivity extends AppCompatActivity {
    /**
     * Stays -1 when the intent carries no MessageType extra.
     */
    public int MessageType = -1;
    private RelativeLayout waitView;
    public JSONObject user;
    Toast mToast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagef);
        MessageType = getIntent().getIntExtra("MessageType", -1);
        waitView = findViewById(R.id.waitView);
        user = DataApplication.getInstance().getUser_2();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //开启等待中
    public void beginWait() {
        // Does nothing when the layout has no waitView. The fade lasts 200 ms.
        if (waitView != null) {
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(200);
            waitView.startAnimation(animation);
            waitView.setVisibility(View.VISIBLE);
        }
    }

    //结束等待中
    public void endWait() {
        // Also a no-op without waitView.
        if (waitView != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(200);
            waitView.startAnimation(animation);
            waitView.setVisibility(View.GONE);
        }
    }

    public void toast(String s) {
        // Cancelling the previous toast first means rapid calls show only the latest message
        // instead of queuing them.
        if (mToast != null) {
            mToast.cancel();  //关闭以显示的Toast
            mToast = null;   //toast置null
        }
        mToast = Toast.makeText(this, s, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Takes a View so that a layout onClick attribute can close the screen.
     */
    public void finish(View v) {
        finish();
    }

    public void showMenu(View v) {
    }

    public void donothing(View v) {
    }
}
