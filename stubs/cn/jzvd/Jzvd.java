// Stand-in for the customised JiaoZiVideoPlayer (cn.jzvd.Jzvd): plays one url through MediaPlayer onto a TextureView and reports "video_start", "video_pause", "video_end" and "video_error".
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class Jzvd extends FrameLayout implements TextureView.SurfaceTextureListener {
    public interface OnVideoStartListener {
        void onVideoStartListener(String state);
    }

    protected static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSED = 3, STATE_ERROR = 4;
    public static Jzvd CURRENT_JZVD;
    public String video_url = "";
    public OnVideoStartListener onVideoStartListener;
    protected String title = "";
    protected int state = STATE_IDLE;
    protected MediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onVideoStartListener(OnVideoStartListener listener) {
        onVideoStartListener = listener;
    }

    public void setUp(String url, String title) {
        releasePlayer();
        video_url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        setState(STATE_IDLE);
    }

    /** Starts playing this player's url; any other player that is playing stops. */
    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) CURRENT_JZVD.onCompletion();
        CURRENT_JZVD = this;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            setState(STATE_PLAYING);
            report("video_start");
        });
        // At the end of a video the player is released and goes back to its idle cover, whereas
        // the real player keeps an auto-complete state that offers a replay.
        mediaPlayer.setOnCompletionListener(mp -> {
            onCompletion();
            report("video_end");
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail();
            return true;
        });
        try {
            mediaPlayer.setDataSource(video_url);
            if (surface != null) mediaPlayer.setSurface(surface);
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    private void fail() {
        releasePlayer();
        setState(STATE_ERROR);
        report("video_error");
    }

    /** Pauses a playing video, or resumes a paused one. */
    protected void togglePause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
            report("video_pause");
        } else if (state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            report("video_start");
        }
    }

    /** Stops playback and returns the player to its cover. */
    public void onCompletion() {
        releasePlayer();
        exitFullscreen();
        setState(STATE_IDLE);
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    private void report(String state) {
        if (onVideoStartListener != null) onVideoStartListener.onVideoStartListener(state);
    }

    protected void setState(int state) {
        this.state = state;
        onStateChanged();
    }

    /** Shows the controls for the current state. */
    protected abstract void onStateChanged();

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) CURRENT_JZVD.onCompletion();
        CURRENT_JZVD = null;
    }

    /** Leaves full screen if the current player is in it; false when there was nothing to undo. */
    public static boolean backPress() {
        return CURRENT_JZVD != null && CURRENT_JZVD.exitFullscreen();
    }

    protected boolean isFullscreen() {
        return normalParent != null;
    }

    /**
     * Full screen here only moves this view into the window's content frame at full size; the real
     * player also turns the screen to landscape and hides the system bars.
     */
    protected void enterFullscreen() {
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        if (isFullscreen() || content == null || !(getParent() instanceof ViewGroup)) return;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onStateChanged();
    }

    protected boolean exitFullscreen() {
        if (!isFullscreen()) return false;
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        onStateChanged();
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
