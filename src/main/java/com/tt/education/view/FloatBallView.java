/*
 * Keeps at most one overlay ball per process. getInstance returns the shared object,
 * createFloatView adds a TextView window at the right edge, and removeFloatView takes it away so
 * it can be created again. The params field is shared with the drag listener, which moves that
 * window under the finger. A tap is forwarded to whatever listener onFloatViewClick last stored.
 */
package com.tt.education.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.utils.PermissionUtil;

/**
 * 悬浮球: one draggable round button floating over the app (needs the overlay permission). Type 1
 * is the question analysis ball; a tap goes to the listener given to onFloatViewClick.
 */
public class FloatBallView {
    private static FloatBallView instance;

    private final Context context;
    private final WindowManager windowManager;
    private TextView ball;
    private WindowManager.LayoutParams params;
    private View.OnClickListener clickListener;

    private FloatBallView(Context context) {
        // Only the application context is kept, so the shared instance does not hold the context
        // of whichever screen first called getInstance.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatBallView getInstance(Context context) {
        if (instance == null) {
            instance = new FloatBallView(context);
        }
        return instance;
    }

    /**
     * Shows the ball at the right edge. Nothing happens while it is shown already or while the
     * overlay permission is missing.
     */
    public void createFloatView(int type) {
        if (ball != null || !PermissionUtil.checkOverlayPermission(context)) {
            return;
        }
        int size = context.getResources().getDimensionPixelSize(R.dimen.ex_float_ball_size);
        ball = new TextView(context);
        ball.setGravity(Gravity.CENTER);
        ball.setTextColor(context.getResources().getColor(R.color.white_ffffff));
        ball.setBackgroundResource(R.drawable.ex_float_ball);
        // Any other type gets a ball with no text.
        if (type == 1) {
            ball.setText(R.string.ex_float_ball_analysis);
        }
        // clickListener is read at tap time, so a later onFloatViewClick takes effect without
        // recreating the ball.
        ball.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v);
        });
        ball.setOnTouchListener(new DragListener());

        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows, and older
        // versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input and focus with the windows
        // below.
        params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // With TOP|START gravity, x and y are offsets from the top-left. For example, a
        // 1080-pixel-wide screen and a 120-pixel ball give x = 960, flush with the right edge.
        params.x = context.getResources().getDisplayMetrics().widthPixels - size;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        windowManager.addView(ball, params);
    }

    public void removeFloatView() {
        if (ball != null) {
            windowManager.removeView(ball);
            // Clearing the field lets createFloatView add a fresh ball, with fresh params, later.
            ball = null;
        }
    }

    public void onFloatViewClick(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Moves the ball with the finger; a touch that does not move is a click.
     */
    private class DragListener implements View.OnTouchListener {
        /**
         * Raw screen position at touch-down and the window position at that moment. Each move is
         * computed from these rather than from the previous move, so casting to int does not build
         * up drift.
         */
        private float downX, downY;
        private int startX, startY;
        private boolean dragged;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragged = false;
                    // Consuming DOWN is what makes the following MOVE and UP events arrive here.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Once the finger passes the touch slop, the gesture stays a drag until the
                    // next DOWN, even if the finger comes back near the start.
                    if (Math.hypot(dx, dy) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                        dragged = true;
                    }
                    if (dragged) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(v, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Only a touch that never passed the slop is a click. CANCEL falls to default,
                    // so a cancelled touch does not click.
                    if (!dragged) {
                        v.performClick();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
