/*
 * Draws an orange arc that sweeps clockwise from the top through 360 degrees over one second, each
 * time the view is attached. When the sweep finishes without being cancelled, the hosting context
 * gets progressEnd if it implements CircleProgressListener. Detaching cancels the animator, so a
 * view removed early reports nothing.
 */
package com.xy.basics.annex.circleProgress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills once when the view is shown; then its screen, when a
 * CircleProgressListener, is told through progressEnd.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweep;
    private ValueAnimator animator;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is made on every attach, so re-attaching restarts the ring from zero.
        animator = ValueAnimator.ofFloat(0f, 360f).setDuration(1000);
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a
            // cancelled run from reporting completion.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && getContext() instanceof CircleProgressListener) {
                    ((CircleProgressListener) getContext()).progressEnd(CircleProgress.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, and the oval is inset by it. For example, a
        // 200x100 view gives stroke 10 and an oval from (10,10) to (190,90).
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // A start angle of -90 puts the start at 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
