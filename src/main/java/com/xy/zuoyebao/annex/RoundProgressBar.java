/*
 * setProgress clamps progress to 0-100 and asks for a redraw. onDraw derives every size from the
 * view: the stroke is a tenth of the width, and the radius fits the smaller side less half a
 * stroke. It draws a grey track, then an orange arc starting at -90 degrees (the top). For
 * example, a 200x200 view gives stroke 20 and radius 90, and progress 25 sweeps 90 degrees.
 */
package com.xy.zuoyebao.annex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// a ring filled clockwise from the top to progress percent, with the percentage in the middle
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 10f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // The percentage text is 60% of the radius high.
        paint.setTextSize(r * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.rgb(0x42, 0x42, 0x42));
        // Moving the baseline down by half of (ascent + descent) centres the text vertically on
        // cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
