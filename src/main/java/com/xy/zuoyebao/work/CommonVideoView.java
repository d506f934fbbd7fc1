package com.xy.zuoyebao.work;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

// the lesson video area: a VideoView filling this layout
public class CommonVideoView extends RelativeLayout {
    private final VideoView videoView;
    private int[] normalSize;

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // plays the video at url from the start; an empty url only stops
    public void start(String url) {
        videoView.stopPlayback();
        if (url == null || url.isEmpty()) return;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void pause() {
        if (videoView.isPlaying()) videoView.pause();
    }

    // stops the video and releases its player
    public void clear() {
        videoView.stopPlayback();
    }

    // fills the screen (landscape), keeping the size to return to
    public void setFullScreen() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (normalSize == null) normalSize = new int[]{lp.width, lp.height};
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);
    }

    public void setNormalScreen() {
        if (normalSize == null) return;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = normalSize[0];
        lp.height = normalSize[1];
        setLayoutParams(lp);
        normalSize = null;
    }
}
