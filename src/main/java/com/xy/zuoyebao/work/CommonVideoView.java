package com.xy.zuoyebao.work;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.VideoView;

// the lesson video area: a VideoView filling this layout
public class CommonVideoView extends RelativeLayout {
    private final VideoView videoView;

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // stops the video and releases its player
    public void clear() {
        videoView.stopPlayback();
    }
}
