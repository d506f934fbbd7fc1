// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.video.VideoCanvas): the view (SurfaceView or TextureView) a user's video goes to.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;
    public int setupMode;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
