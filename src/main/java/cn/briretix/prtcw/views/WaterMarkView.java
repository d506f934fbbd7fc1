/*
 * Paints the local user's name and login name at a fraction of the view's size and moves it on a
 * timer. startTimer begins the loop, and stopTimer or leaving the window ends it. Nothing is drawn
 * unless the timer runs and the header's watermark option is set.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.User;

import java.util.Random;

/**
 * Draws the local member's name over a video and moves it to a new random place every few
 * seconds while its timer runs, so a recording of the screen shows who watched.
 */
public class WaterMarkView extends View {
    private static final long MOVE_INTERVAL_MS = 5000;
    /**
     * Set by the owning header; if it is null or its flag is false, the text is hidden.
     */
    public HeaderLocation.WaterMarkOption mWaterMarkOption;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float fx = 0.1f, fy = 0.5f;
    private boolean running;
    private final Runnable mover = new Runnable() {
        @Override
        public void run() {
            // Picks x in [0, 0.6) and a baseline y in [0.2, 0.9) of the view, so the text always
            // starts inside it.
            fx = random.nextFloat() * 0.6f;
            fy = 0.2f + random.nextFloat() * 0.7f;
            invalidate();
            // Reschedules itself, so a single post keeps the text moving until removeCallbacks.
            postDelayed(this, MOVE_INTERVAL_MS);
        }
    };

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
    }

    public void startTimer() {
        // The running flag keeps a second call from posting a second loop.
        if (!running) {
            running = true;
            post(mover);
        }
    }

    public void stopTimer() {
        running = false;
        removeCallbacks(mover);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        User self = UserManager.getInstance().getSelf();
        if (!running || self == null || mWaterMarkOption == null || !mWaterMarkOption.mShowWaterMark) {
            return;
        }
        paint.setTextSize(getHeight() / 10f);
        canvas.drawText(self.name + " " + self.loginName, getWidth() * fx, getHeight() * fy, paint);
    }
}
