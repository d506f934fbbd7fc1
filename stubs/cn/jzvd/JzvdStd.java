// Stand-in for the customised JiaoZiVideoPlayer (cn.jzvd.JzvdStd): cover image, title, play/pause, progress and full screen; the "DigitalPeople" style shows only the video.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    /** The player style for every JzvdStd: "answer" (with controls) or "DigitalPeople" (video only). */
    public static String typeJzvdStd = "answer";
    public ImageView thumbImageView;
    private final TextView titleView;
    private final TextView startButton;
    private final TextView fullscreenButton;
    private final ProgressBar progressBar;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) return;
            progressBar.setMax(Math.max(1, (int) getDuration()));
            progressBar.setProgress(mediaPlayer.getCurrentPosition());
            postDelayed(this, 300);
        }
    };

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImageView.setBackgroundColor(Color.BLACK);
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = text(16);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        startButton = text(32);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // This is a plain horizontal ProgressBar that only shows the position, while the real
        // player's bar is a SeekBar the user can drag to seek, with elapsed and total time shown
        // beside it.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottom.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = text(20);
        bottom.addView(fullscreenButton);
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Play starts at once here, whereas the real JzvdStd first asks before it plays over a
        // mobile data connection.
        startButton.setOnClickListener(v -> {
            if (state == STATE_PLAYING || state == STATE_PAUSED) togglePause();
            else startVideo();
        });
        fullscreenButton.setOnClickListener(v -> {
            if (isFullscreen()) exitFullscreen();
            else enterFullscreen();
        });
        onStateChanged();
    }

    private TextView text(int sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    protected void onStateChanged() {
        boolean controls = !"DigitalPeople".equals(typeJzvdStd);
        boolean started = state == STATE_PLAYING || state == STATE_PAUSED;
        thumbImageView.setVisibility(started ? GONE : VISIBLE);
        titleView.setText(title);
        titleView.setVisibility(controls ? VISIBLE : GONE);
        startButton.setText(state == STATE_PLAYING ? "❚❚" : state == STATE_ERROR ? "↻" : "▶");
        startButton.setVisibility(controls && state != STATE_PREPARING ? VISIBLE : GONE);
        progressBar.setVisibility(controls && started ? VISIBLE : INVISIBLE);
        fullscreenButton.setText(isFullscreen() ? "↙" : "⛶");
        fullscreenButton.setVisibility(controls ? VISIBLE : GONE);
        removeCallbacks(progress);
        if (state == STATE_PLAYING) post(progress);
    }
}
