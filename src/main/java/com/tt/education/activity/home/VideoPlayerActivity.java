/*
 * Plays the video whose address comes in the "url" extra with a JzvdStd player, and starts
 * playback as soon as the screen is created. The close button returns RESULT_OK. Pausing the
 * screen ends the current video, destroying it releases all players, and Back goes to
 * Jzvd.backPress first.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.os.Bundle;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

public class VideoPlayerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static field shared by every JzvdStd, set before the layout is inflated. It stays set
        // after this screen closes.
        JzvdStd.typeJzvdStd = "answer";
        setContentView(R.layout.activity_videoplayer);
        findViewById(R.id.btnClose).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // 讲解视频
        String jiangjie_url = bundle.getString("url");
        JzvdStd videoPlayer = findViewById(R.id.jcvideoView);
        videoPlayer.setUp(jiangjie_url, "");
        // 播放状态回调，各状态暂不处理
        videoPlayer.onVideoStartListener = state -> {
            if(("video_start").equals(state)){
            }else if(("video_end").equals(state)){
            }else if(("video_pause").equals(state)){
            }
        };
        videoPlayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // onCompletion runs only when a current player exists and has a non-empty video
            // address. Any exception is caught so that pausing can't crash the screen.
            if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                Jzvd.CURRENT_JZVD.onCompletion();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Jzvd.releaseAllVideos();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // If the player handles Back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
