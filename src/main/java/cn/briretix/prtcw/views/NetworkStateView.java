/*
 * Draws four rising bars whose lit count and colour come from the level given to setLevel; setDark
 * changes only the colour of the unlit bars, and both setters redraw.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Signal bars of a member's network: level 1 (best) shows 4 green bars, 5 (worst or dropped) one
 * red bar, 0 (unknown) none.
 */
public class NetworkStateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;
    private boolean dark = true;

    public NetworkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDark(boolean dark) {
        this.dark = dark;
        invalidate();
    }

    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Level 2 lights 3 bars and 3 lights 2; levels 4, 5 and anything higher light 1 because of
        // the floor of one.
        int lit = level == 0 ? 0 : Math.max(1, 5 - level);
        // Levels 4 and above are red, 3 is orange, and lower levels are green.
        int color = level >= 4 ? Color.rgb(0xE5, 0x39, 0x35) : level == 3 ? Color.rgb(0xF5, 0xA6, 0x23) : Color.rgb(0x3C, 0xC8, 0x6E);
        // Four bars with a gap of one bar width between each need seven widths.
        float barWidth = getWidth() / 7f;
        for (int i = 0; i < 4; i++) {
            paint.setColor(i < lit ? color : dark ? Color.argb(0x66, 0xFF, 0xFF, 0xFF) : Color.argb(0x66, 0, 0, 0));
            float left = i * barWidth * 2;
            float top = getHeight() * (3 - i) / 4f;
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
    }
}
