/*
 * Keeps a lit-bar count and repaints only when setRect changes it; onDraw turns that count into
 * five bars of rising height.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Volume bars of a header: setRect(n) lights the first n of 5 bars.
 */
public class VoiceView extends View {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rect;

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRect(int rect) {
        if (this.rect != rect) {
            this.rect = rect;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five bars and four equal gaps share the width, so each bar is a ninth of it.
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            paint.setColor(i < rect ? Color.rgb(0x3C, 0xC8, 0x6E) : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            float left = i * barWidth * 2;
            // Bar i starts (4 - i) fifths down, so the first bar is one fifth of the height and
            // the last bar is full height.
            float top = getHeight() * (BARS - 1 - i) / (float) BARS;
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
    }
}
